/*
 * Builds an extended LDAP request for effective privileges, encoding a DN, a trustee DN and an
 * attribute name as three octet strings into the operation's value. The constructor rejects a null
 * DN and encodes the three strings one after another into a MemoryStream obtained from
 * createMemoryStream. It then passes the bytes to setValue. A static initializer registers
 * GetEffectivePrivilegesResponse with LdapExtendedResponse under the reply OID. The nested Attrib
 * class and _GetType expose type metadata to the clr TypeInfo layer.
 */
package Novell.Directory.Ldap.Extensions;

import Novell.Directory.Ldap.Asn1.Asn1OctetString;
import Novell.Directory.Ldap.Asn1.LBEREncoder;
import Novell.Directory.Ldap.LdapException;
import Novell.Directory.Ldap.LdapExtendedOperation;
import Novell.Directory.Ldap.LdapExtendedResponse;

import clr.System.ArgumentExceptionStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Console;
import system.IO.IOException;
import system.IO.MemoryStream;
import system.Reflection.ConstructorInfo;
import system.Reflection.ParameterInfo;
import system.Runtime.J2EE.RemotingHelper;
import system.Type;

import unnamed.SupportClass;

/// <summary> Extended Operation - Request Effective Privileges.
///
/// </summary>
public class GetEffectivePrivilegesRequest extends LdapExtendedOperation implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	/*
	* Constructs a new GetEffectivePrivilegesRequest object
	*/
	public GetEffectivePrivilegesRequest(final String dn, final String trusteeDN, final String attrName)
	{
		// Created with no value; setValue supplies the encoded bytes once all three strings have
		// been written.
		super("2.16.840.1.113719.1.27.100.33", null);
		MemoryStream memBuf = null;
		LBEREncoder encoder = null;
		Asn1OctetString asn1Dn = null;
		Asn1OctetString asn1TrusteeDN = null;
		Asn1OctetString asn1AttrName = null;

		try {
			// null is not a valid LDAP distinguished name, although
			// a zero length string is possible, so we catch nulls
			if (dn == null)
			{
				// Only dn is checked at this point, and an empty string is accepted. This
				// ArgumentException is not an IOException, so the catch below does not turn it
				// into an LdapException.
				throw ArgumentExceptionStaticWrapper.ArgumentExceptionCtor("PARAM_ERROR");
			}
			else
			{
				// create a buffer for the value and cause it to be set
				memBuf = createMemoryStream();
				encoder = createEncoder();

				asn1Dn = createOctetString(dn);
				asn1TrusteeDN = createOctetString(trusteeDN);
				asn1AttrName = createOctetString(attrName);

				// Each encode call appends one element to memBuf, giving the order DN, trustee DN,
				// attribute name; changing the order of these calls changes the encoded value.
				asn1Dn.encode(encoder, memBuf);
				asn1TrusteeDN.encode(encoder, memBuf);
				asn1AttrName.encode(encoder, memBuf);

				// set value, finally!!!
				super.setValue(SupportClass.ToSByteArray(memBuf.ToArray()));
			}
		}
		catch (IOException ioe)
		{
			// An IOException during encoding becomes an LdapException with the ENCODING_ERROR
			// code, and the original exception is not kept.
			throw createLdapException("ENCODING_ERROR", LdapException.ENCODING_ERROR, null);
		}
	}

	// Register the extended response
	static
	{
		// Runs once, when the class is initialized, which is before the first instance is created.
		// Any Throwable from the lookup or the registration is written to the error console and
		// otherwise ignored, so initializing this class does not fail because of it.
		try
		{
			LdapExtendedResponse.register("2.16.840.1.113719.1.27.100.34", Type.GetType("Novell.Directory.Ldap.Extensions.GetEffectivePrivilegesResponse"));
		}
		catch (Throwable t)
		{
			Console.get_Error().WriteLine("Could not register Extended Response - Class not found");
		}

	}

	/// <summary>The Class object for this class </summary>
	private static Class thisClass;

	/*
	* Returns the _TypeData for the GetEffectivePrivilegesRequest class
	*/
	public Type _GetType() throws ClassNotFoundException
	{
		Type tmpVar;
		// The Class object is found by name on the first call and cached. The Attrib instance is
		// returned only for objects whose runtime class is exactly this one, so a subclass
		// instance gets null.
		if (thisClass == null)
		{
			thisClass = Class.forName("Novell.Directory.Ldap.Extensions.GetEffectivePrivilegesRequest");
		}
		tmpVar = (thisClass != this.getClass()?null: GetEffectivePrivilegesRequest.GetEffectivePrivilegesRequestAttrib._INSTANCE);
		return tmpVar;
	}

	/**
	 * Forwards an ITypeable to the base class; no check or encoding runs on this path.
	 */
	public GetEffectivePrivilegesRequest(final ITypeable GetEffectivePrivilegesRequest)
	{
		super(GetEffectivePrivilegesRequest);
	}

	/**
	 * Cached MemoryStream Type, filled on the first createMemoryStream call and reused afterwards.
	 */
	private static Type memoryStreamType;

	public static class GetEffectivePrivilegesRequestAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public GetEffectivePrivilegesRequestAttrib()
		{
		}

		/// <summary>Creates the constructor data for this class </summary>
		public void createConstructorData()
		{
			ParameterInfo tmpVar;
			ParameterInfo []parameterInheritedClassSystemStringByValStringA1Class = null;
			// Two entries are recorded. The first is the static initializer as .cctor, with a
			// one-slot empty array. The second is the constructor as .ctor, with four slots: slot
			// 0 stays null and dn, trusteeDN and attrName sit in slots 1 to 3, matching the
			// positions given to createParameterInfo.
			parameterInheritedClassSystemStringByValStringA1Class = new ParameterInfo[1];
			String tmpVar1;
			tmpVar1 = ".cctor";
			addConstructorData(tmpVar1, 6289, 0, null, null, parameterInheritedClassSystemStringByValStringA1Class);
			parameterInheritedClassSystemStringByValStringA1Class = new ParameterInfo[4];
			tmpVar = TypeInfo.createParameterInfo("dn", "System.String", 1, 0);
			parameterInheritedClassSystemStringByValStringA1Class[1] = tmpVar;
			tmpVar = TypeInfo.createParameterInfo("trusteeDN", "System.String", 2, 0);
			parameterInheritedClassSystemStringByValStringA1Class[2] = tmpVar;
			tmpVar = TypeInfo.createParameterInfo("attrName", "System.String", 3, 0);
			parameterInheritedClassSystemStringByValStringA1Class[3] = tmpVar;
			String tmpVar2;
			tmpVar2 = ".ctor";
			addConstructorData(tmpVar2, 6278, 0, null, null, parameterInheritedClassSystemStringByValStringA1Class);
		}

		/// <summary>Creates the property data for this class </summary>
		public void createPropertyData()
		{
		}

		/// <summary>Creates the event data for this class </summary>
		public void createEventData()
		{
		}

		/// <summary>Creates the field data for this class </summary>
		public void createFieldData()
		{
		}

		/// <summary>Creates the core _TypeData for this class </summary>
		public void createTypeData()
		{
			String tmpVar;
			tmpVar = "Novell.Directory.Ldap.Extensions.GetEffectivePrivilegesRequest";
			addTypeData(tmpVar, "Novell.Directory.Ldap", 1, null);
		}

		/// <summary>Creates the Method data for this class </summary>
		public void createMethodData()
		{
		}

		/// <summary>The instance variable that holds the _TypeData object created by the _TypeData class.</summary>
		public static final GetEffectivePrivilegesRequest.GetEffectivePrivilegesRequestAttrib _INSTANCE = createInstance();

		public GetEffectivePrivilegesRequestAttrib(final ITypeable GetEffectivePrivilegesRequestAttrib)
		{
			super(GetEffectivePrivilegesRequestAttrib);
		}
		/**
		 * Builds the single _INSTANCE during class initialization; _GetType returns that object.
		 */
		public static GetEffectivePrivilegesRequestAttrib createInstance()
		{
			Object tmpVar;
			tmpVar = new GetEffectivePrivilegesRequest.GetEffectivePrivilegesRequestAttrib();
			return (GetEffectivePrivilegesRequest.GetEffectivePrivilegesRequestAttrib)tmpVar;
		}
	} // End of _TypeData class

	/**
	 * Resolves the MemoryStream Type once, then returns either a transparent proxy from
	 * RemotingHelper, when proxy activation is enabled for that type, or a plain new MemoryStream.
	 */
	public static MemoryStream createMemoryStream()
	{
		try
		{
			Type tmpVar;
			Object []activationAttributes = null;
			MemoryStream tmpVar16;
			if (memoryStreamType == null)
			{
				tmpVar = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.IO.MemoryStream")));
				memoryStreamType = tmpVar;
			}
			if (RemotingHelper.IsProxyActivationEnabled(memoryStreamType))
			{
				Object proxy;
				activationAttributes = new Object[0];
				Type tmpvar17;
				if (memoryStreamType == null)
				{
					tmpvar17 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.IO.MemoryStream")));
					memoryStreamType = tmpvar17;
				}
				proxy = RemotingHelper.CreateTransparentProxy(ConstructorInfo.CreateConstructorInfo(".ctor()", memoryStreamType), activationAttributes);
				tmpVar16 = (MemoryStream)proxy;
			}
			else
			{
				tmpVar16 = new MemoryStream();
			}
			return tmpVar16;
		}
		catch (Throwable undeclared)
		{
			// Lets any Throwable, including a checked one from Class.forName, escape unwrapped
			// even though no throws clause declares it.
			throw rethrow(undeclared);
		}
	}
	/**
	 * Simple factories; each call creates a new encoder, octet string or exception.
	 */
	public static LBEREncoder createEncoder()
	{
		Object tmpVar;
		tmpVar = new LBEREncoder();
		return (LBEREncoder)tmpVar;
	}
	public static Asn1OctetString createOctetString(final String ostring)
	{
		Object tmpVar;
		tmpVar = new Asn1OctetString(ostring);
		return (Asn1OctetString)tmpVar;
	}
	public static LdapException createLdapException(final String exception, final int param1, final String param2)
	{
		Object tmpVar;
		tmpVar = new LdapException(exception, param1, param2);
		return (LdapException)tmpVar;
	}
	// Rethrows any throwable without having to declare it
	private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T
	{
		// Erasure makes this cast a no-op at run time, so the throwable passed in is thrown
		// unchanged.
		throw (T)thrown;
	}
}
