/*
 * A delegate type that binds a target object and method, then calls it with a sender and
 * RepeaterItemEventArgs, either directly or through the BeginInvoke/EndInvoke asynchronous pair.
 * Invoke and BeginInvoke pack their two arguments into a two-element array in (sender, e) order
 * and pass it to the dispatch inherited from MulticastDelegate. _GetType resolves this class once
 * into a static field and returns the nested type-info singleton only for exact instances. The
 * nested class registers the names, parameter types and positions of the delegate's methods and
 * constructor for reflection.
 */
package system.Web.UI.WebControls;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.AsyncCallback;
import system.IAsyncResult;
import system.MulticastDelegate;
import system.Reflection.MethodInfo;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 * The delegate representing the methods that will handle 
 * events carrying RepeaterItemEventArgs.
 */
public class RepeaterItemEventHandler extends MulticastDelegate implements Cloneable, ITypeableImplementable
{
	
	/**
	 * ITypeable implementation.
	 */
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	/**
	 * Filled on the first _GetType call and shared by every instance.
	 */
	private static Class thisClass;

	
	/**
	 * Binds the delegate to the given object and method.
	 */
	public RepeaterItemEventHandler(Object invokingObject, MethodInfo invokingMethod)
	{
		super(invokingObject, invokingMethod);
	}
	
	/**
	 * Standard Invoke method.
	 */
	public void Invoke(Object source, RepeaterItemEventArgs e)
	{
		// The array order must match the bound method's parameters: index 0 holds the sender and
		// index 1 holds the event data.
		Object parameterArray[] = new Object[2];
		parameterArray[0] = source;
		parameterArray[1] = e;
		DynamicInvoke(parameterArray);
	}	

	/**
	 * Standard BeginInvoke method.
	 */
	public IAsyncResult BeginInvoke(Object source, RepeaterItemEventArgs e, AsyncCallback callback, Object object)
	{
		Object parameterArray[] = new Object[2];
		parameterArray[0] = source;
		parameterArray[1] = e;
		// Resolves to the inherited BeginInvoke overload that takes an Object[], not to this
		// method; callback and state object pass through unchanged.
		return BeginInvoke(parameterArray, callback, object);
	}

	/**
	 * Standard EndInvoke method.
	 */
	public void EndInvoke_2(IAsyncResult result)
	{
		// Completes a call started by BeginInvoke; any value returned by the inherited EndInvoke
		// is ignored because the handler returns void.
		EndInvoke(result);
	}

	/**
	 * ITypeable implementation.
	 */
	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
		{
			thisClass = Class.forName("system.Web.UI.WebControls.RepeaterItemEventHandler");
		}
		// Compares against getClass, so a subclass instance gets null rather than this type's
		// metadata.
		return (thisClass == this.getClass() ? RepeaterItemEventHandlerAttrib._INSTANCE : null);
	}

	//={~~~A T T R B U T E A N D T Y P E I N F O~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
	public static class RepeaterItemEventHandlerAttrib extends TypeInfo implements Cloneable
	{
		/**
		 * ITypeable implementation.
		 */
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		/**
		 * Built once, when the class loads, through createInstance.
		 */
		public static final RepeaterItemEventHandlerAttrib _INSTANCE = createInstance();

		public RepeaterItemEventHandlerAttrib()
		{
		}
						
		/**
		 * Registers method metadata.
		 */
		public void createMethodData()
		{			
			ParameterInfo [] parameterInfos = null;

			// Slot 0 describes the return value and is null for Invoke's void return; the
			// arguments follow at positions 1 and 2.
			parameterInfos = new ParameterInfo[3]; 
			parameterInfos[0] = null;
			parameterInfos[1] = createParameterInfo("sender", "System.Object", 1, 0);
			parameterInfos[2] = createParameterInfo("e", "System.Web.UI.WebControls.RepeaterItemEventArgs", 2, 0);
			addMethodData("Invoke", null, 198, 3, null, null, parameterInfos); 			

			// Five slots: IAsyncResult as the return type, then the four arguments in call order,
			// with position numbers equal to their indexes.
			parameterInfos = new ParameterInfo[5]; 
			parameterInfos[0] = createParameterInfo(null, "System.IAsyncResult", 0, 0);
			parameterInfos[1] = createParameterInfo("sender", "System.Object", 1, 0);
			parameterInfos[2] = createParameterInfo("e", "System.Web.UI.WebControls.RepeaterItemEventArgs", 2, 0);
			parameterInfos[3] = createParameterInfo("callback", "System.AsyncCallback", 3, 0);
			parameterInfos[4] = createParameterInfo("object", "System.Object", 4, 0);
			addMethodData("BeginInvoke", null, 454, 3, null, null, parameterInfos); 			

			// Registered under the name EndInvoke even though the Java method is EndInvoke_2.
			parameterInfos = new ParameterInfo[2]; 
			parameterInfos[0] = null;
			parameterInfos[1] = createParameterInfo("result", "System.IAsyncResult", 1, 0);
			addMethodData("EndInvoke", null, 454, 3, null, null, parameterInfos); 			
		}
	
		/**
		 * Registers constructor metadata.
		 */
		public void createConstructorData()
		{			
			ParameterInfo [] parameterInfos = null;

			// Slot 0 is null, and the bound object and method sit at positions 1 and 2.
			parameterInfos = new ParameterInfo[3]; 
			parameterInfos[0] = null;
			parameterInfos[1] = createParameterInfo("object", "System.Object", 1, 0);
			parameterInfos[2] = createParameterInfo("method", "System.Int32", 2, 0);
			addConstructorData(".ctor", 6278, 3, null, null, parameterInfos); 			
		}
	
		/**
		 * Registers property metadata.
		 */
		public void createPropertyData()
		{			
		}
	
		/**
		 * Registers event metadata.
		 */
		public void createEventData()
		{			
		}
	
		/**
		 * Registers field metadata.
		 */
		public void createFieldData()
		{			
		}
		
		/**
		 * Registers type metadata.
		 */
		public void createTypeData()
		{			
			// Records the delegate's .NET type name and its assembly name, System.Web.
			addTypeData("System.Web.UI.WebControls.RepeaterItemEventHandler", "System.Web", 257, null);
		}

		/**
		 * Constructs from an ITypeable.
		 */
		public RepeaterItemEventHandlerAttrib(ITypeable obj)
		{
			super(obj);
		}

		/**
		 * Instance creator.
		 */
		public static RepeaterItemEventHandlerAttrib createInstance()
		{
			return new RepeaterItemEventHandlerAttrib();
		}
	}

	/**
	 * Constructs from an ITypeable.
	 */
	public RepeaterItemEventHandler(ITypeable obj)
	{
		super(obj);
	}
}
