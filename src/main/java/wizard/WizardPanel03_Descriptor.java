/*
 * Wires WizardPanel03 into the wizard as the "GenerateAS" step, between WizardPanel02 and
 * WizardPanel04. Before display, it turns the stored answer sets, filtered by the stored predicate
 * filter, into code with CodeGenerator, saves that code in Memory and shows it. Before hiding, it
 * packs the code, the chosen rule files and the configured model limit into a new ASPWrapper and
 * stores it as Memory's second run.
 */
package wizard;

import asp.CodeGenerator;
import asp.wrapper.ASPWrapper;

import com.nexes.wizard.WizardPanelDescriptor;

import config.Config;
import config.Memory;

/**
 * Generate AS Panel
 */
public class WizardPanel03_Descriptor extends WizardPanelDescriptor {

	//PANEL
	private WizardPanel03 panel;
	
	//IDENTIFIER
	public static final String IDENTIFIER = "GenerateAS";

	
	public WizardPanel03_Descriptor() { 
		panel = new WizardPanel03();
		setPanelDescriptorIdentifier(IDENTIFIER);
		setPanelComponent(panel);
	}
 

	
	@Override
	public Object getNextPanelDescriptor() {
		return WizardPanel04_Descriptor.IDENTIFIER;
	}

	
	@Override
	public Object getBackPanelDescriptor() {
		return WizardPanel02_Descriptor.IDENTIFIER;
	}

	
	@Override
	public void aboutToDisplayPanel() {
		// Change Progress Identifier
		ProgressViewer.getInstance().setCurrentPanel(2);
		
		//Generate Code
		Memory memory = Memory.getInstance();
		String code = CodeGenerator.generateFacts(memory.getResult().getAnswerSets(), memory.getPredicateFilter());
		memory.setCode(code);
		panel.textAreaResult.setText(code);
	}

	@Override
	public void aboutToHidePanel() {
		Memory memory = Memory.getInstance();
		// A fresh wrapper is built on every hide, so going back and forward replaces the stored
		// second run with one built from the current files.
		ASPWrapper asp = ASPWrapper.createWrapper(false);
		Config config = Config.getInstance();
		int number = config.getIntProperty(Config.NUMBER_OF_MODELS_VISUALIZE);
		
		asp.setCode(memory.getCode());
		asp.setFiles(panel.files_rules);
		// NUMBER_OF_MODELS_VISUALIZE from Config caps how many answer sets the second run asks
		// for.
		asp.setMaxAnswerSets(number);
		memory.setASP2(asp);
	}

	public void clearFields() {
		panel.clearFields();
		
	}

	

}
