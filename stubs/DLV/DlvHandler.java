/*
 * Stand-in for the DLV Java wrapper, which no package registry serves, written from its caller
 * asp.wrapper.DLVWrapper: runs a DLV executable on a program, the files as arguments and the text
 * on standard input, and reads the models it prints, one line each.
 */
package DLV;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public class DlvHandler
{
	private static final int RUNNING = 1;

	private static final int FINISHED = 2;

	private String executable;

	private Program program;

	private int numberOfModels = 0;

	private boolean includeFacts = true;

	private Process process;

	private volatile int status = 0;

	private List<Model> models = new ArrayList<Model>();

	private int next = 0;

	private StringBuffer warnings = new StringBuffer();

	public DlvHandler(String executablePath)
	{
		executable = executablePath;
	}

	public void setProgram(Program program)
	{
		this.program = program;
	}

	/**
	 * 0 asks for all models.
	 */
	public void setNumberOfModels(int number)
	{
		numberOfModels = number;
	}

	public void setIncludeFacts(boolean include)
	{
		includeFacts = include;
	}

	/**
	 * Starts the solver and returns at once, as in the only mode the program asks for;
	 * getStatus() answers 2 once the solver's output has been read.
	 */
	public void run(byte mode) throws DLVInvocationException
	{
		List<String> command = new ArrayList<String>();
		command.add(executable);
		command.add("-silent");
		if (numberOfModels > 0)
			command.add("-n=" + numberOfModels);
		if (!includeFacts)
			command.add("-nofacts");
		command.addAll(program.files);
		command.add("--");

		try
		{
			process = new ProcessBuilder(command).start();
		}
		catch (IOException e)
		{
			throw new DLVInvocationException(e.getMessage());
		}
		status = RUNNING;

		final Thread errors = new Thread(new Runnable()
		{
			public void run()
			{
				read(process.getErrorStream(), false);
			}
		});
		errors.start();
		new Thread(new Runnable()
		{
			public void run()
			{
				try
				{
					Writer input = new OutputStreamWriter(process.getOutputStream());
					input.write(program.text.toString());
					input.close();
				}
				catch (IOException e)
				{
					// the solver stopped reading; what it wrote on its error stream tells why
				}
				read(process.getInputStream(), true);
				try
				{
					errors.join();
				}
				catch (InterruptedException e)
				{
				}
				status = FINISHED;
			}
		}).start();
	}

	private void read(InputStream stream, boolean output)
	{
		try
		{
			BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
			for (String line = reader.readLine(); line != null; line = reader.readLine())
			{
				if (!output)
					warnings.append(line).append('\n');
				else if (line.startsWith("{"))
					models.add(new Model(line));
			}
			reader.close();
		}
		catch (IOException e)
		{
			// the process was killed
		}
	}

	public int getStatus()
	{
		return status;
	}

	/**
	 * Forcibly, so that the solver leaves no message about its end among the warnings.
	 */
	public void kill()
	{
		if (process != null)
			process.destroyForcibly();
	}

	public boolean hasMoreModels()
	{
		return next < models.size();
	}

	public Model nextModel()
	{
		return models.get(next++);
	}

	/**
	 * What the solver wrote on its error stream; empty when nothing.
	 */
	public String getWarnings() throws DLVInvocationException
	{
		if (process == null)
			throw new DLVInvocationException("DLV has not been run");
		return warnings.toString();
	}
}
