/*
 * Builds an ASN.1 SEQUENCE OF attribute descriptions from an array of attribute name strings. Each
 * string is wrapped as an RfcAttributeDescription and appended in array order. The nested
 * RfcAttributeDescriptionListAttrib describes this class's constructors and type name to the
 * runtime's type system, and _GetType hands out that description's single shared instance.
 */
package Novell.Directory.Ldap.Rfc2251;

import Novell.Directory.Ldap.Asn1.Asn1SequenceOf;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class RfcAttributeDescriptionList extends Asn1SequenceOf implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	/**
	 * Class object for this type. The first _GetType call resolves it by name, and later calls
	 * reuse it.
	 */
	private static Class thisClass;

	public RfcAttributeDescriptionList(int size)
	{
		super(size);
	}

	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
		{
			thisClass = Class.forName("Novell.Directory.Ldap.Rfc2251.RfcAttributeDescriptionList");
		}
		// Only an object whose runtime class is exactly this one gets the shared type info. A
		// subclass instance gets null, because its getClass() differs from the cached class.
		return (thisClass != getClass() ? null : RfcAttributeDescriptionListAttrib._INSTANCE);
	}

	public RfcAttributeDescriptionList(ITypeable attrib)
	{
		super(attrib);
	}

	public RfcAttributeDescriptionList(String[] attrList)
	{
		// A null array gives capacity 0 and an empty list. Otherwise the capacity equals the array
		// length, so an array of "cn" and "mail" gives capacity 2, and both elements are added in
		// that order.
		super((attrList != null ? attrList.length : 0));

		if (attrList != null)
		{
			for (int i = 0; i < attrList.length; i++)
			{
				this.add(newAttributeDescription(attrList[i]));
			}
		}
	}

	public static RfcAttributeDescription newAttributeDescription(String string)
	{
		return new RfcAttributeDescription(string);
	}

	public static class RfcAttributeDescriptionListAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		/**
		 * Created once when the class loads; _GetType returns this same object on every call.
		 */
		public static final RfcAttributeDescriptionListAttrib _INSTANCE = newAttrib();

		public RfcAttributeDescriptionListAttrib()
		{
		}

		public void createMethodData()
		{
		}

		public void createConstructorData()
		{
			// Slot 0 is left unset so each parameter's index equals its position argument, which
			// puts size at index 1.
			ParameterInfo[] ctor0Parameters = new ParameterInfo[2];
			ctor0Parameters[1] = createParameterInfo("size", "System.Int32", 1, 0);
			addConstructorData(".ctor", 6278, 0, null, null, ctor0Parameters);

			ParameterInfo[] ctor1Parameters = new ParameterInfo[2];
			ctor1Parameters[1] = createParameterInfo("attrs", "System.String[]", 1, 0);
			addConstructorData(".ctor", 6278, 0, null, null, ctor1Parameters);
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
			addTypeData("Novell.Directory.Ldap.Rfc2251.RfcAttributeDescriptionList",
				"Novell.Directory.Ldap",
				1048577,
				null);
		}

		public RfcAttributeDescriptionListAttrib(ITypeable attrib)
		{
			super(attrib);
		}
		public static RfcAttributeDescriptionListAttrib newAttrib()
		{
			return new RfcAttributeDescriptionListAttrib();
		}
	}
}
