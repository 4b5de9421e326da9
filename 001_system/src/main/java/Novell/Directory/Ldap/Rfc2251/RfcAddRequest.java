package Novell.Directory.Ldap.Rfc2251;

import Novell.Directory.Ldap.Asn1.Asn1Identifier;
import Novell.Directory.Ldap.Asn1.Asn1Object;
import Novell.Directory.Ldap.Asn1.Asn1Sequence;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

/// <summary> The Add request class
/// 
/// </summary>
public class RfcAddRequest extends Asn1Sequence implements Cloneable, RfcRequest, ITypeableImplementable
{
	public RfcAttributeList get_Attributes()
	{
		// Index 1 holds the attribute list placed by the two-argument constructor. The cast throws
		// ClassCastException if another object sits there.
		return (RfcAttributeList) get_Renamed(1);
	}
	/// <summary> Constructs an Add request.
	/// 
	/// </summary>
	/// <param name="entry">The distinguished name to add.
	/// 
	/// </param>
	/// <param name="attributes">The attributes for the entry.
	/// 
	/// </param>
	public RfcAddRequest(RfcLdapDN entry, RfcAttributeList attributes)
	{
		// Order matters: the DN must be added first and the attributes second. getRequestDN reads
		// index 0 and get_Attributes reads index 1.
		super(2);
		add(entry);
		add(attributes);
	}
	
	
	/// <summary> Duplicate an add request changing the base DN.
	/// 
	/// </summary>
	/// <param name="origRequest">the original asn1 objects
	/// <param name="base_Renamed">the new base value, or null to keep the original.
	/// 
	/// </param>
	public RfcAddRequest(Asn1Object[] origRequest, String base_Renamed)
	{
		// The new sequence takes every element of origRequest, so the duplicate starts with the
		// original DN and attributes. A null origRequest throws NullPointerException at
		// origRequest.length.
		super(origRequest, origRequest.length);
		if (base_Renamed != null)
		{
			// Only the DN at index 0 is replaced; with a null base the original DN stays as it
			// was.
			set_Renamed(0, RfcAddRequest.createRfcLdapDN(base_Renamed));
		}
	}
	
	/// <summary> Returns the Identifier
	/// 
	/// </summary>
	public Asn1Identifier getIdentifier()
	{
		// A new identifier object is built on every call; the flag passed here is true, unlike the
		// abandon request.
		return RfcAddRequest.createAsn1Identifier(1, true, 8);
	}
	
	/// <summary> Duplicates an AddRequest. If a base is given, it replaces the
	/// distinguished name of the entry.
	/// 
	/// </summary>
	/// <param name="filter"> does nothing
	/// 
	/// </param>
	/// <param name="request">does nothing
	/// 
	/// </param>
	public final RfcRequest dupRequest(String base_Renamed, String filter, boolean request)
	{
		//returns a new request with a new base
		return RfcAddRequest.createRfcAddRequest(toArray(), base_Renamed);
	}
	
	/// <summary>  Returns the distinguishedNname
	/// </summary>
	public final String getRequestDN()
	{
		// The cast assumes index 0 holds an RfcLdapDN. With a null base in the copying
		// constructor, that is whatever origRequest[0] held.
		return ((RfcLdapDN) get_Renamed(0)).stringValue();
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
		if (RfcAddRequest.thisClass == null)
		{
			RfcAddRequest.thisClass = Class.forName("Novell.Directory.Ldap.Rfc2251.RfcAddRequest");
		}
		// A subclass gets null here rather than the add request's type description.
		return (this.getClass() == RfcAddRequest.thisClass)?RfcAddRequest.RfcAddRequestAttrib._INSTANCE:null;
	}
	
	public static class RfcAddRequestAttrib extends TypeInfo implements Cloneable
	{
		public RfcAddRequestAttrib()
		{
		}
		
