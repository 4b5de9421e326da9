/*
 * Models an LDAP compare request as a two-element ASN.1 sequence: element 0 is the entry DN and
 * element 1 is the attribute value assertion that the server is asked to match. The main
 * constructor builds the request from both parts and rejects an assertion without a value. The
 * array constructor rebuilds a request from existing elements and can swap in a new DN, and
 * dupRequest uses that path to copy a request onto a new base. The nested type-info class
 * describes the public members by name for the runtime's reflection, and _GetType hands it out
 * only for exact instances of this class.
 */
package Novell.Directory.Ldap.Rfc2251;

import Novell.Directory.Ldap.Asn1.Asn1Identifier;
import Novell.Directory.Ldap.Asn1.Asn1Object;
import Novell.Directory.Ldap.Asn1.Asn1Sequence;

import clr.System.ArgumentExceptionStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class RfcCompareRequest extends Asn1Sequence implements Cloneable, RfcRequest, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	public RfcAttributeValueAssertion get_AttributeValueAssertion()
	{
		// Reads position 1, where the main constructor puts the assertion; the cast throws
		// ClassCastException if an array-built request holds another type there.
		return (RfcAttributeValueAssertion) get_Renamed(1);
	}
	
	public RfcCompareRequest(RfcLdapDN entry, RfcAttributeValueAssertion ava)
	{
		// Capacity 2 fits exactly the DN and the assertion. They are added in that order because
		// getRequestDN and get_AttributeValueAssertion read them by position 0 and 1.
		super(2);
		this.add(entry);
		// The assertion is checked only after both elements are added, but the throw aborts
		// construction. A null ava fails with a NullPointerException instead of the argument
		// error.
		this.add(ava);
		
		//Look for a valid assertion value
		if (ava.get_AssertionValue() == null)
			throw ArgumentExceptionStaticWrapper.ArgumentExceptionCtor("compare: Attribute must have an assertion value");
	}
	
	/// <summary> Creates a CompareRequest, using the values in the passed object.
	/// 
	/// </summary>
	/// <param name="origRequest">An array of Asn1Objects prepopulated with the
	/// values for a compare request.
	/// 
	/// </param>
	/// <param name="baseDN">if not null, will override the passed in basedn in 
	/// the origRequest Array
	/// 
	/// </param>
	public RfcCompareRequest(Asn1Object[] origRequest, String baseDN)
	{
		// Takes the elements as given, in order, and does not check the assertion value; a null
		// array throws NullPointerException on its length. Example: elements {DN "o=a", ava} with
		// baseDN "o=b" end as {DN "o=b", ava}, and with baseDN null they stay as passed.
		super(origRequest, origRequest.length);
		
		if (baseDN != null)
		{
			set_Renamed(0, createRfcLdapDN(baseDN));
		}
	}
	
	public Asn1Identifier getIdentifier()
	{
		// Reports a constructed identifier of tag class 1, number 14; the matching compare
		// response uses number 15.
		return createAsn1Identifier(1, true, 14);
	}
	
	/// <summary> Generates a new CompareRequest, taking the original request, and
	/// substituting a new base dn.  Other parameters don't make sense for a
	/// compare request.
	/// </summary>
	public final RfcRequest dupRequest(String base_Renamed, String filter, boolean request)
	{
		// filter and request are ignored, so only the base can change. A null base keeps the
		// current DN, because the array constructor replaces element 0 only for a non-null string.
		return createRfcCompareRequest(this.toArray(), base_Renamed);
	}
	
	public final String getRequestDN()
	{
		// Returns the string form of position 0; the cast needs that element to be an RfcLdapDN.
		return ((RfcLdapDN) get_Renamed(0)).stringValue();
	}
	
	public RfcCompareRequest(ITypeable typeable)
	{
		super(typeable);
	}
	
	public static RfcLdapDN createRfcLdapDN(String dn)
	{
		return new RfcLdapDN(dn);
	}
	
	public static Asn1Identifier createAsn1Identifier(int tagClass, boolean constructed, int tag)
	{
		return new Asn1Identifier(tagClass, constructed, tag);
	}
	
	public static RfcCompareRequest createRfcCompareRequest(Asn1Object[] request, String baseDN)
	{
		return new RfcCompareRequest(request, baseDN);
	}
	
	public Type _GetType() throws ClassNotFoundException
	{
		// Resolves the class by name on the first call and caches it in a static field for later
		// calls.
		if (RfcCompareRequest.thisClass == null)
		{
			RfcCompareRequest.thisClass = Class.forName("Novell.Directory.Ldap.Rfc2251.RfcCompareRequest");
		}
		// A subclass instance gets null, so it does not report this class's member table as its
		// own.
		return RfcCompareRequest.thisClass!=getClass()?null:RfcCompareRequestAttrib._INSTANCE;
	}
	
	private static Class thisClass;
	
	
	public static class RfcCompareRequestAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final RfcCompareRequestAttrib _INSTANCE = createRfcCompareRequestAttrib();
		
		public RfcCompareRequestAttrib()
		{
		}
		
		public void  createMethodData()
		{
			ParameterInfo[] parms;
			
			// Each method entry puts its return type first, unnamed at position 0, and then lists
			// its arguments from position 1.
			parms = new ParameterInfo[1];
			parms[0] = TypeInfo.createParameterInfo(null, "Novell.Directory.Ldap.Rfc2251.RfcAttributeValueAssertion", 0, 0);
			addMethodData("get_AttributeValueAssertion", null, 2502, 0, null, null, parms);
			
			parms = new ParameterInfo[1];
			parms[0] = TypeInfo.createParameterInfo(null, "Novell.Directory.Ldap.Asn1.Asn1Identifier", 0, 0);
			addMethodData("getIdentifier", null, 198, 0, null, null, parms);
			
			parms = new ParameterInfo[4];
			parms[0] = TypeInfo.createParameterInfo(null, "Novell.Directory.Ldap.Rfc2251.RfcRequest", 0, 0);
			parms[1] = TypeInfo.createParameterInfo("base_Renamed", "System.String", 1, 0);
			parms[2] = TypeInfo.createParameterInfo("filter", "System.String", 2, 0);
			parms[3] = TypeInfo.createParameterInfo("request", "System.Boolean", 3, 0);
			addMethodData("dupRequest", null, 486, 0, null, null, parms);
			
			parms = new ParameterInfo[1];
			parms[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			addMethodData("getRequestDN", null, 486, 0, null, null, parms);
		}
		
		public void  createConstructorData()
		{
			ParameterInfo[] parms;
			
			// Constructors have no return type, so slot 0 stays null and the arguments start at
			// slot 1.
			parms = new ParameterInfo[3];
			parms[1] = TypeInfo.createParameterInfo("entry", "Novell.Directory.Ldap.Rfc2251.RfcLdapDN", 1, 0);
			parms[2] = TypeInfo.createParameterInfo("ava", "Novell.Directory.Ldap.Rfc2251.RfcAttributeValueAssertion", 2, 0);
			addConstructorData(".ctor", 6278, 0, null, null, parms);
			
			parms = new ParameterInfo[3];
			parms[1] = TypeInfo.createParameterInfo("origRequest", "Novell.Directory.Ldap.Asn1.Asn1Object[]", 1, 0);
			parms[2] = TypeInfo.createParameterInfo("base_Renamed", "System.String", 2, 0);
			addConstructorData(".ctor", 6275, 0, null, null, parms);
		}
		
		public void  createPropertyData()
		{
			// Registers the accessor as a read-only property; no setter name is given.
			addPropertyData("AttributeValueAssertion", "Novell.Directory.Ldap.Rfc2251.RfcAttributeValueAssertion", 0, "get_AttributeValueAssertion", null, null, null);
		}
		
		public void  createEventData()
		{
		}
		
		public void  createFieldData()
		{
		}
		
		public void  createTypeData()
		{
			addTypeData("Novell.Directory.Ldap.Rfc2251.RfcCompareRequest", "Novell.Directory.Ldap", 1048577, null);
		}
		
		public RfcCompareRequestAttrib(ITypeable typeable)
		{
			super(typeable);
		}
		
		public static RfcCompareRequestAttrib createRfcCompareRequestAttrib()
		{
			return new RfcCompareRequestAttrib();
		}
	}
}
