/*
 * Builds a Swing dialog that edits the solver settings kept in the shared Config singleton: the
 * DLV and Clingo binary paths, the two model counts, the one-graph flag and the chosen ASP_Solver,
 * plus two execution strings and a working directory for the Other solver. The constructor first
 * builds every component in initGUI, then copies the stored values into them and selects the
 * stored solver's radio button, whose item listener enables that solver's fields. The three
 * chooser buttons write into Config as soon as a selection is approved. Save copies the fields
 * into Config, persists them with write() and closes the dialog, while Cancel only closes it.
 */
package config;

import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

/**
 * The Class ConfigurationDialog.
 * 
 * Arranges the GUI elements for the configuration view.
 */
public class ConfigurationDialog extends javax.swing.JDialog {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Shared by the DLV and Clingo path buttons and left in its default mode, so it picks files.
	 */
	private final JFileChooser fc_execution = new JFileChooser();
	/**
	 * Used only by the working-directory button; initGUI switches it to DIRECTORIES_ONLY.
	 */
	private final JFileChooser directoryChooser = new JFileChooser();

	private JButton jButtonDLVPath;
	private JButton jButtonClingoPath;
	private JTextField jTextFieldExecute;
	private JTextField jTextFieldVisualize;
	private JTextField jTextFieldExec1;
	private JTextField jTextFieldExec2;
	private JTextField jTextFieldWDirectory;
	private JLabel jLabelExec1;
	private JLabel jLabelExec2;
	private JButton jButtonCancel;
	private JButton jButtonSave;
	private JButton jButtonWDirectory;
	private JLabel jLabel4;
	private JRadioButton jRadioButtonOther;
	private JPanel jPanelSolverFields;
	private JPanel jPanel4;
	private JLabel jLabel1;
	private JPanel jPanel3;
	private JPanel jPanel2;
	private JPanel jPanel1;
	private JRadioButton jRadioButtonClingo;
	private JRadioButton jRadioButtonDLV;
	private ButtonGroup buttonGroupSolver;
	private JLabel jLabel3;
	private JLabel jLabel2;
	private JTextField jTextFieldPathDLV;
	private JTextField jTextFieldPathClingo;
	private JCheckBox jCheckBoxOneGraph;
	/**
	 * Assigned in the constructor after initGUI; the listeners read it only on user clicks, which
	 * come later.
	 */
	private Config config;

	/**
	 * Instantiates a new view, stores the config, arranges the fileChoosers
	 * and initiates the GUI elements.
	 * 
	 * @param jDialog
	 *            the parent dialog
	 * @param title
	 *            the view title
	 */
	public ConfigurationDialog(JDialog jDialog, String title) {
		// This JDialog constructor makes the parent dialog the owner and creates a modeless
		// dialog, so the caller is not blocked.
		super(jDialog, title);
		// initGUI must run before the values are loaded, because it creates every field, check box
		// and radio button filled in below.
		initGUI();
		this.setLocationRelativeTo(jDialog);

		config = Config.getInstance();

		/** Read entries from config */
		String path_DLV = config.getProperty(Config.SOLVER_PATH_DLV);
		String path_Clingo = config.getProperty(Config.SOLVER_PATH_CLINGO);
		String numberexe = config.getProperty(Config.NUMBER_OF_MODELS_EXEC);
		String numberVis = config.getProperty(Config.NUMBER_OF_MODELS_VISUALIZE);
		boolean oneGraph = config.getBooleanProperty(Config.GENERATE_ONE_GRAPH);
		// A missing key comes back as an empty string from getProperty, which the check below
		// turns into DLV.
		String solverString = config.getProperty(Config.SOLVER);

		String exec1 = config.getProperty(Config.OTHER_EXEC1);
		String exec2 = config.getProperty(Config.OTHER_EXEC2);
		String wd = config.getProperty(Config.OTHER_WORKING_DIRECTORY);

		/**
		 * If the solver is not specified the default solver DLV will be set.
		 */
		if ("".equals(solverString))
			solverString = ASP_Solver.DLV.name();

		// valueOf needs the exact constant name, so it accepts only DLV, Clingo or Other. Any
		// other stored text throws IllegalArgumentException here. For example, the default "DLV"
		// written by Config maps back to ASP_Solver.DLV.
		ASP_Solver solver = ASP_Solver.valueOf(solverString);

		/** Load values into fields */
		jTextFieldPathDLV.setText(path_DLV);
		jTextFieldPathClingo.setText(path_Clingo);
		jTextFieldExecute.setText(numberexe);
		jTextFieldVisualize.setText(numberVis);
		// The box is checked only when the stored text equals "true" ignoring case, so the default
		// "False" leaves it unchecked.
		jCheckBoxOneGraph.setSelected(oneGraph);

		// The Other fields are filled even while disabled, so switching to Other later shows the
		// stored values.
		jTextFieldExec1.setText(exec1);
		jTextFieldExec2.setText(exec2);
		jTextFieldWDirectory.setText(wd);

		/** Select the radio button of the configured solver */
		if (solver == ASP_Solver.DLV)
			jRadioButtonDLV.setSelected(true);
		else if (solver == ASP_Solver.Clingo)
			jRadioButtonClingo.setSelected(true);
		else if (solver == ASP_Solver.Other)
			jRadioButtonOther.setSelected(true);
		
	}

