/*
 * Carries the designer host for a designer event and describes itself to the runtime's reflection
 * layer. The host constructor stores the host, and get_Designer returns it unchanged. _GetType
 * returns the shared DesignerEventArgsAttrib instance. Its create methods register metadata for
 * the getter, the constructor, the Designer property, the host field and the type itself.
 */
package system.ComponentModel.Design;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.EventArgs;
import system.Reflection.ParameterInfo;
import system.Type;

public class DesignerEventArgs extends EventArgs implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	/**
	 * Set only by the host constructor; the ITypeable constructor leaves it null.
	 */
	private IDesignerHost host;

	public DesignerEventArgs(IDesignerHost host)
	{
		super();
		this.host = host;
	}

	public IDesignerHost get_Designer()
	{
		return host;
	}

	private static Class thisClass;

	/**
	 * @override
	 * @return Type
	 */
	public Type _GetType() throws java.lang.ClassNotFoundException
	{
		// The class is looked up by name once and cached in the static field for later calls.
		if (thisClass == null)
		{
			thisClass = (Class)Class.forName("system.ComponentModel.Design.DesignerEventArgs");
		}
		// A subclass instance fails this identity check and gets null, so only exact
		// DesignerEventArgs instances report this metadata.
		return (thisClass != this.getClass()) ? null : DesignerEventArgsAttrib._INSTANCE;
	}

	public DesignerEventArgs(ITypeable ref)
	{
		super(ref);
	}

	public static class
	DesignerEventArgsAttrib 
		extends TypeInfo
		implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public DesignerEventArgsAttrib()
		{
			super();
		}

		public void createMethodData()
		{
			// slot 0 describes the return value, the following slots the parameters
			ParameterInfo[] parameterInfos = new ParameterInfo[1];
			parameterInfos[0] = createParameterInfo(null, "System.ComponentModel.Design.IDesignerHost", 0, 0);
			addMethodData("get_Designer", null, 2182, 0, null, null, parameterInfos);
		}

		public void createConstructorData()
		{
			// Slot 0 is left null because a constructor has no return value, and slot 1 describes
			// host.
			ParameterInfo[] parameterInfos = new ParameterInfo[2];
			parameterInfos[1] = createParameterInfo("host", "System.ComponentModel.Design.IDesignerHost", 1, 0);
			addConstructorData(".ctor", 6278, 0, null, null, parameterInfos);
		}

		public void createPropertyData()
		{

			// Ties the Designer property to the get_Designer entry from createMethodData; with no
			// setter given, the property is read-only.
			addPropertyData("Designer", "System.ComponentModel.Design.IDesignerHost", 0, "get_Designer", null, null, null);
		}

		public void createEventData()
		{

		}

		public void createFieldData()
		{

			addFieldData("host","System.ComponentModel.Design.IDesignerHost",1, null);
		}

		public void createTypeData()
		{
			addTypeData(
				"System.ComponentModel.Design.DesignerEventArgs",
				"System",
				1048577,
				null
			);
		}

		public DesignerEventArgsAttrib(ITypeable ref)
		{
			super(ref);
		}

		public static final DesignerEventArgsAttrib _INSTANCE = __CreateClass__0x00000000();
		public static DesignerEventArgsAttrib __CreateClass__0x00000000()
		{
			return new DesignerEventArgsAttrib();
		}
	}
}
