/*
 * Delegate for the event raised when a designer transaction closes, taking a sender and
 * DesignerTransactionCloseEventArgs. Invoke packs both into an array for the inherited
 * DynamicInvoke. BeginInvoke packs the same pair and passes callback and state separately,
 * returning an IAsyncResult that EndInvoke_2 later completes. The nested
 * DesignerTransactionCloseEventHandlerAttrib registers metadata for these methods and the
 * constructor, and reports ComVisibleAttribute on request. _GetType returns the single shared
 * metadata instance for exact instances only.
 */
package system.ComponentModel.Design;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import java.io.Serializable;

import system.AsyncCallback;
import system.IAsyncResult;
import system.MulticastDelegate;
import system.Reflection.MethodInfo;
import system.Reflection.ParameterInfo;
import system.Runtime.InteropServices.ComVisibleAttribute;
import system.Type;

public class DesignerTransactionCloseEventHandler extends MulticastDelegate implements Serializable, Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	public DesignerTransactionCloseEventHandler(Object object, MethodInfo method)
	{
		super(object, method);
	}

	public void Invoke(Object sender, DesignerTransactionCloseEventArgs e)
	{
		Object[] params = null;
		// The array order must match the sender and e slots registered for Invoke, since the
		// elements are handed over as one positional list.
		params = new Object[]
			{
			sender
			,e
			};
		DynamicInvoke(params);
	}

	public IAsyncResult BeginInvoke(Object sender, DesignerTransactionCloseEventArgs e, AsyncCallback callback, Object object)
	{
		Object[] params;

		// Only the event arguments are packed here; callback and object go to the inherited
		// BeginInvoke as separate arguments.
		params  = new Object[]
			{ sender
			,e
			};
		return BeginInvoke(params, callback, object);
	}

	public void EndInvoke_2(IAsyncResult result)
	{
		// Passes the handle returned by BeginInvoke straight to the inherited EndInvoke; a handle
		// is expected only after a matching BeginInvoke.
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
			// Looked up once by name and cached in the static field shared by all instances.
			thisClass = (Class)Class.forName("system.ComponentModel.Design.DesignerTransactionCloseEventHandler");
		}
		// Instances of subclasses get null here, because the cached class is compared by identity
		// with the runtime class.
		return (thisClass != this.getClass()) ? null : DesignerTransactionCloseEventHandlerAttrib._INSTANCE;
	}

	public DesignerTransactionCloseEventHandler(ITypeable ref)
	{
		super(ref);
	}

	public static class
	DesignerTransactionCloseEventHandlerAttrib 
		extends TypeInfo
		implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public DesignerTransactionCloseEventHandlerAttrib()
		{
			super();
		}

		public void createMethodData()
		{
			// slot 0 describes the return value, the following slots the parameters
			ParameterInfo[] parameterInfos = new ParameterInfo[3];
			parameterInfos[1] = createParameterInfo("sender", "System.Object", 1, 0);
			parameterInfos[2] = createParameterInfo("e", "System.ComponentModel.Design.DesignerTransactionCloseEventArgs", 2, 0);
			addMethodData("Invoke", null, 198, 3, null, null, parameterInfos);

			ParameterInfo[] beginInvokeInfos = new ParameterInfo[5];
			// BeginInvoke is the only entry of the three with a return type, so it alone fills
			// slot 0.
			beginInvokeInfos[0] = createParameterInfo(null, "System.IAsyncResult", 0, 0);
			beginInvokeInfos[1] = createParameterInfo("sender", "System.Object", 1, 0);
			beginInvokeInfos[2] = createParameterInfo("e", "System.ComponentModel.Design.DesignerTransactionCloseEventArgs", 2, 0);
			beginInvokeInfos[3] = createParameterInfo("callback", "System.AsyncCallback", 3, 0);
			beginInvokeInfos[4] = createParameterInfo("object", "System.Object", 4, 0);
			addMethodData("BeginInvoke", null, 454, 3, null, null, beginInvokeInfos);

			ParameterInfo[] endInvokeInfos = new ParameterInfo[2];
			endInvokeInfos[1] = createParameterInfo("result", "System.IAsyncResult", 1, 0);
			addMethodData("EndInvoke", null, 454, 3, null, null, endInvokeInfos);
		}

		public void createConstructorData()
		{
			// Slot 0 is unused for constructors; object and method follow in slots 1 and 2.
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
				"System.ComponentModel.Design.DesignerTransactionCloseEventHandler",
				"System",
				8449,
				"DesignerTransactionCloseEventHandler"
			);
		}

		private static Type comVisibleAttributeType;

		/**
		 * Supplies the ComVisible(true) attribute when the requested type matches it.
		 * @return Object[]
		 */
		public Object[] DesignerTransactionCloseEventHandler(Type attribType, boolean isDefined) throws java.lang.ClassNotFoundException
		{
			// Always one slot long; a caller asking for an unrelated attribute type gets back that
			// slot as null.
			Object[] retValue = new Object[1];

			if (comVisibleAttributeType == null)
			{
				// The ComVisibleAttribute type is built on the first call and cached for all later
				// queries.
				comVisibleAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Runtime.InteropServices.ComVisibleAttribute")));
			}

			if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(comVisibleAttributeType)))
			{
				// If isDefined is false, a new ComVisibleAttribute(true) object is returned; if
				// true, the boxed value true stands in for it.
				if (!isDefined)
				{
					retValue[0] = __CreateClass__0x00000002(true);
				}
				else if (attribType != null)
				{
					retValue[0] = Boxer.Box(true);
				}
			}
			
			return retValue;
		}

		public DesignerTransactionCloseEventHandlerAttrib(ITypeable ref)
		{
			super(ref);
		}

		/**
		 * Created once when the nested class initializes, so _GetType always hands out this same
		 * object.
		 */
		public static final DesignerTransactionCloseEventHandlerAttrib _INSTANCE = __CreateClass__0x00000000();
		public static DesignerTransactionCloseEventHandlerAttrib __CreateClass__0x00000000()
		{
			return new DesignerTransactionCloseEventHandlerAttrib();
		}

		public static ComVisibleAttribute __CreateClass__0x00000002(boolean visible)
		{
			return new ComVisibleAttribute(visible);
		}
	}
}
