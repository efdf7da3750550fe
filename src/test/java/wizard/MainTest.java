/*
 * Shares one running wizard, the temporary folder, the Config singleton and Memory across all
 * tests, so each test starts on the step the previous one left showing and ends by moving on.
 * Helpers find components by type and text through a depth-first search of the window tree, run
 * clicks on the Swing event thread and poll until a component shows. The runs use colour.lp, whose
 * two nodes each take one of two colours, and vis.lp, which relates base answer sets that colour a
 * node alike.
 */
package wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import config.Config;
import config.ConfigurationDialog;
import config.Memory;
import config.Utility;

import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.visualization.VisualizationViewer;

import graph.Edges;
import graph.VisualizationResult;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runners.MethodSorters;

/**
 * Starts the program through Main and walks its wizard from step 1 to the graph with clingo, in
 * the order of the test names; the dialog stays open, since closing it ends the JVM.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainTest {
	/**
	 * A class rule, so the files written at the start outlive each single test.
	 */
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	private static JDialog wizard;

	private static File program;

	private static File visualization;

	private static File file(String name, String text) throws Exception {
		File file = new File(tmp.getRoot(), name);
		FileWriter writer = new FileWriter(file);
		writer.write(text);
		writer.close();
		return file;
	}

	@BeforeClass
	public static void startMain() throws Exception {
		Config config = Config.getInstance();
		config.setProperty(Config.SOLVER, "Clingo");
		config.setProperty(Config.SOLVER_PATH_CLINGO, "/usr/bin/clingo");
		// Execution stops after three of colour.lp's four answer sets; later checks count on that
		// three.
		config.setProperty(Config.NUMBER_OF_MODELS_EXEC, "3");
		config.setProperty(Config.NUMBER_OF_MODELS_VISUALIZE, "100");
		config.setProperty(Config.GENERATE_ONE_GRAPH, "false");
		program = file("colour.lp", "node(1..2). col(r;g).\n1 { colour(N,C) : col(C) } 1 :- node(N).\n");
		visualization = file("vis.lp", "{ related }.\nedge(X,Y) :- related, as(X,colour,N,C), as(Y,colour,N,C), X < Y.\n"
				+ "red(X) :- as(X,colour,1,r).\n");

		// Main.main runs on its own thread so startMain can go on and poll for the first step.
		new Thread() {
			public void run() {
				Main.main(new String[0]);
			}
		}.start();
		// The dialog holding step one is the wizard that every later lookup searches.
		wizard = (JDialog) SwingUtilities.getWindowAncestor(showing(WizardPanel01.class));
	}

	/**
	 * Depth-first over the component tree, root first; returns the first match or null.
	 */
	private static <T> T find(Component root, Class<T> type, Predicate<T> test) {
		if (type.isInstance(root) && test.test(type.cast(root)))
			return type.cast(root);
		if (root instanceof Container)
			for (Component child : ((Container) root).getComponents()) {
				T found = find(child, type, test);
				if (found != null)
					return found;
			}
		return null;
	}

	private static <T extends AbstractButton> T button(Component root, Class<T> type, final String text) {
		return find(root, type, b -> text.equals(b.getText()));
	}

	/** Waits for a component of the type on a showing window. */
	private static <T> T showing(Class<T> type) throws Exception {
		// Tries every open window up to 200 times, 50 ms apart, so it gives up after about ten
		// seconds.
		for (int i = 0; i < 200; i++) {
			for (Window window : Window.getWindows()) {
				T found = find(window, type, c -> ((Component) c).isShowing());
				if (found != null)
					return found;
			}
			Thread.sleep(50);
		}
		fail("nothing showing of " + type);
		return null;
	}

	private static void onEdt(Runnable action) throws Exception {
		// invokeAndWait runs the action on the event thread and returns only once it has finished,
		// so the asserts after it see its effects.
		SwingUtilities.invokeAndWait(action);
	}

	private static void click(String text) throws Exception {
		onEdt(button(wizard, JButton.class, text)::doClick);
	}

	private static void menu(String item) throws Exception {
		// The items live in the first menu's popup and are found there even while it is closed.
		onEdt(button(wizard.getJMenuBar().getMenu(0).getPopupMenu(), JMenuItem.class, item)::doClick);
	}

	/** Clicks the button, picks the files in the chooser it opens and waits for the button's work. */
	private static void choose(String text, final File... files) throws Exception {
		final JButton button = button(wizard, JButton.class, text);
		final CountDownLatch done = new CountDownLatch(1);
		// invokeLater, because the click opens a modal file chooser that blocks until approved;
		// the latch falls only when the click's handler has returned.
		SwingUtilities.invokeLater(() -> {
			button.doClick();
			done.countDown();
		});
		final JFileChooser chooser = showing(JFileChooser.class);
		onEdt(() -> {
			chooser.setSelectedFiles(files);
			chooser.approveSelection();
		});
		// Waits up to ten seconds for the button's work after the selection.
		assertTrue(done.await(10, TimeUnit.SECONDS));
	}

	/**
	 * Panels of other steps stay in the dialog while hidden, so the check is that the found panel
	 * is the one showing.
	 */
	private static <T extends Component> T step(Class<T> type) {
		T panel = find(wizard, type, p -> true);
		assertTrue(type + " is showing", panel.isShowing());
		return panel;
	}

	private static List<Object> listed(JList list) {
		List<Object> items = new ArrayList<Object>();
		for (int i = 0; i < list.getModel().getSize(); i++)
			items.add(list.getModel().getElementAt(i));
		return items;
	}

	@SuppressWarnings("unchecked")
	private static <T> T field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(owner);
	}

	@Test
	public void a_startShowsStepOneWithMenuAndProgressStrip() throws Exception {
		JMenu start = wizard.getJMenuBar().getMenu(0);
		assertEquals("Start", start.getText());
		assertEquals("Reset", start.getItem(0).getText());
		assertEquals("Configuration", start.getItem(1).getText());
		// The progress strip is expected in the north of the dialog's border layout.
		assertEquals(ProgressViewer.getInstance().getPanel(),
				((BorderLayout) wizard.getContentPane().getLayout()).getLayoutComponent(BorderLayout.NORTH));
		step(WizardPanel01.class);
		assertFalse(button(wizard, JButton.class, "Back").isEnabled());

		// Each panel's main shows it alone in a JFrame; the loop collects the class of the first
		// content component of every showing JFrame, which must be exactly the five panels.
		WizardPanel01.main(null);
		WizardPanel02.main(null);
		WizardPanel03.main(null);
		WizardPanel04.main(null);
		WizardPanel05.main(null);
		Set<Class<?>> alone = new HashSet<Class<?>>();
		for (Frame frame : Frame.getFrames())
			if (frame.isShowing() && frame instanceof JFrame && ((JFrame) frame).getContentPane().getComponentCount() > 0)
				alone.add(((JFrame) frame).getContentPane().getComponent(0).getClass());
		assertEquals(new HashSet<Class<?>>(Arrays.asList(WizardPanel01.class, WizardPanel02.class, WizardPanel03.class,
				WizardPanel04.class, WizardPanel05.class)), alone);
	}

	@Test
	public void b_addFileSkipsDuplicatesAndRemembersTheFolder() throws Exception {
		WizardPanel01 step1 = step(WizardPanel01.class);
		File extra = file("extra.lp", "extra.\n");
		// program is chosen twice, first together with extra; the list keeps one copy in
		// first-added order.
		choose("Add file", program, extra);
		choose("Add file", program);
		assertEquals(Arrays.asList(program.getAbsolutePath(), extra.getAbsolutePath()), step1.files);
		// The folder of the chosen files is saved to the configuration file as the last path.
		assertEquals(tmp.getRoot().getAbsolutePath(), Utility.loadProperties().getProperty(Config.LAST_PATH));

		click("Clear");
		assertTrue(step1.files.isEmpty());
		// Only colour.lp is left for the later steps.
		choose("Add file", program);
	}

	@Test
	public void c_baseRunShowsAnswerSetsAndPredicatesOrAnError() throws Exception {
		// A path that does not exist makes Next show an error dialog and stay on step one.
		Config.getInstance().setProperty(Config.SOLVER_PATH_CLINGO, "/nonexistent/clingo");
		click("Next");
		final JOptionPane error = showing(JOptionPane.class);
		assertTrue(error.getMessage().toString().contains("execution file of Clingo is incorrect"));
		onEdt(() -> SwingUtilities.getWindowAncestor(error).dispose());
		step(WizardPanel01.class);

		Config.getInstance().setProperty(Config.SOLVER_PATH_CLINGO, "/usr/bin/clingo");
		click("Next");
		final WizardPanel02 step2 = step(WizardPanel02.class);
		assertEquals(3, Memory.getInstance().getASP1().getMaxAnswerSets());
		// One line per answer set, three because of the limit set in startMain.
		assertEquals(3, step2.jTextAreaResult.getText().split("\n").length);
		// Predicates are listed sorted, as "name / arity".
		assertEquals(Arrays.asList("col / 1", "colour / 2", "node / 1"), listed(step2.jListPredicates));

		// Index 1 is colour / 2; going back and forward must keep it selected.
		onEdt(() -> step2.jListPredicates.setSelectedIndex(1));
		click("Back");
		click("Next");
		assertEquals(Arrays.asList("colour / 2"), step2.jListPredicates.getSelectedValuesList());
		click("Next");
	}

	@Test
	public void d_codeGenerationShowsFactsAndCollectsVisualizationFiles() throws Exception {
		WizardPanel03 step3 = step(WizardPanel03.class);
		String code = step3.textAreaResult.getText();
		// Three answer sets with two colour literals each give six facts, one per line.
		assertEquals(6, code.split("\n").length);
		assertTrue(code, code.startsWith("as(1, colour, 1, "));

		// The visualization file is kept in a list of its own, apart from step one's files.
		choose("Add visualization-file", visualization);
		assertEquals(Arrays.asList(visualization.getAbsolutePath()), step3.files_rules);
		click("Next");
		// The visualization run takes its limit of 100 from startMain.
		assertEquals(100, Memory.getInstance().getASP2().getMaxAnswerSets());
	}

	@Test
	public void e_visualizationRunListsEdgeAndHighlightPredicates() throws Exception {
		final WizardPanel04 step4 = step(WizardPanel04.class);
		assertTrue(step4.jTextAreaResult.getText().contains("edge(1,2)"));
		// as / 4 lists the generated facts, which the visualization run sees.
		assertEquals(Arrays.asList("as / 4", "edge / 2", "red / 1", "related / 0"), listed(step4.jListPredicates));
		// Both lists offer the same predicates.
		assertEquals(listed(step4.jListPredicates), listed(step4.jListHighlight));

		onEdt(() -> {
			// edge / 2 supplies the edges and red / 1 the vertices to highlight.
			step4.jListPredicates.setSelectedValue("edge / 2", false);
			step4.jListHighlight.setSelectedValue("red / 1", false);
		});
		click("Next");
	}

	@Test
	@SuppressWarnings("unchecked")
	public void f_resultGraphDrawsEachModelAndListsPickedAnswerSets() throws Exception {
		final WizardPanel05 step5 = step(WizardPanel05.class);
		// The choice on related gives two visualization answer sets, and with GENERATE_ONE_GRAPH
		// false each gets its own model entry.
		final JList models = find(step5, JList.class, l -> l.getModel().getSize() > 0 && "Model 1".equals(l.getModel().getElementAt(0)));
		assertEquals(Arrays.asList("Model 1", "Model 2"), listed(models));

		final VisualizationViewer<Integer, Integer> viewer = find(step5, VisualizationViewer.class, v -> true);
		Graph<Integer, Integer> graph = viewer.getGraphLayout().getGraph();
		VisualizationResult visResult = Memory.getInstance().getVisResult();
		Set<String> drawn = new HashSet<String>();
		for (int model = 0; model < 2; model++) {
			final int index = model;
			onEdt(() -> models.setSelectedIndex(index));
			// The vertices are the three base answer sets in either model, whatever edges it has.
			assertEquals(new HashSet<Integer>(Arrays.asList(1, 2, 3)), new HashSet<Integer>(graph.getVertices()));
			Edges edges = visResult.getEdgesOfModel(model);
			// Graph edge ids match the ids in Edges, and each edge's source is its from vertex.
			assertEquals(edges.getAll(), new HashSet<Integer>(graph.getEdges()));
			for (Integer edge : graph.getEdges()) {
				assertEquals(edges.get(edge).getFrom(), (int) graph.getSource(edge));
				drawn.add(graph.getSource(edge) + ">" + graph.getDest(edge));
			}
			// red(X) is expected for base answer set 3 but not 1, so only 3 is drawn red.
			assertEquals(Color.red, viewer.getRenderContext().getVertexDrawPaintTransformer().transform(3));
			assertEquals(Color.black, viewer.getRenderContext().getVertexDrawPaintTransformer().transform(1));
		}
		// Only the model with related can have edges, so the union of both is the two edges of
		// that one.
		assertEquals(new HashSet<String>(Arrays.asList("1>2", "1>3")), drawn);

		onEdt(() -> {
			// Converts vertex 1's layout position to screen coordinates so that a left press and
			// release there picks it.
			Point2D at = viewer.getRenderContext().getMultiLayerTransformer().transform(viewer.getGraphLayout().transform(1));
			for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED })
				viewer.dispatchEvent(new MouseEvent(viewer, id, System.currentTimeMillis(), InputEvent.BUTTON1_MASK,
						(int) at.getX(), (int) at.getY(), 1, false, MouseEvent.BUTTON1));
			// Selecting colour limits the listed answer set to its colour literals.
			step5.jListPredicates.setSelectedValue("colour", false);
		});
		String listedAnswerSet = step5.textAreaResult.getText();
		assertTrue(listedAnswerSet, listedAnswerSet.startsWith("AnswerSet 1:\ncolour("));
		assertFalse(listedAnswerSet, listedAnswerSet.contains("node("));
	}

	@Test
	public void g_exportWritesBothResultsToATxtFile() throws Exception {
		// No extension is given, so the export is expected to add .txt.
		choose("Export txt-File", new File(tmp.getRoot(), "result"));
		String text = new String(Files.readAllBytes(new File(tmp.getRoot(), "result.txt").toPath()));
		// The export holds the base run and then the visualization run, each as ID lines.
		assertTrue(text, text.startsWith("Result after execution with resolver:\nID 1: node(1)"));
		assertTrue(text, text.contains("\nResult after visualization-execution with resolver:\nID 1: as(1,colour,1,"));
	}

	@Test
	public void h_configurationSavesTheChosenSolverAndCancelDropsEdits() throws Exception {
		menu("Configuration");
		final ConfigurationDialog dialog = showing(ConfigurationDialog.class);
		final JTextField exec1 = field(dialog, "jTextFieldExec1");
		JTextField clingoPath = field(dialog, "jTextFieldPathClingo");
		// With Clingo chosen, the Clingo path field is enabled and the Other command field
		// disabled.
		assertTrue(clingoPath.isEnabled());
		assertFalse(exec1.isEnabled());

		// Choosing Other swaps which of the two is enabled.
		onEdt(button(dialog, JRadioButton.class, "Other")::doClick);
		assertTrue(exec1.isEnabled());
		assertFalse(clingoPath.isEnabled());
		onEdt(() -> {
			exec1.setText("/usr/bin/gringo | /usr/bin/clasp");
			// Save is expected to write the choice to the file and close the dialog.
			button(dialog, JButton.class, "Save").doClick();
		});
		Properties saved = Utility.loadProperties();
		assertEquals("Other", saved.getProperty(Config.SOLVER));
		assertEquals("/usr/bin/gringo | /usr/bin/clasp", saved.getProperty(Config.OTHER_EXEC1));
		assertFalse(dialog.isDisplayable());

		menu("Configuration");
		final ConfigurationDialog again = showing(ConfigurationDialog.class);
		final JTextField models = field(again, "jTextFieldExecute");
		assertEquals("3", models.getText());
		onEdt(() -> {
			models.setText("7");
			// Cancel must leave both the Config value and the saved file at 3.
			button(again, JButton.class, "Cancel").doClick();
		});
		assertEquals(3, (int) Config.getInstance().getIntProperty(Config.NUMBER_OF_MODELS_EXEC));
		assertEquals("3", Utility.loadProperties().getProperty(Config.NUMBER_OF_MODELS_EXEC));
	}

	@Test
	public void i_resetGoesBackToStepOneAndClearsBothFileLists() throws Exception {
		// Step three still holds vis.lp from the earlier test, so a cleared list proves Reset
		// reaches it.
		assertFalse(find(wizard, WizardPanel03.class, p -> true).files_rules.isEmpty());
		menu("Reset");
		assertTrue(step(WizardPanel01.class).files.isEmpty());
		assertTrue(find(wizard, WizardPanel03.class, p -> true).files_rules.isEmpty());
	}
}
