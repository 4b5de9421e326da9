/*
 * An event object that carries a list of messages and builds on BaseEvent. A nested TypeInfo
 * subclass describes its constructor, its public Messages field and the type's name and flags, and
 * _GetType returns that shared description for exact instances.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;

public class BulkMessageEvent extends BaseEvent implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	/**
	 * Holds the very list passed to the constructor, not a copy, so changes made through either
	 * reference are seen by both. It is null if null was passed.
	 */
	public system.Collections.ArrayList Messages;
	public BulkMessageEvent(system.Collections.ArrayList arrayOfMessages)
	{
		super();
		Messages = null;

		Messages = arrayOfMessages;
	}

	private static java.lang.Class thisClass;
	/**
	 * Looks up and caches this class by name on the first call, then returns the description only
	 * when the runtime class matches exactly; otherwise it returns null.
	 */
	public system.Type _GetType() throws java.lang.ClassNotFoundException
	{
		if (thisClass == null)
		{
			thisClass = java.lang.Class.forName("FenvaNex.BulkMessageEvent");
		}

		boolean isSameClass = thisClass == this.getClass();
		if (isSameClass)
		{
			return BulkMessageEventAttrib._INSTANCE;
		}

		return null;
	}
	public static class BulkMessageEventAttrib extends clr.compiler.TypeInfo implements Cloneable
	{
    	public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		/**
		 * One description object, built at class load and shared by every exact instance.
		 */
		public final static BulkMessageEventAttrib _INSTANCE = __CreateClass__0x00000000();

		public BulkMessageEventAttrib()
		{
		}

		public void createMethodData()
		{
		}

		public void createConstructorData()
		{
			system.Reflection.ConstructorInfo defaultConstructor = null;

			// regular constructors
			{
				int parameterCount = 1;
				int i = 0;
				// Slot 0 is left null, and arrayOfMessages goes in slot 1 with position 1.
				system.Reflection.ParameterInfo[] parameters = new system.Reflection.ParameterInfo[parameterCount + 1];

				// parameter 1
				parameters[++i] = createParameterInfo("arrayOfMessages", "System.Collections.ArrayList", i, 0); // Type: System.Collections.ArrayList

				addConstructorData(".ctor", 6278, 0, defaultConstructor, defaultConstructor, parameters); // Attributes: Public, HideBySig, SpecialName, RTSpecialName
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
			// Declared as System.Collections.ArrayList, the same type as the Java field.
			addFieldData("Messages", "System.Collections.ArrayList", 6, null); // Attributes: Public
		}

		public void createTypeData()
		{
			addTypeData("FenvaNex.BulkMessageEvent", "FenvaNex", 1048577, null); // Attributes: AutoLayout, AnsiClass, Public, BeforeFieldInit
		}

		public BulkMessageEventAttrib(ITypeable typeable) {
				super(typeable);
		}

		public static BulkMessageEventAttrib __CreateClass__0x00000000()
		{
			return new BulkMessageEventAttrib();
		}
	}


	public BulkMessageEvent(ITypeable typeable) {
		super (typeable);
	}
}
