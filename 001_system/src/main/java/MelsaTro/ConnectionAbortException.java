/*
 * Declares an exception type whose only members are its constructors. Its nested attribute class
 * registers just the type and its parameterless constructor, and _GetType returns that metadata
 * singleton for exact instances of this class.
 */
package MelsaTro;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ConnectionAbortException extends system.Exception implements Cloneable , ITypeableImplementable {
	
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	private static Class thisClass;

	public Type _GetType() throws ClassNotFoundException {
		if(thisClass == null) {
			thisClass = Class.forName("MelsaTro.ConnectionAbortException");
		}
		// Returns null when called on a subclass, because the cached Class must equal the runtime
		// class exactly.
		return ((thisClass == getClass())?1:0) != 0 ? MelsaTro.ConnectionAbortException.ConnectionAbortExceptionAttrib._INSTANCE : null;
	}
	public ConnectionAbortException() {}
	public ConnectionAbortException(ITypeable typeable) {
		super(typeable);
	}
	public static class ConnectionAbortExceptionAttrib extends TypeInfo implements Cloneable {
	
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

public static final ConnectionAbortExceptionAttrib _INSTANCE = createInstance();

	public void createMethodData() {
	
	}
	public void createConstructorData() {
		// A constructor has no return value and takes no parameters, so slot 0 of the one-slot
		// array stays empty. Other metadata in this class family uses slot 0 for a return value.
		addConstructorData(".ctor", 6278, 0, null,null, new ParameterInfo[1]	);
	}
	public void createPropertyData() {
	
	}
	public void createEventData() {
	
	}
	public void createFieldData() {
	
	}
	public void createTypeData() {
		addTypeData("MelsaTro.ConnectionAbortException", "MelsaTro", 1048577, null	);

	}
	public ConnectionAbortExceptionAttrib() {}
	public ConnectionAbortExceptionAttrib(ITypeable typeable) {
		super(typeable);
	}
	public static ConnectionAbortExceptionAttrib createInstance() {
		return new ConnectionAbortExceptionAttrib();
	}
	}
}
