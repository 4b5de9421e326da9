/*
 * Wraps the raw bytes of an assertion value in an ASN.1 octet string. All encoding behaviour comes
 * from Asn1OctetString; this class adds only type metadata. _GetType caches the Class once and
 * returns the shared RfcAssertionValueAttrib._INSTANCE for exact instances. That instance
 * registers the byte-array constructor and ties it to constrAttr_1, which answers queries about
 * the constructor's CLSCompliant attribute.
 */
package Novell.Directory.Ldap.Rfc2251;

import Novell.Directory.Ldap.Asn1.Asn1OctetString;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.CLSCompliantAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

/// <summary> An Asn1 Octet String container for an assertion value.</summary>
public class RfcAssertionValue extends Asn1OctetString implements Cloneable, ITypeableImplementable
{
	public RfcAssertionValue(byte[] value_Renamed)
	{
		// No null or length check happens here; the array goes straight to Asn1OctetString.
		super(value_Renamed);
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
		if (RfcAssertionValue.thisClass == null)
		{
			RfcAssertionValue.thisClass = Class.forName("Novell.Directory.Ldap.Rfc2251.RfcAssertionValue");
		}
		// The comparison is on the exact class, so instances of subclasses receive null rather
		// than this class's metadata.
		return (this.getClass() == RfcAssertionValue.thisClass)?RfcAssertionValue.RfcAssertionValueAttrib._INSTANCE:null;
	}
	
	public static class RfcAssertionValueAttrib extends TypeInfo implements Cloneable
	{
		/**
		 * Resolved lazily by constrAttr_1 and reused by every later call to it.
		 */
		private static Type clsCompliantAttribType;
		
		public RfcAssertionValueAttrib()
		{
		}
		
		public void createMethodData()
		{
		}
		
		public void createConstructorData()
		{
			ParameterInfo[] parameterValues = null;
			parameterValues = new ParameterInfo[2];
			// Slot 0 is the unused return slot of a constructor. Java's byte is signed, so the
			// array is described as System.SByte[].
			parameterValues[1] = TypeInfo.createParameterInfo("value_Renamed", "System.SByte[]", 1, 0);
			// The name "constrAttr_1" links this constructor to the method below, which supplies
			// its attributes.
			this.addConstructorData(".ctor", 6278, 0, "constrAttr_1", null, parameterValues);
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
			this.addTypeData("Novell.Directory.Ldap.Rfc2251.RfcAssertionValue", "Novell.Directory.Ldap", 1048577, null);
		}
		
		public Object[] constrAttr_1(Type attribType, boolean verify) throws ClassNotFoundException
		{
			Object[] ctraCollection = null;
			
			ctraCollection = new Object[1];
			
			// The type is looked up by name only on the first call; the result is kept in the
			// static field.
			if (RfcAssertionValueAttrib.clsCompliantAttribType == null)
			{
				RfcAssertionValueAttrib.clsCompliantAttribType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.CLSCompliantAttribute")));
			}
			
			// Check to see if we should look for an attribute of this type.
			if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(RfcAssertionValueAttrib.clsCompliantAttribType)))
			{
				
				// With verify false the caller wants the attribute objects, so a new
				// CLSCompliantAttribute(false) is returned. With verify true the caller only asks
				// whether one exists, and the answer is a boxed true.
				if (!verify)
				{
					ctraCollection[0] = RfcAssertionValueAttrib.createCLSCompliantAttribute(false);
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
			
			// The array always has one slot. For an attribute type that CLSCompliantAttribute
			// cannot be assigned to, the slot stays null, so callers see [null] rather than an
			// empty array.
			return ctraCollection;
		}
		
		public RfcAssertionValueAttrib(ITypeable t)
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
		public static RfcAssertionValue.RfcAssertionValueAttrib createRfcAssertionValueAttrib()
		{
			return new RfcAssertionValue.RfcAssertionValueAttrib();
		}
		
		/// <summary>
		/// Class Instance
		/// </summary>
		public static final RfcAssertionValue.RfcAssertionValueAttrib _INSTANCE = Novell.Directory.Ldap.Rfc2251.RfcAssertionValue.RfcAssertionValueAttrib.createRfcAssertionValueAttrib();
		
		public static CLSCompliantAttribute createCLSCompliantAttribute(boolean p1)
		{
			return new CLSCompliantAttribute(p1);
		}
	}
	//*************************************************************************
	// Constructor for Type support
	//*************************************************************************
	
	public RfcAssertionValue(ITypeable t)
	{
		super(t);
	}
	private static Class thisClass;
}
