/*
 * Drives each solver back-end end to end through ASPWrapper: every test sets the shared Config
 * singleton, writes a program to a temporary file, builds a wrapper and checks the Result or the
 * exception execute() raises. The @Before method points every solver at working executables, so a
 * test that breaks a path must call it again before it needs a working run.
 */
package asp.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import asp.Literal;
import asp.Result;

import config.Config;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the real solvers: /usr/bin/clingo, gringo | clasp, and stubs/dlv for DLV.
 */
public class SolverTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Config config = Config.getInstance();

	@Before
	public void configure() {
		config.setProperty(Config.SOLVER_PATH_CLINGO, "/usr/bin/clingo");
		config.setProperty(Config.SOLVER_PATH_DLV, new File(System.getProperty("project.root"), "stubs/dlv").getPath());
		// clasp's -n 0 asks for all models and -n 1 for one, so the two commands differ in how
		// many answer sets they return.
		config.setProperty(Config.OTHER_EXEC1, "/usr/bin/gringo | /usr/bin/clasp -n 0");
		config.setProperty(Config.OTHER_EXEC2, "/usr/bin/gringo | /usr/bin/clasp -n 1");
		config.setProperty(Config.OTHER_WORKING_DIRECTORY, "");
	}

	/**
	 * firstExecution chooses between the two runs; for Other the tests expect it to pick
	 * OTHER_EXEC1 or OTHER_EXEC2.
	 */
	private ASPWrapper wrapper(String solver, boolean firstExecution, String program) throws IOException {
		config.setProperty(Config.SOLVER, solver);
		File file = tmp.newFile();
		FileWriter writer = new FileWriter(file);
		writer.write(program);
		writer.close();
		ASPWrapper wrapper = ASPWrapper.createWrapper(firstExecution);
		wrapper.addFile(file.getPath());
		return wrapper;
	}

	private ASPWrapper choice(String solver, boolean firstExecution) throws IOException {
		// The two rules give exactly two answer sets, {a} and {b}; the fact -r(x) and the code
		// fact p(1, f(a,b)) appear in both, so each solver must combine file and code text.
		ASPWrapper wrapper = wrapper(solver, firstExecution, "a :- not b.\nb :- not a.\n-r(x).\n");
		wrapper.setCode("p(1, f(a,b)).\n");
		return wrapper;
	}

	@Test
	public void eachSolverRunsFilesPlusCode() throws Exception {
		for (String solver : new String[] { "Clingo", "DLV", "Other" }) {
			Result result = choice(solver, true).execute();
			assertEquals(solver, 2, result.getAnswerSets().size());
			// Predicates come back sorted and written as "name / arity", with classical negation
			// kept in the name.
			assertEquals(solver, Arrays.asList("-r / 1", "a / 0", "b / 0", "p / 2"), result.getPredicatesWithArity());
			assertTrue(solver, result.getAnswerSets().get(1).getLiterals().contains(new Literal("p", Arrays.asList("1", "f(a,b)"))));
		}
	}

	@Test
	public void answerSetLimitReachesClingoAndDlv() throws Exception {
		for (String solver : new String[] { "Clingo", "DLV" }) {
			ASPWrapper wrapper = choice(solver, true);
			wrapper.setMaxAnswerSets(1);
			assertEquals(solver, 1, wrapper.execute().getAnswerSets().size());
		}
	}

	@Test
	public void otherSecondRunUsesItsOwnCommand() throws Exception {
		// EXEC2 caps clasp at one model, so the two-model program yields one answer set.
		assertEquals(1, choice("Other", false).execute().getAnswerSets().size());
	}

	/**
	 * Catching ExecutionException and then comparing the exact class tells a subclass such as
	 * ParserException apart from its parent.
	 */
	private void assertFails(ASPWrapper wrapper, Class<? extends Exception> type, String message) throws Exception {
		try {
			wrapper.execute();
			fail("no error");
		} catch (ExecutionException e) {
			assertEquals(type, e.getClass());
			assertTrue(e.getMessage(), e.getMessage().contains(message));
		}
	}

	@Test
	public void badSetupsAndSyntaxErrorsAreReported() throws Exception {
		// A directory is not an executable; each following setting breaks one more solver.
		config.setProperty(Config.SOLVER_PATH_CLINGO, tmp.getRoot().getPath());
		assertFails(choice("Clingo", true), ExecutionException.class, "execution file of Clingo is incorrect");
		config.setProperty(Config.SOLVER_PATH_DLV, "");
		assertFails(choice("DLV", true), ExecutionException.class, "execution file of DLV is incorrect");
		config.setProperty(Config.OTHER_EXEC2, "");
		assertFails(choice("Other", false), ExecutionException.class, "'Visualization-Execution' is empty");
		// A command without a path is expected to be reported relative to the working directory.
		config.setProperty(Config.OTHER_EXEC1, "gringo | clasp");
		assertFails(choice("Other", true), ExecutionException.class, "The file \"./gringo\" is incorrect");

		configure();
		ASPWrapper missing = choice("Clingo", true);
		missing.addFile(new File(tmp.getRoot(), "missing.lp").getPath());
		assertFails(missing, ExecutionException.class, "missing.lp");
		assertFails(wrapper("Clingo", true, "a :- b"), ParserException.class, "syntax error");
		assertFails(wrapper("DLV", true, "a :- b"), ParserException.class, "DLV Warnings:");
	}

	@Test(timeout = 60000)
	public void manyWarningsDoNotStallTheRun() throws Exception {
		// Zero padded to width 5000 and mapped to 'x' gives a 5000-character constant; the 20
		// rules over the never-derived q are expected to produce much warning text while the
		// answer set stays one empty set, and the timeout fails the test if that text stalls the
		// run.
		String longTerm = String.format("%05000d", 0).replace('0', 'x');
		String program = "";
		for (int i = 0; i < 20; i++)
			program += "p :- q(" + i + "," + longTerm + ").\n";
		for (String solver : new String[] { "Clingo", "Other" })
			assertEquals(solver, 1, wrapper(solver, true, program).execute().getAnswerSets().size());
	}

	@Test
	public void stopExecutionCancelsARunningSolver() throws Exception {
		// Thirteen pigeons in twelve holes has no answer set and is slow to refute, so the solver
		// is still busy when stopExecution arrives after one second.
		String pigeons = "q(1..13). h(1..12). 1 { p(P,H) : h(H) } 1 :- q(P). :- p(P1,H), p(P2,H), P1 < P2.";
		for (String solver : new String[] { "Clingo", "DLV" }) {
			final ASPWrapper wrapper = wrapper(solver, true, pigeons);
			// A one-element array lets the anonymous thread hand back the exception, since
			// captured locals must be effectively final.
			final Exception[] thrown = new Exception[1];
			Thread run = new Thread() {
				public void run() {
					try {
						wrapper.execute();
					} catch (Exception e) {
						thrown[0] = e;
					}
				}
			};
			run.start();
			Thread.sleep(1000);
			wrapper.stopExecution();
			// Waits at most ten seconds; the run is expected to end with InterruptedException.
			run.join(10000);
			assertTrue(solver + ": " + thrown[0], thrown[0] instanceof InterruptedException);
		}
	}
}
