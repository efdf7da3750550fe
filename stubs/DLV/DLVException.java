/*
 * Stand-in for the DLV Java wrapper, which no package registry serves, written from its caller
 * asp.wrapper.DLVWrapper: a failure of the DLV run.
 */
package DLV;

public class DLVException extends Exception
{
	private static final long serialVersionUID = 1L;

	public DLVException(String message)
	{
		super(message);
	}
}
