/*
 * Models the LDAP SearchResultReference message as an ASN.1 SEQUENCE OF whose elements are read
 * from a stream by the inherited decoding constructor, and reports its tag as application tag 19,
 * constructed. The nested RfcSearchResultReferenceAttrib registers type, constructor and method
 * descriptions through TypeInfo's add methods. _GetType hands out that descriptor's shared
 * instance only when the runtime class is exactly RfcSearchResultReference. It caches the Class
 * lookup in a static field on first use.
 */
package Novell.Directory.Ldap.Rfc2251;

import Novell.Directory.Ldap.Asn1.Asn1Decoder;
import Novell.Directory.Ldap.Asn1.Asn1Identifier;
import Novell.Directory.Ldap.Asn1.Asn1SequenceOf;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.CLSCompliantAttribute;
import system.IO.Stream;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 * SearchResultReference ::= [APPLICATION 19] SEQUENCE OF LDAPURL
 */
public class RfcSearchResultReference extends Asn1SequenceOf
    implements Cloneable, ITypeableImplementable{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
    
    /**
     * All decoding is delegated to the Asn1SequenceOf constructor with the same decoder, stream
     * and length; this class adds no per-element handling of its own.
     */
    public RfcSearchResultReference(Asn1Decoder dec, Stream in, int len)
    {
        super(dec, in, len);
        return;
    }
    
    /**
     * Returns the identifier for this SearchResultReference object.
     *
     * @return APPLICATION 19: SearchResultReference identifier
     */
    public Asn1Identifier getIdentifier()
    {
        // Tag class 1 with tag 19 gives the APPLICATION 19 identifier named in the javadoc, and
        // constructed is true because the value is a SEQUENCE OF; a new Asn1Identifier is built on
        // every call.
        return createIdentifier(1 , true
                ,19);
    }

    
    /**--------------------------------------------------------------------------
     * TypeInfo
     **/
	 public RfcSearchResultReference(ITypeable tag)
  	  {
  		  super(tag);
  	  }
	 
	 /**
	  * Filled on the first _GetType call and shared by all instances, so later calls skip
	  * Class.forName.
	  */
	 private static Class thisClass;
	 
	 public Type _GetType() throws ClassNotFoundException
	 {
		 if(RfcSearchResultReference.thisClass==null)
		 {
			RfcSearchResultReference.thisClass = Class.forName("Novell.Directory.Ldap.Rfc2251.RfcSearchResultReference");
		 }
		 // For a subclass instance getClass() differs from the cached class, so the result is
		 // null; only exact instances receive the shared descriptor.
		 return (!RfcSearchResultReference.thisClass.equals(getClass()) ? null : RfcSearchResultReference.RfcSearchResultReferenceAttrib._INSTANCE);
	 }
	 
	 /**
	  * Static wrapper around the Asn1Identifier constructor that getIdentifier uses to build its
	  * tag.
	  */
	 public static Asn1Identifier createIdentifier(int tagClass, boolean constructed, int tag) {
		 return new Asn1Identifier(tagClass, constructed, tag);
	 }
	 
    public static class RfcSearchResultReferenceAttrib extends TypeInfo implements Cloneable
    {
    	public static final long serialVersionUID = 13303790L;
    	public static final long versionSignature = 1355918497L;
    	/**
    	 * Created once when the nested class is initialized and returned by every _GetType call on
    	 * an exact instance.
    	 */
    	public static final RfcSearchResultReferenceAttrib _INSTANCE = RfcSearchResultReferenceAttrib.createInstance();
    	
    	public RfcSearchResultReferenceAttrib()
    	{
    		
    	}
    	
    	public RfcSearchResultReferenceAttrib(ITypeable tag)
    	{
    		super(tag);
    	}
    	
    	public void createTypeData()
    	{
    		this.addTypeData("Novell.Directory.Ldap.Rfc2251.RfcSearchResultReference",
    						"Novell.Directory.Ldap",
    						1048577,
    						null
    						);
    	}
    	
    	public void createConstructorData()
    	{
    		ParameterInfo[] parameters = null;
    		
    		//Constructor 1
    		parameters = new ParameterInfo[4];
    		// Index i holds the i-th constructor argument, matching the position number passed
    		// third; index 0 stays null here, while createMethodData puts the return type there.
    		parameters[1] = this.createParameterInfo("dec", "Novell.Directory.Ldap.Asn1.Asn1Decoder", 1, 0);
    		parameters[2] = this.createParameterInfo("in_Renamed", "System.IO.Stream", 2, 0);
    		parameters[3] = this.createParameterInfo("len", "System.Int32", 3, 0);
    		// The string constrAttr_1 matches the name of the method below that builds the
    		// attribute array for this constructor.
    		this.addConstructorData(".ctor", 6278, 0, "constrAttr_1", null, parameters);
    		
    	}
    	
    	public void createMethodData()
    	{
    		ParameterInfo[] parameters = null;
    		
    		//Method 1
    		parameters = new ParameterInfo[1];
    	    // Index 0 describes the Asn1Identifier return type with no parameter name, since
    	    // getIdentifier takes no arguments.
    	    parameters[0] = this.createParameterInfo(null, "Novell.Directory.Ldap.Asn1.Asn1Identifier", 0, 0);
    		this.addMethodData("getIdentifier", null, 198, 0, null, null, parameters);
    		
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
    	
    	/**
    	 * Returns a one-element array: if baseType is assignable from the CLSCompliantAttribute
    	 * type, slot 0 gets CLSCompliantAttribute(false) when isInherited is false, or a boxed
    	 * true when it is true; otherwise slot 0 stays null.
    	 */
    	public Object[] constrAttr_1(Type baseType, boolean isInherited) throws ClassNotFoundException
    	{
    		Object[] retAttr = new Object[1];
    		if(clsCompliantType == null)
    		{
    			// The CLSCompliantAttribute type is looked up by class name once and kept in the
    			// static field for later calls.
    			clsCompliantType = 
    				Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.CLSCompliantAttribute")));
    		}
    		if(baseType.IsAssignableFrom(Type.GetTypeFromHandle(clsCompliantType)))
    		{
    			if(!isInherited)
    			{
    				retAttr[0] = createClsCompliantAttribute(false);
    			}
    			else if(baseType != null)
    			{
    				retAttr[0] = Boxer.Box(true);
    			}
    		}
    		return retAttr;
    	}
    	
    	private static Type clsCompliantType;
    	
    	public static RfcSearchResultReferenceAttrib createInstance() {
    		return new RfcSearchResultReferenceAttrib();
    	}
    	
    	public static CLSCompliantAttribute createClsCompliantAttribute(boolean compliant) {
    		return new CLSCompliantAttribute(compliant);
    	}
    }

}
