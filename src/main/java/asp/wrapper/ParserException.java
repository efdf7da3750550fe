/*
 * Raised when solver output or DLV warnings leave no usable result.
 */
package asp.wrapper;

public class ParserException extends ExecutionException {

	private static final long serialVersionUID = 1L;

	public ParserException() {}

  	public ParserException(String err) {
        super(err);
     }
}
