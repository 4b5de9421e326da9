/*
 * Wraps a target object and method as a delegate that takes a sender and a ComponentEventArgs, and
 * supplies reflection data for it. Invoke and BeginInvoke pack the two arguments into an array for
 * the inherited dynamic-invocation machinery, and EndInvoke_2 completes an asynchronous call.
 * _GetType links an instance to the shared ComponentEventHandlerAttrib, whose create methods
 * register the delegate's methods, its constructor and its type entry, and whose attribute method
 * answers ComVisibleAttribute queries.
 */
package system.ComponentModel.Design;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.AsyncCallback;
import system.IAsyncResult;
import system.MulticastDelegate;
import system.Reflection.MethodInfo;
import system.Reflection.ParameterInfo;
import system.Runtime.InteropServices.ComVisibleAttribute;
import system.Type;

public class ComponentEventHandler extends MulticastDelegate implements java.io.Serializable, Cloneable, ITypeableImplementable {
	public static final long serialVersionUID = (long)13303790;
	public static final long versionSignature = (long)1355918497;
	/**
	 * Looked up by name on the first _GetType call, then reused.
	 */
	private static java.lang.Class thisClass;

	public ComponentEventHandler(Object object, MethodInfo method) {
		super(object, method);
	}
	/**
	 * The bound method receives the array {sender, e} through DynamicInvoke in that order, and any
	 * result it produces is dropped.
	 */
	public void Invoke(Object sender, ComponentEventArgs e) {
		Object[] argsValues = new Object[]{ sender, e };
		DynamicInvoke(argsValues);
	}
	/**
	 * Only sender and e go into the argument array. The callback and the state object pass
	 * separately to the inherited BeginInvoke, and the IAsyncResult it returns is what EndInvoke_2
	 * later takes.
	 */
	public IAsyncResult BeginInvoke(Object sender, ComponentEventArgs e, AsyncCallback callback, Object object) {
		Object[] argsValues = new Object[]{ sender, e };
		return BeginInvoke(argsValues, callback, object);
		}
	public void EndInvoke_2(IAsyncResult result) {
		EndInvoke(result);
		}
	/**
	 * Returns the shared descriptor only when the runtime class is exactly this one, so an
	 * instance of a subclass gets null.
	 */
	public Type _GetType() throws ClassNotFoundException {
		if (thisClass == null)
			thisClass = java.lang.Class.forName("system.ComponentModel.Design.ComponentEventHandler");
		boolean isAttribute = thisClass == this.getClass() ? true : false;
		if (isAttribute)
			return ComponentEventHandlerAttrib._INSTANCE;
		return null;
	}
	public ComponentEventHandler(ITypeable itypeable) {
		super(itypeable);
	}

	public static class ComponentEventHandlerAttrib extends TypeInfo implements Cloneable {
		public static final long serialVersionUID = (long)13303790;
		public static final long versionSignature = (long)1355918497;
		public static final ComponentEventHandlerAttrib _INSTANCE = createAttrib();
		private static Type ___comVisibleType;

		public ComponentEventHandlerAttrib() {
		}
		public void createMethodData() {
			ParameterInfo[] pars = null;
			// Invoke
			pars = new ParameterInfo[3];
			pars[1] = TypeInfo.createParameterInfo("sender", "System.Object", 1, 0);
			pars[2] = TypeInfo.createParameterInfo("e", "System.ComponentModel.Design.ComponentEventArgs", 2, 0);
			addMethodData("Invoke", null, 198, 3, null, null, pars);
			// BeginInvoke
			pars = new ParameterInfo[5];
			pars[0] = TypeInfo.createParameterInfo(null, "System.IAsyncResult", 0, 0);
			pars[1] = TypeInfo.createParameterInfo("sender", "System.Object", 1, 0);
			pars[2] = TypeInfo.createParameterInfo("e", "System.ComponentModel.Design.ComponentEventArgs", 2, 0);
			pars[3] = TypeInfo.createParameterInfo("callback", "System.AsyncCallback", 3, 0);
			pars[4] = TypeInfo.createParameterInfo("object", "System.Object", 4, 0);
			addMethodData("BeginInvoke", null, 454, 3, null, null, pars);
			// EndInvoke
			pars = new ParameterInfo[2];
			pars[1] = TypeInfo.createParameterInfo("result", "System.IAsyncResult", 1, 0);
			addMethodData("EndInvoke", null, 454, 3, null, null, pars);
		}
		public void createConstructorData() {
			ParameterInfo[] pars = null;
			pars = new ParameterInfo[3];
			pars[1] = TypeInfo.createParameterInfo("object", "System.Object", 1, 0);
			pars[2] = TypeInfo.createParameterInfo("method", "System.Int32", 2, 0);
			addConstructorData(".ctor", 6278, 3, null, null, pars);
			
		}
		public void createPropertyData() {
		}
		public void createEventData() {
		}
		public void createFieldData() {
		}
		public void createTypeData() {
			addTypeData("System.ComponentModel.Design.ComponentEventHandler", "System", 8449, "ComponentEventHandler");
		}
		/**
		 * Returns a one-element array. When the requested type is assignable from
		 * ComVisibleAttribute, the element is a new ComVisibleAttribute(true) if isDefined is
		 * false, or a boxed true otherwise. For any other type the element stays null. The
		 * attribute Type is resolved once and cached.
		 */
		public Object[] ComponentEventHandler(Type attrRequestedType, boolean isDefined) throws ClassNotFoundException {
			Object[] attributes = new Object[1];
			if (___comVisibleType == null)
				___comVisibleType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Runtime.InteropServices.ComVisibleAttribute")));
			if (attrRequestedType.IsAssignableFrom(Type.GetTypeFromHandle(___comVisibleType))) {
				if (isDefined == false)
					attributes[0] = createComVisibleAttribute(true);
				else if (attrRequestedType != null)
					attributes[0] = Boxer.Box(true);
				}
			return attributes;
		}
		public ComponentEventHandlerAttrib(ITypeable itypeable) {
			super(itypeable);
		}
		public static ComponentEventHandlerAttrib createAttrib() {
			return new ComponentEventHandlerAttrib();
		}
		public static ComVisibleAttribute createComVisibleAttribute(boolean visible) {
			return new ComVisibleAttribute(visible);
		}
	}
}
