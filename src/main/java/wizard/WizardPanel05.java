/*
 * Builds the final result step: a model list on the left, a graph viewer in the centre, and on the
 * right a filter-predicate list, a text area for the selected vertices and a text export button.
 * GraphVisualization receives the text area and the filter list and does the drawing. The panel
 * tells it which model to draw through graph.update(index), and to refresh its value list whenever
 * the filter selection changes. update() reloads everything from Memory and needs a visualization
 * result to be stored there.
 */
package wizard;

import config.Memory;

import graph.GraphVisualization;
import graph.VisualizationResult;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DropMode;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileFilter;

import txtexport.TXTExport;

/**
 * The panel itself listens to the filter-predicate list; see valueChanged.
 */
public class WizardPanel05 extends JPanel implements ListSelectionListener{

	private static final long serialVersionUID = 1L;
	private JScrollPane jScrollPane2;
	private JScrollPane jScrollPane1;
	public JList jListPredicates;
	private JLabel jLabelFilter;
	private JPanel jPanel3;
	private JPanel jPanel2;
	private JButton jButtonExport;
	private JPanel jPanel1;
	public JTextArea textAreaResult;
	/**
	 * Cached from Memory on each updateModelList.
	 */
	private VisualizationResult result;
	private JList jListModels;
	private JScrollPane jScrollPane;
	private JPanel jPanelLeft;
	private JLabel jLabel1;

	/**
	 * Created in initGUI from the text area and filter list, and used by both list listeners.
	 */
	private GraphVisualization graph;
	

