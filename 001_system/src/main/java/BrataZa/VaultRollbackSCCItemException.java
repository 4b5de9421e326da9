/*
 * Declares an exception on top of VaultClientException that is created only from an int status
 * code or an ITypeable, with no no-arg constructor, along with a nested TypeInfo subclass that
 * describes it. _GetType resolves the Java class once into the static thisClass and returns the
 * shared descriptor only for an exact class match. The descriptor registers the type name and the
 * single status-code constructor, and reports no events, methods, fields or properties.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultRollbackSCCItemException extends VaultClientException implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    
    // 1-arg constructor 
    public VaultRollbackSCCItemException(int nStatusCode) { super(nStatusCode); }
    
    // Get the type object corresponding to this class; null when called on a subclass. 
    
    @Override
    public Type _GetType() throws ClassNotFoundException
    {
        // Class.forName runs only while thisClass is null, so the literal name is resolved once
        // and every later call reuses the cached Class.
        if (thisClass == null)
            thisClass = Class.forName("BrataZa.VaultRollbackSCCItemException");
            // An instance of a subclass gets null because only the exact runtime class returns the
            // descriptor.
            return ((thisClass == this.getClass()) ? VaultRollbackSCCItemExceptionAttrib._INSTANCE : null);
    }
    // Constructor taking an ITypeable 
    public VaultRollbackSCCItemException(ITypeable arg) { super(arg); }
    
    /*================================Class internals follow=======================================*/
    
    private static Class thisClass;
    public static class VaultRollbackSCCItemExceptionAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * The descriptor is built once during class initialisation, and this same object is
         * returned on every call.
         */
        public final static VaultRollbackSCCItemExceptionAttrib _INSTANCE = VaultRollbackSCCItemExceptionAttrib.__CreateClass__0x00000000();
    
        public VaultRollbackSCCItemExceptionAttrib() { }
    
        public static VaultRollbackSCCItemExceptionAttrib __CreateClass__0x00000000()
        {
           return new VaultRollbackSCCItemExceptionAttrib();
        }
        @Override
        public void createEventData() { }
        @Override
        public void createConstructorData()
        {
            // No no-arg array is built because the class has no no-arg constructor; the
            // status-code constructor is the only one described.
            ParameterInfo[] arg1ParamArray = null;
            // The status code sits in slot 1 with position 1, and slot 0 stays null as it does for
            // every constructor description.
            arg1ParamArray = new ParameterInfo[2]; arg1ParamArray[1] = createParameterInfo("nStatusCode", "System.Int32", 1, 0);
            super.addConstructorData(".ctor", 6278, 0, null, null, arg1ParamArray);
        }
        
        @Override
        public void createTypeData()
        {
            super.addTypeData("BrataZa.VaultRollbackSCCItemException", "BrataZa", 1048577, null);
        }
        
        @Override
        public void createMethodData() { }
        
        @Override
        public void createFieldData(){ }
        @Override
        public void createPropertyData(){ }
        public VaultRollbackSCCItemExceptionAttrib(ITypeable arg) { super(arg); }
    }    
}
