/*
 * SystemException subtype whose no-argument, message and message-with-cause constructors each
 * stamp error code -2146233065, the first using the Arg_RankException resource text; the ITypeable
 * and deserializing constructors only pass their arguments up.
 */
package system;

import clr.compiler.ITypeable;

import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

public class RankException extends SystemException {

	public RankException() {
		super( Environment.GetResourceString("Arg_RankException") );
		SetErrorCode(-2146233065);
	}

	public RankException(ITypeable looptomanyoverloading) {
		super( looptomanyoverloading );
	}

	public RankException(String s) {
		super( s );
		SetErrorCode(-2146233065);
	}

	public RankException(String s, Throwable throwable) {
		super( s, throwable );
		SetErrorCode(-2146233065);
	}

	protected RankException(SerializationInfo info, StreamingContext context) {
		super( info, context );
	}
}
