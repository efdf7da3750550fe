/*
 * Wraps the answer sets of one solver run and lists the predicates they use, for display and for
 * building filters. Both predicate lists gather distinct names across every answer set with a
 * linear contains check, then sort them.
 */
package asp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Result {
    private List<AnswerSet> answerSets;
    
    public Result(List<AnswerSet> answerSets) {
        this.answerSets = answerSets;
    }
    
    public List<String> getPredicates() {
        List<String> predicates = new ArrayList<String>();
        for(AnswerSet answerSet : answerSets) {
            for(Literal lit : answerSet.getLiterals()) {
                if(!predicates.contains(lit.getPredicate())) {
                    predicates.add(lit.getPredicate());
                }
            }
        }
        Collections.sort(predicates);
        return predicates;
    }
    
    public List<String> getPredicatesWithArity() {
        List<String> predicates = new ArrayList<String>();
        for(AnswerSet answerSet : answerSets) {
            for(Literal lit : answerSet.getLiterals()) {
                // Keys look like "p / 2", the form CodeGenerator filters on. Sorting is by string,
                // so "p / 10" comes before "p / 2".
                String name = lit.getPredicate() + " / " + lit.getTerms().size();
                if(!predicates.contains(name)) {
                    predicates.add(name);
                }
            }
        }
        Collections.sort(predicates);
        return predicates;
    }

    public List<AnswerSet> getAnswerSets() {
        return answerSets;
    }
    
    @Override
    public String toString() {
        String result = "";
        for(AnswerSet answerSet : getAnswerSets()) {
            result += answerSet.toString() + "\n";
        }
        return result;
    }
}
