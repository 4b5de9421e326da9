package Novell.Directory.Ldap.Extensions;

import Novell.Directory.Ldap.Asn1.Asn1OctetString;
import Novell.Directory.Ldap.Asn1.LBERDecoder;
import Novell.Directory.Ldap.LdapException;
import Novell.Directory.Ldap.LdapExtendedResponse;
import Novell.Directory.Ldap.Rfc2251.RfcLdapMessage;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.IO.IOException;
import system.Reflection.ParameterInfo;
import system.Type;

/// <summary> Extended Response to retrieve the bind identity for a connection.
///
///
/// </summary>
/// <seealso cref="GetBindDNRequest">
/// </seealso>
public class GetBindDNResponse extends LdapExtendedResponse implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	/**
	 * After the RfcLdapMessage constructor, this is never null: it is the decoded DN on success
	 * and an empty string otherwise.
	 */
	public String get_Identity()
	{
		return identity;
	}

	/// <summary> Constructs an object to contain the details related to the extended
	/// operation response.
	/// </summary>
	public GetBindDNResponse(final RfcLdapMessage rfcMessage)
	{
		// The result code and value read below come from the base class once it has been built
		// from rfcMessage.
		super(rfcMessage);
		IOException tmpVar;
		LBERDecoder decoder = null;
		Asn1OctetString aos = null;

		// Only a successful result is decoded. Any other result code leaves the identity empty
		// without looking at the value.
		if (get_ResultCode() == LdapException.SUCCESS)
		{

			// get encoded Bind DN
			byte[] value = super.get_Value();
			// On success a value is required. Its absence throws an IOException instead of
			// yielding an empty identity.
			if(value == null)
			{
				tmpVar = createIOException("No returned value");
				throw tmpVar;
			}

			decoder = createDecoder();
			if (decoder == null)
			{
				tmpVar = createIOException("Decoding error");
				throw tmpVar;
			}

			// The whole value must decode to one octet string. A different ASN.1 type fails the
			// cast with ClassCastException, not IOException.
			if((aos = (Asn1OctetString)decoder.decode(value)) == null)
			{
				tmpVar = createIOException("Decoding error");
				throw tmpVar;
			}

			// An empty DN string is accepted; only null is rejected.
			identity = aos.stringValue();
			if(identity == null)
			{
				tmpVar = createIOException("Decoding error");
				throw tmpVar;
			}

		}
		else
		{
			this.identity = "";
		}
	}

	/// <summary>The Class object for this class </summary>
	private static Class thisClass;

	/*
	* Returns the _TypeData for the GetBindDNResponse class
	*/
	public Type _GetType() throws ClassNotFoundException
	{
		Type tmpVar;
		if (thisClass == null)
		{
			thisClass = Class.forName("Novell.Directory.Ldap.Extensions.GetBindDNResponse");
		}
		// Type data is returned only when the runtime class is exactly this one. A subclass gets
		// null unless it overrides this method.
		tmpVar = (thisClass != this.getClass()?null: GetBindDNResponse.GetBindDNResponseAttrib._INSTANCE);
		return tmpVar;
	}

	public GetBindDNResponse(final ITypeable getBindDNResponse)
	{
		super(getBindDNResponse);
	}

	/**
	 * Assigned only by the RfcLdapMessage constructor. The ITypeable constructor leaves it null.
	 */
	private String identity;

	public static class GetBindDNResponseAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public GetBindDNResponseAttrib()
		{
		}

		/// <summary>Creates the constructor data for this class </summary>
		public void createConstructorData()
		{
			ParameterInfo tmpVar;
			ParameterInfo []parameterInheritedClassSystemStringByValStringA1Class = null;
			// Slot 0 stays empty and rfcMessage sits at index 1, its parameter position.
			parameterInheritedClassSystemStringByValStringA1Class = new ParameterInfo[2];
			tmpVar = TypeInfo.createParameterInfo("rfcMessage", "Novell.Directory.Ldap.Rfc2251.RfcLdapMessage", 1, 0);
			parameterInheritedClassSystemStringByValStringA1Class[1] = tmpVar;
			String tmpVar1;
			tmpVar1 = ".ctor";
			addConstructorData(tmpVar1, 6278, 0, null, null, parameterInheritedClassSystemStringByValStringA1Class);
		}

		/// <summary>Creates the property data for this class </summary>
		public void createPropertyData()
		{
			addPropertyData("Identity", "System.String", 0, "get_Identity", null, null, null);
		}

		/// <summary>Creates the event data for this class </summary>
		public void createEventData()
		{
		}

		/// <summary>Creates the field data for this class </summary>
		public void createFieldData()
		{
			addFieldData("identity", "System.String", 1, null);
		}

		/// <summary>Creates the core _TypeData for this class </summary>
		public void createTypeData()
		{
			String tmpVar;
			tmpVar = "Novell.Directory.Ldap.Extensions.GetBindDNResponse";
			addTypeData(tmpVar, "Novell.Directory.Ldap", 1048577, null);
		}

		/// <summary>Creates the Method data for this class </summary>
		public void createMethodData()
		{
			ParameterInfo tmpVar;
			ParameterInfo []parameterInheritedClassSystemStringByValStringA1Class = null;
			parameterInheritedClassSystemStringByValStringA1Class = new ParameterInfo[1];
			// Slot 0 describes the return value of get_Identity, so it has no name and the type
			// System.String.
			tmpVar = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			parameterInheritedClassSystemStringByValStringA1Class[0] = tmpVar;
			addMethodData("get_Identity", null, 2502, 0, null, null, parameterInheritedClassSystemStringByValStringA1Class);
		}

		/// <summary>The instance variable that holds the _TypeData object created by the _TypeData class.</summary>
		public static final GetBindDNResponse.GetBindDNResponseAttrib _INSTANCE = createInstance();

		public GetBindDNResponseAttrib(final ITypeable getBindDNResponseAttrib)
		{
			super(getBindDNResponseAttrib);
		}
		public static GetBindDNResponseAttrib createInstance()
		{
			Object tmpVar;
			tmpVar = new GetBindDNResponse.GetBindDNResponseAttrib();
			return (GetBindDNResponse.GetBindDNResponseAttrib)tmpVar;
		}
	} // End of _TypeData class

	public static IOException createIOException(final String ioexception)
	{
		Object tmpVar;
		tmpVar = new IOException(ioexception);
		return (IOException)tmpVar;
	}
	public static LBERDecoder createDecoder()
	{
		Object tmpVar;
		tmpVar = new LBERDecoder();
		return (LBERDecoder)tmpVar;
	}
}
