/*
 * Holds one model's highlighted vertex numbers; lookup is a linear contains check.
 */
package graph;

import java.util.ArrayList;
import java.util.List;

public class Vertices {
	private List<Integer> vertices = new ArrayList<Integer>();
	
	public void add(Integer vertex) {
		vertices.add(vertex);
	}
	
	public boolean isHighlighted(int number) {
		return vertices.contains(number);
	}
}
