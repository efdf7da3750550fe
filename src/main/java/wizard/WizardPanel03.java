/*
 * Builds the wizard step that shows generated ASP code in a read-only text area and collects a
 * list of visualization rule files. The add button opens a multi-select file chooser, starting in
 * the directory remembered in Config. It appends each new absolute path to files_rules, rebuilds
 * the list model from that vector, and writes the chooser's directory back to Config. The Clear
 * button is enabled only after an approved add; it swaps in an empty list model and an empty
 * vector. Other classes read files_rules and write textAreaResult directly, so these public fields
 * are how the panel is used.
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
import javax.swing.DropMode;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListModel;
import javax.swing.border.BevelBorder;

public class WizardPanel03 extends JPanel {

	
	private JButton jButtonAdd;
	private JButton buttonReset;
	private JScrollPane jScrollPane1;
	private JScrollPane jScrollPane2;
	private JLabel jLabel2;
	private JLabel jLabel1;
	private JPanel jPanel3;
	private JPanel jPanel2;
	public JTextArea textAreaResult;
	public JList jListFiles;

	private static final long serialVersionUID = 1L;

	/**
	 * Kept as a field so the chooser keeps its current directory and selection between clicks; its
	 * mode (files only, multi-select, custom dialog) is set at the end of initGUI.
	 */
	private final JFileChooser fc = new JFileChooser();


	/** Vector-List for Vizualization Definitions **/
	public Vector<String> files_rules = new Vector<String>();

	/**
	 * Holds the model the file list currently shows; it is replaced on every add and on clear,
	 * never changed in place.
	 */
	private ListModel filesModel;
	
	/**
	 * Standalone launcher that shows the panel alone in a frame; DISPOSE_ON_CLOSE closes only that
	 * frame.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.getContentPane().add(new WizardPanel03());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}
	
	public WizardPanel03() {
		super();
		initGUI();
	}
	
	private void initGUI() {
		try {
			BorderLayout thisLayout = new BorderLayout();
			this.setLayout(thisLayout);
			this.setPreferredSize(new java.awt.Dimension(715, 331));
			{
				jPanel2 = new JPanel();
				this.add(jPanel2, BorderLayout.SOUTH);
				BorderLayout jPanel2Layout = new BorderLayout();
				jPanel2.setLayout(jPanel2Layout);
				jPanel2.setPreferredSize(new Dimension(712, 104));
				{
					// Empty placeholder model; jButtonAddActionPerformed sets the real one once
					// files have been chosen.
					ListModel jListFilesModel = 
						new DefaultComboBoxModel(
								new String[] { });
					jListFiles = new JList();
					jListFiles.setModel(jListFilesModel);
					jScrollPane1 = new JScrollPane(jListFiles,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
					jPanel2.add(jScrollPane1, BorderLayout.CENTER);
				}
				{
					jPanel3 = new JPanel();
					jPanel2.add(jPanel3, BorderLayout.EAST);
					jPanel3.setPreferredSize(new Dimension(224, 104));
					{
						jButtonAdd = new JButton();
						jPanel3.add(jButtonAdd);
						jButtonAdd.setText("Add visualization-file");
						// The icon is looked up on the classpath through the system class loader,
						// as img/add.png.
						java.net.URL pngAdd = ClassLoader.getSystemClassLoader().getResource("img/add.png");
						jButtonAdd.setIcon(new ImageIcon(pngAdd));
						jButtonAdd.setIconTextGap(10);
						jButtonAdd.setPreferredSize(new Dimension(194, 30));
						jButtonAdd.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								jButtonAddActionPerformed(evt);
							}
						});
					}
					{
						buttonReset = new JButton();
						jPanel3.add(buttonReset);
						buttonReset.setText("Clear");
						java.net.URL pngClear = ClassLoader.getSystemClassLoader().getResource("img/clear.png");
						buttonReset.setIcon(new ImageIcon(pngClear));
						buttonReset.setIconTextGap(10);
						// Disabled at start because there is nothing to clear until an add has
						// been approved.
						buttonReset.setEnabled(false);
						buttonReset.setPreferredSize(new Dimension(194, 30));
						buttonReset.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								clearFields();
							}
						});
					}
				}
				{
					jLabel2 = new JLabel();
					jPanel2.add(jLabel2, BorderLayout.NORTH);
					jLabel2.setText("Choose constraints for visualization that have influence on the Graph:");
					jLabel2.setBorder(BorderFactory.createEmptyBorder(15, 0, 3, 0));
				}
			}
			{
				textAreaResult = new JTextArea();
				textAreaResult.setRows(6);
				textAreaResult.setEditable(false);
				textAreaResult.setDropMode(DropMode.USE_SELECTION);
				textAreaResult.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
				jScrollPane2 = new JScrollPane(textAreaResult,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
				this.add(jScrollPane2, BorderLayout.CENTER);
			}
			{
				jLabel1 = new JLabel();
				this.add(jLabel1, BorderLayout.NORTH);
				jLabel1.setText("Generated ASP-Code:");
				jLabel1.setBorder(BorderFactory.createEmptyBorder(0, 0, 3, 0));
			}
			
			fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
			fc.setDialogType(JFileChooser.CUSTOM_DIALOG);
			fc.setMultiSelectionEnabled(true);
			
		} catch (Exception e) {
		    e.printStackTrace();
		}
	}

	/**
	 * Adds every chosen file not yet listed, comparing absolute paths, so a file is never listed
	 * twice. Example: files_rules holds /a/x.lp and the user picks /a/x.lp and /a/y.lp; only
	 * /a/y.lp is appended, leaving two entries. Cancelling the dialog changes nothing, not even
	 * the stored directory.
	 */
	private void jButtonAddActionPerformed(ActionEvent evt) {
		Config config = Config.getInstance();
		String path = config.getProperty(Config.LAST_PATH);
		
		// A missing or empty LAST_PATH leaves the chooser in whatever directory it already shows.
		if(path != null && !path.equals(""))
			fc.setCurrentDirectory(new File(path)); 
		int retValue = fc.showDialog(this,"Add");
		if(retValue == JFileChooser.APPROVE_OPTION)	{
			File[] files = fc.getSelectedFiles();
			for (File f : files) {
				if(!files_rules.contains(f.getAbsolutePath()))
					files_rules.add(f.getAbsolutePath());
			}
			
			// The model is rebuilt from the whole vector, so the list shows every path gathered
			// across all adds, not just this selection.
			this.filesModel = new DefaultComboBoxModel(files_rules);
			jListFiles.setModel(this.filesModel);
			
			// The directory the user ended in is stored and written through Config.write, so the
			// next add starts there.
			path = fc.getCurrentDirectory().getAbsolutePath();
			config.setProperty(Config.LAST_PATH, path);
			config.write();
			buttonReset.setEnabled(true);
		} else
			return;
	}
	
	/**
	 * Resets the step: the list gets a new empty model and files_rules becomes a new empty vector,
	 * so later readers of the field see no files. The chooser's selection is reset to a single
	 * empty-named File, and Clear is disabled until the next approved add.
	 */
	public void clearFields()	{
		this.filesModel = new DefaultListModel();
		jListFiles.setModel(this.filesModel);
		files_rules = new Vector<String>();
		fc.setSelectedFiles(new File[] {new File("") });
		buttonReset.setEnabled(false);
	}

}
