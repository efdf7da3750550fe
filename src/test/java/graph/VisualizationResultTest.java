/*
 * Builds visualization results by hand over a base result of answer sets 1 to 3 held in Memory,
 * and checks which edges and highlighted vertices generateEdges derives, per answer set or merged
 * into one graph.
 */
package graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import asp.AnswerSet;
import asp.Literal;
import asp.Result;

import config.Config;
import config.Memory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

public class VisualizationResultTest {
	private VisualizationResult result;

	/**
	 * Each string is a predicate followed by its terms, split at spaces, so "e 1 2" becomes
	 * e(1,2).
	 */
	private static AnswerSet answerSet(int id, String... literals) {
		AnswerSet answerSet = new AnswerSet(id);
		for (String literal : literals) {
			String[] parts = literal.split(" ");
			answerSet.addLiteral(new Literal(parts[0], new ArrayList<String>(Arrays.asList(parts).subList(1, parts.length))));
		}
		return answerSet;
	}

	@Before
	public void threeBaseAnswerSets() {
		Memory.getInstance().setResult(new Result(Arrays.asList(answerSet(1), answerSet(2), answerSet(3))));
		// e(x,1), e(1) and e(3,4) are expected to be dropped: a non-number end, the wrong arity,
		// and 4 outside the three base answer sets.
		result = new VisualizationResult(new Result(Arrays.asList(
				answerSet(1, "e 1 2", "e 2 3", "e 3 4", "e x 1", "e 1", "hl 2 3", "hv 3", "hv 9"),
				answerSet(2, "e 3 1", "hl 1 2"))));
	}

	/**
	 * Renders each edge as "from>to", with "!" when highlighted, in a set so order does not
	 * matter.
	 */
	private static Set<String> edges(Edges edges) {
		Set<String> set = new HashSet<String>();
		for (Integer id : edges.getAll()) {
			Edge edge = edges.get(id);
			set.add(edge.getFrom() + ">" + edge.getTo() + (edge.isHighlighted() ? "!" : ""));
		}
		return set;
	}

	@Test
	public void eachVisualizationAnswerSetGetsItsOwnGraph() {
		Config.getInstance().setProperty(Config.GENERATE_ONE_GRAPH, "false");
		// hl / 2 is both an edge and a highlight predicate here, so hl(1,2) in the second answer
		// set both adds the edge 1>2 and marks it.
		result.generateEdges(Arrays.asList("e / 2", "hl / 2"), Arrays.asList("hl / 2", "hv / 1"));

		List<Edges> all = result.getAllModelEdges();
		assertEquals(2, all.size());
		assertEquals(new HashSet<String>(Arrays.asList("1>2", "2>3!")), edges(all.get(0)));
		assertEquals(new HashSet<String>(Arrays.asList("3>1", "1>2!")), edges(all.get(1)));
		assertTrue(result.isVertexHighlighted(0, 3));
		assertFalse(result.isVertexHighlighted(1, 3));
	}

	@Test
	public void oneGraphGathersAllVisualizationAnswerSets() {
		Config.getInstance().setProperty(Config.GENERATE_ONE_GRAPH, "true");
		result.generateEdges(Arrays.asList("e / 2"), Arrays.asList("hl / 2", "hv / 1"));

		assertEquals(1, result.getAllModelEdges().size());
		// Merged, hl(1,2) of answer set 2 marks e(1,2) of answer set 1, and e(3,4) is still left
		// out.
		assertEquals(new HashSet<String>(Arrays.asList("1>2!", "2>3!", "3>1")), edges(result.getEdgesOfModel(0)));
		assertTrue(result.isVertexHighlighted(0, 3));
	}
}
