/*
 * An event object that carries one flag, Started, and builds on BaseEvent. A nested TypeInfo
 * subclass describes its constructor, its public boolean field and the type's name and flags.
 * _GetType returns that shared description for exact instances of this class.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;

public class BackgroundChangeScanEvent extends BaseEvent implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	/**
	 * Copied from the constructor argument. The false default set just before is always
	 * overwritten.
	 */
	public boolean Started;
	public BackgroundChangeScanEvent(boolean started)
	{
		super();
		Started = false;

		Started = started;
	}

	private static java.lang.Class thisClass;
	/**
	 * Caches the Class found by name on the first call; a ClassNotFoundException from that lookup
	 * propagates to the caller. A subclass instance gets null.
	 */
	public system.Type _GetType() throws java.lang.ClassNotFoundException
	{
		if (thisClass == null)
		{
			thisClass = java.lang.Class.forName("FenvaNex.BackgroundChangeScanEvent");
		}

		boolean isSameClass = thisClass == this.getClass();
		if (isSameClass)
		{
			return BackgroundChangeScanEventAttrib._INSTANCE;
		}

		return null;
	}
	public static class BackgroundChangeScanEventAttrib extends clr.compiler.TypeInfo implements Cloneable
	{
    	public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public final static BackgroundChangeScanEventAttrib _INSTANCE = __CreateClass__0x00000000();

		public BackgroundChangeScanEventAttrib()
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
				// Length 2 for one parameter: slot 0 is reserved and stays null for a constructor,
				// and started goes in slot 1 with position 1.
				system.Reflection.ParameterInfo[] parameters = new system.Reflection.ParameterInfo[parameterCount + 1];

				// parameter 1
				parameters[++i] = createParameterInfo("started", "System.Boolean", i, 0); // Type: System.Boolean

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
			// Registers the field under the same name with a System.Boolean type, matching the
			// Java boolean field.
			addFieldData("Started", "System.Boolean", 6, null); // Attributes: Public
		}

		public void createTypeData()
		{
			addTypeData("FenvaNex.BackgroundChangeScanEvent", "FenvaNex", 1048577, null); // Attributes: AutoLayout, AnsiClass, Public, BeforeFieldInit
		}

		public BackgroundChangeScanEventAttrib(ITypeable typeable) {
				super(typeable);
		}

		public static BackgroundChangeScanEventAttrib __CreateClass__0x00000000()
		{
			return new BackgroundChangeScanEventAttrib();
		}
	}


	public BackgroundChangeScanEvent(ITypeable typeable) {
		super (typeable);
	}
}
