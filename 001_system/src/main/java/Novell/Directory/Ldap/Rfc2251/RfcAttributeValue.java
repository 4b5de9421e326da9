/*
 * Holds a single attribute value as an ASN.1 OCTET STRING, built from either a String or a byte
 * array. The nested RfcAttributeValueAttrib registers both constructors with the runtime's type
 * system. The byte-array constructor names constrAttr_2 as its attribute provider, and that method
 * answers queries about a CLSCompliant attribute on it. _GetType returns the shared type info only
 * for objects whose class is exactly this one.
 */
package Novell.Directory.Ldap.Rfc2251;

import Novell.Directory.Ldap.Asn1.Asn1OctetString;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.CLSCompliantAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

public class RfcAttributeValue extends Asn1OctetString implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	private static Class thisClass;

	public RfcAttributeValue(String str)
	{
		super(str);
	}

	public RfcAttributeValue(byte[] val)
	{
		super(val);
	}

	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
		{
			thisClass = Class.forName("Novell.Directory.Ldap.Rfc2251.RfcAttributeValue");
		}
		// A subclass instance gets null here, because its getClass() is not the cached class.
		return (thisClass != getClass() ? null : RfcAttributeValueAttrib._INSTANCE);
	}

	public RfcAttributeValue(ITypeable attrib)
	{
		super(attrib);
	}

	public static class RfcAttributeValueAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final RfcAttributeValueAttrib _INSTANCE = newAttrib();
		/**
		 * CLSCompliantAttribute type, resolved on the first attribute query and reused by every
		 * later one.
		 */
		private static Type clsCompliantType;

		public RfcAttributeValueAttrib()
		{
		}

		public void createMethodData()
		{
		}

		public void createConstructorData()
		{
			ParameterInfo[] ctor0Parameters = new ParameterInfo[2];
			ctor0Parameters[1] = createParameterInfo("value_Renamed", "System.String", 1, 0);
			addConstructorData(".ctor", 6278, 0, null, null, ctor0Parameters);

			ParameterInfo[] ctor1Parameters = new ParameterInfo[2];
			// The byte[] parameter is registered as System.SByte[]. Only this entry names
			// constrAttr_2 as its attribute source, so that string must match the method's name
			// exactly.
			ctor1Parameters[1] = createParameterInfo("value_Renamed", "System.SByte[]", 1, 0);
			addConstructorData(".ctor", 6278, 0, "constrAttr_2", null, ctor1Parameters);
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
			addTypeData("Novell.Directory.Ldap.Rfc2251.RfcAttributeValue",
				"Novell.Directory.Ldap",
				1048577,
				null);
		}

		// Supplies the CLSCompliant(false) attribute of the byte[] constructor, looked up by name.
		public Object[] constrAttr_2(Type attrib, boolean isDefined) throws ClassNotFoundException
		{
			Object[] results = new Object[1];

			if (clsCompliantType == null)
			{
				clsCompliantType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.CLSCompliantAttribute")));
			}

			// If the requested type is not assignable from CLSCompliantAttribute, the one-slot
			// array is returned with a null entry.
			if (attrib.IsAssignableFrom(Type.GetTypeFromHandle(clsCompliantType)))
			{
				// A query that only asks whether the attribute is defined gets a boxed true. Any
				// other matching query gets a new CLSCompliant(false) instance.
				if (!isDefined)
				{
					results[0] = newClsCompliantAttribute(false);
				}
				else if (attrib != null)
				{
					results[0] = Boxer.Box(true);
				}
			}
			return results;
		}

		public static CLSCompliantAttribute newClsCompliantAttribute(boolean isCompliant)
		{
			return new CLSCompliantAttribute(isCompliant);
		}

		public RfcAttributeValueAttrib(ITypeable attrib)
		{
			super(attrib);
		}

		public static RfcAttributeValueAttrib newAttrib()
		{
			return new RfcAttributeValueAttrib();
		}
	}
}
