/*
 * Holds three long values on top of a VaultResponseItem status: an ID, a version kept in
 * _nObjVersion, and an object-version ID. Each value has a plain get_/set_ pair. The nested
 * descriptor registers those six accessors as methods, the three backing fields, and three
 * properties that tie each property name to its accessor names. _GetType resolves the Java class
 * once into the static thisClass and returns the shared descriptor only when the runtime class is
 * exactly this class.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultResponseShare extends VaultResponseItem implements Serializable, Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    protected long _nID;
    /**
     * The Version property and its accessors read and write this field, so the property name, the
     * accessor names and the field name differ, and the field registration below uses the field
     * name.
     */
    protected long _nObjVersion;
    protected long _nObjVerID;
     /**
      * None of the accessors validates anything: any long, including negatives, is stored as
      * given, and each value reads as 0 until it is set.
      */
     public long get_ID() {return _nID; } 
     public void set_ID(long arg) {_nID = arg; } 
     public long get_Version() {return _nObjVersion; } 
     public void set_Version(long arg) {_nObjVersion = arg; } 
     public long get_ObjVerID() {return _nObjVerID; } 
     public void set_ObjVerID(long arg) {_nObjVerID = arg; } 
    
    // Default constructor 
    public VaultResponseShare() { super(); }
    
    // 1-arg constructor 
    public VaultResponseShare(int nStatus) { super(nStatus); }
    
    // Get the type object corresponding to this class; null when called on a subclass. 
    
    @Override
    public Type _GetType() throws ClassNotFoundException
    {
        // Class.forName runs only on the first call; after that the Class object cached in
        // thisClass is compared directly.
        if (thisClass == null)
            thisClass = Class.forName("BrataZa.VaultResponseShare");
            // The exact-class comparison means a subclass instance gets null unless that subclass
            // overrides this method.
            return ((thisClass == this.getClass()) ? VaultResponseShareAttrib._INSTANCE : null);
    }
    // Constructor taking an ITypeable 
    public VaultResponseShare(ITypeable arg) { super(arg); }
    
    /*================================Class internals follow=======================================*/
    
    private static Class thisClass;
    public static class VaultResponseShareAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * The single descriptor is created when the nested class initialises, and _GetType returns
         * it every time.
         */
        public final static VaultResponseShareAttrib _INSTANCE = VaultResponseShareAttrib.__CreateClass__0x00000000();
    
        public VaultResponseShareAttrib() { }
    
        public static VaultResponseShareAttrib __CreateClass__0x00000000()
        {
           return new VaultResponseShareAttrib();
        }
        @Override
        public void createEventData() { }
        @Override
        public void createConstructorData()
        {
            ParameterInfo[] noargParamArray = new ParameterInfo[1];  ParameterInfo[] arg1ParamArray = null;
            super.addConstructorData(".ctor", 6278, 0, null, null, noargParamArray);
            arg1ParamArray = new ParameterInfo[2]; arg1ParamArray[1] = createParameterInfo("nStatus", "System.Int32", 1, 0);
            super.addConstructorData(".ctor", 6278, 0, null, null, arg1ParamArray);
        }
        
        @Override
        public void createTypeData()
        {
            super.addTypeData("BrataZa.VaultResponseShare", "BrataZa", 1056769, null);
        }
        
        @Override
        public void createMethodData()
        {
           
            ParameterInfo[] arg0ParamArray = null;  ParameterInfo[] arg1ParamArray = null;
            // Each getter is described by a one-slot array whose slot 0 carries the System.Int64
            // return type with no name, and each setter by a two-slot array with its value
            // argument in slot 1 and slot 0 left null.
            arg0ParamArray = new ParameterInfo[1]; arg0ParamArray[0] = createParameterInfo(null, "System.Int64", 0, 0);
             super.addMethodData("get_ID", null, 2182, 0, null, null, arg0ParamArray);
            arg1ParamArray = new ParameterInfo[2]; arg1ParamArray[1] = createParameterInfo("value", "System.Int64", 1, 0);
             super.addMethodData("set_ID", null, 2182, 0, null, null, arg1ParamArray);
            arg0ParamArray = new ParameterInfo[1]; arg0ParamArray[0] = createParameterInfo(null, "System.Int64", 0, 0);
             super.addMethodData("get_Version", null, 2182, 0, null, null, arg0ParamArray);
            arg1ParamArray = new ParameterInfo[2]; arg1ParamArray[1] = createParameterInfo("value", "System.Int64", 1, 0);
             super.addMethodData("set_Version", null, 2182, 0, null, null, arg1ParamArray);
            arg0ParamArray = new ParameterInfo[1]; arg0ParamArray[0] = createParameterInfo(null, "System.Int64", 0, 0);
             super.addMethodData("get_ObjVerID", null, 2182, 0, null, null, arg0ParamArray);
            arg1ParamArray = new ParameterInfo[2]; arg1ParamArray[1] = createParameterInfo("value", "System.Int64", 1, 0);
             super.addMethodData("set_ObjVerID", null, 2182, 0, null, null, arg1ParamArray);
        }
        @Override
        public void createFieldData()
        {
            // The field names must match the Java fields above, and Java long is reported as
            // System.Int64.
            super.addFieldData("_nID", "System.Int64", 4, null);
            super.addFieldData("_nObjVersion", "System.Int64", 4, null);
            super.addFieldData("_nObjVerID", "System.Int64", 4, null);
        }
        
        @Override
        public void createPropertyData()
        {
            // Each property points to its accessors by the same strings registered in
            // createMethodData, so renaming an accessor means changing both places.
            super.addPropertyData("ID", "System.Int64", 0, "get_ID", "set_ID", null, null);
            super.addPropertyData("Version", "System.Int64", 0, "get_Version", "set_Version", null, null);
            super.addPropertyData("ObjVerID", "System.Int64", 0, "get_ObjVerID", "set_ObjVerID", null, null);
        }
        public VaultResponseShareAttrib(ITypeable arg) { super(arg); }
    }    
}
