/*
 * Declares a response class that extends VaultResponseCheckIn without adding fields, forwarding a
 * status code to it, together with a nested TypeInfo subclass that describes the class. _GetType
 * caches the Java class in the static thisClass on first use and returns the shared descriptor
 * only for an exact class match. The descriptor reports the type name and the no-arg and status
 * constructors, and reports no events, methods, fields or properties.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultResponseRollback extends VaultResponseCheckIn implements Serializable, Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    
    // Default constructor 
    public VaultResponseRollback() { super(); }
    
    // 1-arg constructor 
    public VaultResponseRollback(int nStatus) { super(nStatus); }
    
    // Get the type object corresponding to this class; null when called on a subclass. 
    
    @Override
    public Type _GetType() throws ClassNotFoundException
    {
        // The literal class name is resolved only while thisClass is still null, so Class.forName
        // runs on the first call and every later call reuses the cached value.
        if (thisClass == null)
            thisClass = Class.forName("BrataZa.VaultResponseRollback");
            // An instance of a subclass gets null here because the match is on the exact runtime
            // class, not on assignability.
            return ((thisClass == this.getClass()) ? VaultResponseRollbackAttrib._INSTANCE : null);
    }
    // Constructor taking an ITypeable 
    public VaultResponseRollback(ITypeable arg) { super(arg); }
    
    /*================================Class internals follow=======================================*/
    
    private static Class thisClass;
    public static class VaultResponseRollbackAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * Created once when the nested class initialises; _GetType always returns this same
         * object.
         */
        public final static VaultResponseRollbackAttrib _INSTANCE = VaultResponseRollbackAttrib.__CreateClass__0x00000000();
    
        public VaultResponseRollbackAttrib() { }
    
        public static VaultResponseRollbackAttrib __CreateClass__0x00000000()
        {
           return new VaultResponseRollbackAttrib();
        }
        @Override
        public void createEventData() { }
        @Override
        public void createConstructorData()
        {
            // The no-arg constructor is described by a one-slot array whose slot 0 is left null.
            ParameterInfo[] noargParamArray = new ParameterInfo[1];  ParameterInfo[] arg1ParamArray = null;
            super.addConstructorData(".ctor", 6278, 0, null, null, noargParamArray);
            // The position argument 1 matches the slot the parameter is stored in, and slot 0
            // stays null as it does for every constructor here.
            arg1ParamArray = new ParameterInfo[2]; arg1ParamArray[1] = createParameterInfo("nStatus", "System.Int32", 1, 0);
            super.addConstructorData(".ctor", 6278, 0, null, null, arg1ParamArray);
        }
        
        @Override
        public void createTypeData()
        {
            super.addTypeData("BrataZa.VaultResponseRollback", "BrataZa", 1056769, null);
        }
        
        @Override
        public void createMethodData() { }
        
        @Override
        public void createFieldData(){ }
        @Override
        public void createPropertyData(){ }
        public VaultResponseRollbackAttrib(ITypeable arg) { super(arg); }
    }    
}
