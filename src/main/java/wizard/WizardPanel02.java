/*
 * Lays out the second wizard step. A read-only text area for the execution output fills the center
 * under a heading, and a predicate list with its own heading sits in a bottom panel of fixed
 * height. The list and the text area are public because WizardPanel02_Descriptor fills them
 * directly: it replaces the placeholder items and the text when the step is shown, and reads the
 * selected predicates when the step is left. Errors during layout are printed, not thrown.
 */
package wizard;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListModel;

/**
 * Wizard panel showing the execution output and the predicate selection.
 */
public class WizardPanel02 extends JPanel
{
	/**
	 * Serial
	 */
	private static final long serialVersionUID = 1L;

	public JList jListPredicates;

	private JScrollPane jScrollPane1;

	public JTextArea jTextAreaResult;

	private JScrollPane jScrollPane2;

	private JLabel jLabel2;

	private JLabel jLabel1;

	private JPanel jPanel1;

	/**
	 * Auto-generated main method to display this JPanel inside a new JFrame.
	 */
	public static void main(String[] args)
	{
		JFrame frame = new JFrame();
		frame.getContentPane().add(new WizardPanel02());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	public WizardPanel02()
	{
		super();
		initGUI();
	}

	private void initGUI()
	{
		try
		{
			BorderLayout thisLayout = new BorderLayout();
			this.setLayout(thisLayout);
			this.setPreferredSize(new java.awt.Dimension(400, 300));
			{
				jPanel1 = new JPanel();
				BorderLayout jPanel1Layout = new BorderLayout();
				jPanel1.setLayout(jPanel1Layout);
				this.add(jPanel1, BorderLayout.SOUTH);
				// Fixes the predicate area at 149 pixels high; the output area gets all the space
				// left in the center.
				jPanel1.setPreferredSize(new java.awt.Dimension(400, 149));
				{
					
					ListModel predicatesModel = 
					                                                        new DefaultComboBoxModel(
					                                                                        new String[] {"Item One", "Item Two" });
					// JList allows multiple-interval selection by default, which the descriptor
					// relies on when it restores and reads several selected predicates.
					jListPredicates = new JList();
					jListPredicates.setModel(predicatesModel);
					jScrollPane1 = new JScrollPane(jListPredicates,
							JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
							JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
					jPanel1.add(jScrollPane1, BorderLayout.CENTER);
				}
				{
					jLabel1 = new JLabel();
					jPanel1.add(jLabel1, BorderLayout.NORTH);
					jLabel1.setText("Select predicates for Answer-Set-Generation:");
					jLabel1.setBorder(javax.swing.BorderFactory.createEmptyBorder(15, 0, 3, 0));
				}
			}
			{
				
				jTextAreaResult = new JTextArea();
				// Read-only because the text only mirrors the stored result.
				jTextAreaResult.setEditable(false);
				jScrollPane2 = new JScrollPane(jTextAreaResult,
						JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
						JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
				this.add(jScrollPane2, BorderLayout.CENTER);
			}
			{
				jLabel2 = new JLabel();
				this.add(jLabel2, BorderLayout.NORTH);	
				jLabel2.setText("Execution output:");
				jLabel2.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 3, 0));
				
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
