/*
 * Holds one LDAP control as an ASN.1 sequence of up to three elements: the type OID, then an
 * optional criticality boolean, then an optional value octet string. The value constructors store
 * criticality only when it is true, so a value may sit at position 1 or 2. The getters and the
 * setter therefore find elements by size and element type, not by fixed position. Controls come
 * from the value constructors, from a decoder reading a stream, or from the elements of an
 * existing sequence. The nested type-info class lists the members for the runtime's reflection,
 * and _GetType returns it only for exact instances.
 */
package Novell.Directory.Ldap.Rfc2251;

import Novell.Directory.Ldap.Asn1.Asn1Boolean;
import Novell.Directory.Ldap.Asn1.Asn1Decoder;
import Novell.Directory.Ldap.Asn1.Asn1Object;
import Novell.Directory.Ldap.Asn1.Asn1OctetString;
import Novell.Directory.Ldap.Asn1.Asn1Sequence;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.CLSCompliantAttribute;
import system.IO.Stream;
import system.Reflection.ParameterInfo;
import system.Type;

//*************************************************************************
// Class for control extensions
//
//      Controls  ::=  SEQUENCE OF Control
//
//      Control ::= SEQUENCE {
//              controlType     LDAPOID,
//              criticality     BOOLEAN DEFAULT FALSE,
//              controlValue    OCTET STRING OPTIONAL }
//*************************************************************************

