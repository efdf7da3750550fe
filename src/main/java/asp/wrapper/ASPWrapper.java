/*
 * Base of the solver wrappers: callers get one from createWrapper, add program files and inline
 * code, set the model limit and call execute, which each subclass implements. stopExecution may be
 * called from another thread while execute runs. Here it only raises the volatile flag; the
 * subclasses that own a process also destroy it.
 */
package asp.wrapper;

import asp.Result;

import config.ASP_Solver;
import config.Config;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public abstract class ASPWrapper {
    
    protected List<String> files;
    protected String code;
    protected int maxAnswerSets;
    protected volatile boolean executionStopped;
    
    protected ASPWrapper() {
        setFiles(new ArrayList<String>());
        setCode("");
        // Zero is the default limit, and each subclass passes it to its solver unchanged.
        setMaxAnswerSets(0);
    }
    

    public static ASPWrapper createWrapper(boolean firstExecution) {
        Config config = Config.getInstance();
        String solver = config.getProperty(Config.SOLVER);
        // Enum.valueOf throws IllegalArgumentException when the configured name matches no
        // ASP_Solver constant. Any value other than Clingo and Other selects DLV, and
        // firstExecution matters only for the Gringo/Clasp wrapper.
        ASP_Solver asp_solver = ASP_Solver.valueOf(solver);
        
        if(asp_solver == ASP_Solver.Clingo) {
            return new ClingoWrapper();
        } else if(asp_solver == ASP_Solver.Other) {
            return new GringoClaspWrapper(firstExecution);
        } else {
            return new DLVWrapper();
        }
    }
    
    public void setMaxAnswerSets(int number) {
        maxAnswerSets = number;
    }
    
    public int getMaxAnswerSets() {
        return maxAnswerSets;
    }
    
    public void setFiles(List<String> files) {
        this.files = files;
    }
    
    public void setCode(String code) {
        this.code = code;
    }
    
    public void addFile(String file) {
        files.add(file);
    }
    
    public void clear() {
        files.clear();
        code = "";
    }
    
    public synchronized void stopExecution() {
        executionStopped = true;
    }
    
    public abstract Result execute() throws ExecutionException, InterruptedException;
    
    /**
     * Reads the stream's lines into the builder on a thread of its own, so that a solver that fills
     * its error pipe is not blocked while its output is being read.
     */
    protected static Thread readLines(final InputStream stream, final StringBuilder lines) {
        Thread reader = new Thread() {
            public void run() {
                Scanner scanner = new Scanner(stream);
                while(scanner.hasNextLine()) {
                    lines.append(scanner.nextLine()).append("\n");
                }
                scanner.close();
            }
        };
        reader.start();
        return reader;
    }
}
