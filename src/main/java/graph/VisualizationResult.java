/*
 * Extends a Result with graph data built from the literals of its answer sets. generateEdges
 * matches each literal as "name / arity" against the chosen predicates: binary literals whose two
 * integer terms lie in 1 to n, n being the answer-set count in Memory, become edges, and
 * highlighted unary ones mark vertices. Depending on GENERATE_ONE_GRAPH it builds one Edges and
 * Vertices pair per answer set or a single merged pair. The view then reads these per-model
 * entries by model index.
 */
package graph;

import asp.AnswerSet;
import asp.Literal;
import asp.Result;

import config.Config;
import config.Memory;

import java.util.ArrayList;
import java.util.List;

public class VisualizationResult extends Result {
	/**
	 * Both lists grow together, one entry per model, so index k of each describes the same graph.
	 */
	private List<Edges> edges = new ArrayList<Edges>();	
	private List<Vertices> vertices = new ArrayList<Vertices>();
	
	public VisualizationResult(Result result) {
		super(result.getAnswerSets());
	}
	
	private void addEdges(Edges edges) {
		this.edges.add(edges);
	}
	
	public List<Edges> getAllModelEdges() {
		return edges;
	}
	
	public Edges getEdgesOfModel(int index) {
		return edges.get(index);
	}
	
	/**
	 * Appends to the lists, so a second call adds entries after those of the first.
	 */
	public void generateEdges(List<String> predicates, List<String> predicatesHighlighted) {
		Config config = Config.getInstance();
		boolean generateOneGraph = config.getBooleanProperty(Config.GENERATE_ONE_GRAPH);
		
		int answerSetsNumber = Memory.getInstance().getResult().getAnswerSets().size();
				
		// one graph per answer set
		if (!generateOneGraph) {
			for (AnswerSet answerSet : getAnswerSets()) {
				Edges e = new Edges();
				Vertices v = new Vertices();
				
				for (Literal lit : answerSet.getLiterals()) {
					try {
						// A literal edge(1,3) yields the key "edge / 2"; highlighted binary
						// literals give red edges, unary ones red vertices, and other arities
						// nothing.
						if (predicatesHighlighted.contains(lit.getPredicate() + " / " + lit.getTerms().size())) {
							if (lit.getTerms().size() == 2) {
								int from = Integer.parseInt(lit.getTerms().get(0));
								int to = Integer.parseInt(lit.getTerms().get(1));
								
								// With three answer sets, edge(2,5) is dropped because 5 is not a
								// vertex.
								if (from >= 1 && from <= answerSetsNumber && to >= 1 && to <= answerSetsNumber)
									e.add(from, to, true);
							} else if (lit.getTerms().size() == 1) {
								int vertex = Integer.parseInt(lit.getTerms().get(0));
								
								if (vertex >= 1 && vertex <= answerSetsNumber)
									v.add(vertex);
							}
						}
						
						// A literal in both lists keeps its highlight, since Edges.add only merges
						// an existing pair.
						if (predicates.contains(lit.getPredicate() + " / " + lit.getTerms().size())) {
							if (lit.getTerms().size() != 2)
								continue;
							
							int from = Integer.parseInt(lit.getTerms().get(0));
							int to = Integer.parseInt(lit.getTerms().get(1));
							
							if (from >= 1 && from <= answerSetsNumber && to >= 1 && to <= answerSetsNumber)
								e.add(from, to, false);
						}
					} catch (Exception e1) {
						// literals with non-numeric terms are skipped
					}
				}
				
				// Entry k belongs to answer set k, drawn as vertex k + 1.
				addEdges(e);
				addVertices(v);				
			}
		} else { // one graph for all answer sets
			// Edges repeated across answer sets collapse into one, and highlight marks from any
			// answer set accumulate.
			Edges e = new Edges();
			Vertices v = new Vertices();
			
			for (AnswerSet answerSet : getAnswerSets()) {
				for (Literal lit : answerSet.getLiterals()) {
					try {
						if (predicatesHighlighted.contains(lit.getPredicate() + " / " + lit.getTerms().size())) {
							if (lit.getTerms().size() == 2) {
								int from = Integer.parseInt(lit.getTerms().get(0));
								int to = Integer.parseInt(lit.getTerms().get(1));
								
								if (from >= 1 && from <= answerSetsNumber && to >= 1 && to <= answerSetsNumber)
									e.add(from, to, true);
							} else if (lit.getTerms().size() == 1) {
								int vertex = Integer.parseInt(lit.getTerms().get(0));
								
								if (vertex >= 1 && vertex <= answerSetsNumber)
									v.add(vertex);
							}
						}
						
						if (predicates.contains(lit.getPredicate() + " / " + lit.getTerms().size())) {
							if (lit.getTerms().size() != 2)
								continue;
							
							int from = Integer.parseInt(lit.getTerms().get(0));
							int to = Integer.parseInt(lit.getTerms().get(1));
							
							if (from >= 1 && from <= answerSetsNumber && to >= 1 && to <= answerSetsNumber)
								e.add(from, to, false);
						}
					} catch (Exception e1) {
						// literals with non-numeric terms are skipped
					}
				}
			}
			
			// The single merged graph sits at index 0.
			addEdges(e);
			addVertices(v);
		}
	}

	private void addVertices(Vertices v) {
		vertices.add(v);
	}
	
	public boolean isVertexHighlighted(int model, int vertex) {
		// model indexes the per-model list, vertex is the 1-based answer-set number.
		return vertices.get(model).isHighlighted(vertex);
	}
}
