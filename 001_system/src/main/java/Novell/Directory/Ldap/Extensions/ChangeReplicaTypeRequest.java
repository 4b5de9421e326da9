/*
 * Builds an extended LDAP request that carries a DN, a server DN, a replica type and flag values,
 * BER-encoding them into the operation's value when it is constructed. The main constructor checks
 * the two strings and gets a buffer and an encoder from the static create helpers. It encodes the
 * four values into that buffer in a fixed order and hands the bytes to setValue. The nested Attrib
 * class describes the type and its constructor to the clr TypeInfo layer, and _GetType returns its
 * shared instance.
 */
package Novell.Directory.Ldap.Extensions;

import Novell.Directory.Ldap.Asn1.Asn1Integer;
import Novell.Directory.Ldap.Asn1.Asn1OctetString;
import Novell.Directory.Ldap.Asn1.LBEREncoder;
import Novell.Directory.Ldap.LdapException;
import Novell.Directory.Ldap.LdapExtendedOperation;

import clr.System.ArgumentExceptionStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.IO.IOException;
import system.IO.MemoryStream;
import system.Reflection.ConstructorInfo;
import system.Reflection.ParameterInfo;
import system.Runtime.J2EE.RemotingHelper;
import system.Type;

import unnamed.SupportClass;

