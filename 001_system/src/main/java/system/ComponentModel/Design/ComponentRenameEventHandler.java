/*
 * Binds an object and method as a delegate over a sender and a ComponentRenameEventArgs.
 * Synchronous calls go through DynamicInvoke, and asynchronous ones go through the inherited
 * BeginInvoke/EndInvoke pair, with EndInvoke_2 taking the IAsyncResult from BeginInvoke. The
 * nested ComponentRenameEventHandlerAttrib registers the Invoke, BeginInvoke and EndInvoke
 * signatures, the two-argument constructor and the type entry. _GetType returns its single
 * instance.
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

public class ComponentRenameEventHandler extends MulticastDelegate implements java.io.Serializable, Cloneable, ITypeableImplementable {
	public static final long serialVersionUID = (long)13303790;
	public static final long versionSignature = (long)1355918497;
	/**
	 * Cached Class object, filled on the first _GetType call.
	 */
	private static java.lang.Class thisClass;

	public ComponentRenameEventHandler(Object object, MethodInfo method) {
		super(object, method);
	}
	/**
	 * Packs sender and e, in that order, into a two-element array for DynamicInvoke; nothing is
	 * returned to the caller.
	 */
	public void Invoke(Object sender, ComponentRenameEventArgs e) {
		Object[] argsValues = new Object[]{ sender, e };
		DynamicInvoke(argsValues);
	}
	/**
	 * The callback and the state object are not part of the argument array; they go to the
	 * inherited BeginInvoke as separate parameters.
	 */
	public IAsyncResult BeginInvoke(Object sender, ComponentRenameEventArgs e, AsyncCallback callback, Object object) {
		Object[] argsValues = new Object[]{ sender, e };
		return BeginInvoke(argsValues, callback, object);
		}
	public void EndInvoke_2(IAsyncResult result) {
		EndInvoke(result);
		}
	/**
	 * Class.forName can throw ClassNotFoundException on the first call. Afterwards the cached
	 * class is compared with getClass(), so a subclass instance yields null instead of the
	 * descriptor.
	 */
	public Type _GetType() throws ClassNotFoundException {
		if (thisClass == null)
			thisClass = java.lang.Class.forName("system.ComponentModel.Design.ComponentRenameEventHandler");
		boolean isAttribute = thisClass == this.getClass() ? true : false;
		if (isAttribute)
			return ComponentRenameEventHandlerAttrib._INSTANCE;
		return null;
	}
	public ComponentRenameEventHandler(ITypeable itypeable) {
		super(itypeable);
	}

	/**
	 * Reflection data for the delegate. A single instance is built eagerly into _INSTANCE when the
	 * class initialises.
	 */
	public static class ComponentRenameEventHandlerAttrib extends TypeInfo implements Cloneable {
		public static final long serialVersionUID = (long)13303790;
		public static final long versionSignature = (long)1355918497;
		public static final ComponentRenameEventHandlerAttrib _INSTANCE = createAttrib();
		private static Type ___comVisibleType;

		public ComponentRenameEventHandlerAttrib() {
		}
		public void createMethodData() {
			ParameterInfo[] pars = null;
			// Invoke
			pars = new ParameterInfo[3];
			pars[1] = TypeInfo.createParameterInfo("sender", "System.Object", 1, 0);
			pars[2] = TypeInfo.createParameterInfo("e", "System.ComponentModel.Design.ComponentRenameEventArgs", 2, 0);
			addMethodData("Invoke", null, 198, 3, null, null, pars);
			// BeginInvoke
			pars = new ParameterInfo[5];
			// Here slot 0 is filled because BeginInvoke returns an IAsyncResult. The four
			// arguments follow at positions 1 through 4.
			pars[0] = TypeInfo.createParameterInfo(null, "System.IAsyncResult", 0, 0);
			pars[1] = TypeInfo.createParameterInfo("sender", "System.Object", 1, 0);
			pars[2] = TypeInfo.createParameterInfo("e", "System.ComponentModel.Design.ComponentRenameEventArgs", 2, 0);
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
			addTypeData("System.ComponentModel.Design.ComponentRenameEventHandler", "System", 8449, "ComponentRenameEventHandler");
		}
		/**
		 * Returns a single-slot array. It holds a new ComVisibleAttribute(true) when the requested
		 * type is assignable from ComVisibleAttribute and isDefined is false, a boxed true when
		 * isDefined is true, and null for unrelated types. The ComVisibleAttribute Type is cached
		 * after the first lookup.
		 */
		public Object[] ComponentRenameEventHandler(Type attrRequestedType, boolean isDefined) throws ClassNotFoundException {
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
		public ComponentRenameEventHandlerAttrib(ITypeable itypeable) {
			super(itypeable);
		}
		public static ComponentRenameEventHandlerAttrib createAttrib() {
			return new ComponentRenameEventHandlerAttrib();
		}
		public static ComVisibleAttribute createComVisibleAttribute(boolean visible) {
			return new ComVisibleAttribute(visible);
		}
	}
}
