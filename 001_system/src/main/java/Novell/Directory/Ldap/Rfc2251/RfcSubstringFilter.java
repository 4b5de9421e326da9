/*
 * Builds the LDAP substring filter as a two-element ASN.1 SEQUENCE: an attribute description
 * followed by a SEQUENCE OF initial, any and final substring choices. The nested
 * RfcSubstringFilterAttrib registers the constructor's description through TypeInfo. _GetType
 * returns that descriptor's shared instance only for objects whose class is exactly
 * RfcSubstringFilter, and it caches the Class lookup in a static field.
 */
package Novell.Directory.Ldap.Rfc2251;

import Novell.Directory.Ldap.Asn1.Asn1Sequence;
import Novell.Directory.Ldap.Asn1.Asn1SequenceOf;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

/**
 *  SubstringFilter ::= SEQUENCE {
 *                 type           AttributeDescription,
 *                 substrings     SEQUENCE OF CHOICE {
 *                      initial          [0] IA5String,
 *                      any              [1] IA5String,
 *                      final            [2] IA5String } }
 *
 */
public class RfcSubstringFilter extends Asn1Sequence
    implements Cloneable, ITypeableImplementable{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
    
    public RfcSubstringFilter(RfcAttributeDescription type,
                       Asn1SequenceOf substrings)
    {
        // Capacity 2 matches the two fields; type is added before substrings because the sequence
        // keeps elements in insertion order, which fixes their order when encoded.
        super(2);
        add(type);
        add(substrings);
        return;
    }
    
    
    /**--------------------------------------------------------------------------
     * TypeInfo
     **/
	 public RfcSubstringFilter(ITypeable tag)
  	  {
  		  // Constructor for the type-information runtime; it hands the tag to Asn1Sequence and
  		  // adds no elements.
  		  super(tag);
  	  }
	 
	 /**
	  * Cached on the first _GetType call and shared by all instances.
	  */
	 private static Class thisClass;
	 
	 public Type _GetType() throws ClassNotFoundException
	 {
		 if(RfcSubstringFilter.thisClass==null)
		 {
			RfcSubstringFilter.thisClass = Class.forName("Novell.Directory.Ldap.Rfc2251.RfcSubstringFilter");
		 }
		 // Subclass instances fail the equals test and get null; only exact RfcSubstringFilter
		 // objects get the shared descriptor.
		 return (!RfcSubstringFilter.thisClass.equals(getClass()) ? null : RfcSubstringFilter.RfcSubstringFilterAttrib._INSTANCE);
	 }
	 
	 
    public static class RfcSubstringFilterAttrib extends TypeInfo implements Cloneable
    {
    	public static final long serialVersionUID = 13303790L;
    	public static final long versionSignature = 1355918497L;
    	/**
    	 * Built once when the nested class is initialized.
    	 */
    	public static final RfcSubstringFilterAttrib _INSTANCE = RfcSubstringFilterAttrib.createInstance();
    	
    	public RfcSubstringFilterAttrib()
    	{
    		
    	}
    	
    	public RfcSubstringFilterAttrib(ITypeable tag)
    	{
    		super(tag);
    	}
    	
    	public void createTypeData()
    	{
    		this.addTypeData("Novell.Directory.Ldap.Rfc2251.RfcSubstringFilter",
    						"Novell.Directory.Ldap",
    						1048577,
    						null
    						);
    	}
    	
    	public void createConstructorData()
    	{
    		ParameterInfo[] parameters = null;
    		
    		//Constructor 1
    		parameters = new ParameterInfo[3];
    		// Indices 1 and 2 hold the two constructor arguments, with matching position numbers;
    		// index 0 stays null.
    		parameters[1] = this.createParameterInfo("type", "Novell.Directory.Ldap.Rfc2251.RfcAttributeDescription", 1, 0);
    		parameters[2] = this.createParameterInfo("substrings", "Novell.Directory.Ldap.Asn1.Asn1SequenceOf", 2, 0);
    		// The fourth argument is null, so no attribute-building method is named for this
    		// constructor.
    		this.addConstructorData(".ctor", 6278, 0, null, null, parameters);
    		
    	}
    	
    	/**
    	 * Left empty, as are the property, event and field hooks below, so only type and
    	 * constructor data are registered.
    	 */
    	public void createMethodData()
    	{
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
    	
    	public static RfcSubstringFilterAttrib createInstance() {
    		return new RfcSubstringFilterAttrib();
    	}
    	
    }

}
