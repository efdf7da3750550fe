/*
 * Shows one model of the answer sets as a JUNG directed graph whose vertices are the answer-set
 * numbers 1 to n and whose edges come from the VisualizationResult held in Memory. update rebuilds
 * the graph for a model index and stores that index in currentModel. The colour and stroke
 * transformers read currentModel each time they paint, so they look up highlighting in the model
 * that is shown. Picking vertices fires itemStateChanged, which writes the picked answer sets,
 * filtered by the predicates selected in the list, into the result text area.
 */
package graph;

import asp.AnswerSet;
import asp.Result;

import config.Memory;

import edu.uci.ics.jung.algorithms.layout.KKLayout;
import edu.uci.ics.jung.algorithms.layout.Layout;
import edu.uci.ics.jung.graph.DirectedSparseMultigraph;
import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.util.EdgeType;
import edu.uci.ics.jung.visualization.VisualizationViewer;
import edu.uci.ics.jung.visualization.control.CrossoverScalingControl;
import edu.uci.ics.jung.visualization.control.PluggableGraphMouse;
import edu.uci.ics.jung.visualization.control.ScalingGraphMousePlugin;
import edu.uci.ics.jung.visualization.control.TranslatingGraphMousePlugin;
import edu.uci.ics.jung.visualization.decorators.EdgeShape;
import edu.uci.ics.jung.visualization.decorators.ToStringLabeller;
import edu.uci.ics.jung.visualization.renderers.Renderer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import org.apache.commons.collections15.Transformer;

public class GraphVisualization implements ItemListener {
	private Graph<Integer, Integer> g;
	private VisualizationViewer<Integer, Integer> vv;
	private JTextArea textAreaResult;
	private JList jListPredicates;
	/**
	 * Index into the per-model edge and vertex lists, set by update and read by every highlight
	 * transformer.
	 */
	private int currentModel;

