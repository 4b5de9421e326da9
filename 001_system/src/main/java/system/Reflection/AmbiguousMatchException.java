package system.Reflection;

import clr.compiler.ITypeable;

import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;
import system.SystemException;

/**
 * <p>The exception that is thrown when binding to a member results in more than one member matching 
 * the binding criteria.</p>
 * 
 */
public class AmbiguousMatchException 
    extends SystemException {

	public static final int HRESULT = 0x8000211D;

	public AmbiguousMatchException(ITypeable typeable) {
		super(typeable);
	}

	/**
	 * Every constructor except the typeable one and the serialization one stamps HRESULT as the
	 * error code.
	 */
	public AmbiguousMatchException() {
		super();
		SetErrorCode(HRESULT);
	}

	/**
	 * 
	 * @param message
	 */
	public AmbiguousMatchException(String message) {
		super(message);
		SetErrorCode(HRESULT);
	}

	/**
	 * 
	 * @param message
	 * @param innerException
	 */
	public AmbiguousMatchException(String message, Throwable innerException) {
		super(message, innerException);
		SetErrorCode(HRESULT);
	}

	/**
	 * 
	 * @param info
	 * @param context
	 */
	protected AmbiguousMatchException(SerializationInfo info, StreamingContext context) { 
		super(info, context);
	}

}
