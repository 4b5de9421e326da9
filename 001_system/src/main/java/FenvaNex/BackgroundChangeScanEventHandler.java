/*
 * A delegate type for handlers that take a single boolean, built on system.MulticastDelegate.
 * Invoke boxes the flag through clr.compiler.Boxer and passes a one-element array to
 * DynamicInvoke. BeginInvoke boxes it the same way and gives the array, callback and state object
 * to the base BeginInvoke, and EndInvoke_2 hands the token back to the base EndInvoke. The nested
 * TypeInfo subclass records these signatures, the two-argument constructor and the type flags for
 * _GetType to return.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;

public class BackgroundChangeScanEventHandler extends system.MulticastDelegate implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	public BackgroundChangeScanEventHandler(Object object, system.Reflection.MethodInfo method)
	{
		super(object, method);
	}

	public void Invoke(boolean started)
	{
		Object object = null;

		// The primitive is boxed because the argument array holds Objects. The array has exactly
		// one slot, so index 0 holds the flag.
		Object[] parameters = new Object[2 - 1];
		parameters[1 - 1] = clr.compiler.Boxer.Box(started);

		DynamicInvoke(parameters);
	}

	public system.IAsyncResult BeginInvoke(boolean started, system.AsyncCallback callback, Object object)
	{
		Object obj = null;

		Object[] parameters = new Object[2 - 1];
		// Uses the same one-element boxed array as Invoke. The callback and object are passed
		// alongside the array, not inside it.
		parameters[1 - 1] = clr.compiler.Boxer.Box(started);

		return BeginInvoke(parameters, callback, object);
	}

	/**
	 * Returns nothing because Invoke has no result; it only forwards the token from BeginInvoke.
	 */
	public void EndInvoke_2(system.IAsyncResult result)
	{
		EndInvoke(result);
	}

	private static java.lang.Class thisClass;
	/**
	 * Returns the shared description only for exact instances. The Class lookup by name runs once
	 * and is cached in the static field.
	 */
	public system.Type _GetType() throws java.lang.ClassNotFoundException
	{
		if (thisClass == null)
		{
			thisClass = java.lang.Class.forName("FenvaNex.BackgroundChangeScanEventHandler");
		}

		boolean isSameClass = thisClass == this.getClass();
		if (isSameClass)
		{
			return BackgroundChangeScanEventHandlerAttrib._INSTANCE;
		}

		return null;
	}
	public static class BackgroundChangeScanEventHandlerAttrib extends clr.compiler.TypeInfo implements Cloneable
	{
    	public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		/**
		 * Created once when the nested class loads and shared by every exact instance.
		 */
		public final static BackgroundChangeScanEventHandlerAttrib _INSTANCE = __CreateClass__0x00000000();

		public BackgroundChangeScanEventHandlerAttrib()
		{
		}

		public void createMethodData()
		{
			// Invoke
			{
				system.Reflection.MethodInfo defaultMethod = null;

				int parameterCount = 1;
				int i = 0;
				// Size 2 for one parameter: slot 0 represents the result and stays null because
				// Invoke is void.
				system.Reflection.ParameterInfo[] parameters = new system.Reflection.ParameterInfo[parameterCount + 1];

				// parameter 1
				parameters[++i] = createParameterInfo("started", "System.Boolean", i, 0); // Type: System.Boolean

				addMethodData("Invoke", null, 198, 3, defaultMethod, defaultMethod, parameters); // Attributes: Public, Virtual, HideBySig
			}

			// BeginInvoke
			{
				system.Reflection.MethodInfo defaultMethod = null;

				int parameterCount = 3;
				int i = 0;
				// Size 4: slot 0 carries the IAsyncResult result type, then started, callback and
				// object fill slots 1 to 3.
				system.Reflection.ParameterInfo[] parameters = new system.Reflection.ParameterInfo[parameterCount + 1];

				// parameter 0
				parameters[i] = createParameterInfo(null, "System.IAsyncResult", i, 0); // Type: System.IAsyncResult

				// parameter 1
				parameters[++i] = createParameterInfo("started", "System.Boolean", i, 0); // Type: System.Boolean

				// parameter 2
				parameters[++i] = createParameterInfo("callback", "System.AsyncCallback", i, 0); // Type: System.AsyncCallback

				// parameter 3
				parameters[++i] = createParameterInfo("object", "System.Object", i, 0); // Type: System.Object

				addMethodData("BeginInvoke", null, 454, 3, defaultMethod, defaultMethod, parameters); // Attributes: Public, Virtual, HideBySig, NewSlot
			}

			// EndInvoke
			{
				system.Reflection.MethodInfo defaultMethod = null;

				int parameterCount = 1;
				int i = 0;
				system.Reflection.ParameterInfo[] parameters = new system.Reflection.ParameterInfo[parameterCount + 1];

				// parameter 1
				parameters[++i] = createParameterInfo("result", "System.IAsyncResult", i, 0); // Type: System.IAsyncResult

				addMethodData("EndInvoke", null, 454, 3, defaultMethod, defaultMethod, parameters); // Attributes: Public, Virtual, HideBySig, NewSlot
			}
		}

		public void createConstructorData()
		{
			system.Reflection.ConstructorInfo defaultConstructor = null;

			// regular constructors
			{
				// The constructor is described with two parameters in slots 1 and 2; slot 0 stays
				// null as for any constructor.
				int parameterCount = 2;
				int i = 0;
				system.Reflection.ParameterInfo[] parameters = new system.Reflection.ParameterInfo[parameterCount + 1];

				// parameter 1
				parameters[++i] = createParameterInfo("object", "System.Object", i, 0); // Type: System.Object

				// parameter 2
				parameters[++i] = createParameterInfo("method", "System.Int32", i, 0); // Type: System.Int32

				addConstructorData(".ctor", 6278, 3, defaultConstructor, defaultConstructor, parameters); // Attributes: Public, HideBySig, SpecialName, RTSpecialName
			}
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
			addTypeData("FenvaNex.BackgroundChangeScanEventHandler", "FenvaNex", 257, null); // Attributes: Public, Sealed
		}

		public BackgroundChangeScanEventHandlerAttrib(ITypeable typeable) {
				super(typeable);
		}

		public static BackgroundChangeScanEventHandlerAttrib __CreateClass__0x00000000()
		{
			return new BackgroundChangeScanEventHandlerAttrib();
		}
	}


	public BackgroundChangeScanEventHandler(ITypeable typeable) {
		super (typeable);
	}
}