	/**
	 * Initiates the view configuration.
	 */
	private void initGUI() {
		// Any exception while building is printed and swallowed, so the constructor goes on with
		// whatever components were created.
		try {

			// Content-pane grid: column 0 holds right-aligned label panels and column 1 the
			// inputs. Rows 1 to 6 are the execution count, the visualization count, the solver
			// choice, the solver-fields panel, the one-graph flag and the Save/Cancel buttons. Row
			// 0 stays empty.
			MigLayout thisLayout = new MigLayout();
			getContentPane().setLayout(thisLayout);

			this.jTextFieldExecute = new JTextField();
			this.getContentPane().add(this.jTextFieldExecute, "cell 1 1,growx");
			this.getContentPane().add(getJPanel3(), "cell 0 2,growx");
			this.jTextFieldExecute.setMaximumSize(new Dimension(40, 22));
			this.jTextFieldExecute.setMargin(new Insets(1, 1, 1, 1));
			this.jTextFieldExecute.setHorizontalAlignment(SwingConstants.RIGHT);
			this.jTextFieldVisualize = new JTextField();
			// The constraint "cell 1 2 2 1" places the field at column 1, row 2, spanning two
			// columns and one row.
			this.getContentPane().add(jTextFieldVisualize, "cell 1 2 2 1,growx");
			this.jTextFieldVisualize.setHorizontalAlignment(SwingConstants.RIGHT);
			this.jTextFieldVisualize.setMargin(new Insets(1, 1, 1, 1));
			this.jTextFieldVisualize.setMaximumSize(new Dimension(40, 22));
			{
				jButtonSave = new JButton();
				// Save and Cancel share cell 1 6, so MigLayout flows them side by side within that
				// cell.
				this.getContentPane().add(jButtonSave, "cell 1 6");
				jButtonSave.setText("Save");
				this.jButtonSave.setPreferredSize(new Dimension(63, 22));
				this.jButtonSave.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						jButtonSaveActionPerformed(evt);
					}
				});
			}
			{
				jButtonCancel = new JButton();
				this.getContentPane().add(jButtonCancel, "cell 1 6");
				jButtonCancel.setText("Cancel");
				this.jButtonCancel.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						jButtonCancelActionPerformed(evt);
					}
				});
			}
			{
				jRadioButtonDLV = new JRadioButton();
				// An ItemListener fires on both selection and deselection. Because the ButtonGroup
				// deselects the previous button, switching solvers runs both the old and the new
				// button's listener, which disables one group of fields and enables the other.
				jRadioButtonDLV.addItemListener(new ItemListener() {
					public void itemStateChanged(ItemEvent arg0) {
						// The DLV path field and its button are usable only while DLV is selected;
						// enabled and editable are switched together.
						if (ConfigurationDialog.this.jRadioButtonDLV.isSelected()) {
							ConfigurationDialog.this.jButtonDLVPath.setEnabled(true);
							ConfigurationDialog.this.jTextFieldPathDLV.setEnabled(true);
							ConfigurationDialog.this.jTextFieldPathDLV.setEditable(true);
						} else {
							ConfigurationDialog.this.jButtonDLVPath.setEnabled(false);
							ConfigurationDialog.this.jTextFieldPathDLV.setEnabled(false);
							ConfigurationDialog.this.jTextFieldPathDLV.setEditable(false);
						}
					}
				});
				// All three radio buttons share cell 1 3 and so sit in one row.
				this.getContentPane().add(jRadioButtonDLV, "cell 1 3");
				jRadioButtonDLV.setText("DLV");
				// Joining the one ButtonGroup makes the three solver buttons mutually exclusive.
				this.getButtonGroupSolver().add(jRadioButtonDLV);
			}
			{
				this.jRadioButtonClingo = new JRadioButton();
				this.jRadioButtonClingo.addItemListener(new ItemListener() {
					public void itemStateChanged(ItemEvent arg0) {
						if (ConfigurationDialog.this.jRadioButtonClingo.isSelected()) {
							ConfigurationDialog.this.jButtonClingoPath.setEnabled(true);
							ConfigurationDialog.this.jTextFieldPathClingo.setEnabled(true);
							ConfigurationDialog.this.jTextFieldPathClingo.setEditable(true);
						} else {
							ConfigurationDialog.this.jButtonClingoPath.setEnabled(false);
							ConfigurationDialog.this.jTextFieldPathClingo.setEnabled(false);
							ConfigurationDialog.this.jTextFieldPathClingo.setEditable(false);
						}
					}
				});
				this.getContentPane().add(this.jRadioButtonClingo, "cell 1 3");
				this.jRadioButtonClingo.setText("Clingo");
				getButtonGroupSolver().add(this.jRadioButtonClingo);
			}
			{
				this.jRadioButtonOther = new JRadioButton();
				getContentPane().add(this.jRadioButtonOther, "cell 1 3");
				this.jRadioButtonOther.setText("Other");
				getButtonGroupSolver().add(this.jRadioButtonOther);
				this.jRadioButtonOther.addItemListener(new ItemListener() {
					public void itemStateChanged(ItemEvent arg0) {
						// Selecting Other enables the two execution fields, their labels, the
						// working-directory field and its button, and deselecting it reverses
						// every one of these.
						if (ConfigurationDialog.this.jRadioButtonOther.isSelected()) {
							ConfigurationDialog.this.jTextFieldExec1.setEditable(true);
							ConfigurationDialog.this.jTextFieldExec2.setEditable(true);
							ConfigurationDialog.this.jTextFieldWDirectory.setEditable(true);
							
							ConfigurationDialog.this.jLabelExec1.setEnabled(true);
							ConfigurationDialog.this.jLabelExec2.setEnabled(true);
							ConfigurationDialog.this.jButtonWDirectory.setEnabled(true);
							ConfigurationDialog.this.jTextFieldExec1.setEnabled(true);
							ConfigurationDialog.this.jTextFieldExec2.setEnabled(true);
							ConfigurationDialog.this.jTextFieldWDirectory.setEnabled(true);
						} else {
							ConfigurationDialog.this.jTextFieldExec1.setEditable(false);
							ConfigurationDialog.this.jTextFieldExec2.setEditable(false);
							ConfigurationDialog.this.jTextFieldWDirectory.setEditable(false);

							ConfigurationDialog.this.jLabelExec1.setEnabled(false);
							ConfigurationDialog.this.jLabelExec2.setEnabled(false);
							ConfigurationDialog.this.jButtonWDirectory.setEnabled(false);
							ConfigurationDialog.this.jTextFieldExec1.setEnabled(false);
							ConfigurationDialog.this.jTextFieldExec2.setEnabled(false);
							ConfigurationDialog.this.jTextFieldWDirectory.setEnabled(false);
						}
					}
				});
			}
			{
				// A nested panel spanning both columns of row 4. Its own rows are 0 for the DLV
				// path, 1 for the Clingo path, 2 and 3 for the Other execution strings and 4 for
				// the working directory.
				jPanelSolverFields = new JPanel();
				// Disabling a Swing panel does not disable its children, so each field is disabled
				// one by one below.
				jPanelSolverFields.setEnabled(false);
				MigLayout jPanelSolverFieldsLayout = new MigLayout();
				jPanelSolverFields.setLayout(jPanelSolverFieldsLayout);
				{ // disattivare campi se non viene selezionato other
					jLabelExec1 = new JLabel("Base-Program-Execution:");
					jPanelSolverFields.add(jLabelExec1, "cell 0 2");
					this.jTextFieldExec1 = new JTextField();
					jPanelSolverFields.add(this.jTextFieldExec1, "cell 1 2, growx");
					this.jTextFieldExec1.setHorizontalAlignment(SwingConstants.LEFT);
					this.jTextFieldExec1.setMargin(new Insets(1, 1, 1, 1));
				}
				{
					jLabelExec2 = new JLabel("Visualization-Execution:");
					jPanelSolverFields.add(jLabelExec2, "cell 0 3");
					this.jTextFieldExec2 = new JTextField();
					jPanelSolverFields.add(this.jTextFieldExec2, "cell 1 3, growx");
					this.jTextFieldExec2.setHorizontalAlignment(SwingConstants.LEFT);
					this.jTextFieldExec2.setMargin(new Insets(1, 1, 1, 1));
				}
				{
					this.jTextFieldWDirectory = new JTextField();
					jPanelSolverFields.add(this.jTextFieldWDirectory, "cell 1 4,growx");
					this.jTextFieldWDirectory.setHorizontalAlignment(SwingConstants.LEFT);
					this.jTextFieldWDirectory.setMargin(new Insets(1, 1, 1, 1));
				}
				// All Other fields start read-only and disabled; the constructor's radio selection
				// later enables them through the Other listener if Other is the stored solver.
				this.jTextFieldExec1.setEditable(false);
				this.jTextFieldExec2.setEditable(false);
				this.jTextFieldWDirectory.setEditable(false);
				
				this.jTextFieldExec1.setEnabled(false);
				this.jTextFieldExec2.setEnabled(false);
				this.jTextFieldWDirectory.setEnabled(false);
				
				this.jLabelExec1.setEnabled(false);
				this.jLabelExec2.setEnabled(false);
				
				/** Layout Stuff */
				this.jTextFieldWDirectory.setMinimumSize(new Dimension(300, 22));
				this.jTextFieldWDirectory.setFocusable(true);
			}
			{
				this.jTextFieldPathDLV = new JTextField();
				// The path field sits at column 1 of the panel's row 0 and spans two columns.
				jPanelSolverFields.add(jTextFieldPathDLV, "cell 1 0 2 1,growx");
				jTextFieldPathDLV.setMargin(new Insets(1, 1, 1, 1));
				jTextFieldPathDLV.setEnabled(false);
				jTextFieldPathDLV.setEditable(false);
			}
			{
				this.jButtonDLVPath = new JButton();
				jPanelSolverFields.add(jButtonDLVPath, "cell 0 0");
				this.jButtonDLVPath.setText("DLV-Solver-Path");
				this.jButtonDLVPath.setPreferredSize(new Dimension(140, 25));
				this.jButtonDLVPath.setLocation(new Point(0, 0));
				this.jButtonDLVPath.setEnabled(false);
				this.jButtonDLVPath.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent arg0) {
						// With a null parent the chooser has no owner component. The approved
						// absolute path goes into Config at once, so it stays in the shared
						// instance even if the dialog is then cancelled, though only write()
						// persists it.
						int retValue = fc_execution.showDialog(null, "Select");
						if (retValue == JFileChooser.APPROVE_OPTION) {
							String value = fc_execution.getSelectedFile().getAbsolutePath();
							config.setProperty(Config.SOLVER_PATH_DLV, value);
							ConfigurationDialog.this.jTextFieldPathDLV.setText(value);
						}
					}
				});
			}
			{
				this.jTextFieldPathClingo = new JTextField();
				jPanelSolverFields.add(jTextFieldPathClingo, "cell 1 1, growx");
				this.jTextFieldPathClingo.setMargin(new Insets(1, 1, 1, 1));
				this.jTextFieldPathClingo.setEnabled(false);
				this.jTextFieldPathClingo.setEditable(false);
			}
			{
				this.jButtonClingoPath = new JButton();
				jPanelSolverFields.add(jButtonClingoPath, "cell 0 1");
				// The working-directory button is created here through its lazy getter and placed
				// in row 4, beside its field.
				jPanelSolverFields.add(getJButtonWDirectory(), "cell 0 4");
				jButtonClingoPath.setText("Clingo-Solver-Path");
				jButtonClingoPath.setEnabled(false);
				this.jButtonClingoPath.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent arg0) {
						int retValue = fc_execution.showDialog(null, "Select");
						if (retValue == JFileChooser.APPROVE_OPTION) {
							String value = fc_execution.getSelectedFile().getAbsolutePath();
							config.setProperty(Config.SOLVER_PATH_CLINGO, value);
							jTextFieldPathClingo.setText(value);
						}
					}
				});
			}
			{
				getContentPane().add(jPanelSolverFields, "cell 0 4 2 1,growx");
			}
			{
				jCheckBoxOneGraph = new JCheckBox("");
				// With no text and right-to-left orientation, the box sits at the right of its
				// cell; its label is in the separate panel at cell 0 5.
				jCheckBoxOneGraph.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
				jCheckBoxOneGraph.setHorizontalAlignment(SwingConstants.RIGHT);
				getContentPane().add(jCheckBoxOneGraph, "cell 1 5");
			}
			// These label panels fill column 0 of rows 5, 3 and 1, aligned with the inputs added
			// earlier in column 1.
			this.getContentPane().add(getJPanel1(), "cell 0 5,growx");
			this.getContentPane().add(getJPanel2(), "cell 0 3,growx");
			this.getContentPane().add(getJPanel4(), "cell 0 1,growx");
			this.jCheckBoxOneGraph.setHorizontalTextPosition(SwingConstants.CENTER);
			this.directoryChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			this.setMinimumSize(new Dimension(700, 380));
			this.setPreferredSize(new Dimension(800, 380));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Invoked on save current changes to the cofig file.
	 * 
	 * @param evt
	 */
	private void jButtonSaveActionPerformed(ActionEvent evt) {
		// Every value is read as plain text. The model counts are stored as typed, without checks,
		// and Config.getIntProperty later parses them with Integer.parseInt, which throws
		// NumberFormatException on non-numeric text.
		String path_dlv = this.jTextFieldPathDLV.getText();
		String path_clingo = this.jTextFieldPathClingo.getText();
		String numberexe = this.jTextFieldExecute.getText();
		String numbervisualize = this.jTextFieldVisualize.getText();
		Boolean oneGraph = this.jCheckBoxOneGraph.isSelected();

		String exec1 = this.jTextFieldExec1.getText();
		String exec2 = this.jTextFieldExec2.getText();
		String workingDirectory = this.jTextFieldWDirectory.getText();

		// This stays empty only if no radio button is selected; the constructor always selects one
		// once the stored solver name parses.
		String solver = "";

		if (this.jRadioButtonClingo.isSelected())
			solver = ASP_Solver.Clingo.name();
		else if (this.jRadioButtonDLV.isSelected())
			solver = ASP_Solver.DLV.name();
		else if (this.jRadioButtonOther.isSelected())
			solver = ASP_Solver.Other.name();

		config.setProperty(Config.SOLVER_PATH_DLV, path_dlv);
		config.setProperty(Config.SOLVER_PATH_CLINGO, path_clingo);
		config.setProperty(Config.NUMBER_OF_MODELS_EXEC, numberexe);
		config.setProperty(Config.NUMBER_OF_MODELS_VISUALIZE, numbervisualize);
		config.setProperty(Config.SOLVER, solver);
		// Boolean.toString yields "true" or "false", which getBooleanProperty reads back.
		config.setProperty(Config.GENERATE_ONE_GRAPH, oneGraph.toString());

		// The Other settings are stored only while Other is selected; otherwise the previous
		// values remain, apart from a working directory already written by the directory chooser.
		if (this.jRadioButtonOther.isSelected()) {
			config.setProperty(Config.OTHER_EXEC1, exec1);
			config.setProperty(Config.OTHER_EXEC2, exec2);
			config.setProperty(Config.OTHER_WORKING_DIRECTORY, workingDirectory);
		}
		// write() hands the whole property set to Utility.storeProperties, including paths already
		// set by the choosers.
		config.write();
		this.dispose();
	}

	/**
	 * Closing drops the unsaved field edits, but any path or directory already approved in a
	 * chooser remains in the in-memory Config.
	 */
	private void jButtonCancelActionPerformed(ActionEvent evt) {
		this.dispose();
	}
	
	/**
	 * Created on first use, so each radio-button block can add its button to the same group.
	 */
	private ButtonGroup getButtonGroupSolver() {
		if(buttonGroupSolver == null) {
			buttonGroupSolver = new ButtonGroup();
		}
		return buttonGroupSolver;
	}

	private JLabel getJLabel4() {
		if(jLabel4 == null) {
			jLabel4 = new JLabel();
			jLabel4.setText("generate only 1 graph:");
		}
		return jLabel4;
	}

	/**
	 * Each label-panel getter builds a right-aligned FlowLayout panel on its first call and
	 * returns that same panel afterwards; initGUI calls each one once.
	 */
	private JPanel getJPanel1() {
		if(jPanel1 == null) {
			jPanel1 = new JPanel();
			FlowLayout jPanel1Layout = new FlowLayout();
			jPanel1Layout.setAlignment(FlowLayout.RIGHT);
			jPanel1.setLayout(jPanel1Layout);
			jPanel1.add(getJLabel4());
		}
		return jPanel1;
	}

	private JPanel getJPanel2() {
		if(jPanel2 == null) {
			jPanel2 = new JPanel();
			FlowLayout jPanel2Layout = new FlowLayout();
			jPanel2Layout.setAlignment(FlowLayout.RIGHT);
			jPanel2.setLayout(jPanel2Layout);
			jPanel2.setSize(341, 25);
			{
				jLabel3 = new JLabel();
				jPanel2.add(jLabel3);
				jLabel3.setText("ASP Solver:");
				jLabel3.setSize(144, 15);
				jLabel3.setFocusTraversalPolicyProvider(true);
			}
		}
		return jPanel2;
	}

	private JPanel getJPanel3() {
		if(jPanel3 == null) {
			jPanel3 = new JPanel();
			FlowLayout jPanel3Layout = new FlowLayout();
			jPanel3Layout.setAlignment(FlowLayout.RIGHT);
			jPanel3.setLayout(jPanel3Layout);
			{
				jLabel2 = new JLabel();
				jPanel3.add(jLabel2);
				jLabel2.setText("number of models (for visualization):");
				jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
				jLabel2.setHorizontalTextPosition(SwingConstants.RIGHT);
			}
		}
		return jPanel3;
	}
	
	private JLabel getJLabel1() {
		if(jLabel1 == null) {
			jLabel1 = new JLabel();
			jLabel1.setText("number of models (for execution):");
		}
		return jLabel1;
	}
	
	private JPanel getJPanel4() {
		if(jPanel4 == null) {
			jPanel4 = new JPanel();
			FlowLayout jPanel4Layout = new FlowLayout();
			jPanel4Layout.setAlignment(FlowLayout.RIGHT);
			jPanel4.setLayout(jPanel4Layout);
			jPanel4.add(getJLabel1());
		}
		return jPanel4;
	}
	
	/**
	 * Built lazily and disabled at first; only the Other listener enables it.
	 */
	private JButton getJButtonWDirectory() {
		if(jButtonWDirectory == null) {
			jButtonWDirectory = new JButton();
			jButtonWDirectory.setEnabled(false);
			jButtonWDirectory.setText("Working-Directory");
			jButtonWDirectory.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					// This chooser accepts only directories. The approved path goes straight into
					// OTHER_WORKING_DIRECTORY, so it is kept even though Save writes that key only
					// while Other is selected.
					int retValue = directoryChooser.showDialog(null, "Select");
					if (retValue == JFileChooser.APPROVE_OPTION) {
						String value = directoryChooser.getSelectedFile().getAbsolutePath();  
						config.setProperty(Config.OTHER_WORKING_DIRECTORY, value); 
						jTextFieldWDirectory.setText(value);
					} 
				}
			});
		}
		return jButtonWDirectory;
	}
	
}
