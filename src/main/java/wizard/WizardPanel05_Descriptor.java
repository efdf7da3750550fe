/*
 * Registers WizardPanel05 as the last wizard step, "Result", with WizardPanel04 as its back step
 * and FINISH as its next step. Each time it is shown, it marks progress step 4 and reloads the
 * panel from Memory.
 */
package wizard;

import com.nexes.wizard.WizardPanelDescriptor;

public class WizardPanel05_Descriptor  extends WizardPanelDescriptor {

	private WizardPanel05 panel;
	public static final String IDENTIFIER = "Result";

	
	public WizardPanel05_Descriptor()
	{ 
		panel = new WizardPanel05();
		setPanelDescriptorIdentifier(IDENTIFIER);
		setPanelComponent(panel);
	}
 

	
	@Override
	public Object getNextPanelDescriptor() {
		return FINISH;
	}

	
	@Override
	public Object getBackPanelDescriptor() {
		return WizardPanel04_Descriptor.IDENTIFIER;
	}

	
	@Override
	public void aboutToDisplayPanel() {
		// Change Progress Identifier
		ProgressViewer.getInstance().setCurrentPanel(4);
		panel.update();
	}


	

}
