/*
 * Wraps a callback that takes one String, repositoryPath, in a multicast delegate, and describes
 * its signature through a nested TypeInfo subclass. Invoke and BeginInvoke put the path into a
 * one-element argument array before dispatching to the inherited DynamicInvoke or the array-based
 * BeginInvoke. EndInvoke_2 closes an asynchronous call by handing its IAsyncResult to the
 * inherited EndInvoke. _GetType caches the Class object in thisClass and returns the shared Attrib
 * descriptor. That descriptor lists Invoke, BeginInvoke and EndInvoke with their parameters, plus
 * the two-argument constructor.
 */
package FenvaNex;

public class TreeNodeEventHandler extends system.MulticastDelegate implements java.lang.Cloneable, clr.compiler.ITypeableImplementable {
	public static final long serialVersionUID = 0xCAFFEEL;
	public static final long versionSignature = 0x50D1ACA1L;
	/**
	 * Null until _GetType first resolves the class by name; later calls only compare it with
	 * getClass().
	 */
	private static Class thisClass;

	public TreeNodeEventHandler(Object object, system.Reflection.MethodInfo method) {
		super(object, method);
	}
	/**
	 * The path is the only argument, so listeners get args[0]; a null path is stored in the array
	 * unchanged.
	 */
	public void Invoke(String repositoryPath) {
		Object[] args = null;
		args = new Object[1];
		args[0] = repositoryPath;
		this.DynamicInvoke(args);
	}
	/**
	 * The path goes into the argument array, while callback and object are passed separately to
	 * the inherited BeginInvoke; keep the returned IAsyncResult for EndInvoke_2.
	 */
	public system.IAsyncResult BeginInvoke(String repositoryPath, system.AsyncCallback callback, Object object) {
		Object[] args = null;
		args = new Object[1];
		args[0] = repositoryPath;
		return this.BeginInvoke(args, callback, object);
	}
	/**
	 * Takes the IAsyncResult from BeginInvoke and waits on the inherited EndInvoke; no value comes
	 * back because Invoke is void.
	 */
	public void EndInvoke_2(system.IAsyncResult asyncResult) {
		this.EndInvoke(asyncResult);
	}
	/**
	 * Declares ClassNotFoundException for the Class.forName lookup, which runs only while
	 * thisClass is null.
	 */
	public system.Type _GetType() throws ClassNotFoundException {
		boolean exactClass = false;
		if (thisClass == null)
			thisClass = Class.forName("FenvaNex.TreeNodeEventHandler");
		// Type info is only reported for this class itself, not for subclasses
		exactClass = (thisClass == this.getClass());
		return exactClass ? TreeNodeEventHandlerAttrib._INSTANCE: null;
	}
	public TreeNodeEventHandler(clr.compiler.ITypeable value) {
		super(value);
	}
	/**
	 * One shared instance of this class is what _GetType returns.
	 */
	public static class TreeNodeEventHandlerAttrib extends clr.compiler.TypeInfo implements java.lang.Cloneable {
		public static final long serialVersionUID = 0xCAFFEEL;
		public static final long versionSignature = 0x50D1ACA1L;
		public static final TreeNodeEventHandlerAttrib _INSTANCE = __CreateClass__0x00000000();
		public TreeNodeEventHandlerAttrib() { }
		/**
		 * Slot 0 of each array is kept for the return description. Invoke needs 2 slots (empty
		 * return, repositoryPath at 1). BeginInvoke needs 4 (IAsyncResult return at 0, then
		 * repositoryPath, callback and object at 1 to 3). EndInvoke needs 2 (empty return, result
		 * at 1).
		 */
		public void createMethodData() {
			system.Reflection.ParameterInfo[] invokeParameters = null;
			system.Reflection.ParameterInfo[] beginInvokeParameters = null;
			system.Reflection.ParameterInfo[] endInvokeParameters = null;
			invokeParameters = new system.Reflection.ParameterInfo[2];
			invokeParameters[1] = clr.compiler.TypeInfo.createParameterInfo("repositoryPath", "System.String", 1, 0);
			this.addMethodData("Invoke", null, 0xc6, 3, null, null, invokeParameters);
			beginInvokeParameters = new system.Reflection.ParameterInfo[4];
			beginInvokeParameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.IAsyncResult", 0, 0);
			beginInvokeParameters[1] = clr.compiler.TypeInfo.createParameterInfo("repositoryPath", "System.String", 1, 0);
			beginInvokeParameters[2] = clr.compiler.TypeInfo.createParameterInfo("callback", "System.AsyncCallback", 2, 0);
			beginInvokeParameters[3] = clr.compiler.TypeInfo.createParameterInfo("object", "System.Object", 3, 0);
			this.addMethodData("BeginInvoke", null, 0x1c6, 3, null, null, beginInvokeParameters);
			endInvokeParameters = new system.Reflection.ParameterInfo[2];
			endInvokeParameters[1] = clr.compiler.TypeInfo.createParameterInfo("result", "System.IAsyncResult", 1, 0);
			this.addMethodData("EndInvoke", null, 0x1c6, 3, null, null, endInvokeParameters);
		}
		/**
		 * Lists the (object, method) constructor, with object at slot 1 and method at slot 2 after
		 * the empty return slot.
		 */
		public void createConstructorData() {
			system.Reflection.ParameterInfo[] parameters = null;
			parameters = new system.Reflection.ParameterInfo[3];
			parameters[1] = clr.compiler.TypeInfo.createParameterInfo("object", "System.Object", 1, 0);
			parameters[2] = clr.compiler.TypeInfo.createParameterInfo("method", "System.Int32", 2, 0);
			this.addConstructorData(".ctor", 0x1886, 3, null, null, parameters);
		}
		/**
		 * No properties, events or fields are described for the delegate.
		 */
		public void createPropertyData() { }
		public void createEventData() { }
		public void createFieldData() { }
		public void createTypeData() {
			this.addTypeData("FenvaNex.TreeNodeEventHandler", "FenvaNex", 0x101, null);
		}
		public TreeNodeEventHandlerAttrib(clr.compiler.ITypeable value) {
			super(value);
		}
		public static TreeNodeEventHandlerAttrib __CreateClass__0x00000000() {
			return new TreeNodeEventHandlerAttrib();
		}
	}

}
