/*
 * Drives the second wizard step. Before the step is shown, it runs the first program from Memory
 * inside a modal ASExecutionDialog and saves the result, possibly null, to Memory. While the step
 * is showing, it fills the output text and the predicate list from that result and reselects the
 * predicates saved earlier. With no result it sends the wizard back to the file step. On leaving,
 * the selected predicates are saved as Memory's predicate filter.
 */
package wizard;

import com.nexes.wizard.WizardPanelDescriptor;

import config.Memory;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class WizardPanel02_Descriptor extends WizardPanelDescriptor
{    
	/** Identifier to refer to this panel. */
    public static final String IDENTIFIER = "SelectPredicates";

    private WizardPanel02 panel;

    public WizardPanel02_Descriptor()
    {
        panel = new WizardPanel02();
        this.setPanelDescriptorIdentifier(IDENTIFIER);
        this.setPanelComponent(panel);
    }

    public Object getNextPanelDescriptor()
    {
        return WizardPanel03_Descriptor.IDENTIFIER;
    }

    public Object getBackPanelDescriptor()
    {
        return WizardPanel01_Descriptor.IDENTIFIER;
    }
    
	public void aboutToDisplayPanel()
	{
		ProgressViewer.getInstance().setCurrentPanel(1);
		Memory memory = Memory.getInstance();
        // The dialog constructor blocks until execution ends or is cancelled, so the result read
        // next is final.
        ASExecutionDialog dialog = new ASExecutionDialog(this.getWizard()
                .getDialog(),
                memory.getASP1());
		// This stores null after a failure or a cancel, which displayingPanel treats as a reason
		// to go back.
		memory.setResult(dialog.getResult());
	}
	
	public void displayingPanel()
	{
		Memory memory = Memory.getInstance();
		
		if (memory.getResult() != null)
		{
			panel.jTextAreaResult.setText(memory.getResult().toString());
			
			// Fill the list with the predicates of the result
            List<String> predicates = memory.getResult().getPredicatesWithArity();
            panel.jListPredicates.setListData(new Vector(predicates));
            
            // Set the old filters
            List<String> selectedPred = memory.getPredicateFilter();
            List<Integer> selectedIndices = new ArrayList<Integer>();
            
            if (selectedPred != null)
            {
	            // Matches by equal strings; for example, a saved filter [p/1] against the
	            // predicates [q/2, p/1] selects index 1, while saved names missing from the new
	            // result are dropped.
	            for (int i = 0; i < predicates.size(); i++)
	            	if (selectedPred.contains(predicates.get(i)))
	            		selectedIndices.add(i);
	            
	        	int[] selectedIndicesArray = new int[selectedIndices.size()];
	        	for (int i = 0; i < selectedIndices.size(); i++)
	        		selectedIndicesArray[i] = selectedIndices.get(i);
	            
	            panel.jListPredicates.setSelectedIndices(selectedIndicesArray);
            }
		}
		else
		{
			// With no result there is nothing to choose from, so the wizard returns to file
			// selection.
			this.getWizard().setCurrentPanel(this.getBackPanelDescriptor());
		}
	}
	
	public void aboutToHidePanel()
	{
        // Values come back in list order; an empty selection stores an empty list, never null.
        Object[] predicates = panel.jListPredicates.getSelectedValues();
        List<String> stringList = new ArrayList<String>();
        
        for (int i = 0; i < predicates.length; i++)
    		stringList.add(predicates[i].toString());
        
        Memory.getInstance().setPredicateFilter(stringList);
	}
}
