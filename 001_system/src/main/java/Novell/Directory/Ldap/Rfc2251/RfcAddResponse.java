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

/// <summary> The response to an add request
/// 
/// </summary>
public class RfcAddResponse extends RfcLdapResult implements Cloneable, ITypeableImplementable
{
	
	/// <summary> Constructs a RFC 2251 Add Response.
	/// 
	/// </summary>
	/// <param name="resultCode">LDAP result
	/// 
	/// </param>
	/// <param name="matchedDN">the matched DN
	/// 
	/// </param>
	/// <param name="errorMessage">the error message
	/// 
	/// </param>
	/// <param name="referral">the referral(s) if any
	/// 
	/// </param>
	public RfcAddResponse(Asn1Enumerated resultCode, Novell.Directory.Ldap.Rfc2251.RfcLdapDN matchedDN, Novell.Directory.Ldap.Rfc2251.RfcLdapString errorMessage, Novell.Directory.Ldap.Rfc2251.RfcReferral referral)
	{
		// All four result parts go straight to RfcLdapResult, which holds them in the order given.
		super(resultCode, matchedDN, errorMessage, referral);
	}
	
	/// <summary> Constructs a RFCAddResponse.
	/// 
	/// </summary>
	/// <param name="in_Renamed">input stream
	/// 
	/// </param>
	/// <param name="len">the len
	/// 
	/// </param>
	public RfcAddResponse(Asn1Decoder dec, Stream in_Renamed, int len)
	{
		// Decodes the response from the stream; len is the length of the encoded content to read.
		super(dec, in_Renamed, len);
	}
	
	/// <summary> Returns the Identifier
	/// 
	/// </summary>
	public Asn1Identifier getIdentifier()
	{
		// A new identifier object is built on every call.
		return RfcAddResponse.createAsn1Identifier(1, true, 9);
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
		if (RfcAddResponse.thisClass == null)
		{
			RfcAddResponse.thisClass = Class.forName("Novell.Directory.Ldap.Rfc2251.RfcAddResponse");
		}
		// A subclass gets null here rather than this class's type description.
		return (this.getClass() == RfcAddResponse.thisClass)?RfcAddResponse.RfcAddResponseAttrib._INSTANCE:null;
	}
	
	public static class RfcAddResponseAttrib extends TypeInfo implements Cloneable
	{
		private static Type clsCompliantAttribType;
		
		public RfcAddResponseAttrib()
		{
		}
		
		public void createMethodData()
		{
			ParameterInfo[] parameterValues = null;
			parameterValues = new ParameterInfo[]{TypeInfo.createParameterInfo(null, "Novell.Directory.Ldap.Asn1.Asn1Identifier", 0, 0)};
			this.addMethodData("getIdentifier", null, 198, 0, null, null, parameterValues);
		}
		
		public void createConstructorData()
		{
			ParameterInfo[] parameterValues = null;
			parameterValues = new ParameterInfo[4];
			parameterValues[1] = TypeInfo.createParameterInfo("dec", "Novell.Directory.Ldap.Asn1.Asn1Decoder", 1, 0);
			parameterValues[2] = TypeInfo.createParameterInfo("in_Renamed", "System.IO.Stream", 2, 0);
			parameterValues[3] = TypeInfo.createParameterInfo("len", "System.Int32", 3, 0);
			// Only the stream constructor names constrAttr_1 as its attribute provider; the
			// four-part constructor below registers none.
			this.addConstructorData(".ctor", 6278, 0, "constrAttr_1", null, parameterValues);
			parameterValues = new ParameterInfo[5];
			parameterValues[1] = TypeInfo.createParameterInfo("resultCode", "Novell.Directory.Ldap.Asn1.Asn1Enumerated", 1, 0);
			parameterValues[2] = TypeInfo.createParameterInfo("matchedDN", "Novell.Directory.Ldap.Rfc2251.RfcLdapDN", 2, 0);
			parameterValues[3] = TypeInfo.createParameterInfo("errorMessage", "Novell.Directory.Ldap.Rfc2251.RfcLdapString", 3, 0);
			parameterValues[4] = TypeInfo.createParameterInfo("referral", "Novell.Directory.Ldap.Rfc2251.RfcReferral", 4, 0);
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
			this.addTypeData("Novell.Directory.Ldap.Rfc2251.RfcAddResponse", "Novell.Directory.Ldap", 1048577, null);
		}
		
		/**
		 * Always returns a one-element array. The element stays null unless attribType is
		 * assignable from the CLSCompliantAttribute type.
		 */
		public Object[] constrAttr_1(Type attribType, boolean verify) throws ClassNotFoundException
		{
			Object[] ctraCollection = null;
			
			ctraCollection = new Object[1];
			
			if (RfcAddResponseAttrib.clsCompliantAttribType == null)
			{
				// The CLR name is mapped to a Java class name and loaded once, then cached in a
				// static field.
				RfcAddResponseAttrib.clsCompliantAttribType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.CLSCompliantAttribute")));
			}
			
			// Check to see if we should look for an attribute of this type.
			if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(RfcAddResponseAttrib.clsCompliantAttribType)))
			{
				
				// verify chooses the result: false returns a new CLSCompliantAttribute(false)
				// instance, true returns only a boxed true to report that the attribute exists.
				if (!verify)
				{
					ctraCollection[0] = RfcAddResponseAttrib.createCLSCompliantAttribute(false);
				}
				else
				{
					// Report that the attribute is defined...
					if (attribType != null)
					{
						ctraCollection[0] = Boxer.Box(true);
					}
				}
			}
			
			return ctraCollection;
		}
		
		public RfcAddResponseAttrib(ITypeable t)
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
		public static RfcAddResponse.RfcAddResponseAttrib createRfcAddResponseAttrib()
		{
			return new RfcAddResponse.RfcAddResponseAttrib();
		}
		
		/// <summary>
		/// Class Instance
		/// </summary>
		public static final RfcAddResponse.RfcAddResponseAttrib _INSTANCE = Novell.Directory.Ldap.Rfc2251.RfcAddResponse.RfcAddResponseAttrib.createRfcAddResponseAttrib();
		
		public static CLSCompliantAttribute createCLSCompliantAttribute(boolean p1)
		{
			// A new attribute is created on each call, so callers never share an instance.
			return new CLSCompliantAttribute(p1);
		}
	}
	//*************************************************************************
	// Constructor for Type support
	//*************************************************************************
	
	public RfcAddResponse(ITypeable t)
	{
		super(t);
	}
	private static Class thisClass;
	
	
	
	
	
	public static Asn1Identifier createAsn1Identifier(int p1, boolean p2, int p3)
	{
		return new Asn1Identifier(p1, p2, p3);
	}
}
