package Novell.Directory.Ldap.Rfc2251;

import Novell.Directory.Ldap.Asn1.Asn1Decoder;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.CLSCompliantAttribute;
import system.IO.Stream;
import system.Reflection.ParameterInfo;
import system.Type;

/// <summary> An Asn1 Octet String container for ldap attribute descriptions. The ASN1
/// definition of an attribute description is:
/// 
/// <code> AttributeDescription ::= LDAPString</code>
/// 
/// </summary>
public class RfcAttributeDescription extends RfcLdapString implements Cloneable, ITypeableImplementable
{
	/// <summary> Constructs an Attribute description for the Asn1 types. The ASN1
	/// definition of an attribute description is:
	/// 
	/// <code>  AttributeDescription ::= LDAPString</code>
	/// 
	/// </summary>
	/// <param name="s">the content of the string.
	/// 
	/// </param>
	public RfcAttributeDescription(String s)
	{
		// The string becomes the content of an LDAPString, which is all an attribute description
		// is.
		super(s);
	}
	
	/// <summary> Constructs an Attribute description from an ASN1Decoder stream.
	/// 
	/// </summary>
	/// <param name="dec">the decoder to use to read the encoded description.
	/// 
	/// </param>
	/// <param name="in_Renamed">the stream to read the encoded description from.
	/// 
	/// </param>
	/// <param name="len">the length of the encoded description.
	/// 
	/// </param>
	public RfcAttributeDescription(Asn1Decoder dec, Stream in_Renamed, int len)
	{
		// Reads len bytes of encoded description through dec from the stream.
		super(dec, in_Renamed, len);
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
		if (RfcAttributeDescription.thisClass == null)
		{
			RfcAttributeDescription.thisClass = Class.forName("Novell.Directory.Ldap.Rfc2251.RfcAttributeDescription");
		}
		// A subclass gets null here rather than this class's type description.
		return (this.getClass() == RfcAttributeDescription.thisClass)?RfcAttributeDescription.RfcAttributeDescriptionAttrib._INSTANCE:null;
	}
	
	public static class RfcAttributeDescriptionAttrib extends TypeInfo implements Cloneable
	{
		private static Type clsCompliantAttribType;
		
		public RfcAttributeDescriptionAttrib()
		{
		}
		
		public void createMethodData()
		{
		}
		
		public void createConstructorData()
		{
			ParameterInfo[] parameterValues = null;
			parameterValues = new ParameterInfo[2];
			// Slot 0 stays null so that the parameter index matches the position 1 given to
			// createParameterInfo.
			parameterValues[1] = TypeInfo.createParameterInfo("s", "System.String", 1, 0);
			// The string constructor registers no attribute provider, so no CLSCompliant attribute
			// is reported for it.
			this.addConstructorData(".ctor", 6278, 0, null, null, parameterValues);
			parameterValues = new ParameterInfo[4];
			parameterValues[1] = TypeInfo.createParameterInfo("dec", "Novell.Directory.Ldap.Asn1.Asn1Decoder", 1, 0);
			parameterValues[2] = TypeInfo.createParameterInfo("in_Renamed", "System.IO.Stream", 2, 0);
			parameterValues[3] = TypeInfo.createParameterInfo("len", "System.Int32", 3, 0);
			// The stream constructor names constrAttr_2; the suffix matches this constructor's
			// place as the second one registered here.
			this.addConstructorData(".ctor", 6278, 0, "constrAttr_2", null, parameterValues);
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
			this.addTypeData("Novell.Directory.Ldap.Rfc2251.RfcAttributeDescription", "Novell.Directory.Ldap", 1048577, null);
		}
		
		/**
		 * Always returns a one-element array. The element stays null unless attribType is
		 * assignable from the CLSCompliantAttribute type.
		 */
		public Object[] constrAttr_2(Type attribType, boolean verify) throws ClassNotFoundException
		{
			Object[] ctraCollection = null;
			
			ctraCollection = new Object[1];
			
			if (RfcAttributeDescriptionAttrib.clsCompliantAttribType == null)
			{
				// Loaded once and cached in a static field; concurrent first calls may each
				// perform the lookup.
				RfcAttributeDescriptionAttrib.clsCompliantAttribType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.CLSCompliantAttribute")));
			}
			
			// Check to see if we should look for an attribute of this type.
			if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(RfcAttributeDescriptionAttrib.clsCompliantAttribType)))
			{
				
				// verify false yields a new CLSCompliantAttribute(false); verify true yields only
				// a boxed true to report that it is defined.
				if (!verify)
				{
					ctraCollection[0] = RfcAttributeDescriptionAttrib.createCLSCompliantAttribute(false);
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
		
		public RfcAttributeDescriptionAttrib(ITypeable t)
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
		public static RfcAttributeDescription.RfcAttributeDescriptionAttrib createRfcAttributeDescriptionAttrib()
		{
			return new RfcAttributeDescription.RfcAttributeDescriptionAttrib();
		}
		
		/// <summary>
		/// Class Instance
		/// </summary>
		public static final RfcAttributeDescription.RfcAttributeDescriptionAttrib _INSTANCE = Novell.Directory.Ldap.Rfc2251.RfcAttributeDescription.RfcAttributeDescriptionAttrib.createRfcAttributeDescriptionAttrib();
		
		public static CLSCompliantAttribute createCLSCompliantAttribute(boolean p1)
		{
			// A new attribute is built on each call rather than shared.
			return new CLSCompliantAttribute(p1);
		}
	}
	//*************************************************************************
	// Constructor for Type support
	//*************************************************************************
	
	public RfcAttributeDescription(ITypeable t)
	{
		super(t);
	}
	private static Class thisClass;
}
