/*
 * Writes answer sets as facts, one per line, keeping only literals whose "name / arity" key is in
 * the filter; Result.getPredicatesWithArity builds keys in that form.
 */
package asp;

import java.util.List;

public class CodeGenerator {
    public static String generateFacts(List<AnswerSet> answerSets, List<String> predicateFilter) {
        String code = "";
        for(AnswerSet answerSet : answerSets) {
            for(Literal lit : answerSet.getLiterals()) {
                if(predicateFilter.contains(lit.getPredicate() + " / " + lit.getTerms().size())) {
                    // Example: p(a,b) in answer set 3, with "p / 2" in the filter, gives as(3, p,
                    // a, b).
                    code += "as(" + answerSet.getId() + ", " + lit.getPredicate();
                    for(String term : lit.getTerms()) {
                        code += ", " + term;
                    }
                    code += ").\n";
                }
            }
        }
        return code;
    }
}
