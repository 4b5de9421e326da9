/*
 * Represents an LDAP compare result that adds only its own identifier to the general result
 * structure. It is built either by decoding a stream or from a result code, matched DN, message
 * and referral, and both paths go through the parent constructors. The nested type-info class
 * registers the members for the runtime's reflection and supplies an attribute callback for the
 * decoding constructor. _GetType returns that description only for exact instances of this class.
 */
package Novell.Directory.Ldap.Rfc2251;

import Novell.Directory.Ldap.Asn1.Asn1Decoder;
import Novell.Directory.Ldap.Asn1.Asn1Enumerated;
import Novell.Directory.Ldap.Asn1.Asn1Identifier;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.CLSCompliantAttribute;
import system.IO.Stream;
import system.Reflection.ParameterInfo;
import system.Type;

public class RfcCompareResponse extends RfcLdapResult implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	public RfcCompareResponse(Asn1Decoder dec, Stream in_Renamed, int len)
	{
		// Reading the len bytes from in_Renamed is left entirely to the parent constructor.
		super(dec, in_Renamed, len);
	}
	
	public RfcCompareResponse(Asn1Enumerated resultCode, RfcLdapDN matchedDN, RfcLdapString errorMessage, RfcReferral referral)
	{
		super(resultCode, matchedDN, errorMessage, referral);
	}
	
	/// <summary> Returns the identifier for this LDAPRfc response operation.</summary>
	public Asn1Identifier getIdentifier()
	{
		// Number 15 is one above the request's 14, so an encoded compare response can be told
		// apart from other results that share the same fields.
		return createAsn1Identifier(1, true, 15);
	}
	
	public RfcCompareResponse(ITypeable typeable)
	{
		super(typeable);
	}
	
	public static Asn1Identifier createAsn1Identifier(int tagClass, boolean constructed, int tag)
	{
		return new Asn1Identifier(tagClass, constructed, tag);
	}
	
	public Type _GetType() throws ClassNotFoundException
	{
		if (RfcCompareResponse.thisClass == null)
		{
			// Looks up the class once and caches it statically; each later call only compares
			// against the cached class.
			RfcCompareResponse.thisClass = Class.forName("Novell.Directory.Ldap.Rfc2251.RfcCompareResponse");
		}
		// A subclass instance gets null instead of this class's member table.
		return RfcCompareResponse.thisClass!=getClass()?null:RfcCompareResponseAttrib._INSTANCE;
	}
	
	private static Class thisClass;
	
	
	public static class RfcCompareResponseAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final RfcCompareResponseAttrib _INSTANCE = createRfcCompareResponseAttrib();
		private static Type clsCompliantType;
		
		public RfcCompareResponseAttrib()
		{
		}
		
		public void  createMethodData()
		{
			ParameterInfo[] parms;
			
			parms = new ParameterInfo[1];
			parms[0] = TypeInfo.createParameterInfo(null, "Novell.Directory.Ldap.Asn1.Asn1Identifier", 0, 0);
			addMethodData("getIdentifier", null, 198, 0, null, null, parms);
		}
		
		public void  createConstructorData()
		{
			ParameterInfo[] parms;
			
			// For a constructor, slot 0 is the empty return slot, and the arguments take positions
			// 1 to 3.
			parms = new ParameterInfo[4];
			parms[1] = TypeInfo.createParameterInfo("dec", "Novell.Directory.Ldap.Asn1.Asn1Decoder", 1, 0);
			parms[2] = TypeInfo.createParameterInfo("in_Renamed", "System.IO.Stream", 2, 0);
			parms[3] = TypeInfo.createParameterInfo("len", "System.Int32", 3, 0);
			// Names constrAttr_1 as the callback that supplies attributes for the decoding
			// constructor; the four-argument constructor below has no callback.
			addConstructorData(".ctor", 6278, 0, "constrAttr_1", null, parms);
			
			parms = new ParameterInfo[5];
			parms[1] = TypeInfo.createParameterInfo("resultCode", "Novell.Directory.Ldap.Asn1.Asn1Enumerated", 1, 0);
			parms[2] = TypeInfo.createParameterInfo("matchedDN", "Novell.Directory.Ldap.Rfc2251.RfcLdapDN", 2, 0);
			parms[3] = TypeInfo.createParameterInfo("errorMessage", "Novell.Directory.Ldap.Rfc2251.RfcLdapString", 3, 0);
			parms[4] = TypeInfo.createParameterInfo("referral", "Novell.Directory.Ldap.Rfc2251.RfcReferral", 4, 0);
			addConstructorData(".ctor", 6278, 0, null, null, parms);
		}
		
		public void  createPropertyData()
		{
		}
		
		public void  createEventData()
		{
		}
		
		public void  createFieldData()
		{
		}
		
		public void  createTypeData()
		{
			addTypeData("Novell.Directory.Ldap.Rfc2251.RfcCompareResponse", "Novell.Directory.Ldap", 1048577, null);
		}
		
		// Generate any CLSCompliant attribute for the decoding constructor.
		public Object[] constrAttr_1(Type attribType, boolean isDefined) throws ClassNotFoundException
		{
			// Returns a one-slot array. The slot stays null unless attribType can take the
			// compliance attribute type; when it can, an undefined query gets an attribute marked
			// not compliant and a defined query gets boxed true.
			Object[] attrs = new Object[1];
			if (RfcCompareResponseAttrib.clsCompliantType == null)
			{
				// Turns the attribute's runtime name into a Java class once and caches the
				// resulting type for every later call.
				RfcCompareResponseAttrib.clsCompliantType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.CLSCompliantAttribute")));
			}
			if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(RfcCompareResponseAttrib.clsCompliantType)))
			{
				if (!isDefined)
					attrs[0] = createCLSCompliantAttribute(false);
				else if (attribType != null)
					attrs[0] = Boxer.Box(true);
			}
			return attrs;
		}
		
		public RfcCompareResponseAttrib(ITypeable typeable)
		{
			super(typeable);
		}
		
		public static RfcCompareResponseAttrib createRfcCompareResponseAttrib()
		{
			return new RfcCompareResponseAttrib();
		}
		
		public static CLSCompliantAttribute createCLSCompliantAttribute(boolean isCompliant)
		{
			return new CLSCompliantAttribute(isCompliant);
		}
	}
}
