/*
 * Drives the "GenerateGraph" step. aboutToDisplayPanel runs Memory's second ASP wrapper through
 * ASExecutionDialog and stores a VisualizationResult, or null, in Memory. displayingPanel reads
 * that value: it shows the result and restores earlier predicate selections, or sends the wizard
 * back a step when the result is null. aboutToHidePanel saves both selections to Memory and has
 * the result build its edges from them. Each method depends on what the previous one left in
 * Memory.
 */
package wizard;

import com.nexes.wizard.WizardPanelDescriptor;

import config.Memory;

import graph.VisualizationResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Generate Graph Panel
 */
public class WizardPanel04_Descriptor extends WizardPanelDescriptor {

	private WizardPanel04 panel;
	
	public static final String IDENTIFIER = "GenerateGraph";

	
	public WizardPanel04_Descriptor()
	{ 
		panel = new WizardPanel04();
		setPanelDescriptorIdentifier(IDENTIFIER);
		setPanelComponent(panel);
	}
 

	
	@Override
	public Object getNextPanelDescriptor() {
		return WizardPanel05_Descriptor.IDENTIFIER;
	}

	
	@Override
	public Object getBackPanelDescriptor() {
		return WizardPanel03_Descriptor.IDENTIFIER;
		
	}

	public void aboutToDisplayPanel()	{
		
		// Change Progress Identifier
		ProgressViewer.getInstance().setCurrentPanel(3);
		
		// Start AS Process
		Memory memory = Memory.getInstance();
		// The dialog's result is read straight after it is constructed, with the wizard's dialog
		// as owner and the wrapper stored by the previous step.
		ASExecutionDialog dialog = new ASExecutionDialog(getWizard().getDialog(), memory.getASP2());
		
		
		// A missing result is stored explicitly as null, which displayingPanel turns into a step
		// back.
		if(dialog.getResult() != null)
			memory.setVisResult(new VisualizationResult(dialog.getResult()));
		else
			memory.setVisResult(null);	
	}
	
	
	public void displayingPanel() {
		Memory memory = Memory.getInstance();
		VisualizationResult result = Memory.getInstance().getVisResult();
		
		if (result != null) {
			panel.jTextAreaResult.setText(result.toString());
			List<String> predicates = result.getPredicatesWithArity();
			// Both lists get the same predicate list, so index i names the same predicate in each,
			// and the index search below works for both.
			panel.jListPredicates.setListData(new Vector<String>(predicates));
			panel.jListHighlight.setListData(new Vector<String>(predicates));
			
			List<String> selectedPred = memory.getVisPredicateFilter();
			List<Integer> selectedIndices = new ArrayList<Integer>();
			// Turns stored names into list indices. Example: predicates [edge/2, color/2, node/1]
			// and stored filter [node/1, edge/2] give indices [0, 2]. A stored name not among the
			// current predicates is silently dropped. With no stored filter, the list keeps no
			// selection.
			if (selectedPred != null) {
				
				for (int i = 0; i < predicates.size(); i++) {
					if (selectedPred.contains(predicates.get(i)))
						selectedIndices.add(i);
					
				}
				int[] selectedIndicesArray = new int[selectedIndices.size()];
				for (int i = 0; i < selectedIndices.size(); i++)
					selectedIndicesArray[i] = selectedIndices.get(i);
				panel.jListPredicates.setSelectedIndices(selectedIndicesArray);
			}
			
			selectedPred = memory.getVisPredicateHighlightFilter();
			selectedIndices = new ArrayList<Integer>();
			if (selectedPred != null) {
				
				for (int i = 0; i < predicates.size(); i++) {
					if (selectedPred.contains(predicates.get(i)))
						selectedIndices.add(i);
					
				}
				int[] selectedIndicesArray = new int[selectedIndices.size()];
				for (int i = 0; i < selectedIndices.size(); i++)
					selectedIndicesArray[i] = selectedIndices.get(i);
				panel.jListHighlight.setSelectedIndices(selectedIndicesArray);
			}
		} else
			getWizard().setCurrentPanel(this.getBackPanelDescriptor());
		
	}
	
	/**
	 * Collects the selected values of each list in list order; an empty selection yields an empty
	 * list, not null. The lists are saved even when there is no result, so they can be restored
	 * later.
	 */
	@Override
	public void aboutToHidePanel() {
		
		List<String> predicates = new ArrayList<String>();
		Object[] p = panel.jListPredicates.getSelectedValues();
		
		for (int i = 0; i < p.length; i++) {
			predicates.add(p[i].toString());
		}
		
		List<String> predicatesHighlighted = new ArrayList<String>();
		Object[] h = panel.jListHighlight.getSelectedValues();
		
		for (int i = 0; i < h.length; i++) {
			predicatesHighlighted.add(h[i].toString());
		}
		Memory memory = Memory.getInstance();
		memory.setVisPredicateFilter(predicates);
		memory.setVisPredicateHighlightFilter(predicatesHighlighted);
		
		VisualizationResult result = memory.getVisResult();
		
		// Edges are generated from the two saved selections only when a visualization result
		// exists.
		if (result != null)
			result.generateEdges(predicates,predicatesHighlighted);
		
	}


	

}
