/*
 * Keeps one graph's directed edges under ids 0, 1, 2 and so on, merging repeated from/to pairs so
 * each pair appears once and stays highlighted if any addition highlighted it.
 */
package graph;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class Edges {
	private HashMap<Integer, Edge> edges = new HashMap<Integer, Edge>(); 
	private int counter = 0;
	
	public void add(int from, int to, boolean highlighted) {
		Iterator<Integer> iterator = edges.keySet().iterator();  
		
		while (iterator.hasNext()) {
			Integer id = iterator.next();
			Edge edge = edges.get(id);
			// A plain re-add of a highlighted pair leaves it highlighted.
			if (edge.getFrom() == from && edge.getTo() == to) {
				if (highlighted) edge.setHighlighted(true);
				return;
			}
		}
		
		edges.put(counter, new Edge(from, to, highlighted));
		
		counter++;
	}
	
	public Edge get(int id) {
		return edges.get(id);
	}
	
	public Set<Integer> getAll() {
		return edges.keySet();
	}
}
