/*
 * Runs an ASPWrapper's execution on a worker thread and closes the progress dialog it was given
 * once that execution ends. The wrapper must be set through setCurrentWrapper before run is
 * called. The outcome is stored in result, which stays null when parsing or execution fails or the
 * thread is interrupted. Parser and execution failures are reported in an error message box.
 * stopExecution forwards to the wrapper so that the owning dialog can cancel.
 */
package wizard;

import asp.Result;
import asp.wrapper.ASPWrapper;
import asp.wrapper.ExecutionException;
import asp.wrapper.ParserException;

import config.Utility;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Class to execute the ASP-System
 */
public class ASExecution implements Runnable
{
	/**
	 * current wrapper
	 */
	private ASPWrapper currentWrapper;
	
	/**
	 * current result from execution
	 */
	private Result result = null;
	
	/**
	 * Progress-Dialog
	 */
	private JDialog dialog;
	
	/**
	 * Constructor
	 * @param dial the progressdialog
	 */
	public ASExecution(JDialog dial)
	{
		this.dialog = dial;
		this.result = null;
	}
	
	/**
	 * run-method
	 */
	public void run()
	{
		try
		{
			// Blocks this thread until the wrapper returns; result is assigned before the dialog
			// is disposed, so a modal caller that wakes on the dispose finds it already set.
			this.result = currentWrapper.execute();
			
			dialog.dispose();
		}
		catch (ParserException e)
		{
			dialog.dispose();
			setResult(null);
			JOptionPane.showMessageDialog(dialog, Utility.convertToMessage(e.getMessage()), "Parser Error",  JOptionPane.ERROR_MESSAGE);
		}
		catch (ExecutionException e)
		{
			dialog.dispose();
			setResult(null);
			JOptionPane.showMessageDialog(dialog, Utility.convertToMessage(e.getMessage()), "Execution Error",  JOptionPane.ERROR_MESSAGE);			
		}
		catch (InterruptedException e)
		{
			// The dialog is not disposed here; ASExecutionDialog's cancel handler disposes it
			// itself before it calls stopExecution.
			setResult(null);
		}		
	}

	/**
	 * Gets the current wrapper
	 * @return ASPWrapper
	 */
	public ASPWrapper getCurrentWrapper()
	{
		return currentWrapper;
	}

	/**
	 * Sets the ASP-Interface
	 * @param currentWrapper
	 */
	public void setCurrentWrapper(ASPWrapper currentWrapper)
	{
		this.currentWrapper = currentWrapper;
	}

	/**
	 * Gets the result
	 * @return result
	 */
	public Result getResult()
	{
		return result;
	}

	/**
	 * Sets the result
	 * @param result
	 */
	public void setResult(Result result)
	{
		this.result = result;
	}
	
	/**
	 * stops the current execution
	 */
	public void stopExecution()
	{
		// Requires a wrapper to have been set; with none this throws a NullPointerException.
		this.currentWrapper.stopExecution();
	}
}
