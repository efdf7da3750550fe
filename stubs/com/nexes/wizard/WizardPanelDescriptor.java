/*
 * Stand-in for the descriptor class of a third-party wizard framework that no package registry
 * serves, written from the program's own descriptors in src/main/java/wizard. A descriptor ties
 * one step's panel to its identifier and tells the wizard where Next and Back lead.
 */
package com.nexes.wizard;

import java.awt.Component;

public class WizardPanelDescriptor
{
	/** Returned by getNextPanelDescriptor on the last step: Next then finishes the wizard. */
	public static final String FINISH = "FINISH";

	Object identifier;

	Component panel;

	Wizard wizard;

	public void setPanelDescriptorIdentifier(Object id)
	{
		identifier = id;
	}

	public void setPanelComponent(Component panel)
	{
		this.panel = panel;
	}

	public Wizard getWizard()
	{
		return wizard;
	}

	public Object getNextPanelDescriptor()
	{
		return null;
	}

	public Object getBackPanelDescriptor()
	{
		return null;
	}

	public void aboutToDisplayPanel()
	{
	}

	public void displayingPanel()
	{
	}

	public void aboutToHidePanel()
	{
	}
}
