/*
 * Turns the text a Clasp-style solver writes to stdout into AnswerSets. getAnswerSets finds the
 * first line containing "Answer", then reads the line after each "Answer:" header as
 * space-separated literals; getPredicate and getTerms split each one into a name and its top-level
 * terms. Output with no answer header gives an empty list when it mentions UNSATISFIABLE, and a
 * ParserException carrying the solver's stderr otherwise.
 */
package asp.wrapper;

import asp.AnswerSet;
import asp.Literal;

import java.util.ArrayList;
import java.util.List;

public class ClaspResultParser {
    
    private String result;
    private String error;
    
    public ClaspResultParser(String result) {
        this(result, "");
    }

    public ClaspResultParser(String result, String error) {
        this.result = result;
        this.error = error;
    }
    
    public List<AnswerSet> getAnswerSets() throws ParserException {
        List<AnswerSet> answerSets = new ArrayList<AnswerSet>();
        String lines[] = result.split("\\n");
        int offset = -1;
        
        for(int i=0; i<lines.length; i++) {
            if(lines[i].contains("Answer")) {
                offset = i;
                break;
            }
        }
        
        if(offset == -1) {
            if(result.contains("UNSATISFIABLE")) {
                return answerSets;
            } else {
                throw new ParserException("Could not parse the output of ASP-Solver. Returning error message:\n" + error);
            }
        }
        
        // IDs count only the answer sets that are kept. A repeated model (same literals, by
        // AnswerSet.equals) is dropped without leaving a gap, so models A, A, B get IDs 1 and 2.
        int id = 1;
        for(int i=offset; i<lines.length; i++) {
            // The line after each "Answer: n" header holds the literals, blank for an empty model;
            // other lines between models, such as "Optimization: n", are skipped.
            boolean literalLine = i > offset && lines[i-1].startsWith("Answer:");
            // Otherwise a blank line or a status word ends the models.
            if(!literalLine && (lines[i].equals("SATISFIABLE") || lines[i].equals("UNSATISFIABLE") || lines[i].equals("UNKNOW") || lines[i].isEmpty())) {
                break;
            }
            if(literalLine) {
                String[] lits = lines[i].isEmpty() ? new String[0] : lines[i].split(" ");
                AnswerSet answerSet = new AnswerSet(id);
                for(int j=0; j<lits.length; j++) {
                    Literal literal = new Literal(this.getPredicate(lits[j]), this.getTerms(lits[j]));
                    answerSet.addLiteral(literal);
                }
                if(!answerSets.contains(answerSet)) {
                    answerSets.add(answerSet);
                    id++;
                }
            }
        }
        
        return answerSets;
    }
    
    private String getPredicate(String literal) {
        int index = literal.indexOf('(');
        // A token with no bracket, such as q or -q, is its own name; a token that starts with '('
        // also comes back whole.
        if(index > 0) {
            return literal.substring(0, index);
        } else {
            return literal;
        }       
    }
    
    private List<String> getTerms(String lit) {
        // Commas split terms only at bracket depth 1, so nested terms stay whole: p(a,f(b,c))
        // gives [a, f(b,c)]. A token with no brackets, or with empty ones, gives [].
        int level = 0;
        List<String> terms = new ArrayList<String>();
        String term = "";
        
        for(int i=0; i<lit.length(); i++) {
            char c = lit.charAt(i);
            
            if(c == ')') {
                level--;
            }
            
            if(level == 1 && c == ',') {
                terms.add(term);
                term = "";
            } else if(level >= 1) {
                term += c;
            }
            
            if(c == '(') {
                level++;
            }
        }
        
        if(!term.isEmpty()) {
            terms.add(term);
        }
        
        return terms;
    }
}