public class RfcControl extends Asn1Sequence implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	public Asn1OctetString get_ControlType()
	{
		// The value constructors put the type first; the cast needs position 0 to be an
		// Asn1OctetString.
		return (Asn1OctetString) get_Renamed(0);
	}
	
	public Asn1Boolean get_Criticality()
	{
		Asn1Boolean crit = null;
		// When only the type is present, or when position 1 holds a value with no boolean before
		// it, crit stays null.
		if (size() > 1)
		{
			Asn1Object obj = get_Renamed(1);
			if (((obj instanceof Asn1Boolean)?(Asn1Boolean) obj:null) != null)
				crit = (Asn1Boolean) obj;
		}
		// An absent criticality reads as false, which is the encoding's default. The new false
		// object is returned but is not added to the sequence.
		if (crit == null)
			crit = createAsn1Boolean(false);
		return crit;
	}
	
	public Asn1OctetString get_ControlValue()
	{
		// Three elements means type, criticality and value, so the value is at 2. With two
		// elements, position 1 may be the criticality instead, so it is returned only if it is an
		// octet string. Example: {type, TRUE} gives null, {type, v} gives v and {type} gives null.
		Asn1OctetString valueOctet = null;
		
		// We will have a criticality in there as well!
		if (size() > 2)
			valueOctet = (Asn1OctetString) get_Renamed(2);
		else
		{
			// No criticality, we might have a value?
			if (size() > 1)
			{
				Asn1Object obj = get_Renamed(1);
				if (((obj instanceof Asn1OctetString)?(Asn1OctetString) obj:null) != null)
					valueOctet = (Asn1OctetString) obj;
			}
		}
		return valueOctet;
	}
	
	public void  set_ControlValue(Asn1OctetString value)
	{
		// A null value leaves the control unchanged, so this setter cannot remove a value.
		if (value == null)
			return ;
		// With three elements, the value slot at position 2 is overwritten in place.
		if (size() == 3)
			set_Renamed(2, value);
		else
		{
			// With two elements, position 1 is replaced only if it already holds a value. If it
			// holds the criticality boolean, the new value goes after it.
			if (size() == 2)
			{
				Asn1Object obj = get_Renamed(1);
				if (((obj instanceof Asn1OctetString)?(Asn1OctetString) obj:null) != null)
				{
					set_Renamed(1, value);
					return ;
				}
			}
			// Reached for {type} or {type, TRUE}. Appending gives {type, v} or {type, TRUE, v},
			// which is the order get_ControlValue expects.
			add(value);
		}
		return ;
	}
	
	/// <summary> Constructs an RfcControl object using the specified values.
	/// 
	/// </summary>
	/// <param name="controlType">An OID for the control
	/// 
	/// </param>
	public RfcControl(RfcLdapOID controlType)
	{
		// Defaults to non-critical with no value, so the sequence holds only the type.
		this(controlType, createAsn1Boolean(false), null);
	}
	
	/// <summary> Constructs an RfcControl object using the specified values.
	/// 
	/// </summary>
	/// <param name="controlType">An OID for the control
	/// </param>
	/// <param name="criticality">True if the control is critical, otherwise
	/// false
	/// 
	/// </param>
	public RfcControl(RfcLdapOID controlType, Asn1Boolean criticality)
	{
		this(controlType, criticality, null);
	}
	
	/// <summary> Constructs an RfcControl object using the specified values.
	/// 
	/// </summary>
	/// <param name="controlType">An OID for the control
	/// </param>
	/// <param name="criticality">True if the control is critical, otherwise
	/// false
	/// </param>
	/// <param name="controlValue">Any value associated with the control
	/// 
	/// </param>
	public RfcControl(RfcLdapOID controlType, Asn1Boolean criticality, Asn1OctetString controlValue)
	{
		super(3);
		
		add(controlType);
		// A false criticality is left out because false is the default, and a null criticality
		// throws NullPointerException here. Example: (oid, false, v) yields {oid, v}, and (oid,
		// true, v) yields {oid, TRUE, v}.
		if (criticality.booleanValue())
			add(criticality);
		
		// If null, no value is included
		if (controlValue != null)
			add(controlValue);
	}
	
	/// <summary> Decodes an RfcControl object.</summary>
	public RfcControl(Asn1Decoder dec, Stream in_Renamed, int len)
	{
		// The element layout comes from the encoded data, and the getters handle criticality being
		// present or absent.
		super(dec, in_Renamed, len);
	}
	
	/// <summary> Constructs an RfcControl object using the specified values.
	/// 
	/// </summary>
	/// <param name="seqObj">A pre-constructed Asn1Sequence
	/// 
	/// </param>
	public RfcControl(Asn1Sequence seqObj)
	{
		super(3);
		
		// Adds each element reference of seqObj in order and checks neither their types nor their
		// count.
		for (int i = 0, len = seqObj.size(); i < len; i++)
		{
			add(seqObj.get_Renamed(i));
		}
	}
	
	public Type _GetType() throws ClassNotFoundException
	{
		if (RfcControl.thisClass == null)
		{
			// Caches the class on the first call; a subclass instance then gets null from the
			// comparison below.
			RfcControl.thisClass = Class.forName("Novell.Directory.Ldap.Rfc2251.RfcControl");
		}
		return RfcControl.thisClass!=getClass()?null:RfcControlAttrib._INSTANCE;
	}
	
	public RfcControl(ITypeable typeable)
	{
		super(typeable);
	}
	
	public static Asn1Boolean createAsn1Boolean(boolean value)
	{
		return new Asn1Boolean(value);
	}
	
	private static Class thisClass;
	
	
	public static class RfcControlAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final RfcControlAttrib _INSTANCE = createRfcControlAttrib();
		private static Type clsCompliantType;
		
		public RfcControlAttrib()
		{
		}
		
		public void  createMethodData()
		{
			ParameterInfo[] parms;
			
			parms = new ParameterInfo[1];
			parms[0] = TypeInfo.createParameterInfo(null, "Novell.Directory.Ldap.Asn1.Asn1OctetString", 0, 0);
			addMethodData("get_ControlType", null, 2502, 0, null, null, parms);
			
			parms = new ParameterInfo[1];
			parms[0] = TypeInfo.createParameterInfo(null, "Novell.Directory.Ldap.Asn1.Asn1Boolean", 0, 0);
			addMethodData("get_Criticality", null, 2502, 0, null, null, parms);
			
			parms = new ParameterInfo[1];
			parms[0] = TypeInfo.createParameterInfo(null, "Novell.Directory.Ldap.Asn1.Asn1OctetString", 0, 0);
			addMethodData("get_ControlValue", null, 2502, 0, null, null, parms);
			
			// set_ControlValue returns nothing, yet slot 0 is still reserved for the return entry,
			// so only the value argument at position 1 is named.
			parms = new ParameterInfo[2];
			parms[1] = TypeInfo.createParameterInfo("value", "Novell.Directory.Ldap.Asn1.Asn1OctetString", 1, 0);
			addMethodData("set_ControlValue", null, 2502, 0, null, null, parms);
		}
		
		public void  createConstructorData()
		{
			ParameterInfo[] parms;
			
			// Constructor entries leave slot 0 empty and number arguments from 1. The five entries
			// follow the order of the constructors above, excluding the ITypeable one.
			parms = new ParameterInfo[2];
			parms[1] = TypeInfo.createParameterInfo("controlType", "Novell.Directory.Ldap.Rfc2251.RfcLdapOID", 1, 0);
			addConstructorData(".ctor", 6278, 0, null, null, parms);
			
			parms = new ParameterInfo[3];
			parms[1] = TypeInfo.createParameterInfo("controlType", "Novell.Directory.Ldap.Rfc2251.RfcLdapOID", 1, 0);
			parms[2] = TypeInfo.createParameterInfo("criticality", "Novell.Directory.Ldap.Asn1.Asn1Boolean", 2, 0);
			addConstructorData(".ctor", 6278, 0, null, null, parms);
			
			parms = new ParameterInfo[4];
			parms[1] = TypeInfo.createParameterInfo("controlType", "Novell.Directory.Ldap.Rfc2251.RfcLdapOID", 1, 0);
			parms[2] = TypeInfo.createParameterInfo("criticality", "Novell.Directory.Ldap.Asn1.Asn1Boolean", 2, 0);
			parms[3] = TypeInfo.createParameterInfo("controlValue", "Novell.Directory.Ldap.Asn1.Asn1OctetString", 3, 0);
			addConstructorData(".ctor", 6278, 0, null, null, parms);
			
			parms = new ParameterInfo[4];
			parms[1] = TypeInfo.createParameterInfo("dec", "Novell.Directory.Ldap.Asn1.Asn1Decoder", 1, 0);
			parms[2] = TypeInfo.createParameterInfo("in_Renamed", "System.IO.Stream", 2, 0);
			parms[3] = TypeInfo.createParameterInfo("len", "System.Int32", 3, 0);
			// Only the decoding constructor names an attribute callback, constrAttr_4.
			addConstructorData(".ctor", 6278, 0, "constrAttr_4", null, parms);
			
			parms = new ParameterInfo[2];
			parms[1] = TypeInfo.createParameterInfo("seqObj", "Novell.Directory.Ldap.Asn1.Asn1Sequence", 1, 0);
			addConstructorData(".ctor", 6278, 0, null, null, parms);
		}
		
		public void  createPropertyData()
		{
			addPropertyData("ControlType", "Novell.Directory.Ldap.Asn1.Asn1OctetString", 0, "get_ControlType", null, null, null);
			addPropertyData("Criticality", "Novell.Directory.Ldap.Asn1.Asn1Boolean", 0, "get_Criticality", null, null, null);
			// ControlValue is the only read-write property, and it pairs the getter with
			// set_ControlValue.
			addPropertyData("ControlValue", "Novell.Directory.Ldap.Asn1.Asn1OctetString", 0, "get_ControlValue", "set_ControlValue", null, null);
		}
		
		public void  createEventData()
		{
		}
		
		public void  createFieldData()
		{
		}
		
		public void  createTypeData()
		{
			addTypeData("Novell.Directory.Ldap.Rfc2251.RfcControl", "Novell.Directory.Ldap", 1048577, null);
		}
		
		// Generate any CLSCompliant attribute for the decoding constructor.
		public Object[] constrAttr_4(Type attribType, boolean isDefined) throws ClassNotFoundException
		{
			// Works like the response's callback: the single slot is filled only when attribType
			// can take the compliance attribute type, with a not-compliant attribute if isDefined
			// is false and boxed true otherwise.
			Object[] attrs = new Object[1];
			if (RfcControlAttrib.clsCompliantType == null)
			{
				// Resolves the attribute type once by its runtime name and keeps it in a static
				// field.
				RfcControlAttrib.clsCompliantType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.CLSCompliantAttribute")));
			}
			if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(RfcControlAttrib.clsCompliantType)))
			{
				if (!isDefined)
					attrs[0] = createCLSCompliantAttribute(false);
				else if (attribType != null)
					attrs[0] = Boxer.Box(true);
			}
			return attrs;
		}
		
		public RfcControlAttrib(ITypeable typeable)
		{
			super(typeable);
		}
		
		public static RfcControlAttrib createRfcControlAttrib()
		{
			return new RfcControlAttrib();
		}
		
		public static CLSCompliantAttribute createCLSCompliantAttribute(boolean isCompliant)
		{
			return new CLSCompliantAttribute(isCompliant);
		}
	}
}
