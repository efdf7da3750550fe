/*
 * Stand-in for the DLV Java wrapper, which no package registry serves, written from its caller
 * asp.wrapper.DLVWrapper: the DLV executable could not be started, or was asked about before it
 * was.
 */
package DLV;

public class DLVInvocationException extends DLVException
{
	private static final long serialVersionUID = 1L;

	public DLVInvocationException(String message)
	{
		super(message);
	}
}
