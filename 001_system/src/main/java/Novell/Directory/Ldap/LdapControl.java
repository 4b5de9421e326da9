/*
 * Wraps one RFC 2251 control (object identifier, criticality flag and optional octet-string value)
 * held in an RfcControl, and exposes it through getters, a byte-array value accessor and a
 * deep-copying Clone. A static RespControlVector, shared by all instances, records which Type to
 * instantiate for each response-control OID through register. The nested LdapControlAttrib builds
 * reflection metadata for this class: method, constructor, property and field descriptions, plus
 * callbacks that supply CLSCompliant attributes for three members. The static new* helpers each
 * wrap exactly one constructor and are used for every object the class creates.
 */
package Novell.Directory.Ldap;

import Novell.Directory.Ldap.Asn1.Asn1Boolean;
import Novell.Directory.Ldap.Asn1.Asn1OctetString;
import Novell.Directory.Ldap.Rfc2251.RfcControl;
import Novell.Directory.Ldap.Rfc2251.RfcLdapOID;
import Novell.Directory.Ldap.Utilclass.RespControlVector;

import clr.System.ArgumentExceptionStaticWrapper;
import clr.System.SystemExceptionStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.CLSCompliantAttribute;
import system.ICloneable;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Every accessor reads through the single control field, so an instance reflects whatever state
 * that RfcControl currently holds.
 */
