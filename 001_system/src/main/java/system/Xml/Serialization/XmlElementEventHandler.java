/*
 * Wraps a delegate whose handlers take a sender object and an XmlElementEventArgs, and describes
 * that delegate type to the runtime's reflection layer. Invoke and BeginInvoke pack their two
 * typed arguments into an Object array and pass it to the untyped DynamicInvoke or BeginInvoke
 * inherited from MulticastDelegate, so the order sender then e must match the handler's parameter
 * order. _GetType returns the shared XmlElementEventHandlerAttrib instance, whose create methods
 * register the type name, one constructor and the Invoke, BeginInvoke and EndInvoke methods with
 * TypeInfo.
 */
package system.Xml.Serialization;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.AsyncCallback;
import system.IAsyncResult;
import system.MulticastDelegate;
import system.Reflection.MethodInfo;
import system.Reflection.ParameterInfo;
import system.Type;

public class XmlElementEventHandler extends MulticastDelegate implements Serializable, ITypeableImplementable, Cloneable {
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	public XmlElementEventHandler(ITypeable typeArg) {
		super(typeArg);
	}

	/**
	 * Passes the target object and the MethodInfo to call on it straight to MulticastDelegate.
	 */
	public XmlElementEventHandler(Object object, MethodInfo method) {
		super(object, method);
	}

	/**
	 * Slot 0 holds sender and slot 1 holds e, the order in which DynamicInvoke hands them to the
	 * bound method.
	 */
	public void Invoke (Object sender,XmlElementEventArgs e) {
		Object[] _System_Reflection_T_$_paramvalues /* array with parameter values */ = null;
		_System_Reflection_T_$_paramvalues = new Object[2];
		_System_Reflection_T_$_paramvalues[0] = sender;
		_System_Reflection_T_$_paramvalues[1] = e;
		this.DynamicInvoke(_System_Reflection_T_$_paramvalues);
	}

	/**
	 * Builds the same two-slot array as Invoke and forwards it, with callback and the caller's
	 * state object, to the array-taking BeginInvoke overload; the returned IAsyncResult is what
	 * EndInvoke_2 later expects.
	 */
	public IAsyncResult BeginInvoke(Object sender, XmlElementEventArgs e, AsyncCallback callback, Object object) {
		Object[] _System_Reflection_T_$_paramvalues /* array with parameter values */ = null;
		_System_Reflection_T_$_paramvalues = new Object[2];
		_System_Reflection_T_$_paramvalues[0] = sender;
		_System_Reflection_T_$_paramvalues[1] = e;
		return this.BeginInvoke(_System_Reflection_T_$_paramvalues,callback,object);
	}

	/**
	 * Passes result to the inherited EndInvoke; createMethodData lists this method under the name
	 * EndInvoke.
	 */
	public void EndInvoke_2(IAsyncResult result) {
		this.EndInvoke(result);
	}

	/**
	 * Filled on the first _GetType call and reused after that, so Class.forName runs only while it
	 * is still null.
	 */
	private static Class thisClass;
	public Type _GetType() throws ClassNotFoundException {
		if (thisClass == null)
			thisClass = Class.forName("system.Xml.Serialization.XmlElementEventHandler");
		// Only an exact XmlElementEventHandler instance receives the shared type info; an instance
		// of a subclass fails the equality test and receives null.
		return (thisClass == this.getClass()) ? XmlElementEventHandlerAttrib._INSTANCE : null;
	}

	/**
	 * Holds the reflection metadata for the delegate; the single _INSTANCE is created when this
	 * nested class is initialized and is what _GetType hands out.
	 */
	public static class XmlElementEventHandlerAttrib extends TypeInfo implements Cloneable {
	    public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		
		public static final XmlElementEventHandlerAttrib _INSTANCE = createAttrib();
		
		public XmlElementEventHandlerAttrib() {
		}
		
		public XmlElementEventHandlerAttrib(ITypeable typeArg) {
			super(typeArg);
		}
		
		public static XmlElementEventHandlerAttrib createAttrib() {
			XmlElementEventHandlerAttrib attrib = new XmlElementEventHandlerAttrib();
			return (attrib);
		}
		
		
		public void createTypeData() {
			this.addTypeData("System.Xml.Serialization.XmlElementEventHandler", "System.Xml", 8449, null);
		}

		public void createEventData() {
		}

		public void createFieldData() {
		}

		public void createConstructorData() {
			// Slots 1 and 2 describe object and method, and the position argument passed to
			// createParameterInfo matches each array index.
			ParameterInfo [] params = new ParameterInfo[3];
			params[1] = TypeInfo.createParameterInfo("object", "System.Object", 1, 0);
			params[2] = TypeInfo.createParameterInfo("method", "System.Int32", 2, 0);
			addConstructorData(".ctor", 6278, 3, null, null, params);
		}

		public void createPropertyData() {
		}

		public void createMethodData() {
			String genParam = null /* generic type parameter name(s) */;
			String [] throwsTypNames = null /* array with thrown type name(s) */;
			ParameterInfo [] params = null /* array with parameter name(s), type(s) etc. */;
			ParameterInfo ret = null /* return value type */;
			// slot 0 describes the return value and stays empty for void methods
			params = new ParameterInfo[3];
			params[1] = TypeInfo.createParameterInfo("sender", "System.Object", 1, 0);
			params[2] = TypeInfo.createParameterInfo("e", "System.Xml.Serialization.XmlElementEventArgs", 2, 0);
			addMethodData("Invoke", ret, 198, 3, throwsTypNames, genParam, params);
			// BeginInvoke returns a value, so slot 0 holds an IAsyncResult entry while ret itself
			// stays null; the four parameters occupy slots 1 to 4.
			params = new ParameterInfo[5];
			params[0] = TypeInfo.createParameterInfo(null, "System.IAsyncResult", 0, 0);
			params[1] = TypeInfo.createParameterInfo("sender", "System.Object", 1, 0);
			params[2] = TypeInfo.createParameterInfo("e", "System.Xml.Serialization.XmlElementEventArgs", 2, 0);
			params[3] = TypeInfo.createParameterInfo("callback", "System.AsyncCallback", 3, 0);
			params[4] = TypeInfo.createParameterInfo("object", "System.Object", 4, 0);
			addMethodData("BeginInvoke", ret, 454, 3, throwsTypNames, genParam, params);
			// EndInvoke takes one parameter, so the array has two slots and slot 0 is left empty.
			params = new ParameterInfo[2];
			params[1] = TypeInfo.createParameterInfo("result", "System.IAsyncResult", 1, 0);
			addMethodData("EndInvoke", ret, 454, 3, throwsTypNames, genParam, params);
		}
	}
}
