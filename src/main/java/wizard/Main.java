/*
 * Starts the application. It shows an undecorated frame that only owns the wizard dialog. It then
 * gives that dialog a menu bar, a minimum size, a title and the shared progress strip along its
 * top. Next it registers five panels under the identifiers that their descriptors use to navigate,
 * and shows the wizard modally. When the modal dialog returns, the process exits. The first and
 * third descriptors are kept in static fields so that the Reset menu item can clear their fields.
 * The other menu item opens the configuration dialog.
 */
package wizard;

import com.nexes.wizard.Wizard;
import com.nexes.wizard.WizardPanelDescriptor;

import config.ConfigurationDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * Main-Class, starts the wizard
 */
public class Main
{
	/**
	 * the wizard-description for the first panel
	 */
	private static WizardPanelDescriptor descriptor1;
	
	/**
	 * the wizard-description for the third panel
	 */
	private static WizardPanelDescriptor descriptor3;
	
	
	/**
	 * Main-Method, gets called when program starts
	 * @param args
	 */
	public static void main(String[] args)
	{
		// Create an undecorated frame as container for wizard
		JFrame frame = new JFrame();
        frame.setTitle("ARVis");  
        frame.setUndecorated(true);
        // The frame is never given a size, so it takes up no room on screen and serves only as the
        // owner of the wizard dialog.
        frame.setVisible(true);
        
        // Set Icon
        URL png = ClassLoader.getSystemClassLoader().getResource("img/icon.png");
        frame.setIconImage(new ImageIcon(png).getImage());

		// Create wizard
		final Wizard wizard = new Wizard(frame);
		
		// Add menubar
		JMenuBar menuBar = createMenu(wizard);
		wizard.getDialog().setJMenuBar(menuBar);
		wizard.getDialog().setMinimumSize(new Dimension(740,400));
		wizard.getDialog().setTitle("Answer Set Relationship Visualizer");
		
		// Add progress viewer
		ProgressViewer viewer = ProgressViewer.getInstance();
		wizard.getDialog().add(viewer.getPanel(), BorderLayout.NORTH);
		
		// Set position
		wizard.getDialog().setLocationByPlatform(true);
		
		// Set wizard panels
		descriptor1 = new WizardPanel01_Descriptor();
		// Each panel is registered under its descriptor's IDENTIFIER, the value the other
		// descriptors return for next and back.
		wizard.registerWizardPanel(WizardPanel01_Descriptor.IDENTIFIER, descriptor1);
		WizardPanelDescriptor descriptor2 = new WizardPanel02_Descriptor();
		wizard.registerWizardPanel(WizardPanel02_Descriptor.IDENTIFIER, descriptor2);
		descriptor3 = new WizardPanel03_Descriptor();
		wizard.registerWizardPanel(WizardPanel03_Descriptor.IDENTIFIER, descriptor3);
		WizardPanelDescriptor descriptor4 = new WizardPanel04_Descriptor();
		wizard.registerWizardPanel(WizardPanel04_Descriptor.IDENTIFIER, descriptor4);
		WizardPanelDescriptor descriptor5 = new WizardPanel05_Descriptor();
		wizard.registerWizardPanel(WizardPanel05_Descriptor.IDENTIFIER, descriptor5);
		// The wizard always opens on the file-selection step.
		wizard.setCurrentPanel(WizardPanel01_Descriptor.IDENTIFIER);

		wizard.showModalDialog();
		// Exits the JVM once the modal wizard closes, which also ends any execution thread still
		// running.
		System.exit(0);
	}

	/**
	 * Creates the main-menu
	 * @param wizard
	 * @return JMenuBar
	 */
	private static JMenuBar createMenu(final Wizard wizard)
	{
		JMenuBar menuBar = new JMenuBar();
		JMenu menu = new JMenu("Start");		
		menu.getAccessibleContext().setAccessibleDescription("Start-Menu");
		menuBar.add(menu);

		JMenuItem menuItemClear = new JMenuItem("Reset", KeyEvent.VK_T);
		menuItemClear.getAccessibleContext().setAccessibleDescription(
				"Starts from the beginning");
		menuItemClear.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				// Only the first and third panels' fields are cleared; the predicate filter stored
				// in Memory is kept and is reapplied the next time predicates are shown.
				wizard.setCurrentPanel(WizardPanel01_Descriptor.IDENTIFIER);
				((WizardPanel01_Descriptor)descriptor1).clearFields();
				((WizardPanel03_Descriptor)descriptor3).clearFields();
			}
		});
		menu.add(menuItemClear);		

		JMenuItem menuItem = new JMenuItem("Configuration", KeyEvent.VK_T);
		menuItem.getAccessibleContext().setAccessibleDescription(
				"Opens the configuration");
		menuItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				// A new configuration dialog is built each time the item is chosen, and it is
				// disposed when closed.
				ConfigurationDialog dialog = new ConfigurationDialog(
						wizard.getDialog(), "Configuration");
				dialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				dialog.pack();
				dialog.setVisible(true);
			}
		});
		menu.add(menuItem);

		return menuBar;
	}
}
