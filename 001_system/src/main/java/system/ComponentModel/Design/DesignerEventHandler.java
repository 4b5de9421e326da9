/*
 * Delegate for designer events. Invoke and BeginInvoke pack the sender and DesignerEventArgs into
 * an argument array and pass it to the inherited MulticastDelegate machinery. Invoke runs
 * synchronously through DynamicInvoke. BeginInvoke starts an asynchronous call whose IAsyncResult
 * is later handed to EndInvoke_2. The nested DesignerEventHandlerAttrib registers metadata for
 * Invoke, BeginInvoke, EndInvoke and the constructor, and _GetType hands out its single shared
 * instance.
 */
package system.ComponentModel.Design;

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

public class DesignerEventHandler extends MulticastDelegate implements Serializable, Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	public DesignerEventHandler(Object object, MethodInfo method)
	{
		super(object, method);
	}

	public void Invoke(Object sender, DesignerEventArgs e)
	{
		Object[] params = null;
		// The order, sender then e, matches parameter slots 1 and 2 registered for Invoke in
		// createMethodData; keep both in step if either changes.
		params = new Object[]
			{
			sender
			,e
			};
		DynamicInvoke(params);
	}

	public IAsyncResult BeginInvoke(Object sender, DesignerEventArgs e, AsyncCallback callback, Object object)
	{
		Object[] params;

		// Only the two event arguments go into the array; callback and the state object are passed
		// separately to the inherited BeginInvoke, which returns the handle that EndInvoke_2
		// expects.
		params  = new Object[]
			{ sender
			,e
			};
		return BeginInvoke(params, callback, object);
	}

	public void EndInvoke_2(IAsyncResult result)
	{
		// Forwards the handle unchanged; the metadata lists this operation under the name
		// EndInvoke.
		EndInvoke(result);
	}

	private static Class thisClass;

	/**
	 * @override
	 * @return Type
	 */
	public Type _GetType() throws java.lang.ClassNotFoundException
	{
		if (thisClass == null)
		{
			thisClass = (Class)Class.forName("system.ComponentModel.Design.DesignerEventHandler");
		}
		// The cached class must be identical to the runtime class, so subclasses of this delegate
		// get null rather than this type's metadata.
		return (thisClass != this.getClass()) ? null : DesignerEventHandlerAttrib._INSTANCE;
	}

	public DesignerEventHandler(ITypeable ref)
	{
		super(ref);
	}

	public static class
	DesignerEventHandlerAttrib 
		extends TypeInfo
		implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public DesignerEventHandlerAttrib()
		{
			super();
		}

		public void createMethodData()
		{
			// slot 0 describes the return value, the following slots the parameters
			ParameterInfo[] parameterInfos = new ParameterInfo[3];
			parameterInfos[1] = createParameterInfo("sender", "System.Object", 1, 0);
			parameterInfos[2] = createParameterInfo("e", "System.ComponentModel.Design.DesignerEventArgs", 2, 0);
			addMethodData("Invoke", null, 198, 3, null, null, parameterInfos);

			// BeginInvoke fills slot 0 with IAsyncResult because it returns a value, while Invoke
			// and EndInvoke leave slot 0 null.
			ParameterInfo[] beginInvokeInfos = new ParameterInfo[5];
			beginInvokeInfos[0] = createParameterInfo(null, "System.IAsyncResult", 0, 0);
			beginInvokeInfos[1] = createParameterInfo("sender", "System.Object", 1, 0);
			beginInvokeInfos[2] = createParameterInfo("e", "System.ComponentModel.Design.DesignerEventArgs", 2, 0);
			beginInvokeInfos[3] = createParameterInfo("callback", "System.AsyncCallback", 3, 0);
			beginInvokeInfos[4] = createParameterInfo("object", "System.Object", 4, 0);
			addMethodData("BeginInvoke", null, 454, 3, null, null, beginInvokeInfos);

			ParameterInfo[] endInvokeInfos = new ParameterInfo[2];
			endInvokeInfos[1] = createParameterInfo("result", "System.IAsyncResult", 1, 0);
			addMethodData("EndInvoke", null, 454, 3, null, null, endInvokeInfos);
		}

		public void createConstructorData()
		{
			// Constructor slots start at 1, with object and method registered in that order and
			// slot 0 unused.
			ParameterInfo[] parameterInfos = new ParameterInfo[3];
			parameterInfos[1] = createParameterInfo("object", "System.Object", 1, 0);
			parameterInfos[2] = createParameterInfo("method", "System.Int32", 2, 0);
			addConstructorData(".ctor", 6278, 3, null, null, parameterInfos);
		}

		public void createPropertyData()
		{

		}

		public void createEventData()
		{

		}

		public void createFieldData()
		{

		}

		public void createTypeData()
		{
			addTypeData(
				"System.ComponentModel.Design.DesignerEventHandler",
				"System",
				8449,
				null
			);
		}

		public DesignerEventHandlerAttrib(ITypeable ref)
		{
			super(ref);
		}

		/**
		 * Created eagerly when the nested class initializes, so every _GetType call on an exact
		 * instance returns this same object.
		 */
		public static final DesignerEventHandlerAttrib _INSTANCE = __CreateClass__0x00000000();
		public static DesignerEventHandlerAttrib __CreateClass__0x00000000()
		{
			return new DesignerEventHandlerAttrib();
		}
	}
}
