/*
 * Stand-in for the dialog class of a third-party wizard framework that no package registry
 * serves, written from its callers in src/main/java/wizard. The dialog's content pane holds the
 * registered step panels in its centre and Back / Next / Cancel along its bottom.
 */
package com.nexes.wizard;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class Wizard implements ActionListener
{
	private JDialog dialog;

	private CardLayout cards = new CardLayout();

	private JPanel cardPanel = new JPanel(cards);

	private JButton backButton = new JButton("Back");

	private JButton nextButton = new JButton("Next");

	private JButton cancelButton = new JButton("Cancel");

	private Map<Object, WizardPanelDescriptor> descriptors = new HashMap<Object, WizardPanelDescriptor>();

	private WizardPanelDescriptor current;

	public Wizard(Frame owner)
	{
		dialog = new JDialog(owner);
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		for (JButton button : new JButton[] { backButton, nextButton, cancelButton })
		{
			button.addActionListener(this);
			buttons.add(button);
		}
		dialog.getContentPane().add(cardPanel, BorderLayout.CENTER);
		dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
	}

	public JDialog getDialog()
	{
		return dialog;
	}

	public void registerWizardPanel(Object id, WizardPanelDescriptor descriptor)
	{
		descriptor.wizard = this;
		cardPanel.add(descriptor.panel, id.toString());
		descriptors.put(id, descriptor);
	}

	/**
	 * The new step counts as current before its displayingPanel runs, which may move on again.
	 */
	public void setCurrentPanel(Object id)
	{
		if (current != null)
			current.aboutToHidePanel();

		current = descriptors.get(id);
		current.aboutToDisplayPanel();
		cards.show(cardPanel, id.toString());
		backButton.setEnabled(current.getBackPanelDescriptor() != null);
		nextButton.setText(WizardPanelDescriptor.FINISH.equals(current.getNextPanelDescriptor()) ? "Finish" : "Next");
		current.displayingPanel();
	}

	/**
	 * Returns once the dialog has been closed.
	 */
	public void showModalDialog()
	{
		dialog.setModal(true);
		dialog.pack();
		dialog.setVisible(true);
	}

	public void actionPerformed(ActionEvent event)
	{
		if (event.getSource() == backButton)
			setCurrentPanel(current.getBackPanelDescriptor());
		else if (event.getSource() == nextButton && !WizardPanelDescriptor.FINISH.equals(current.getNextPanelDescriptor()))
			setCurrentPanel(current.getNextPanelDescriptor());
		else
			dialog.dispose();
	}
}
