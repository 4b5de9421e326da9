/*
 * Holds an attribute value assertion as a two-element ASN.1 SEQUENCE: an attribute description
 * followed by an assertion value, both read back through typed getters. The getters depend on that
 * order, since they fetch elements 0 and 1 by index and cast them. The nested
 * RfcAttributeValueAssertionAttrib registers the getters, the constructor and two properties built
 * on those getters with the runtime's type system. Its propAttr_1 supplies a CLSCompliant
 * attribute for the byte-array property.
 */
package Novell.Directory.Ldap.Rfc2251;

import Novell.Directory.Ldap.Asn1.Asn1Sequence;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.CLSCompliantAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

public class RfcAttributeValueAssertion extends Asn1Sequence implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	private static Class thisClass;

	public String get_AttributeDescription()
	{
		// Element 0 must be an RfcAttributeDescription, which is where the two-argument
		// constructor places it. Any other type at that index makes this cast throw
		// ClassCastException.
		return ((RfcAttributeDescription)this.get_Renamed(0)).stringValue();
	}

	public byte[] get_AssertionValue()
	{
		// Element 1 is cast to RfcAssertionValue, and its raw bytes are returned.
		return ((RfcAssertionValue)this.get_Renamed(1)).byteValue();
	}

	public RfcAttributeValueAssertion(RfcAttributeDescription ad, RfcAssertionValue av)
	{
		// Capacity 2 holds the description and the value, added in the order the getters read them
		// back.
		super(2);
		this.add(ad);
		this.add(av);
	}

	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
		{
			thisClass = Class.forName("Novell.Directory.Ldap.Rfc2251.RfcAttributeValueAssertion");
		}
		return (thisClass != getClass() ? null : RfcAttributeValueAssertionAttrib._INSTANCE);
	}

	public RfcAttributeValueAssertion(ITypeable attrib)
	{
		super(attrib);
	}

	public static class RfcAttributeValueAssertionAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final RfcAttributeValueAssertionAttrib _INSTANCE = newAttrib();
		private static Type clsCompliantType;

		public RfcAttributeValueAssertionAttrib()
		{
		}

		public void createMethodData()
		{
			ParameterInfo[] parameters = new ParameterInfo[1];
			// Slot 0 is an unnamed entry at position 0 whose type matches the getter's String
			// result.
			parameters[0] = createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_AttributeDescription", null, 2502, 0, null, null, parameters);
			ParameterInfo[] parameters_ = new ParameterInfo[1];
			// Same layout as the entry above, with System.SByte[] matching the getter's byte[]
			// result.
			parameters_[0] = createParameterInfo(null, "System.SByte[]", 0, 0);
			addMethodData("get_AssertionValue", null, 2502, 0, null, null, parameters_);
		}

		public void createConstructorData()
		{
			ParameterInfo[] ctor0Parameters = new ParameterInfo[3];
			ctor0Parameters[1] = createParameterInfo("ad",
				"Novell.Directory.Ldap.Rfc2251.RfcAttributeDescription",
				1,
				0);
			ctor0Parameters[2] = createParameterInfo("av", "Novell.Directory.Ldap.Rfc2251.RfcAssertionValue", 2, 0);
			addConstructorData(".ctor", 6278, 0, null, null, ctor0Parameters);
		}

		public void createPropertyData()
		{
			// Each property refers to its getter by name string, so renaming
			// get_AttributeDescription or get_AssertionValue means updating these entries too.
			addPropertyData("AttributeDescription",
				"System.String",
				0,
				"get_AttributeDescription",
				null,
				null,
				null);
			// This is the only property that names an attribute provider, so the string propAttr_1
			// must match that method's name.
			addPropertyData("AssertionValue",
				"System.SByte[]",
				0,
				"get_AssertionValue",
				null,
				null,
				"propAttr_1");
		}

		public void createEventData()
		{
		}

		public void createFieldData()
		{
		}

		public void createTypeData()
		{
			addTypeData("Novell.Directory.Ldap.Rfc2251.RfcAttributeValueAssertion",
				"Novell.Directory.Ldap",
				1048577,
				null);
		}

		// Supplies the CLSCompliant(false) attribute of the AssertionValue property, looked up by name.
		public Object[] propAttr_1(Type attrib, boolean isDefined) throws ClassNotFoundException
		{
			Object[] results = new Object[1];

			if (clsCompliantType == null)
			{
				// Resolved once by name and then reused by later queries.
				clsCompliantType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.CLSCompliantAttribute")));
			}

			// A requested type that does not match leaves the single result slot null. A matching
			// defined-check gets a boxed true, and any other matching query gets a new
			// CLSCompliant(false).
			if (attrib.IsAssignableFrom(Type.GetTypeFromHandle(clsCompliantType)))
			{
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

		public RfcAttributeValueAssertionAttrib(ITypeable attrib)
		{
			super(attrib);
		}

		public static RfcAttributeValueAssertionAttrib newAttrib()
		{
			return new RfcAttributeValueAssertionAttrib();
		}
	}
}
