/*
 * Represents an ASN.1 SEQUENCE OF attributes that starts empty with a caller-given initial
 * capacity; it adds nothing beyond the Asn1SequenceOf it extends. The nested
 * RfcAttributeListAttrib records the int constructor and the type name for the runtime's type
 * system, and _GetType returns that record's single shared instance.
 */
package Novell.Directory.Ldap.Rfc2251;

import Novell.Directory.Ldap.Asn1.Asn1SequenceOf;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class RfcAttributeList extends Asn1SequenceOf implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	/**
	 * Resolved by name on the first _GetType call and cached for the rest.
	 */
	private static Class thisClass;

	public RfcAttributeList(int size)
	{
		super(size);
	}

	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
		{
			thisClass = Class.forName("Novell.Directory.Ldap.Rfc2251.RfcAttributeList");
		}
		// Returns the shared type info only when the runtime class is exactly RfcAttributeList; a
		// subclass instance gets null.
		return (thisClass != getClass() ? null : RfcAttributeListAttrib._INSTANCE);
	}

	public RfcAttributeList(ITypeable attrib)
	{
		super(attrib);
	}

	public static class RfcAttributeListAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final RfcAttributeListAttrib _INSTANCE = newAttrib();

		public RfcAttributeListAttrib()
		{
		}

		public void createMethodData()
		{
		}

		public void createConstructorData()
		{
			// Two slots with index 0 unset, because the size parameter is registered at position
			// 1.
			ParameterInfo[] ctor0Parameters = new ParameterInfo[2];
			ctor0Parameters[1] = createParameterInfo("size", "System.Int32", 1, 0);
			addConstructorData(".ctor", 6278, 0, null, null, ctor0Parameters);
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
			addTypeData("Novell.Directory.Ldap.Rfc2251.RfcAttributeList", "Novell.Directory.Ldap", 1048577, null);
		}

		public RfcAttributeListAttrib(ITypeable attrib)
		{
			super(attrib);
		}

		public static RfcAttributeListAttrib newAttrib()
		{
			return new RfcAttributeListAttrib();
		}
	}
}
