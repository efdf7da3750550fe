/*
 * Binds WizardPanel01 to the wizard under the ExecuteDLV identifier. Each time the step is left,
 * it builds a new ASPWrapper for the selected files, capped at the models_exec count from Config,
 * and stores it in Memory as the first program. The next step then executes that program. The step
 * has no back target.
 */
package wizard;

import asp.wrapper.ASPWrapper;

import com.nexes.wizard.WizardPanelDescriptor;

import config.Config;
import config.Memory;

public class WizardPanel01_Descriptor extends WizardPanelDescriptor
{
    /** Identifier to refer to this panel. */
    public static final String IDENTIFIER = "ExecuteDLV";

    private WizardPanel01 panel;

    public WizardPanel01_Descriptor()
    {
        panel = new WizardPanel01();
        this.setPanelDescriptorIdentifier(IDENTIFIER);
        this.setPanelComponent(panel);
        
        // Gets the config
        Config.getInstance();
    }

    public Object getNextPanelDescriptor()
    {
        return WizardPanel02_Descriptor.IDENTIFIER;
    }

    public Object getBackPanelDescriptor()
    {
        return null;
    }

    public void aboutToHidePanel()
    {
        Config config = Config.getInstance();
        int number = config.getIntProperty(Config.NUMBER_OF_MODELS_EXEC);
        Memory memory = Memory.getInstance();
        
        ASPWrapper wrapper = ASPWrapper.createWrapper(true);
        wrapper.setMaxAnswerSets(number);
        // Passes the panel's current files vector, so the files selected at the moment of leaving
        // are the ones used.
        wrapper.setFiles(panel.files);
        memory.setASP1(wrapper);      
    }

	public void aboutToDisplayPanel()
	{
		ProgressViewer.getInstance().setCurrentPanel(0);
	}

	public void clearFields()
	{
		this.panel.clearFields();
	}
}
