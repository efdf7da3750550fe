/*
 * Feeds solver output text straight to ClaspResultParser and checks the answer sets it builds:
 * repeated models dropped, ids renumbered, terms split only at top-level commas, and a failure on
 * output that holds neither models nor UNSATISFIABLE.
 */
package asp.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import asp.AnswerSet;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ClaspResultParserTest {

	@Test
	public void readsModelsDropsRepeatsAndSplitsTermsAtTheTopLevel() throws Exception {
		// Answers 1 and 2 hold the same two literals in a different order, so the second counts as
		// a repeat; the remaining "r" model then takes id 2, not 3.
		String output = "clingo version 5.4.1\nSolving...\nAnswer: 1\nq(f(a,g(b,c)),d) p\nAnswer: 2\np q(f(a,g(b,c)),d)\n"
				+ "Answer: 3\nr\nSATISFIABLE\n\nModels       : 3\n";
		List<AnswerSet> answerSets = new ClaspResultParser(output).getAnswerSets();

		assertEquals(2, answerSets.size());
		assertEquals(2, answerSets.get(1).getId());
		assertEquals("r", answerSets.get(1).getLiterals().get(0).getPredicate());
		// The commas inside f(a,g(b,c)) stay in the term; only the comma at bracket depth zero
		// splits.
		assertEquals(Arrays.asList("f(a,g(b,c))", "d"), answerSets.get(0).getLiterals().get(0).getTerms());
		assertTrue(answerSets.get(0).getLiterals().get(1).getTerms().isEmpty());
	}

	@Test
	public void optimizationLinesBetweenModelsAreSkipped() throws Exception {
		String output = "Solving...\nAnswer: 1\nb\nOptimization: 2\nAnswer: 2\na\nOptimization: 1\nOPTIMUM FOUND\n\nModels       : 2\n";
		List<AnswerSet> answerSets = new ClaspResultParser(output).getAnswerSets();

		assertEquals(2, answerSets.size());
		assertEquals("a", answerSets.get(1).getLiterals().get(0).getPredicate());
	}

	@Test
	public void unsatisfiableGivesNoAnswerSetsAndOtherOutputFails() throws Exception {
		assertTrue(new ClaspResultParser("Solving...\nUNSATISFIABLE\n").getAnswerSets().isEmpty());
		try {
			// The second constructor argument is expected to close the exception's message.
			new ClaspResultParser("UNKNOWN\n", "parsing failed").getAnswerSets();
			fail("no error");
		} catch (ParserException e) {
			assertTrue(e.getMessage().endsWith("parsing failed"));
		}
	}
}
