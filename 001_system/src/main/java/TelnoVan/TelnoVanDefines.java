/*
 * Holds one shared string constant, StdInParam, whose value is a single hyphen. The nested
 * attribute class registers that field, the constructor and the type for the reflection layer, and
 * _GetType returns this metadata only for exact instances of the class.
 */
package TelnoVan;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class TelnoVanDefines extends system.Object implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	private static Class thisClass;

	/**
	 * A static final String set from a literal is a compile-time constant in Java. Callers
	 * therefore inline the value, and changing it requires recompiling every class that uses it.
	 */
	public static final String StdInParam = "-";

    public TelnoVanDefines()
    {
    }

	public Type _GetType() throws java.lang.ClassNotFoundException
	{
		if (thisClass == null)
			thisClass = Class.forName("TelnoVan.TelnoVanDefines");
		// Type information is only reported for this exact class, not for subclasses
		return (this.getClass() == thisClass) ? (TelnoVanDefines.TelnoVanDefinesAttrib._INSTANCE) : null;
	}

	static public class TelnoVanDefinesAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final TelnoVanDefinesAttrib _INSTANCE = createInstance();

		public TelnoVanDefinesAttrib()
		{
		}

		public void createMethodData()
		{

		}

		public void createConstructorData()
		{
			this.addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);

		}

		public void createPropertyData()
		{

		}

		public void createEventData()
		{

		}

		public void createFieldData()
		{
			// Registers StdInParam as a String field so reflection can see it next to the
			// constructor.
			this.addFieldData("StdInParam", "System.String", 32854, null);

		}

		public void createTypeData()
		{
			// The namespace given here is "vault", not the Java package name, so lookups by
			// namespace use "vault".
			this.addTypeData("TelnoVan.TelnoVanDefines", "vault", 1048576, null);
		}

		public TelnoVanDefinesAttrib(ITypeable val)
		{
			super(val);
		}

		static public TelnoVanDefinesAttrib createInstance()
		{
			return new TelnoVanDefinesAttrib();
		}

	}

	public TelnoVanDefines(ITypeable val)
	{
		super(val);
	}

}
