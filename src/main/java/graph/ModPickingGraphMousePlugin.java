package graph;

import edu.uci.ics.jung.visualization.control.PickingGraphMousePlugin;

/**
 * Left mouse button of the graph view: a click picks a vertex, a drag moves the picked vertices,
 * and a drag on empty space picks the vertices inside its rectangle. Picking changes the viewer's
 * picked-vertex state, whose listener lists the picked answer sets.
 */
public class ModPickingGraphMousePlugin<V, E> extends PickingGraphMousePlugin<V, E> {
}
