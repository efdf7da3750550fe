/*
 * Checks that fact generation keeps only literals matching a chosen "name / arity" entry, each
 * written as an as fact led by its answer-set id.
 */
package asp;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class CodeGeneratorTest {

	@Test
	public void factsComeOnlyFromPredicatesWithTheChosenArity() {
		AnswerSet first = new AnswerSet(1);
		first.addLiteral(new Literal("p", Arrays.asList("a", "f(b,c)")));
		first.addLiteral(new Literal("p", Arrays.asList("a")));
		first.addLiteral(new Literal("q", Arrays.asList("a", "b")));
		AnswerSet second = new AnswerSet(2);
		second.addLiteral(new Literal("p", Arrays.asList("d", "e")));

		// p(a) has arity 1 and q is not chosen, so only two of the four literals become facts.
		assertEquals("as(1, p, a, f(b,c)).\nas(2, p, d, e).\n",
				CodeGenerator.generateFacts(Arrays.asList(first, second), Arrays.asList("p / 2")));
	}
}
