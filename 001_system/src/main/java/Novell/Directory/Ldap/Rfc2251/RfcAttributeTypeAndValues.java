/*
 * Pairs one attribute description with its set of values as a two-element ASN.1 SEQUENCE, with the
 * description first and the value set second. The nested RfcAttributeTypeAndValuesAttrib registers
 * the two-argument constructor and the type name with the runtime's type system. _GetType returns
 * its one shared instance, but only for objects of exactly this class.
 */
package Novell.Directory.Ldap.Rfc2251;

import Novell.Directory.Ldap.Asn1.Asn1Sequence;
import Novell.Directory.Ldap.Asn1.Asn1SetOf;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class RfcAttributeTypeAndValues extends Asn1Sequence implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	private static Class thisClass;

	public RfcAttributeTypeAndValues(RfcAttributeDescription type, Asn1SetOf vals)
	{
		// Capacity 2 fits the two elements. The order of the add calls fixes the element order, so
		// swapping them would put the value set at index 0 and the description at index 1.
		super(2);
		this.add(type);
		this.add(vals);
	}

	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
		{
			thisClass = Class.forName("Novell.Directory.Ldap.Rfc2251.RfcAttributeTypeAndValues");
		}
		// A subclass instance fails the exact class check and gets null instead of the shared type
		// info.
		return (thisClass != getClass() ? null : RfcAttributeTypeAndValuesAttrib._INSTANCE);
	}

	public RfcAttributeTypeAndValues(ITypeable attrib)
	{
		super(attrib);
	}

	public static class RfcAttributeTypeAndValuesAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final RfcAttributeTypeAndValuesAttrib _INSTANCE = newAttrib();

		public RfcAttributeTypeAndValuesAttrib()
		{
		}

		public void createMethodData()
		{
		}

		public void createConstructorData()
		{
			// Three slots with index 0 unset, so each index matches its position: type at 1 and
			// vals at 2.
			ParameterInfo[] ctor0Parameters = new ParameterInfo[3];
			ctor0Parameters[1] = createParameterInfo("type",
				"Novell.Directory.Ldap.Rfc2251.RfcAttributeDescription",
				1,
				0);
			ctor0Parameters[2] = createParameterInfo("vals", "Novell.Directory.Ldap.Asn1.Asn1SetOf", 2, 0);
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
			addTypeData("Novell.Directory.Ldap.Rfc2251.RfcAttributeTypeAndValues",
				"Novell.Directory.Ldap",
				1048577,
				null);
		}

		public RfcAttributeTypeAndValuesAttrib(ITypeable attrib)
		{
			super(attrib);
		}

		public static RfcAttributeTypeAndValuesAttrib newAttrib()
		{
			return new RfcAttributeTypeAndValuesAttrib();
		}
	}
}