		public void createMethodData()
		{
			ParameterInfo[] parameterValues = null;
			// Entry 0 has no name and describes the return type; the getter takes no parameters.
			parameterValues = new ParameterInfo[]{TypeInfo.createParameterInfo(null, "Novell.Directory.Ldap.Rfc2251.RfcAttributeList", 0, 0)};
			this.addMethodData("get_Attributes", null, 2502, 0, null, null, parameterValues);
			parameterValues = new ParameterInfo[]{TypeInfo.createParameterInfo(null, "Novell.Directory.Ldap.Asn1.Asn1Identifier", 0, 0)};
			this.addMethodData("getIdentifier", null, 198, 0, null, null, parameterValues);
			parameterValues = new ParameterInfo[]{TypeInfo.createParameterInfo(null, "Novell.Directory.Ldap.Rfc2251.RfcRequest", 0, 0), TypeInfo.createParameterInfo("base_Renamed", "System.String", 1, 0), TypeInfo.createParameterInfo("filter", "System.String", 2, 0), TypeInfo.createParameterInfo("request", "System.Boolean", 3, 0)};
			this.addMethodData("dupRequest", null, 486, 0, null, null, parameterValues);
			parameterValues = new ParameterInfo[]{TypeInfo.createParameterInfo(null, "System.String", 0, 0)};
			this.addMethodData("getRequestDN", null, 486, 0, null, null, parameterValues);
		}
		
		public void createConstructorData()
		{
			ParameterInfo[] parameterValues = null;
			// Slot 0 stays null so that entry and attributes sit at the indexes 1 and 2 given to
			// createParameterInfo.
			parameterValues = new ParameterInfo[3];
			parameterValues[1] = TypeInfo.createParameterInfo("entry", "Novell.Directory.Ldap.Rfc2251.RfcLdapDN", 1, 0);
			parameterValues[2] = TypeInfo.createParameterInfo("attributes", "Novell.Directory.Ldap.Rfc2251.RfcAttributeList", 2, 0);
			this.addConstructorData(".ctor", 6278, 0, null, null, parameterValues);
			parameterValues = new ParameterInfo[3];
			parameterValues[1] = TypeInfo.createParameterInfo("origRequest", "Novell.Directory.Ldap.Asn1.Asn1Object[]", 1, 0);
			parameterValues[2] = TypeInfo.createParameterInfo("base_Renamed", "System.String", 2, 0);
			this.addConstructorData(".ctor", 6275, 0, null, null, parameterValues);
		}
		
		public void createPropertyData()
		{
			// The Attributes property is read only through get_Attributes; no other accessor name
			// is registered.
			this.addPropertyData("Attributes", "Novell.Directory.Ldap.Rfc2251.RfcAttributeList", 0, "get_Attributes", null, null, null);
		}
		
		public void createEventData()
		{
		}
		
		public void createFieldData()
		{
		}
		
		public void createTypeData()
		{
			this.addTypeData("Novell.Directory.Ldap.Rfc2251.RfcAddRequest", "Novell.Directory.Ldap", 1048577, null);
		}
		
		
		public RfcAddRequestAttrib(ITypeable t)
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
		public static RfcAddRequest.RfcAddRequestAttrib createRfcAddRequestAttrib()
		{
			return new RfcAddRequest.RfcAddRequestAttrib();
		}
		
		/// <summary>
		/// Class Instance
		/// </summary>
		public static final RfcAddRequest.RfcAddRequestAttrib _INSTANCE = Novell.Directory.Ldap.Rfc2251.RfcAddRequest.RfcAddRequestAttrib.createRfcAddRequestAttrib();
	}
	//*************************************************************************
	// Constructor for Type support
	//*************************************************************************
	
	public RfcAddRequest(ITypeable t)
	{
		super(t);
	}
	private static Class thisClass;
	
	
	
	
	
	public static RfcLdapDN createRfcLdapDN(String p1)
	{
		return new RfcLdapDN(p1);
	}
	
	public static Asn1Identifier createAsn1Identifier(int p1, boolean p2, int p3)
	{
		return new Asn1Identifier(p1, p2, p3);
	}
	
	public static RfcAddRequest createRfcAddRequest(Asn1Object[] p1, String p2)
	{
		return new RfcAddRequest(p1, p2);
	}
}
