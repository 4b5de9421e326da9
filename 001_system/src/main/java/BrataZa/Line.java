/*
 * Wraps a single string of text in the public m_text field, which the constructor sets to its
 * argument as given, null included. _GetType resolves the class on its first call and returns the
 * shared LineAttrib instance. That instance records the one-string constructor, the m_text field
 * and the type.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class Line extends system.Object implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	private static Class thisClass;
	public String m_text;

	public Line(String s)
	{
		this.m_text = s;
	}
	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
		{
			thisClass = Class.forName("BrataZa.Line");
		}

		// An exact Line instance receives the shared metadata; a subclass instance gets null.
		if (((thisClass != this.getClass()) ? 0 : 1) != 0)
		{
			return Line.LineAttrib._INSTANCE;
		}
		return null;
	}
	public Line(ITypeable typeable)
	{
		super(typeable);
	}

	public static class LineAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public LineAttrib()
		{
		}
		public void createMethodData()
		{
		}
		public void createConstructorData()
		{
			ParameterInfo[] pars = null;
			// Two slots are used: slot 0 stays null and the parameter s sits at index 1, the
			// position number it is created with.
			pars = new ParameterInfo[2];
			pars[1] = TypeInfo.createParameterInfo("s", "System.String", 1, 0);
			addConstructorData(".ctor", 6278, 0, null, null, pars);
		}
		public void createPropertyData()
		{
		}
		public void createEventData()
		{
		}
		public void createFieldData()
		{
			addFieldData("m_text", "System.String", 6, null);
		}
		public void createTypeData()
		{
			addTypeData("BrataZa.Line", "BrataZa", 1048577, null);
		}
		public LineAttrib(ITypeable typeable)
		{
			super(typeable);
		}
		public static LineAttrib __CreateClass__0x00000000()
		{
			return new LineAttrib();
		}
		public static final LineAttrib _INSTANCE = __CreateClass__0x00000000();
	}
}
