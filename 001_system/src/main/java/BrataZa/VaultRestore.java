/*
 * Carries a backup file name and an SA password as two strings that are set and read through
 * accessors, directly on top of system.Object. The nested descriptor registers the no-arg
 * constructor, the four accessors as methods, the two backing fields, and two properties that link
 * FileName and SAPassword to their accessors. _GetType resolves the Java class once into the
 * static thisClass and returns the shared descriptor only when the runtime class matches exactly.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultRestore extends system.Object implements Serializable, Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    /**
     * The FileName property and its accessors are backed by this field, so the field name differs
     * from the property name.
     */
    protected String _strBackupFileName;
    protected String _strSAPassword;
     /**
      * The accessors store and return the String reference exactly as given, null included, with
      * no checks, and both values are null until set.
      */
     public String get_FileName() {return _strBackupFileName; } 
     public void set_FileName(String arg) {_strBackupFileName = arg; } 
     public String get_SAPassword() {return _strSAPassword; } 
     public void set_SAPassword(String arg) {_strSAPassword = arg; } 
    
    // Default constructor 
    public VaultRestore() { super(); }
    
    // Get the type object corresponding to this class; null when called on a subclass. 
    
    @Override
    public Type _GetType() throws ClassNotFoundException
    {
        // The class is resolved by its literal name on the first call only, and the cached Class
        // is reused afterwards.
        if (thisClass == null)
            thisClass = Class.forName("BrataZa.VaultRestore");
            // A subclass instance gets null here because the comparison is on the exact runtime
            // class.
            return ((thisClass == this.getClass()) ? VaultRestoreAttrib._INSTANCE : null);
    }
    // Constructor taking an ITypeable 
    public VaultRestore(ITypeable arg) { super(arg); }
    
    /*================================Class internals follow=======================================*/
    
    private static Class thisClass;
    public static class VaultRestoreAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * Created once during class initialisation; _GetType always returns this instance.
         */
        public final static VaultRestoreAttrib _INSTANCE = VaultRestoreAttrib.__CreateClass__0x00000000();
    
        public VaultRestoreAttrib() { }
    
        public static VaultRestoreAttrib __CreateClass__0x00000000()
        {
           return new VaultRestoreAttrib();
        }
        @Override
        public void createEventData() { }
        @Override
        public void createConstructorData()
        {
            // Only the no-arg constructor is described, so the ITypeable constructor does not
            // appear in this metadata.
            ParameterInfo[] noargParamArray = new ParameterInfo[1];  
            super.addConstructorData(".ctor", 6278, 0, null, null, noargParamArray);
        }
        
        @Override
        public void createTypeData()
        {
            super.addTypeData("BrataZa.VaultRestore", "BrataZa", 1056769, null);
        }
        
        @Override
        public void createMethodData()
        {
           
            ParameterInfo[] arg0ParamArray = null;  ParameterInfo[] arg1ParamArray = null;
            // Getters use a one-slot array whose slot 0 carries the unnamed System.String return
            // type, and setters use a two-slot array with their value argument in slot 1.
            arg0ParamArray = new ParameterInfo[1]; arg0ParamArray[0] = createParameterInfo(null, "System.String", 0, 0);
             super.addMethodData("get_FileName", null, 2182, 0, null, null, arg0ParamArray);
            arg1ParamArray = new ParameterInfo[2]; arg1ParamArray[1] = createParameterInfo("value", "System.String", 1, 0);
             super.addMethodData("set_FileName", null, 2182, 0, null, null, arg1ParamArray);
            arg0ParamArray = new ParameterInfo[1]; arg0ParamArray[0] = createParameterInfo(null, "System.String", 0, 0);
             super.addMethodData("get_SAPassword", null, 2182, 0, null, null, arg0ParamArray);
            arg1ParamArray = new ParameterInfo[2]; arg1ParamArray[1] = createParameterInfo("value", "System.String", 1, 0);
             super.addMethodData("set_SAPassword", null, 2182, 0, null, null, arg1ParamArray);
        }
        @Override
        public void createFieldData()
        {
            // The registered field names must match the Java fields, which is why FileName is
            // listed as _strBackupFileName.
            super.addFieldData("_strBackupFileName", "System.String", 4, null);
            super.addFieldData("_strSAPassword", "System.String", 4, null);
        }
        
        @Override
        public void createPropertyData()
        {
            // Each property refers to its accessors by the strings registered in createMethodData,
            // so the two lists have to stay in step.
            super.addPropertyData("FileName", "System.String", 0, "get_FileName", "set_FileName", null, null);
            super.addPropertyData("SAPassword", "System.String", 0, "get_SAPassword", "set_SAPassword", null, null);
        }
        public VaultRestoreAttrib(ITypeable arg) { super(arg); }
    }    
}
