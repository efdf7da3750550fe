/*
 * Runs DLV through the DlvHandler library rather than as a raw process. The added files and the
 * inline code form one Program, the handler is started on the configured executable, and execute
 * polls its status until it is done or stopped. Each returned model that is not a no-model entry
 * becomes an AnswerSet numbered from 1. Its literals are copied predicate by predicate, and facts
 * are included. Repeated models are kept as they come, with no duplicate check.
 */
package asp.wrapper;

import DLV.DLVException;
import DLV.DLVInvocationException;
import DLV.DlvHandler;
import DLV.Model;
import DLV.Predicate;
import DLV.Program;

import asp.AnswerSet;
import asp.Literal;
import asp.Result;

import config.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DLVWrapper extends ASPWrapper {
    
    protected DLVWrapper() {}
    
    @Override
    public Result execute() throws ExecutionException, ParserException, InterruptedException {
        Program program = new Program();

        for(String file : files) {
            program.addProgramFile(file);
        }

        program.addString(code);
        
        // Counts only real models, so the IDs stay consecutive when no-model entries are skipped.
        int counter = 1;
        
        Config config = Config.getInstance();
        String path = config.getProperty(Config.SOLVER_PATH_DLV);
        
        // The executable must exist before a handler is built, although the Program above has
        // already been assembled.
        if(path.isEmpty() || !(new File(path).isFile())) {
            throw new ExecutionException("The execution file of DLV is incorrect. Please enter a valid path in Menu -> Start -> Configuration");
        } else {
            DlvHandler dlv = new DlvHandler(path);
            
            dlv.setProgram(program);
            dlv.setNumberOfModels(getMaxAnswerSets());
            dlv.setIncludeFacts(true);

            List<AnswerSet> answerSets = new ArrayList<AnswerSet>();
            
            try {
                dlv.run((byte) 2);
                
                // poll until the solver reports status 2 or execution is stopped
                while(true) {
                    if(dlv.getStatus() == 2) {
                        break;
                    }
                    // Waits 100 ms between checks. A stop is noticed only after a sleep, and the
                    // solver is then killed before InterruptedException is thrown.
                    Thread.sleep(100);
                    
                    if(executionStopped) {
                        dlv.kill();
                        throw new InterruptedException();
                    }
                }

                while(dlv.hasMoreModels()) {
                    Model model = dlv.nextModel();
                    
                    if(!model.isNoModel()) {
                        AnswerSet answerSet = new AnswerSet(counter); 
                        counter++;
                        
                        while(model.hasMorePredicates()) {                            
                            Predicate predicate = model.nextPredicate();

                            while(predicate.hasMoreLiterals()) {
                                Predicate.Literal lit = predicate.nextLiteral();
                                String predicateName = "";
                                
                                // Negative literals get a minus in front of the predicate's name:
                                // a negated p(a) becomes Literal -p with term a.
                                if(lit.isPositive()) {
                                    predicateName = lit.name();
                                } else {
                                    predicateName = "-" + predicate.name();
                                }
                                
                                Literal literal = new Literal(predicateName);
                                
                                for(int i=0; i<lit.arity(); i++) {
                                    literal.addTerm(lit.getTermAt(i));
                                }
                                
                                answerSet.addLiteral(literal);
                            }
                        }
                        
                        answerSets.add(answerSet);
                    }
                }
            } catch(DLVException ex) {
                // Library errors are printed and rethrown as ExecutionException with the same
                // message.
                System.out.println(ex.getMessage());
                throw new ExecutionException(ex.getMessage());
            } finally {
                try {
                    // Runs on every exit path. Any non-empty warning text ends execute with
                    // ParserException, even when models were read or another exception was already
                    // propagating. A failure to fetch the warnings is ignored.
                    String warning = dlv.getWarnings();
                    if(warning != null && !warning.isEmpty()) {
                        System.err.println("Warnings: " + dlv.getWarnings());
                        throw new ParserException("DLV Warnings: " + warning);
                    }
                } catch(DLVInvocationException ex) {}
            }
            
            return new Result(answerSets);
        }
    }   
}
