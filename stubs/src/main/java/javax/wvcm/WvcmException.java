package javax.wvcm;

/**
 * Stand-in for WvcmException of the JSR-147 WVCM API used by the IBM Rational ClearCase remote
 * client (CCRC) SDK.
 */
public class WvcmException extends Exception
{
	private static final long serialVersionUID = 1L;

	/**
	 * Why an operation failed.
	 */
	public enum ReasonCode
	{
		UNAUTHORIZED, NOT_FOUND, CONFLICT
	}

	/**
	 * The reason code is dropped, unlike WVCM, which keeps it.
	 */
	public WvcmException(String message, ReasonCode reasonCode)
	{
		super(message);
	}
}
