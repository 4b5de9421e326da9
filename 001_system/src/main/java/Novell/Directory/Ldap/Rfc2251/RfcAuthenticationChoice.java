/*
 * Wraps an authentication choice as an ASN.1 CHOICE that holds one tagged element. Callers either
 * pass a prepared Asn1Tagged or give a SASL mechanism name and optional credential bytes. The
 * second constructor assembles those into an RfcSaslCredentials inside a tagged element. The
 * static factory methods let that assembly run inside the super(...) argument list, where no
 * instance method may be called. The nested RfcAuthenticationChoiceAttrib registers both
 * constructors with the runtime's type system, and its constrAttr_2 supplies a CLSCompliant
 * attribute for the SASL constructor.
 */
package Novell.Directory.Ldap.Rfc2251;

import Novell.Directory.Ldap.Asn1.Asn1Choice;
import Novell.Directory.Ldap.Asn1.Asn1Identifier;
import Novell.Directory.Ldap.Asn1.Asn1Object;
import Novell.Directory.Ldap.Asn1.Asn1OctetString;
import Novell.Directory.Ldap.Asn1.Asn1Tagged;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.CLSCompliantAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

public class RfcAuthenticationChoice extends Asn1Choice implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	private static Class thisClass;

	/**
	 * The caller supplies the complete tagged alternative, and nothing here checks which tag it
	 * carries.
	 */
	public RfcAuthenticationChoice(Asn1Tagged choice)
	{
		super(choice);
	}

	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
		{
			thisClass = Class.forName("Novell.Directory.Ldap.Rfc2251.RfcAuthenticationChoice");
		}
		// A subclass instance fails the exact class check and gets null rather than the shared
		// type info.
		return (thisClass != getClass() ? null : RfcAuthenticationChoiceAttrib._INSTANCE);
	}

	public RfcAuthenticationChoice(ITypeable attrib)
	{
		super(attrib);
	}

	public RfcAuthenticationChoice(String mechanism, byte[] credentials)
	{
		// The identifier is built from class 2, constructed, and tag 3, and false marks the tag as
		// implicit rather than explicit. Null credentials pass through as null, not as an empty
		// octet string, so mechanism with null bytes yields RfcSaslCredentials(mechanism, null).
		super(newTagged(newIdentifier(2, true, 3),
			newSaslCredentials(newLdapString(mechanism), (credentials == null ? null : newOctetString(credentials))),
			false));
	}

	public static RfcSaslCredentials newSaslCredentials(RfcLdapString mechanism, Asn1OctetString credentials)
	{
		return new RfcSaslCredentials(mechanism, credentials);
	}

	/**
	 * isExplicit is passed unchanged; the SASL constructor always calls this with false.
	 */
	public static Asn1Tagged newTagged(Asn1Identifier id, Asn1Object type, boolean isExplicit)
	{
		return new Asn1Tagged(id, type, isExplicit);
	}

	public static Asn1Identifier newIdentifier(int asnClass, boolean isConstructed, int tag)
	{
		return new Asn1Identifier(asnClass, isConstructed, tag);
	}

	public static RfcLdapString newLdapString(String string)
	{
		return new RfcLdapString(string);
	}

	public static Asn1OctetString newOctetString(byte[] bytes)
	{
		return new Asn1OctetString(bytes);
	}

	public static class RfcAuthenticationChoiceAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final RfcAuthenticationChoiceAttrib _INSTANCE = newAttrib();
		private static Type clsCompliantType;

		public RfcAuthenticationChoiceAttrib()
		{
		}

		public void createMethodData()
		{
		}

		public void createConstructorData()
		{
			// Index 0 is left unset, so choice sits at its position, 1.
			ParameterInfo[] ctor0Parameters = new ParameterInfo[2];
			ctor0Parameters[1] = createParameterInfo("choice", "Novell.Directory.Ldap.Asn1.Asn1Tagged", 1, 0);
			addConstructorData(".ctor", 6278, 0, null, null, ctor0Parameters);

			// Mechanism and credentials sit at indexes 1 and 2, matching their positions. Only
			// this entry names constrAttr_2 for its attributes.
			ParameterInfo[] ctor1Parameters = new ParameterInfo[3];
			ctor1Parameters[1] = createParameterInfo("mechanism", "System.String", 1, 0);
			ctor1Parameters[2] = createParameterInfo("credentials", "System.SByte[]", 2, 0);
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
			addTypeData("Novell.Directory.Ldap.Rfc2251.RfcAuthenticationChoice",
				"Novell.Directory.Ldap",
				1048577,
				null);
		}

		public static CLSCompliantAttribute newClsCompliantAttribute(boolean isCompliant)
		{
			return new CLSCompliantAttribute(isCompliant);
		}

		// Supplies the CLSCompliant(false) attribute of the SASL constructor, looked up by name.
		public Object[] constrAttr_2(Type attrib, boolean isDefined) throws ClassNotFoundException
		{
			Object[] results = new Object[1];

			if (clsCompliantType == null)
			{
				// Resolved by name once, then cached for all later queries.
				clsCompliantType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.CLSCompliantAttribute")));
			}

			// The result array always has one slot, which stays null unless the requested type is
			// assignable from CLSCompliantAttribute. In that case a defined-check gets a boxed
			// true, and any other query gets a new CLSCompliant(false).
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

		public RfcAuthenticationChoiceAttrib(ITypeable attrib)
		{
			super(attrib);
		}

		public static RfcAuthenticationChoiceAttrib newAttrib()
		{
			return new RfcAuthenticationChoiceAttrib();
		}
	}
}