/// <summary>Change type of replica</summary>
public class ChangeReplicaTypeRequest extends LdapExtendedOperation implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	/*
	* Constructs a new ChangeReplicaTypeRequest object
	*/
	public ChangeReplicaTypeRequest(final String dn, final String serverDN, final int replicaType, final int flags)
	{
		// The operation starts with no value; the encoded bytes arrive through setValue only after
		// all four fields have been written.
		super("2.16.840.1.113719.1.27.100.15", null);
		LBEREncoder encoder = null;
		Asn1Integer asn1FlagInt = null;
		Asn1Integer asn1ReplicaTypeInt = null;
		Asn1OctetString asn1ServerDN = null;
		Asn1OctetString asn1DN = null;
		MemoryStream memBuf = null;

		try {
			// null is not a valid LDAP distinguished name, although
			// a zero length string is possible, so we catch nulls
			if (dn == null || serverDN == null)
			{
				// Only null is rejected, so an empty DN or server DN is encoded like any other
				// string. This ArgumentException is not an IOException, so it passes the catch
				// below unchanged.
				throw ArgumentExceptionStaticWrapper.ArgumentExceptionCtor("PARAM_ERROR");
			}
			else
			{
				// Create a buffer for the value and cause it to be set
				memBuf = createMemoryStream();
				encoder = createEncoder();

				asn1FlagInt = createInteger(flags);
				asn1ReplicaTypeInt = createInteger(replicaType);
				asn1ServerDN = createOctetString(serverDN);
				asn1DN = createOctetString(dn);

				// Each encode call appends one element to memBuf, so the bytes hold flags, replica
				// type, server DN and DN in exactly this order; reordering these calls changes the
				// value that is sent.
				asn1FlagInt.encode(encoder, memBuf);
				asn1ReplicaTypeInt.encode(encoder, memBuf);
				asn1ServerDN.encode(encoder, memBuf);
				asn1DN.encode(encoder, memBuf);

				// set value, finally!!!
				super.setValue(SupportClass.ToSByteArray(memBuf.ToArray()));
			}
		}
		catch (IOException doh)
		{
			// Any IOException from encoding is reported as an LdapException with the
			// ENCODING_ERROR code, and the original exception is not kept.
			throw createLdapException("ENCODING_ERROR", LdapException.ENCODING_ERROR, null);
		}
	}

	/// <summary>The Class object for this class </summary>
	private static Class thisClass;

	/*
	* Returns the _TypeData for the ChangeReplicaTypeRequest class
	*/
	public Type _GetType() throws ClassNotFoundException
	{
		Type tmpVar;
		// thisClass is looked up by name once and then cached in a static field. The shared Attrib
		// instance is returned only when the runtime class is exactly this class, so an instance
		// of a subclass gets null.
		if (thisClass == null)
		{
			thisClass = Class.forName("Novell.Directory.Ldap.Extensions.ChangeReplicaTypeRequest");
		}
		tmpVar = (thisClass != this.getClass()?null: ChangeReplicaTypeRequest.ChangeReplicaTypeRequestAttrib._INSTANCE);
		return tmpVar;
	}

	/**
	 * Builds the object from an ITypeable through the base class; no argument check or encoding
	 * happens on this path.
	 */
	public ChangeReplicaTypeRequest(final ITypeable changeReplicaTypeRequest)
	{
		super(changeReplicaTypeRequest);
	}

	/**
	 * Cached Type for System.IO.MemoryStream, filled by the first createMemoryStream call and
	 * shared by all instances.
	 */
	private static Type memoryStreamType;

	/**
	 * Gives TypeInfo the metadata of the outer class: its name and namespace, plus one constructor
	 * with four parameters; the property, event, field and method hooks add nothing.
	 */
	public static class ChangeReplicaTypeRequestAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public ChangeReplicaTypeRequestAttrib()
		{
		}

		/// <summary>Creates the constructor data for this class </summary>
		public void createConstructorData()
		{
			ParameterInfo tmpVar;
			ParameterInfo []parameterInheritedClassSystemStringByValStringA1Class = null;
			// Five slots are allocated. Slot 0 stays null and the four constructor parameters
			// occupy slots 1 to 4, matching the position passed as the third argument of each
			// createParameterInfo call.
			parameterInheritedClassSystemStringByValStringA1Class = new ParameterInfo[5];
			tmpVar = TypeInfo.createParameterInfo("dn", "System.String", 1, 0);
			parameterInheritedClassSystemStringByValStringA1Class[1] = tmpVar;
			tmpVar = TypeInfo.createParameterInfo("serverDN", "System.String", 2, 0);
			parameterInheritedClassSystemStringByValStringA1Class[2] = tmpVar;
			tmpVar = TypeInfo.createParameterInfo("replicaType", "System.Int32", 3, 0);
			parameterInheritedClassSystemStringByValStringA1Class[3] = tmpVar;
			tmpVar = TypeInfo.createParameterInfo("flags", "System.Int32", 4, 0);
			parameterInheritedClassSystemStringByValStringA1Class[4] = tmpVar;
			String tmpVar1;
			tmpVar1 = ".ctor";
			addConstructorData(tmpVar1, 6278, 0, null, null, parameterInheritedClassSystemStringByValStringA1Class);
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
			tmpVar = "Novell.Directory.Ldap.Extensions.ChangeReplicaTypeRequest";
			addTypeData(tmpVar, "Novell.Directory.Ldap", 1048577, null);
		}

		/// <summary>Creates the Method data for this class </summary>
		public void createMethodData()
		{
		}

		/// <summary>The instance variable that holds the _TypeData object created by the _TypeData class.</summary>
		public static final ChangeReplicaTypeRequest.ChangeReplicaTypeRequestAttrib _INSTANCE = createInstance();

		public ChangeReplicaTypeRequestAttrib(final ITypeable changeReplicaTypeRequestAttrib)
		{
			super(changeReplicaTypeRequestAttrib);
		}
		/**
		 * _INSTANCE is built once from this factory during class initialization and is the object
		 * that _GetType hands out.
		 */
		public static ChangeReplicaTypeRequestAttrib createInstance()
		{
			Object tmpVar;
			tmpVar = new ChangeReplicaTypeRequest.ChangeReplicaTypeRequestAttrib();
			return (ChangeReplicaTypeRequest.ChangeReplicaTypeRequestAttrib)tmpVar;
		}
	} // End of _TypeData class

	/**
	 * Resolves the MemoryStream Type once, then asks RemotingHelper whether proxy activation is
	 * enabled for it. If it is, the stream is a transparent proxy made from its parameterless
	 * constructor with no activation attributes; otherwise it is a plain new MemoryStream.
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
			// Any Throwable, including a checked ClassNotFoundException from Class.forName, leaves
			// this method as is, without wrapping or a throws clause.
			throw rethrow(undeclared);
		}
	}
	/**
	 * Plain factories for the encoder, the ASN.1 values and the exception; each call builds a
	 * fresh object.
	 */
	public static LBEREncoder createEncoder()
	{
		Object tmpVar;
		tmpVar = new LBEREncoder();
		return (LBEREncoder)tmpVar;
	}
	public static Asn1Integer createInteger(final int value)
	{
		Object tmpVar;
		tmpVar = new Asn1Integer(value);
		return (Asn1Integer)tmpVar;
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
		// The cast to the type parameter is erased at run time, so the original throwable
		// propagates unchanged and the declared RuntimeException return is never reached.
		throw (T)thrown;
	}
}
