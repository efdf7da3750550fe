/*
 * Checked error raised when a solver run cannot start or fails.
 */
package asp.wrapper;

public class ExecutionException extends Exception {

	private static final long serialVersionUID = 1L;

	public ExecutionException() {}

  	public ExecutionException(String err) {
        super(err);
     }
}
