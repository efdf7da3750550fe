/*
 * Holds one shared strip of five step labels behind a scaled icon, and highlights whichever wizard
 * step is current. Each descriptor calls setCurrentPanel with its step index just before it is
 * shown, and Main places the panel returned by getPanel along the top of the wizard. getInstance
 * creates the single instance on its first call and returns the same object from then on.
 */
package wizard;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * This class is responsible for showing the progress in a swing-wizard. 
 * It is a singleton and should be called with ProgressViewer.getInstance().
 */
public class ProgressViewer
{
	private JPanel panel = new JPanel();
	private List<JLabel> labels;
	private static ProgressViewer viewer;
	
	/**
	 * private constructor for viewer
	 */
	private ProgressViewer()
	{
		labels = new ArrayList<JLabel>();
		labels.add(new JLabel("Execution Base-Program"));
		labels.add(new JLabel("Code-Generation"));
		labels.add(new JLabel("Execution-Visualization"));
		labels.add(new JLabel("Edge/Highlight-Selection"));
		labels.add(new JLabel("Result-Graph"));
		
		ImageIcon icon = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("img/icon.png"));
		// Scales the icon to 40 by 40 pixels before it is placed in front of the step labels.
		icon = new ImageIcon(icon.getImage().getScaledInstance(40, 40, 100));
		
		panel.add(new JLabel(icon));		
		panel.add(labels.get(0));
		panel.add(labels.get(1));
		panel.add(labels.get(2));
		panel.add(labels.get(3));
		panel.add(labels.get(4));
		
		// The strip starts with step 0 highlighted.
		setCurrentPanel(0);
	}
	
	/**
	 * Gets the instance of the object
	 * @return ProgressViewer
	 */
	public static ProgressViewer getInstance()
	{
		if (viewer == null)
			viewer = new ProgressViewer();
		
		return viewer;
	}
	
	/**
	 * Sets the current panel with the entered index
	 * @param index
	 */
	public void setCurrentPanel(int index)
	{
		// Every label is restyled on each call: the label at index gets a 3-pixel blue border and
		// blue text, the others a 1-pixel light gray border and gray text; an index outside 0 to
		// 4, such as -1, leaves every label gray.
		for (int i = 0; i < labels.size(); i++)
		{
			Border paddingBorder = BorderFactory.createEmptyBorder(5,5,5,5);
			Border activeBorder = BorderFactory.createLineBorder(Color.blue,3);
			Border inactiveBorder = BorderFactory.createLineBorder(Color.lightGray,1);
			
			if (i == index)
			{
				labels.get(i).setBorder(BorderFactory.createCompoundBorder(activeBorder, paddingBorder));
				labels.get(i).setForeground(Color.BLUE);
			}
			else
			{
				labels.get(i).setBorder(BorderFactory.createCompoundBorder(inactiveBorder, paddingBorder));
				labels.get(i).setForeground(Color.lightGray);				
			}
		}
	}
	
	/**
	 * Gets the panel
	 * @return JPanel
	 */
	public JPanel getPanel()
	{
		// Reads the panel from the static instance; this is the same object because only
		// getInstance can create one.
		return viewer.panel;
	}
}