	/**
	* Auto-generated main method to display this JPanel inside a new JFrame.
	*/
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.getContentPane().add(new WizardPanel05());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}
	
	public WizardPanel05() {
		super();
		initGUI();
	}
	
	/** 
	 * Updates list of models, list of filter predicates and list of vertices
	 */
	public void update() {
		updateModelList();
		updateFilterList();
		updateValueList();
	}
	
	/**
	 * Updates list of models
	 */
	private void updateModelList() {
		result = Memory.getInstance().getVisResult();
		
		
		// One entry per element of getAllModelEdges, labelled from 1 while indices start at 0.
		// Example: three models give "Model 1", "Model 2" and "Model 3", and choosing "Model 2"
		// draws index 1.
		int modelCount = result.getAllModelEdges().size();
		Vector<String> mods = new Vector<String>();
		for (int i = 0; i < modelCount; i++)
			mods.add("Model " + (i + 1));
		
		ListModel listModel = new DefaultComboBoxModel(mods);
		jListModels.setModel(listModel);
		// Selects and draws the first model. With zero models the list stays empty and the graph
		// is not told to draw anything.
		if (jListModels.getModel().getSize() > 0) {
			jListModels.setSelectedIndex(0);
			graph.update(0);
		}
	}
	
	/**
	 * Updates list of filter predicates
	 */
	private void updateFilterList() {
		Memory memory = Memory.getInstance();
		// The filter choices come from the predicates of the first ASP result, not from the
		// visualization result.
		jListPredicates.setListData(memory.getResult().getPredicates().toArray());
	}
	
	/**
	 * Updates list of vertices of graph
	 */
	private void updateValueList() {
		graph.updateValueList();
	}
	
	/**
	 * The right column (filters, result text, export) and the graph are built inside the try
	 * block; the left model list is built after it.
	 */
	private void initGUI() {
		try {
			BorderLayout thisLayout = new BorderLayout();
			this.setLayout(thisLayout);
			this.setPreferredSize(new Dimension(400,300));
			{
				
				jPanel1 = new JPanel();
				BorderLayout jPanel1Layout = new BorderLayout();
				jPanel1.setLayout(jPanel1Layout);
				this.add(jPanel1, BorderLayout.EAST);
				jPanel1.setPreferredSize(new java.awt.Dimension(300, 274));
				{
					
					JPanel jPanelResult = new JPanel(new BorderLayout());
					JLabel jLabelResult = new JLabel("Result of selected answersets (vertices):");
					jLabelResult.setBorder(BorderFactory.createEmptyBorder(15, 0, 3, 0));
					jPanelResult.add(jLabelResult,BorderLayout.NORTH);
					
					textAreaResult = new JTextArea();
					textAreaResult.setRows(6);
					textAreaResult.setEditable(false);
					textAreaResult.setDropMode(DropMode.USE_SELECTION);
					textAreaResult.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
					jScrollPane2 = new JScrollPane(textAreaResult,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
					jPanelResult.add(jScrollPane2, BorderLayout.CENTER);
					
					jPanel1.add(jPanelResult, BorderLayout.CENTER);
					
				
				}
				{
					jPanel2 = new JPanel();
					FlowLayout jPanel2Layout = new FlowLayout();
					jPanel2Layout.setAlignment(FlowLayout.RIGHT);
					jPanel2.setLayout(jPanel2Layout);
					jPanel1.add(jPanel2, BorderLayout.SOUTH);
					jPanel2.setPreferredSize(new Dimension(300, 37));
					{
						jButtonExport = new JButton();
						jPanel2.add(jButtonExport);
						jButtonExport.setText("Export txt-File");
						jButtonExport.setHorizontalTextPosition(SwingConstants.CENTER);
						jButtonExport.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								jButtonExportActionPerformed(evt);
							}
						});
					}
				}
				{
					jPanel3 = new JPanel();
					BorderLayout jPanel3Layout = new BorderLayout();
					jPanel1.add(jPanel3, BorderLayout.NORTH);
					jPanel3.setLayout(jPanel3Layout);
					jPanel3.setPreferredSize(new java.awt.Dimension(300, 100));
					{
						jLabelFilter = new JLabel();
						jPanel3.add(jLabelFilter, BorderLayout.NORTH);
						jLabelFilter.setText("Filter predicates:");
						jLabelFilter.setBorder(BorderFactory.createEmptyBorder(0, 0, 3, 0));
					}
					{
						ListModel jListPredicatesModel = 
							new DefaultComboBoxModel(
									new String[] { });
						jListPredicates = new JList();
						jListPredicates.setModel(jListPredicatesModel);
						jListPredicates.addListSelectionListener(this);
						jScrollPane1 = new JScrollPane(jListPredicates,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
						jPanel3.add(jScrollPane1, BorderLayout.CENTER);
					}
				}
			
				// Must come after textAreaResult and jListPredicates exist, because the graph
				// keeps both and writes to or reads from them.
				graph = new GraphVisualization(textAreaResult,jListPredicates);
				JPanel viewer = graph.getVisualizationViewer();
				JPanel viewerContainer = new JPanel(new BorderLayout());
				viewerContainer.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 15, 0, 15),
						BorderFactory.createTitledBorder("Graph-Visualization:")));
				viewerContainer.add(viewer, BorderLayout.CENTER);
				viewerContainer.add(new JLabel("<html><body>Mouse-Left: Select/Move one or more vertices<br>Mouse-Wheel: Zoom<br>Mouse-Right: Move complete Graph</body><html>"), BorderLayout.SOUTH);
				this.add(viewerContainer, BorderLayout.CENTER);
				
			}
		} catch (Exception e) {
		    e.printStackTrace();
		}
		
		// Built after the try/catch, so the model list is added even if the block above threw.
		ListModel listModel = 
			new DefaultComboBoxModel(
					new String[] { });
		jListModels = new JList();
		// Single selection means one model is drawn at a time. An index of -1, as when a new model
		// clears the selection, is ignored rather than drawn.
		jListModels.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jListModels.setModel(listModel);
		jListModels.addListSelectionListener(new ListSelectionListener() {

			public void valueChanged(ListSelectionEvent event) {
				int index = jListModels.getSelectedIndex();
				if (index >= 0)
					graph.update(index);
			}
		});
		jScrollPane = new JScrollPane(jListModels,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		jPanelLeft = new JPanel(new BorderLayout());
		this.add(jPanelLeft, BorderLayout.WEST);
		jPanelLeft.add(jScrollPane, BorderLayout.CENTER);
		jLabel1 = new JLabel();
		jPanelLeft.add(jLabel1, BorderLayout.NORTH);
		jLabel1.setText("Select a model:");
		jLabel1.setBorder(BorderFactory.createEmptyBorder(0, 0, 3, 0));
	}

	/**
	 * Asks for a save location and exports the Memory contents as text. The filter shows only .txt
	 * files and folders. ".txt" is added when missing: "out" becomes "out.txt", while "Out.TXT" is
	 * kept. An IOException is shown in an error dialog; cancelling does nothing.
	 */
	private void jButtonExportActionPerformed(ActionEvent evt) {
		System.out.println("jButtonExport.actionPerformed, event="+evt);
		
		// Dateiauswahl öffnen
		JFileChooser fc = new JFileChooser();
    	fc.setFileFilter(new FileFilter() {
      	public String getDescription() {
      		return "TXT-File(.txt)";
      	}
      	public boolean accept(File f)	{
			if(!f.getName().toLowerCase().endsWith(".txt") && !f.isDirectory())	
				return false;
			else 	
				return true;
		}
    	});
      	
    	fc.setDialogType(JFileChooser.SAVE_DIALOG);
    	int retValue = fc.showDialog(getParent(),"Save");
    	if(retValue == JFileChooser.APPROVE_OPTION)	{
    		String path = fc.getSelectedFile().getAbsolutePath();
    		// append the extension only if it is missing
    		if (!path.toLowerCase().endsWith(".txt"))
    			path = path + ".txt";
    		TXTExport exporter = new TXTExport(path, Memory.getInstance());
    		try {
    			exporter.export();
    		} catch (IOException e) {
    			JOptionPane.showMessageDialog(this, e.getMessage(), "Export Error", JOptionPane.ERROR_MESSAGE);
    		}
    	}
      	else
      		return;
    		
	}

	/**
	 * Any change to the filter-predicate selection makes the graph recompute its value list.
	 */
	public void valueChanged(ListSelectionEvent e) {
		updateValueList();
	}
}
