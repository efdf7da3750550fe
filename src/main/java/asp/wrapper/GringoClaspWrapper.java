/*
 * Runs a user-configured command line, which may be a pipeline of several programs separated by
 * '|', and parses the last program's output with ClaspResultParser. Which configured command is
 * used depends on firstExecution, fixed at construction. Each stage starts in the optional working
 * directory and receives the previous stage's stdout on its stdin; the first stage gets the files'
 * contents followed by the inline code. stopExecution destroys the stage that is running, and
 * execute turns that into InterruptedException.
 */
package asp.wrapper;

import asp.Result;

import config.Config;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class GringoClaspWrapper extends ASPWrapper {

    private boolean firstExecution;
    /**
     * Holds only the stage running now and is replaced at each start, so stopExecution destroys
     * that stage alone.
     */
    private volatile Process process;

    protected GringoClaspWrapper(boolean firstExecution) {
        this.firstExecution = firstExecution;
    }

    @Override
    public Result execute() throws ExecutionException, ParserException, InterruptedException {
        Config config = Config.getInstance();

        String property;
        if (firstExecution) {
            property = Config.OTHER_EXEC1;
        } else {
            property = Config.OTHER_EXEC2;
        }

        String executeString = config.getProperty(property);

        if (executeString.isEmpty()) {
            if (firstExecution) {
                throw new ExecutionException("The command field of the 'Base-Program-Execution' is empty. Please enter some valid commands in Menu -> Start -> Configuration");
            } else {
                throw new ExecutionException("The command field of the 'Visualization-Execution' is empty. Please enter some valid commands in Menu -> Start -> Configuration");
            }
        }

        String execPath = config.getProperty(Config.OTHER_WORKING_DIRECTORY);

        // An empty working directory is allowed: exec then gets null, and the child inherits the
        // current directory. A non-empty one must be an existing directory.
        if (!execPath.isEmpty() && !(new File(execPath).isDirectory())) {
            throw new ExecutionException("The working directory is incorrect. Please enter a valid path in Menu -> Start -> Configuration");
        }

        String result = "";
        String error = "";

        //read input from code and files
        String input = "";
        for (String file : files) {
            try {
                Scanner scanner = new Scanner(new FileReader(file));

                while (scanner.hasNextLine()) {
                    input += scanner.nextLine() + "\n";
                }

                scanner.close();
            } catch (FileNotFoundException ex) {
                throw new ExecutionException(ex.getMessage());
            }
        }
        input += code;

        //execute Gringo and Clasp and get output
        String exec_parts[] = executeString.split("\\|");

        try {
            // Stages come from splitting on every '|' and trimming each part. With "a x | b y", a
            // x reads the program and b y reads a's output.
            for (int i = 0; i < exec_parts.length; i++) {
                File workingDir = null;

                if (!execPath.isEmpty()) {
                    workingDir = new File(execPath);
                }

                String exec = exec_parts[i].trim();

                // prepareExec also checks that the resolved program exists, so a bad stage fails
                // with ExecutionException before that stage starts.
                String[] cmdParts = prepareExec(exec, execPath);

                process = Runtime.getRuntime().exec(cmdParts, null, workingDir);

                // Catches a stop that arrived before the process field was set, when stopExecution
                // had nothing to destroy.
                if (executionStopped) {
                    process.destroy();
                    throw new InterruptedException();
                }

                StringBuilder errorLines = new StringBuilder();
                Thread errorReader = readLines(process.getErrorStream(), errorLines);

                PrintWriter writer = new PrintWriter(process.getOutputStream());
                writer.print(input);
                writer.close();

                // Only the last stage's stdout reaches the parser, while stderr from every stage
                // builds up, read on its own thread so that a full stderr pipe blocks no stage.
                result = "";
                Scanner scanner = new Scanner(process.getInputStream());
                while (scanner.hasNextLine()) {
                    String line = scanner.nextLine();
                    result += line + "\n";
                }
                scanner.close();

                errorReader.join();
                error += errorLines;

                // The next stage reads this stage's full output, collected once this stage's
                // stdout had closed.
                input = result;

                if (executionStopped) {
                    throw new InterruptedException();
                }
            }
        } catch (InterruptedException ex) {
            throw new InterruptedException();
        } catch (Exception ex) {
            // Start failures and the ExecutionException from prepareExec both come out as a new
            // ExecutionException carrying the original message.
            throw new ExecutionException(ex.getMessage());
        }

        //parse Clasp output
        ClaspResultParser parser = new ClaspResultParser(result, error);

        //return responses
        return new Result(parser.getAnswerSets());
    }

    /**
     * Splits a stage into program and arguments at spaces outside double quotes and drops the
     * quotes, after turning every backslash into a slash: "my tools\run" -x gives [my tools/run,
     * -x].
     */
    private String[] prepareExec(String exec, String workingDir) throws ExecutionException {
        if (workingDir == null) {
            workingDir = "";
        }

        exec = exec.trim();
        exec = exec.replace("\\", "/");
        workingDir = workingDir.replace("\\", "/");

        boolean inQuotes = false;
        String buffer = "";
        List<String> cmdList = new ArrayList<String>();

        for (int i = 0; i < exec.length(); i++) {
            if (exec.charAt(i) == '"') {
                inQuotes = !inQuotes;
            } else if (exec.charAt(i) == ' ' && !inQuotes) {
                cmdList.add(buffer);
                buffer = "";
            } else {
                buffer += exec.charAt(i);
            }
        }

        cmdList.add(buffer);

        String cmdParts[] = cmdList.toArray(new String[0]);

        // A relative program is resolved against the working directory; with none set, against the
        // current one.
        if (!(new File(cmdParts[0]).isAbsolute())) {
            // Example: working directory C:\tools and program bin\run give C:/tools/bin/run; with
            // no working directory, bin/run becomes ./bin/run.
            cmdParts[0] = (workingDir.isEmpty() ? "." : workingDir) + "/" + cmdParts[0];
        }

        if (!(new File(cmdParts[0]).isFile())) {
            throw new ExecutionException("The file \"" + cmdParts[0] + "\" is incorrect.\nPlease enter a valid file in Menu -> Start -> Configuration");
        }

        return cmdParts;
    }

    @Override
    public synchronized void stopExecution() {
        executionStopped = true;
        if (process != null) {
            // Destroying the running stage ends its output, so the read loop finishes and execute
            // throws InterruptedException at the flag check.
            process.destroy();
        }
    }
}
