/*
 * Feeds a single answer set of 30 predicates to step four's descriptor and checks that each
 * predicate list's preferred height covers its last row, so a scroll pane can reach every entry.
 */
package wizard;

import static org.junit.Assert.assertTrue;

import asp.Result;
import asp.wrapper.ClaspResultParser;

import config.Memory;

import graph.VisualizationResult;

import java.awt.Rectangle;
import java.lang.reflect.Field;

import javax.swing.JList;

import org.junit.Test;

public class WizardPanel04Test {

	@Test
	public void everyPredicateOfALongListCanBeScrolledTo() throws Exception {
		// p0 to p29, thirty zero-arity literals, each a predicate of its own.
		String literals = "p0";
		for (int i = 1; i < 30; i++)
			literals += " p" + i;
		Memory.getInstance().setVisResult(new VisualizationResult(new Result(
				new ClaspResultParser("Answer: 1\n" + literals + "\nSATISFIABLE\n").getAnswerSets())));
		WizardPanel04_Descriptor descriptor = new WizardPanel04_Descriptor();
		descriptor.displayingPanel();

		// The panel is private to the descriptor and read by reflection.
		Field panel = WizardPanel04_Descriptor.class.getDeclaredField("panel");
		panel.setAccessible(true);
		WizardPanel04 step4 = (WizardPanel04) panel.get(descriptor);
		for (JList list : new JList[] { step4.jListPredicates, step4.jListHighlight }) {
			Rectangle last = list.getCellBounds(29, 29);
			assertTrue(list.getPreferredSize() + " " + last, list.getPreferredSize().height >= last.y + last.height);
		}
	}
}
