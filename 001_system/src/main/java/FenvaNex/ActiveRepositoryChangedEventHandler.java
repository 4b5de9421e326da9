/*
 * A delegate type for handlers that take a sender and a repository name, built on
 * system.MulticastDelegate. Invoke packs its two arguments into an array and calls DynamicInvoke.
 * BeginInvoke packs the same array and hands it, with a callback and a state object, to the base
 * BeginInvoke, and EndInvoke_2 passes the resulting token back to the base EndInvoke. A nested
 * TypeInfo subclass records the Invoke, BeginInvoke and EndInvoke signatures, the constructor and
 * the type flags, and _GetType returns that shared description.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;

public class ActiveRepositoryChangedEventHandler extends system.MulticastDelegate implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	/**
	 * Binds the target object and method through the base class; Invoke and BeginInvoke then
	 * forward calls to that binding.
	 */
	public ActiveRepositoryChangedEventHandler(Object object, system.Reflection.MethodInfo method)
	{
		super(object, method);
	}

	public void Invoke(Object sender, String repositoryName)
	{
		Object object = null;

		// The array is sized to the argument count, two. Sender sits at index 0 and repositoryName
		// at index 1, the same order as the Invoke entry recorded in createMethodData.
		Object[] parameters = new Object[3 - 1];
		parameters[1 - 1] = sender;
		parameters[2 - 1] = repositoryName;

		DynamicInvoke(parameters);
	}

	public system.IAsyncResult BeginInvoke(Object sender, String repositoryName, system.AsyncCallback callback, Object object)
	{
		Object obj = null;

		// Only the two event arguments go into the array. The callback and object are passed
		// beside it to the base BeginInvoke, not inside it.
		Object[] parameters = new Object[3 - 1];
		parameters[1 - 1] = sender;
		parameters[2 - 1] = repositoryName;

		return BeginInvoke(parameters, callback, object);
	}

	/**
	 * Hands the token from BeginInvoke to the base EndInvoke. Nothing is returned because Invoke
	 * has no result.
	 */
	public void EndInvoke_2(system.IAsyncResult result)
	{
		EndInvoke(result);
	}

	private static java.lang.Class thisClass;
	/**
	 * Same exact-class test as the event types: the name lookup runs once and is cached, and a
	 * subclass instance gets null.
	 */
	public system.Type _GetType() throws java.lang.ClassNotFoundException
	{
		if (thisClass == null)
		{
			thisClass = java.lang.Class.forName("FenvaNex.ActiveRepositoryChangedEventHandler");
		}

		boolean isSameClass = thisClass == this.getClass();
		if (isSameClass)
		{
			return ActiveRepositoryChangedEventHandlerAttrib._INSTANCE;
		}

		return null;
	}
	public static class ActiveRepositoryChangedEventHandlerAttrib extends clr.compiler.TypeInfo implements Cloneable
	{
    	public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		/**
		 * A single shared description, created when the nested class loads.
		 */
		public final static ActiveRepositoryChangedEventHandlerAttrib _INSTANCE = __CreateClass__0x00000000();

		public ActiveRepositoryChangedEventHandlerAttrib()
		{
		}

		public void createMethodData()
		{
			// Invoke
			{
				system.Reflection.MethodInfo defaultMethod = null;

				int parameterCount = 2;
				int i = 0;
				// Index 0 stands for the result and stays null because Invoke returns nothing.
				// Sender and repositoryName take slots 1 and 2, so the array length is 3.
				system.Reflection.ParameterInfo[] parameters = new system.Reflection.ParameterInfo[parameterCount + 1];

				// parameter 1
				parameters[++i] = createParameterInfo("sender", "System.Object", i, 0); // Type: System.Object

				// parameter 2
				parameters[++i] = createParameterInfo("repositoryName", "System.String", i, 0); // Type: System.String

				addMethodData("Invoke", null, 198, 3, defaultMethod, defaultMethod, parameters); // Attributes: Public, Virtual, HideBySig
			}

			// BeginInvoke
			{
				system.Reflection.MethodInfo defaultMethod = null;

				int parameterCount = 4;
				int i = 0;
				// Unlike Invoke, slot 0 is filled with the IAsyncResult result type. The four
				// arguments take slots 1 to 4, so the array length is 5.
				system.Reflection.ParameterInfo[] parameters = new system.Reflection.ParameterInfo[parameterCount + 1];

				// parameter 0
				parameters[i] = createParameterInfo(null, "System.IAsyncResult", i, 0); // Type: System.IAsyncResult

				// parameter 1
				parameters[++i] = createParameterInfo("sender", "System.Object", i, 0); // Type: System.Object

				// parameter 2
				parameters[++i] = createParameterInfo("repositoryName", "System.String", i, 0); // Type: System.String

				// parameter 3
				parameters[++i] = createParameterInfo("callback", "System.AsyncCallback", i, 0); // Type: System.AsyncCallback

				// parameter 4
				parameters[++i] = createParameterInfo("object", "System.Object", i, 0); // Type: System.Object

				addMethodData("BeginInvoke", null, 454, 3, defaultMethod, defaultMethod, parameters); // Attributes: Public, Virtual, HideBySig, NewSlot
			}

			// EndInvoke
			{
				system.Reflection.MethodInfo defaultMethod = null;

				int parameterCount = 1;
				int i = 0;
				// EndInvoke records no result in slot 0, matching EndInvoke_2 returning nothing.
				// The token parameter takes slot 1.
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
				int parameterCount = 2;
				int i = 0;
				// Records the constructor with its object and method parameters in slots 1 and 2,
				// leaving slot 0 empty as for every constructor here.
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
			addTypeData("FenvaNex.ActiveRepositoryChangedEventHandler", "FenvaNex", 257, null); // Attributes: Public, Sealed
		}

		public ActiveRepositoryChangedEventHandlerAttrib(ITypeable typeable) {
				super(typeable);
		}

		public static ActiveRepositoryChangedEventHandlerAttrib __CreateClass__0x00000000()
		{
			return new ActiveRepositoryChangedEventHandlerAttrib();
		}
	}


	public ActiveRepositoryChangedEventHandler(ITypeable typeable) {
		super (typeable);
	}
}
