/*
 * Exception for operations that have no implementation. The no-argument and message constructors
 * each set the same error code, while the serialization and ITypeable constructors leave the code
 * to the base class.
 */
package system;

import clr.compiler.ITypeable;

import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

public class NotImplementedException extends SystemException {
	public NotImplementedException() {
		super(Environment.GetResourceString("Arg_NotImplementedException"));
		SetErrorCode(-2147467263);
	}

	public NotImplementedException(String message) {
		super(message);
		SetErrorCode(-2147467263);
	}

	public NotImplementedException(String message, Throwable innerException) {
		super(message, innerException);
		SetErrorCode(-2147467263);
	}

	protected NotImplementedException(SerializationInfo info, StreamingContext context) {
		super(info, context);
	}

	public NotImplementedException(ITypeable executorArgumentHolder) {
		super(executorArgumentHolder);
	}
}
