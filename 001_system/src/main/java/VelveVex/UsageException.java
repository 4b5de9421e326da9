/*
 * Signals a usage error through an exception that carries only a message string. It adds no state
 * of its own beyond what the base exception keeps. The nested type info records the single-string
 * constructor, and _GetType exposes it for this exact class only.
 */
package VelveVex;

public class UsageException extends system.Exception implements Cloneable, clr.compiler.ITypeableImplementable
{

	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	/**
	 * Hands the message to the base exception unchanged. Callers read it through the base class.
	 */
	public  UsageException (String s)
	{
		super(s);
	}

	private static Class thisClass;
	/**
	 * Caches the Class lookup and returns the shared type info. A subclass instance gets null.
	 */
	public system.Type _GetType() throws ClassNotFoundException  { if (thisClass == null) thisClass = Class.forName("VelveVex.UsageException"); return (thisClass != getClass()? null :VelveVex.UsageException.UsageExceptionAttrib._INSTANCE);  }

	public static class UsageExceptionAttrib extends clr.compiler.TypeInfo  implements Cloneable
	{

		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final UsageExceptionAttrib _INSTANCE = createClass();

		public void createMethodData()
		{}

		public void createConstructorData()
		{
			// The array has two slots. Only slot 1 is filled, for the message parameter s.
			system.Reflection.ParameterInfo ___prm[] = new system.Reflection.ParameterInfo[2];
			___prm[1] = clr.compiler.TypeInfo.createParameterInfo("s", "System.String",  1,0);
			addConstructorData(".ctor", 6278, 0, null, null, ___prm);
		}

		public void createPropertyData()
		{}

		public void createEventData()
		{}

		public void createFieldData()
		{}

		public void createTypeData()
		{
			addTypeData("VelveVex.UsageException", "VelveVex", 1048576, null);
		}

		public static UsageExceptionAttrib createClass()
		{
			return new UsageExceptionAttrib();
		}

		public UsageExceptionAttrib(clr.compiler.ITypeable type)
		{
			super(type);
		}

		public UsageExceptionAttrib()
		{
			super();
		}

	}

	public UsageException(clr.compiler.ITypeable type)
	{
		super(type);
	}


}
