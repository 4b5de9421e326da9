/*
 * Wraps a callback that takes no arguments in a multicast delegate, and describes that signature
 * through a nested TypeInfo subclass. Invoke and BeginInvoke pack an empty argument array and hand
 * it to the inherited DynamicInvoke or the array-based BeginInvoke. EndInvoke_2 passes an
 * IAsyncResult back to the inherited EndInvoke, so every asynchronous call pairs BeginInvoke with
 * EndInvoke_2. _GetType caches the Class object in thisClass and returns the shared _INSTANCE
 * descriptor, whose create*Data methods register method, constructor and type entries with the
 * inherited TypeInfo tables.
 */
package FenvaNex;

public class TreeNodeChangesBeginEndEventHandler extends system.MulticastDelegate implements java.lang.Cloneable, clr.compiler.ITypeableImplementable {
	public static final long serialVersionUID = 0xCAFFEEL;
	public static final long versionSignature = 0x50D1ACA1L;
	/**
	 * Stays null until the first _GetType call, which fills it by name lookup and then compares it
	 * with getClass().
	 */
	private static Class thisClass;

	public TreeNodeChangesBeginEndEventHandler(Object object, system.Reflection.MethodInfo method) {
		super(object, method);
	}
	/**
	 * Listeners take no arguments, so a zero-length array is dispatched through the inherited
	 * DynamicInvoke.
	 */
	public void Invoke() {
		Object[] args = null;
		args = new Object[0];
		this.DynamicInvoke(args);
	}
	/**
	 * The empty argument array is forwarded with callback and object to the inherited array-based
	 * BeginInvoke, and the IAsyncResult it returns is what EndInvoke_2 expects.
	 */
	public system.IAsyncResult BeginInvoke(system.AsyncCallback callback, Object object) {
		Object[] args = null;
		args = new Object[0];
		return this.BeginInvoke(args, callback, object);
	}
	/**
	 * Completes a call started by BeginInvoke by passing its IAsyncResult to the inherited
	 * EndInvoke; nothing is returned because Invoke is void.
	 */
	public void EndInvoke_2(system.IAsyncResult asyncResult) {
		this.EndInvoke(asyncResult);
	}
	/**
	 * Class.forName can throw ClassNotFoundException, which is why the method declares it; the
	 * lookup runs only while thisClass is still null.
	 */
	public system.Type _GetType() throws ClassNotFoundException {
		boolean exactClass = false;
		if (thisClass == null)
			thisClass = Class.forName("FenvaNex.TreeNodeChangesBeginEndEventHandler");
		// Type info is only reported for this class itself, not for subclasses
		exactClass = (thisClass == this.getClass());
		return exactClass ? TreeNodeChangesBeginEndEventHandlerAttrib._INSTANCE: null;
	}
	public TreeNodeChangesBeginEndEventHandler(clr.compiler.ITypeable value) {
		super(value);
	}
	/**
	 * Holds the reflection data for the delegate; _GetType hands out its single static instance
	 * rather than building a new one per call.
	 */
	public static class TreeNodeChangesBeginEndEventHandlerAttrib extends clr.compiler.TypeInfo implements java.lang.Cloneable {
		public static final long serialVersionUID = 0xCAFFEEL;
		public static final long versionSignature = 0x50D1ACA1L;
		/**
		 * Built once when the nested class is initialized, through the factory method at the
		 * bottom.
		 */
		public static final TreeNodeChangesBeginEndEventHandlerAttrib _INSTANCE = __CreateClass__0x00000000();
		public TreeNodeChangesBeginEndEventHandlerAttrib() { }
		/**
		 * Every parameter array keeps slot 0 for the return description, and named parameters
		 * start at slot 1 to match the index passed to createParameterInfo; Invoke's array has one
		 * slot because it has no parameters.
		 */
		public void createMethodData() {
			system.Reflection.ParameterInfo[] invokeParameters = null;
			system.Reflection.ParameterInfo[] beginInvokeParameters = null;
			system.Reflection.ParameterInfo[] endInvokeParameters = null;
			invokeParameters = new system.Reflection.ParameterInfo[1];
			this.addMethodData("Invoke", null, 0xc6, 3, null, null, invokeParameters);
			beginInvokeParameters = new system.Reflection.ParameterInfo[3];
			// BeginInvoke fills slot 0 with an unnamed IAsyncResult entry for its return, followed
			// by callback at 1 and object at 2.
			beginInvokeParameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.IAsyncResult", 0, 0);
			beginInvokeParameters[1] = clr.compiler.TypeInfo.createParameterInfo("callback", "System.AsyncCallback", 1, 0);
			beginInvokeParameters[2] = clr.compiler.TypeInfo.createParameterInfo("object", "System.Object", 2, 0);
			this.addMethodData("BeginInvoke", null, 0x1c6, 3, null, null, beginInvokeParameters);
			endInvokeParameters = new system.Reflection.ParameterInfo[2];
			// Slot 0 is left empty, as for the void Invoke, and the IAsyncResult goes to slot 1.
			endInvokeParameters[1] = clr.compiler.TypeInfo.createParameterInfo("result", "System.IAsyncResult", 1, 0);
			this.addMethodData("EndInvoke", null, 0x1c6, 3, null, null, endInvokeParameters);
		}
		/**
		 * Describes the two-argument constructor, with object at slot 1 and method at slot 2 after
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
		 * The delegate exposes no properties, events or fields, so these hooks register nothing.
		 */
		public void createPropertyData() { }
		public void createEventData() { }
		public void createFieldData() { }
		public void createTypeData() {
			this.addTypeData("FenvaNex.TreeNodeChangesBeginEndEventHandler", "FenvaNex", 0x101, null);
		}
		public TreeNodeChangesBeginEndEventHandlerAttrib(clr.compiler.ITypeable value) {
			super(value);
		}
		public static TreeNodeChangesBeginEndEventHandlerAttrib __CreateClass__0x00000000() {
			return new TreeNodeChangesBeginEndEventHandlerAttrib();
		}
	}

}
