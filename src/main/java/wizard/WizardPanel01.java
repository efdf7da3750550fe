/*
 * Lets the user build the list of input files for the first wizard step. Chosen files are appended
 * to the public files vector as absolute paths, skipping any already present, and the list view is
 * then rebuilt from that vector. WizardPanel01_Descriptor reads the vector directly when the step
 * is left. The file chooser starts in the directory stored under LAST_PATH in Config and writes
 * the directory last used back after each confirmed add. clearFields empties both the vector and
 * the list, and disables Clear until the next add.
 */
package wizard;

import config.Config;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;

/**
 * Wizard panel for selecting the files to execute.
 */
public class WizardPanel01 extends JPanel
{
	/**
	 * Serial
	 */
	private static final long serialVersionUID = 1L;

	private JButton buttonAdd;

	private JButton buttonReset;

	private JPanel jPanel1;

	private JScrollPane jScrollPane1;

	private JList jListFiles;

	private ListModel filesModel;

	private JFileChooser fc;

	/**
	 * clearFields assigns a new vector rather than emptying this one, so any reference taken
	 * earlier still points at the old paths.
	 */
	public Vector<String> files = new Vector<String>();

	private JLabel jLabel1;

	/**
	 * Auto-generated main method to display this JPanel inside a new JFrame.
	 */
	public static void main(String[] args)
	{
		JFrame frame = new JFrame();
		frame.getContentPane().add(new WizardPanel01());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	public WizardPanel01()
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
			this.setPreferredSize(new java.awt.Dimension(400, 210));
			{
				jPanel1 = new JPanel();
				this.add(jPanel1, BorderLayout.EAST);
				jPanel1.setPreferredSize(new Dimension(181, 210));
				{
					buttonAdd = new JButton();
					jPanel1.add(buttonAdd);
					buttonAdd.setText("Add file");
					
					
					URL pngAdd = ClassLoader.getSystemClassLoader().getResource("img/add.png");					
					buttonAdd.setIcon(new ImageIcon(pngAdd));
					buttonAdd.setIconTextGap(10);
					
					buttonAdd.setPreferredSize(new java.awt.Dimension(181, 34));
					buttonAdd.addActionListener(new ActionListener()
					{
						public void actionPerformed(ActionEvent evt)
						{
							buttonAddActionPerformed(evt);
						}
					});
				}
				{
					buttonReset = new JButton();
					jPanel1.add(buttonReset);
					buttonReset.setText("Clear");
					
					// Load icon
					URL pngClear = ClassLoader.getSystemClassLoader().getResource("img/clear.png");	
					buttonReset.setIcon(new ImageIcon(pngClear));
					buttonReset.setIconTextGap(10);
					// Clear stays disabled until at least one file has been added.
					buttonReset.setEnabled(false);
					
					buttonReset.setPreferredSize(new java.awt.Dimension(181, 34));					
					buttonReset.addActionListener(new ActionListener()
					{
						public void actionPerformed(ActionEvent evt)
						{
							clearFields();
						}
					});
				}
			}
			{
				
				// The list starts empty; a new model built from files is set on each confirmed
				// add.
				ListModel jListFilesModel = 
				                                                        new DefaultComboBoxModel(
				                                                                        new String[] {});
				jListFiles = new JList();
				jListFiles.setModel(jListFilesModel);
				jScrollPane1 = new JScrollPane(jListFiles,
						JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
						JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
				this.add(jScrollPane1, BorderLayout.CENTER);
			}
			
			jLabel1 = new JLabel();
			this.add(jLabel1, BorderLayout.NORTH);
			jLabel1.setText("Select files for execution:");	
			jLabel1.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 3, 0));
			
			// File-choser
			fc = new JFileChooser();
			fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
			fc.setDialogType(JFileChooser.CUSTOM_DIALOG);
			// Several files can be picked in one dialog; all of them go through the duplicate
			// check below.
			fc.setMultiSelectionEnabled(true);		
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Add File-Button
	 * 
	 * @param evt
	 */
	private void buttonAddActionPerformed(ActionEvent evt)
	{
		Config config = Config.getInstance();
		String path = config.getProperty(Config.LAST_PATH);
		
		// A null or empty LAST_PATH leaves the chooser in its default directory.
		if (path != null && !path.isEmpty())  
			fc.setCurrentDirectory(new File(path));
		
		int retValue = fc.showDialog(this, "Add");

		// Cancelling or closing the chooser leaves the files, the list and the config unchanged.
		if (retValue == JFileChooser.APPROVE_OPTION)
		{
			// Adds the files to the total vector
			for (File f : fc.getSelectedFiles())
				if (!files.contains(f.getAbsolutePath()))
					files.add(f.getAbsolutePath());

			// Updates the jList
			filesModel = new DefaultComboBoxModel(files);
			jListFiles.setModel(filesModel);
			
			// Save dir
			path = fc.getCurrentDirectory().getAbsolutePath();
			// The chooser's current directory is stored under LAST_PATH and written out at once,
			// so the next add starts there.
			config.setProperty(Config.LAST_PATH, path);
			config.write();	
			
			// Sets reset to true
			buttonReset.setEnabled(true);
		}
	}
	
	/**
	 * clears all fields on the panel
	 */
	public void clearFields()
	{
		// Resets data in jList
		filesModel = new DefaultListModel();
		jListFiles.setModel(filesModel);
		
		// Resets the whole data in JFileChooser
		files = new Vector<String>();
		// The chooser's selection is replaced as well, so earlier picks do not show up again in
		// the next dialog.
		fc.setSelectedFiles(new File[]{ new File("") });
		
		buttonReset.setEnabled(false);
	}
}
