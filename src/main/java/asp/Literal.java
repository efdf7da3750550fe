/*
 * A predicate name with an ordered list of string terms, used as the element of an AnswerSet. Two
 * literals are equal only with the same name and the same terms in the same order.
 */
package asp;

import java.util.ArrayList;
import java.util.List;

public class Literal {
    private String predicate;
    private List<String> terms;

    /**
     * Keeps the given list itself, so later changes made through the caller's reference or through
     * addTerm are shared.
     */
    public Literal(String predicate_name, List<String> terms) {
        predicate = predicate_name;
        this.terms = terms;
    }
    
    public Literal(String predicate_name) {
        predicate = predicate_name;
        terms = new ArrayList<String>();
    }

    public String getPredicate() {
        return predicate;
    }

    public void setPredicate(String predicate_name) {
        this.predicate = predicate_name;
    }

    public List<String> getTerms() {
        return terms;
    }

    public void setTerms(List<String> terms) {
        this.terms = terms;
    }
    
    public void addTerm(String term) {
        terms.add(term);
    }

    @Override
    public String toString() {
        // Terms are joined by commas without spaces, and a literal with no terms still gets
        // brackets: p with [a, b] prints p(a,b), and q prints q().
        String result = predicate + "(";
        for(int i=0; i<terms.size(); i++) {
            if(i != 0) {
                result += ",";
            }
            result += terms.get(i);
        }
        result += ")";
        return result;
    }
    
    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof Literal)) {
            return false;
        }
        
        Literal lit = (Literal)obj;
        if(!getTerms().equals(lit.getTerms())) {
            return false;
        }
        
        if(!getPredicate().equals(lit.getPredicate())) {
            return false;
        }
        
        return true;
    }
}
