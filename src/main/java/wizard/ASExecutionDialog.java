/*
 * Shows a modal waiting dialog while an ASExecution runs the given wrapper on its own thread, and
 * lets the user cancel that run. The constructor does all the work: it builds the dialog, starts
 * the worker thread, and then makes itself modal and visible. The constructor therefore returns
 * only after the dialog has been disposed, either by the worker when execution ends or through
 * cancelling. After that, getResult hands back the worker's result, which is null after a failure
 * or a cancel.
 */
package wizard;

import asp.Result;
import asp.wrapper.ASPWrapper;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 * Class for the execution-animation-dialog
 */
public class ASExecutionDialog extends JDialog implements
		ActionListener
{
	/**
	 * Serial
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * button for cancelling
	 */
	private JButton cancelButton;

	/**
	 * execution-class
	 */
	private ASExecution exec;

	/**
	 * execution-thread
	 */
	private Thread execThread;

	/**
	 * constructor
	 * 
	 * @param parent
	 * @param wrapper
	 */
	public ASExecutionDialog(JDialog parent, ASPWrapper wrapper)
	{
		super(parent);

		// Set base layout
		setTitle("ASP-Solver is executing...");

		// Set up each button.
		cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(this);

		setLayout(new BorderLayout());

		URL gifWait = ClassLoader.getSystemClassLoader().getResource("img/wait.gif");
			
		// Add the waiting animation to a content pane panel
		getContentPane().add(new JLabel(new ImageIcon(gifWait)),
				BorderLayout.CENTER);

		// Add the cancel button to a content pane panel
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		getContentPane().add(cancelButton, BorderLayout.SOUTH);
		setSize(300, 150);

		// Closing the window cancels the execution
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent we) {
				// actionPerformed never reads its event, so passing null is fine; closing the
				// window and pressing Cancel share one path.
				actionPerformed(null);
			}
		});

		// Inherit the Locale from the parent frame.
		this.setLocale(parent.getLocale());

		exec = new ASExecution(this);
		exec.setCurrentWrapper(wrapper);
		// The worker gets this dialog as its dialog, so it can dispose it when execution finishes.
		execThread = new Thread(exec);
		execThread.start();

		this.setModal(true);

		setLocationRelativeTo(parent);
		// Because the dialog is modal, this call blocks until the dialog is disposed.
		setVisible(true);
	}

	/**
	 * Gets the result from execution
	 * 
	 * @return result
	 */
	public Result getResult()
	{
		return exec.getResult();
	}

	/**
	 * Cancel-Button was clicked
	 */
	public void actionPerformed(ActionEvent e)
	{
		dispose(); // Terminate dialog
		// The dialog is disposed before stopping, so the modal wait in the constructor ends even
		// if stopping takes time.
		exec.stopExecution();
	}
}
