/*
 * Holds one solver model as a numbered list of Literals, filled through addLiteral by the code
 * that reads a solver's output. toString prints the ID and every literal. toString(Object[])
 * prints only the literals whose predicate name is in a filter. Two answer sets are equal when
 * they hold the same literals, whatever their IDs.
 */
package asp;

import java.util.ArrayList;
import java.util.List;

public class AnswerSet {
        
    private int id;
    /**
     * Starts empty; setLiterals stores the caller's list itself, since it is only assigned.
     */
    private List<Literal> literals;

    public AnswerSet(int answerSetId) {
        setId(answerSetId);
        literals = new ArrayList<Literal>();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<Literal> getLiterals() {
        return literals;
    }

    public void setLiterals(List<Literal> literals) {
        this.literals = literals;
    }
    
    public void addLiteral(Literal literal) {
        literals.add(literal);
    }
    
    @Override
    public String toString() {
        String text = "ID " + id + ": ";
        for(Literal literal : literals) {
            text += literal.toString() + " ";
        }
        return text;
    }
    
    /**
     * An empty filter keeps every literal. Otherwise a literal is kept when some filter element's
     * toString equals its predicate name, so arity plays no part: filter {"p"} prints p(a) and
     * p(a,b) but not q(a). Each kept literal is followed by a space.
     */
    public String toString(Object[] filter) {
        String text = "";
        for(Literal literal : literals) {
            if(filter.length == 0 || filterContainsLiteral(filter, literal)) {
                text += literal.toString() + " ";
            }
        }
        return text;
    }
    
    private boolean filterContainsLiteral(Object[] filter, Literal literal) {
        for(Object string : filter) {
            if(string.toString().equals(literal.getPredicate())) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof AnswerSet)) {
            return false;
        }
        
        AnswerSet answerSet = (AnswerSet)obj;
        List<Literal> list1 = getLiterals();
        List<Literal> list2 = answerSet.getLiterals();
        
        // Containment both ways ignores order, duplicates and ID: [p(a), q] equals [q, p(a),
        // p(a)].
        if(list1.containsAll(list2) && list2.containsAll(list1)) {
            return true;
        } else {
            return false;
        }
    }
}
