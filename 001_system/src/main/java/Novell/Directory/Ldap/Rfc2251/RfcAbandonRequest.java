/*
 * Models an abandon request, which carries only the message id of the operation to drop, by adding
 * request behaviour on top of RfcMessageID. getIdentifier reports a fixed identifier. dupRequest
 * and getRequestDN give no usable result, since this request has no base to rewrite and no target
 * entry. The other members publish type metadata: _GetType loads this class once and returns the
 * shared RfcAbandonRequestAttrib._INSTANCE, whose create methods register the methods, the
 * constructor and the type name.
 */
package Novell.Directory.Ldap.Rfc2251;

import Novell.Directory.Ldap.Asn1.Asn1Identifier;
import Novell.Directory.Ldap.LdapException;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

/// <summary> The Abandon request class
/// 
/// </summary>
public class RfcAbandonRequest extends RfcMessageID implements Cloneable, RfcRequest, ITypeableImplementable
{
	
	/// <summary> Create an Abandon request
	/// 
	/// </summary>
	/// <param name="msgId">to be abandoned
	/// 
	/// </param>
	public RfcAbandonRequest(int msgId)
	{
		// The id goes unchanged to RfcMessageID, which holds it; nothing here checks its range.
		super(msgId);
	}
	
	/// <summary> Returns the Identifier
	/// 
	/// </summary>
	public Asn1Identifier getIdentifier()
	{
		// A new identifier is built from constant arguments on each call, so it never depends on
		// the message id held.
		return RfcAbandonRequest.createAsn1Identifier(1, false, 16);
	}
	
	/// <summary>  Not supported for Abandon requests. Will throw an LdapException
	/// 
	/// </summary>
	public final RfcRequest dupRequest(String base_Renamed, String filter, boolean reference)
	{
		Object[] content = null;
		// The one-element argument array carries the request name into the exception.
		content = new Object[]{"Abandon"};
		// Every call ends here. The base, filter and reference arguments are never read, and the
		// exception from createLdapException is thrown rather than returned.
		throw RfcAbandonRequest.createLdapException("NO_DUP_REQUEST", content, 92, null);
	}
	
	/// <summary>  Not supported for Abandon requests.
	/// 
	/// </summary>
	public final String getRequestDN()
	{
		// Callers get null, not an empty string, so they must check it before using the result as
		// a DN.
		return null;
	}
	
	/// <summary>
	/// Serialization UID
	/// </summary>
	public static final long serialVersionUID = 13303790L;
	
	/// <summary>
	/// Version Signature
	/// </summary>
	public static final long versionSignature = 1355918497L;
	
	/// <summary>
	/// Returns the type information for this exact class, or null for subclasses.
	/// </summary>
	public Type _GetType() throws ClassNotFoundException
	{
		// The Class is looked up once and kept in the static thisClass, so later calls skip
		// Class.forName.
		if (RfcAbandonRequest.thisClass == null)
		{
			RfcAbandonRequest.thisClass = Class.forName("Novell.Directory.Ldap.Rfc2251.RfcAbandonRequest");
		}
		// The comparison is on the exact class, so a subclass instance receives null even though
		// it inherits this method.
		return (this.getClass() == RfcAbandonRequest.thisClass)?RfcAbandonRequest.RfcAbandonRequestAttrib._INSTANCE:null;
	}
	
	public static class RfcAbandonRequestAttrib extends TypeInfo implements Cloneable
	{
		public RfcAbandonRequestAttrib()
		{
		}
		
		public void createMethodData()
		{
			ParameterInfo[] parameterValues = null;
			// Element 0 of each array describes the return type, with no name and position 0. Any
			// parameters follow from position 1, as in the dupRequest entry below.
			parameterValues = new ParameterInfo[]{TypeInfo.createParameterInfo(null, "Novell.Directory.Ldap.Asn1.Asn1Identifier", 0, 0)};
			this.addMethodData("getIdentifier", null, 198, 0, null, null, parameterValues);
			parameterValues = new ParameterInfo[]{TypeInfo.createParameterInfo(null, "Novell.Directory.Ldap.Rfc2251.RfcRequest", 0, 0), TypeInfo.createParameterInfo("base_Renamed", "System.String", 1, 0), TypeInfo.createParameterInfo("filter", "System.String", 2, 0), TypeInfo.createParameterInfo("reference", "System.Boolean", 3, 0)};
			this.addMethodData("dupRequest", null, 486, 0, null, null, parameterValues);
			parameterValues = new ParameterInfo[]{TypeInfo.createParameterInfo(null, "System.String", 0, 0)};
			this.addMethodData("getRequestDN", null, 486, 0, null, null, parameterValues);
		}
		
		public void createConstructorData()
		{
			ParameterInfo[] parameterValues = null;
			// Slot 0 stays null because a constructor has no return type; slot 1 describes msgId
			// at position 1.
			parameterValues = new ParameterInfo[2];
			parameterValues[1] = TypeInfo.createParameterInfo("msgId", "System.Int32", 1, 0);
			this.addConstructorData(".ctor", 6278, 0, null, null, parameterValues);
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
			this.addTypeData("Novell.Directory.Ldap.Rfc2251.RfcAbandonRequest", "Novell.Directory.Ldap", 1048576, null);
		}
		
		
		public RfcAbandonRequestAttrib(ITypeable t)
		{
			super(t);
		}
		
		/// <summary>
		/// Serialization UID
		/// </summary>
		public static final long serialVersionUID = 13303790L;
		
		/// <summary>
		/// Version Signature
		/// </summary>
		public static final long versionSignature = 1355918497L;
		
		/// <summary>
		/// Creates the shared type information instance
		/// </summary>
		public static RfcAbandonRequest.RfcAbandonRequestAttrib createRfcAbandonRequestAttrib()
		{
			return new RfcAbandonRequest.RfcAbandonRequestAttrib();
		}
		
		/// <summary>
		/// Class Instance
		/// </summary>
		public static final RfcAbandonRequest.RfcAbandonRequestAttrib _INSTANCE = Novell.Directory.Ldap.Rfc2251.RfcAbandonRequest.RfcAbandonRequestAttrib.createRfcAbandonRequestAttrib();
	}
	//*************************************************************************
	// Constructor for Type support
	//*************************************************************************
	
	public RfcAbandonRequest(ITypeable t)
	{
		super(t);
	}
	private static Class thisClass;
	
	
	
	
	public static Asn1Identifier createAsn1Identifier(int p1, boolean p2, int p3)
	{
		return new Asn1Identifier(p1, p2, p3);
	}
	
	public static LdapException createLdapException(String p1, Object[] p2, int p3, String p4)
	{
		return new LdapException(p1, p2, p3, p4);
	}
}