	public GraphVisualization(JTextArea textAreaResult, JList jListPredicates) {
		this.textAreaResult = textAreaResult;
		this.jListPredicates = jListPredicates;

		// Edge ids are the Edges keys, so a transformer can look up the edge JUNG passes it by
		// that id.
		g = new DirectedSparseMultigraph<Integer, Integer>();

		Layout<Integer, Integer> layout = new KKLayout<Integer, Integer>(g);
		layout.setSize(new Dimension(200, 200));
		
		vv = new VisualizationViewer<Integer, Integer>(layout);
		vv.setPreferredSize(new Dimension(250, 250));
		// Registering here is what links vertex picking to the text area.
		vv.getPickedVertexState().addItemListener(this);

		vv.getRenderContext().setVertexLabelTransformer(new ToStringLabeller());
		vv.getRenderer().getVertexLabelRenderer().setPosition(Renderer.VertexLabel.Position.CNTR);
       
		PluggableGraphMouse gm = new PluggableGraphMouse();
		// The right button pans, and the scaling plugin zooms in by 1.1 and out by 0.9.
		gm.add(new TranslatingGraphMousePlugin(InputEvent.BUTTON3_MASK));
		gm.add(new ScalingGraphMousePlugin(new CrossoverScalingControl(), 0, 1.1f, 0.9f));
		gm.add(new ModPickingGraphMousePlugin<Integer,Integer>());
		
		vv.setGraphMouse(gm);
		
		vv.setAlignmentX(0.5f);
		vv.setAlignmentY(0.5f);
		
		Transformer<Integer,Paint> edgePaint = new Transformer<Integer,Paint>() {
            public Paint transform(Integer i) {
            	// Shared with the arrow draw and fill transformers below, so a highlighted edge
            	// and its arrowhead are both red.
            	if (Memory.getInstance().getVisResult().getEdgesOfModel(currentModel).get(i).isHighlighted())
            		return Color.red;
            	else return Color.black;
            }
        };
        
        Transformer<Integer,Stroke> edgeStroke = new Transformer<Integer,Stroke>() {
            public Stroke transform(Integer i) {
            	if (Memory.getInstance().getVisResult().getEdgesOfModel(currentModel).get(i).isHighlighted())
            		return new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f);
            	else return new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f);
            }
        };
		
		Transformer<Integer,Paint> vertexBorder = new Transformer<Integer,Paint>() {
            public Paint transform(Integer i) {
                // The vertex id is the answer-set number; its border is red when the current
                // model's Vertices lists it.
                if (Memory.getInstance().getVisResult().isVertexHighlighted(currentModel, i))
                	return Color.red;
                else return Color.black;
            }
        };
        
        Transformer<Integer,Stroke> vertexStroke = new Transformer<Integer,Stroke>() {
            public Stroke transform(Integer i) {
                // A highlighted vertex gets a 3-pixel border instead of 1.5.
                if (Memory.getInstance().getVisResult().isVertexHighlighted(currentModel, i))
            		return new BasicStroke(3, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f);
                else return new BasicStroke(1.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f);
            }
        };
        
        Transformer<Integer,Paint> vertexBackground = new Transformer<Integer,Paint>() {
            public Paint transform(Integer i) {
            	// Fill shows selection, while the border shows highlighting, so the two can be
            	// seen at once.
            	if(vv.getPickedVertexState().isPicked(i)) {
                     return Color.yellow;
                 } else {
                     return Color.white;
                 }
            }
        };
        
        vv.getRenderContext().setEdgeDrawPaintTransformer(edgePaint);
        vv.getRenderContext().setArrowDrawPaintTransformer(edgePaint);
        vv.getRenderContext().setArrowFillPaintTransformer(edgePaint);
        vv.getRenderContext().setEdgeArrowStrokeTransformer(edgeStroke);
        vv.getRenderContext().setEdgeStrokeTransformer(edgeStroke);
        vv.getRenderContext().setVertexDrawPaintTransformer(vertexBorder);
        vv.getRenderContext().setVertexStrokeTransformer(vertexStroke);
        vv.getRenderContext().setVertexFillPaintTransformer(vertexBackground);
        vv.getRenderContext().setEdgeShapeTransformer(new EdgeShape.Line());
	}

	/**
	 * index picks the model; when one merged graph is built only index 0 exists.
	 */
	public void update(int index) {
		VisualizationResult visResult = Memory.getInstance().getVisResult();
		Result result = Memory.getInstance().getResult();
		
		// clear out graph
		Object[] vertices = g.getVertices().toArray();
		for (int i = 0; i < vertices.length; i++)
			g.removeVertex((Integer)vertices[i]);
		
		// add vertices
		for (int i = 0; i < result.getAnswerSets().size(); i++)
			g.addVertex(i + 1);

		Edges edges = visResult.getEdgesOfModel(index);
		// Set before the repaint so the transformers read the new model.
		currentModel = index;
		
		// generateEdges keeps only endpoints in 1 to n, so each endpoint is one of the vertices
		// just added.
		for (Integer id : edges.getAll())
			g.addEdge(id, edges.get(id).getFrom(), edges.get(id).getTo(), EdgeType.DIRECTED);
		
		vv.updateUI();
	}
	
	public JPanel getVisualizationViewer() {
		return vv;
	}
	
	@Override
	public void itemStateChanged(ItemEvent event) {
		updateValueList();
    }
	
	public void updateValueList() {
		String s = "";
		
		// The selected predicates act as a filter on which literals each answer set prints.
		Object filter[] = jListPredicates.getSelectedValues();
		
		for (Integer i : vv.getRenderContext().getPickedVertexState().getPicked()) {
			List<AnswerSet> answerSets = Memory.getInstance().getResult().getAnswerSets();
			// Vertex i maps to list position i - 1; picking vertex 2 prints answer set 1 of the
			// list, and numbers beyond the list are skipped.
			if (i <= answerSets.size()) {
				AnswerSet model = answerSets.get(i - 1);
				
				s += "AnswerSet " + i + ":\n";
				s += model.toString(filter) + "\n-----------------------------------------\n";
			}
		}
		
		// With nothing picked the text area is cleared.
		textAreaResult.setText(s);
	}
}
