/*
 * Runs the Clingo executable named in the configuration as a child process, with -n set to the
 * model limit. It feeds the process the contents of every added file, followed by the inline code,
 * on stdin. Stdout and stderr are collected and handed to ClaspResultParser, whose answer sets
 * form the Result. stopExecution may run on another thread: it raises the flag and destroys the
 * current process, and execute reports this as InterruptedException.
 */
package asp.wrapper;

import asp.Result;

import config.Config;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class ClingoWrapper extends ASPWrapper {
    
    /**
     * Volatile so that stopExecution on another thread sees the process that execute started.
     */
    private volatile Process process;
    
    protected ClingoWrapper() {}
    
    @Override
    public Result execute() throws ExecutionException, ParserException, InterruptedException {
        Config config = Config.getInstance();
        String path = config.getProperty(Config.SOLVER_PATH_CLINGO);
        
        List<String> cmdList = new ArrayList<String>();
        cmdList.add(path);
        
        String result = "";
        String error = "";
        
        // The configured path must name an existing file before any input is read or any process
        // is started.
        if(path.isEmpty() || !(new File(path).isFile())) {
            throw new ExecutionException("The execution file of Clingo is incorrect. Please enter a valid path in Menu -> Start -> Configuration");
        } else {
            cmdList.add("-n");
            cmdList.add(String.valueOf(getMaxAnswerSets()));
            
            String[] cmdParts = cmdList.toArray(new String[0]);
            
            //read input from code and files
            String input = "";
            // A file that cannot be opened stops the run; inline code is appended after all file
            // contents.
            for(String file : files) {
                try {
                    Scanner scanner = new Scanner(new FileReader(file));
                    
                    while(scanner.hasNextLine()) {
                        input += scanner.nextLine() + "\n";
                    }
                    
                    scanner.close();
                } catch(FileNotFoundException ex) {
                    throw new ExecutionException(ex.getMessage());
                }
            }
            input += code;
            
            //execute Clingo and get output
            try {
                process = Runtime.getRuntime().exec(cmdParts);
                
                // stopExecution can run before the process field is set, and then it has nothing
                // to destroy, so the flag is checked again right after the start.
                if(executionStopped) {
                    process.destroy();
                    throw new InterruptedException();
                }
                
                StringBuilder errorLines = new StringBuilder();
                Thread errorReader = readLines(process.getErrorStream(), errorLines);
                
                PrintWriter writer = new PrintWriter(process.getOutputStream());
                writer.print(input);
                // Closing stdin marks the end of the program text for the solver.
                writer.close();
                
                // stdout is read here while stderr is read on its own thread, so a process that
                // fills its stderr buffer first does not block both sides.
                Scanner scanner = new Scanner(process.getInputStream());
                while(scanner.hasNextLine()) {
                    String line = scanner.nextLine();
                    result += line + "\n";
                }
                scanner.close();
                
                errorReader.join();
                // Joining first ensures the error thread has finished, so all of its text is
                // visible here.
                error += errorLines;
                
                if(executionStopped) {
                    throw new InterruptedException();
                }
            } catch(InterruptedException ex) {
                throw new InterruptedException();
            } catch(Exception ex) {
                // Any other failure, such as an I/O error when starting the process, is printed
                // and rethrown as ExecutionException with its message.
                System.out.println(ex.getMessage());
                throw new ExecutionException(ex.getMessage());
            }
            
            //parse Clingo output
            ClaspResultParser parser = new ClaspResultParser(result, error);
            
            //return responses
            return new Result(parser.getAnswerSets());
        }
    }
    
    @Override
    public synchronized void stopExecution() {
        executionStopped = true;
        // Destroying the process ends its output, so the read loop in execute finishes and the
        // flag check there throws InterruptedException.
        if(process != null) {
            process.destroy();
        }
    }
    
}
