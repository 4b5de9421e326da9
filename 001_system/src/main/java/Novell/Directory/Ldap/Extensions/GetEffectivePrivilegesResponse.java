/*
 * Holds the reply to the effective-privileges request. When the result code is SUCCESS, it decodes
 * one BER integer from the response value into the privileges field. Any other result code sets
 * privileges to 0 without decoding. get_Privileges returns that field, and the nested Attrib class
 * describes the constructor, the Privileges property, the field and the getter to the clr TypeInfo
 * layer.
 */
package Novell.Directory.Ldap.Extensions;

import Novell.Directory.Ldap.Asn1.Asn1Integer;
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

public class GetEffectivePrivilegesResponse extends LdapExtendedResponse implements Cloneable, ITypeableImplementable
{
	/**
	 * Returns the value fixed in the constructor. A non-success reply and a success reply whose
	 * integer is 0 both give 0, so only the result code tells them apart.
	 */
	public int get_Privileges()
	{
		return privileges;
	}

	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	/// <summary> Constructs an object to contain the details related to the extended
	/// operation response.
	/// </summary>
	public GetEffectivePrivilegesResponse(final RfcLdapMessage rfcMessage)
	{
		// The base constructor runs first, and the result code and value checked below are read
		// through it.
		super(rfcMessage);
		LBERDecoder decoder = null;
		Asn1Integer aos = null;
		IOException tmpVar;

		// Decoding happens only for SUCCESS; a reply with any other code goes straight to the else
		// branch and its value is never read.
		if (get_ResultCode() == LdapException.SUCCESS)
		{
			// get encoded privileges
			byte[] value = super.get_Value();
			// A success reply with no value raises an IOException rather than giving a privilege
			// count of 0.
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

			// The decoded element must be an Asn1Integer. A null result raises an IOException, and
			// an element of another type fails the cast with a ClassCastException.
			if((aos = (Asn1Integer)decoder.decode(value)) == null)
			{
				tmpVar = createIOException("Decoding error");
				throw tmpVar;
			}

			// intValue yields the privilege value as an int; for example, a decoded integer of 5
			// leaves privileges equal to 5.
			privileges = aos.intValue();
		}
		else
		{
			// Set to 0 for every result code other than SUCCESS.
			privileges = 0;
		}
	}

	/// <summary>The Class object for this class </summary>
	private static Class thisClass;

	/*
	* Returns the _TypeData for the GetEffectivePrivilegesResponse class
	*/
	public Type _GetType() throws ClassNotFoundException
	{
		Type tmpVar;
		if (thisClass == null)
		{
			thisClass = Class.forName("Novell.Directory.Ldap.Extensions.GetEffectivePrivilegesResponse");
		}
		tmpVar = (thisClass != this.getClass()?null: GetEffectivePrivilegesResponse.GetEffectivePrivilegesResponseAttrib._INSTANCE);
		return tmpVar;
	}

	/**
	 * Forwards an ITypeable to the base class; privileges keeps its default of 0 on this path.
	 */
	public GetEffectivePrivilegesResponse(final ITypeable getEffectivePrivilegesResponse)
	{
		super(getEffectivePrivilegesResponse);
	}

	/**
	 * Assigned only in the RfcLdapMessage constructor and read by get_Privileges.
	 */
	private int privileges;

	public static class GetEffectivePrivilegesResponseAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public GetEffectivePrivilegesResponseAttrib()
		{
		}

		/// <summary>Creates the constructor data for this class </summary>
		public void createConstructorData()
		{
			ParameterInfo tmpVar;
			ParameterInfo []parameterInheritedClassSystemStringByValStringA1Class = null;
			// Two slots: slot 0 stays null and rfcMessage sits in slot 1, the position passed to
			// createParameterInfo.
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
			// Records Privileges as a System.Int32 property read through get_Privileges; the
			// remaining arguments are null.
			addPropertyData("Privileges", "System.Int32", 0, "get_Privileges", null, null, null);
		}

		/// <summary>Creates the event data for this class </summary>
		public void createEventData()
		{
		}

		/// <summary>Creates the field data for this class </summary>
		public void createFieldData()
		{
			addFieldData("privileges", "System.Int32", 1, null);
		}

		/// <summary>Creates the core _TypeData for this class </summary>
		public void createTypeData()
		{
			String tmpVar;
			tmpVar = "Novell.Directory.Ldap.Extensions.GetEffectivePrivilegesResponse";
			addTypeData(tmpVar, "Novell.Directory.Ldap", 1048577, null);
		}

		/// <summary>Creates the Method data for this class </summary>
		public void createMethodData()
		{
			ParameterInfo tmpVar;
			ParameterInfo []parameterInheritedClassSystemStringByValStringA1Class = null;
			// The getter takes no arguments, so its array has a single slot holding an unnamed
			// System.Int32 entry, the same type get_Privileges returns.
			parameterInheritedClassSystemStringByValStringA1Class = new ParameterInfo[1];
			tmpVar = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
			parameterInheritedClassSystemStringByValStringA1Class[0] = tmpVar;
			addMethodData("get_Privileges", null, 2502, 0, null, null, parameterInheritedClassSystemStringByValStringA1Class);
		}

		/// <summary>The instance variable that holds the _TypeData object created by the _TypeData class.</summary>
		public static final GetEffectivePrivilegesResponse.GetEffectivePrivilegesResponseAttrib _INSTANCE = createInstance();

		public GetEffectivePrivilegesResponseAttrib(final ITypeable getEffectivePrivilegesResponseAttrib)
		{
			super(getEffectivePrivilegesResponseAttrib);
		}
		public static GetEffectivePrivilegesResponseAttrib createInstance()
		{
			Object tmpVar;
			tmpVar = new GetEffectivePrivilegesResponse.GetEffectivePrivilegesResponseAttrib();
			return (GetEffectivePrivilegesResponse.GetEffectivePrivilegesResponseAttrib)tmpVar;
		}
	} // End of _TypeData class

	/**
	 * Factories for the decoding exception and the decoder; each call returns a new object.
	 */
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