public class LdapControl extends system.Object implements Cloneable, ICloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    /**
     * Gets control's object identifier
     */
     
    public String get_ID()
    {
        // The identifier comes from the control type's stringValue, copied through a StringBuilder
        // and returned as a Java String.
        return newStringBuilder(control.get_ControlType().stringValue()).toString();
    }

     public boolean get_Critical() {
         // Read live from the Asn1Boolean inside the control rather than from a cached copy.
         return control.get_Criticality().booleanValue();
     }

    public static RespControlVector get_RegisteredControls() 
    {
        // Returns the registry field itself, so changes made through it are visible to register
        // and to every other caller.
        return registeredControls;
    }

    public RfcControl get_Asn1Object()
     {
         // Returns the live RfcControl, not a copy, so edits through it show up in getValue,
         // get_ID and get_Critical.
         return control;
     }

    public LdapControl(String oid, boolean critical, byte[] values)
    {
        // A null OID is rejected before any ASN.1 object is built.
        if(oid == null) {
            throw ArgumentExceptionStaticWrapper.ArgumentExceptionCtor("An OID must be specified");
        }

        // With no value the control is built from OID and criticality alone; for example new
        // LdapControl(oid, true, null).getValue() then returns null.
        if(values == null) {
            control = newRfcControl(newRfcLdapOID(oid), newAsn1Boolean(critical));
        }
        else {
            control = newRfcControlWithValue(newRfcLdapOID(oid), newAsn1Boolean(critical), newAsn1OctetString(values));
        }
    }
 
    /**
     * The caller must pass a non-null control, since every accessor dereferences this field.
     */
    public LdapControl(RfcControl control)
    {
        this.control = control;
    }
  
    /**
     * Copies field by field with clone(), then gives the copy its own RfcControl when a value
     * exists, so a later setValue on the copy leaves this instance's bytes unchanged.
     */
    public final Object Clone()
    {
        LdapControl cont = null;
        byte[] vals = null;
        byte[] twin = null;
        try {
            // clone() succeeds only because the class implements Cloneable; any failure is turned
            // into a SystemException.
            cont = (LdapControl)(clone());
        }
        catch(Throwable ce) {
            throw (RuntimeException) SystemExceptionStaticWrapper.SystemExceptionCtor("Internal error, cannot create clone");
        }
        vals = getValue();
        twin = null;
        if(vals != null) {
            // Element-by-element copy: a 3-byte value gives a new 3-byte array holding the same
            // bytes, with no array shared with the original.
            twin = new byte[vals.length];
            for(int i = 0; i < vals.length; i++) {
                twin[i] = vals[i];
            }
            // The new control is rebuilt from this instance's ID string and criticality plus the
            // copied bytes; this happens only in the value branch.
            cont.control = newRfcControlWithValue(newRfcLdapOID(this.get_ID()), newAsn1Boolean(this.get_Critical()), newAsn1OctetString(twin));
        }
        return cont;
    }
  
    /**
     * Returns the value of the control
     */
    public byte[] getValue()
    {
        byte[] result = null;
        Asn1OctetString val = null;
        result = null;
        // get_ControlValue yields null when the control was built without a value, and null is
        // then returned unchanged.
        val = control.get_ControlValue();
        if(val != null) {
            return val.byteValue();
        }
        else{
            return result;
        }
    }
  
    /**
     * Sets the value of the control
     */
    public void setValue(byte[] controlValue)
    {
        // Replaces any existing value and also adds one to a control that was created without a
        // value.
        control.set_ControlValue(newAsn1OctetString(controlValue));
    }
  
    /**
     * Registers a class to instantiate for a control OID		
     */
    public static void register(String oid, Type controlClass)
    {
        // Delegates to the shared registry, so a registration made here applies to all LdapControl
        // instances.
        registeredControls.registerResponseControl(oid, controlClass);
    }

    /**
     * Created once when the class is initialised and shared by every instance.
     */
    private static RespControlVector registeredControls = newRespControlVector(5, 5);
    private RfcControl control;
    /**
     * Cached on first use of _GetType so the name lookup runs only once.
     */
    private static Class thisClass;
    
    public Type _GetType() throws ClassNotFoundException
    {
        if(thisClass == null) {
            thisClass = Class.forName("Novell.Directory.Ldap.LdapControl");
        }
        // The metadata instance is returned only when the runtime class is exactly LdapControl; a
        // subclass gets null from this method.
        return ((getClass() == thisClass)?LdapControlAttrib._INSTANCE:null);
    }
    
    
    
    /**
     * Describes LdapControl's members by name and type string; the attribute callbacks are
     * referred to by method name in the add calls.
     */
    public static class LdapControlAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;

        public void createMethodData()
        {
            // In each token array, slot 0 holds the return type and parameters follow at their
            // position index. For example, setValue gets a 2-slot array with controlValue at slot
            // 1 and slot 0 left null.
            ParameterInfo[] token = null;
            //get_ID
            token = new ParameterInfo[1];
            token[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            this.addMethodData("get_ID", null, 2502, 0, null, null, token);
            //get_Critical
            token = new ParameterInfo[1];
            token[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            this.addMethodData("get_Critical", null, 2502, 0, null, null, token);
            //get_RegisteredControls
            token = new ParameterInfo[1];
            token[0] = TypeInfo.createParameterInfo(null, "Novell.Directory.Ldap.Utilclass.RespControlVector", 0, 0);
            this.addMethodData("get_RegisteredControls", null, 2195, 0, null, null, token);
            //get_Asn1Object
            token = new ParameterInfo[1];
            token[0] = TypeInfo.createParameterInfo(null, "Novell.Directory.Ldap.Rfc2251.RfcControl", 0, 0);
            this.addMethodData("get_Asn1Object", null, 3011, 0, null, null, token);
            //Clone
            token = new ParameterInfo[1];
            token[0] = TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
            this.addMethodData("Clone", null, 486, 0, null, null, token);
            //getValue
            token = new ParameterInfo[1];
            token[0] = TypeInfo.createParameterInfo(null, "System.SByte[]", 0, 0);
            // getValue's attributes are supplied by methodAttr_6 and setValue's by methodAttr_7,
            // linked only by these name strings.
            this.addMethodData("getValue", null, 454, 0, "methodAttr_6", null, token);
            //setValue
            token = new ParameterInfo[2];
            token[1] = TypeInfo.createParameterInfo("controlValue", "System.SByte[]", 1, 0);
            this.addMethodData("setValue", null, 453, 0, "methodAttr_7", null, token);
            //register
            token = new ParameterInfo[3];
            token[1] = TypeInfo.createParameterInfo("oid", "System.String", 1, 0);
            token[2] = TypeInfo.createParameterInfo("controlClass", "System.Type", 2, 0);
            // register gets a 3-slot array: oid at position 1, controlType at position 2, and slot
            // 0 unset.
            this.addMethodData("register", null, 150, 0, null, null, token);
        }

        public void createConstructorData()
        {
            ParameterInfo[] token = null;
            //.ctor
            token = new ParameterInfo[4];
            token[1] = TypeInfo.createParameterInfo("oid", "System.String", 1, 0);
            token[2] = TypeInfo.createParameterInfo("critical", "System.Boolean", 2, 0);
            token[3] = TypeInfo.createParameterInfo("values", "System.SByte[]", 3, 0);
            // Only this three-argument constructor carries an attribute callback, constrAttr_1.
            this.addConstructorData(".ctor", 6278, 0, "constrAttr_1", null, token);
            //.ctor
            token = new ParameterInfo[2];
            token[1] = TypeInfo.createParameterInfo("control", "Novell.Directory.Ldap.Rfc2251.RfcControl", 1, 0);
            this.addConstructorData(".ctor", 6277, 0, null, null, token);
            //.cctor
            token = new ParameterInfo[1];
            // .cctor describes static initialisation, which here creates the registeredControls
            // vector.
            this.addConstructorData(".cctor", 6289, 0, null, null, token);
        }

        /**
         * Each property is mapped to its getter only, so all four are read-only in the metadata.
         */
        public void createPropertyData()
        {
            //ID
            this.addPropertyData("ID", "System.String", 0, "get_ID", null, null, null);
            //Critical
            this.addPropertyData("Critical", "System.Boolean", 0, "get_Critical", null, null, null);
            //RegisteredControls
            this.addPropertyData("RegisteredControls", "Novell.Directory.Ldap.Utilclass.RespControlVector", 0,  "get_RegisteredControls", null, null, null);
            //Asn1Object
            this.addPropertyData("Asn1Object", "Novell.Directory.Ldap.Rfc2251.RfcControl", 0, "get_Asn1Object", null, null, null);

        }

        /**
         * Left empty because LdapControl declares no events.
         */
        public void createEventData()
        {
        }

        /**
         * Only registeredControls and control are described; the cached thisClass field is not
         * listed.
         */
        public void createFieldData()
        {
            //registeredControls
            this.addFieldData("registeredControls", "Novell.Directory.Ldap.Utilclass.RespControlVector", 17, null);
            //control
            this.addFieldData("control", "Novell.Directory.Ldap.Rfc2251.RfcControl", 1, null);
        }

        public void createTypeData()
        {
            this.addTypeData("Novell.Directory.Ldap.LdapControl", "Novell.Directory.Ldap", 1, null);
        }

        /**
         * When type is assignable from CLSCompliantAttribute, the result holds a
         * CLSCompliantAttribute(false) if isDefined is false, or a boxed true if it is true.
         * Otherwise the one-element array is returned holding null.
         */
        public Object[] constrAttr_1(Type type, boolean isDefined) throws ClassNotFoundException
        {
            Object attr = null;
            Object[] customAttributes = new Object[1];
            
            // The resolved Type is cached in a static field so the class-name lookup runs only on
            // the first call; each of the three callbacks keeps its own cache field.
            if(clsCompliantTypeForCtor == null)
                clsCompliantTypeForCtor = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.CLSCompliantAttribute")));
            if(type.IsAssignableFrom(Type.GetTypeFromHandle(clsCompliantTypeForCtor)))
                if(!isDefined)
                {
                    attr = newCLSCompliantAttribute(false);                    
                    customAttributes[0] = attr;
                }
                else if((type != null))
                    customAttributes[0] = Boxer.Box(true);
            return customAttributes;
        }

        /**
         * Follows the same steps as constrAttr_1, using its own cache field and factory, for
         * getValue.
         */
        public Object[] methodAttr_6(Type type, boolean isDefined) throws ClassNotFoundException
        {
            Object attr = null;
            Object[] customAttributes = new Object[1];
            
            if(clsCompliantTypeForGetValue == null)
                clsCompliantTypeForGetValue = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.CLSCompliantAttribute")));
            if(type.IsAssignableFrom(Type.GetTypeFromHandle(clsCompliantTypeForGetValue)))
                if(!isDefined)
                {
                    attr = newCLSCompliantAttributeForGetValue(false);                    
                    customAttributes[0] = attr;
                }
                else if((type != null))
                    customAttributes[0] = Boxer.Box(true);
            return customAttributes;
        }
        
        /**
         * Follows the same steps as constrAttr_1, using its own cache field and factory, for
         * setValue.
         */
        public Object[] methodAttr_7(Type type, boolean isDefined) throws ClassNotFoundException
        {
            Object attr = null;
            Object[] customAttributes = new Object[1];
            
            if(clsCompliantTypeForSetValue == null)
                clsCompliantTypeForSetValue = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.CLSCompliantAttribute")));
            if(type.IsAssignableFrom(Type.GetTypeFromHandle(clsCompliantTypeForSetValue)))
                if(!isDefined)
                {
                    attr = newCLSCompliantAttributeForSetValue(false);                    
                    customAttributes[0] = attr;
                }
                else if((type != null))
                    customAttributes[0] = Boxer.Box(true);
            return customAttributes;           
        }
        
        /**
         * The single shared metadata object that _GetType returns.
         */
        public static final LdapControlAttrib _INSTANCE = newLdapControlAttrib();
        public static final long versionSignature = 1355918497L;
        
        public LdapControlAttrib()
        {
        }

        public LdapControlAttrib(ITypeable instance)
        {
            super(instance);
        }
        
        private static Type clsCompliantTypeForCtor = null;
        private static Type clsCompliantTypeForGetValue = null;
        private static Type clsCompliantTypeForSetValue = null;

        public static LdapControlAttrib newLdapControlAttrib()
        {
             return new LdapControlAttrib();
        }

        public static CLSCompliantAttribute newCLSCompliantAttribute(boolean argument)    
        {
             return new CLSCompliantAttribute(argument);
        }

        public static CLSCompliantAttribute newCLSCompliantAttributeForGetValue(boolean argument)    
        {
             return new CLSCompliantAttribute(argument);
        }

        public static CLSCompliantAttribute newCLSCompliantAttributeForSetValue(boolean argument)    
        {
             return new CLSCompliantAttribute(argument);
        }
    }
    
    
    /**
     * Passes the typeable to the base class and leaves control null, so the accessors need a
     * control assigned before they are used.
     */
    public LdapControl(ITypeable typeable)
    {
        super(typeable);
    }
    
     /**
      * Each helper below calls exactly one constructor and adds no checks of its own.
      */
     public static system.Text.StringBuilder newStringBuilder(String stringValue)
     {
          return new system.Text.StringBuilder(stringValue);
     }
     
     public static RfcLdapOID newRfcLdapOID(String oid)
     {
          return new RfcLdapOID(oid);
     }
     
     public static Asn1Boolean newAsn1Boolean(boolean critical)
     {
          return new Asn1Boolean(critical);
     }
     
     public static RfcControl newRfcControl(RfcLdapOID rfcLdapOID, Asn1Boolean asn1Boolean)
     {
          return new RfcControl(rfcLdapOID, asn1Boolean);
     }
     
     public static Asn1OctetString newAsn1OctetString(byte[] Values)
     {
          return new Asn1OctetString(Values);
     }
     
     /**
      * Used both by the three-argument constructor and by Clone when a value is present.
      */
     public static RfcControl newRfcControlWithValue(RfcLdapOID rfcLdapOID, Asn1Boolean asn1Boolean, Asn1OctetString asn1Octet)
     {
          return new RfcControl(rfcLdapOID, asn1Boolean, asn1Octet);
     }
     
     public static RespControlVector newRespControlVector(int argument1, int argument2) 
     {
          return new RespControlVector(argument1, argument2);
     }

}
