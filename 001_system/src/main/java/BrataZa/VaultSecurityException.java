/*
 * Declares an exception on top of VaultClientException that can be created only from an int status
 * code or an ITypeable, and a nested TypeInfo subclass that describes it. _GetType caches the Java
 * class in the static thisClass on first use and returns the shared descriptor only to instances
 * of exactly this class. The descriptor reports the type name and the status-code constructor, and
 * leaves events, methods, fields and properties empty.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultSecurityException extends VaultClientException implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    
    // 1-arg constructor 
    public VaultSecurityException(int nStatusCode) { super(nStatusCode); }
    
    // Get the type object corresponding to this class; null when called on a subclass. 
    
    @Override
    public Type _GetType() throws ClassNotFoundException
    {
        // The lookup by literal name happens only on the first call, so the string has to stay in
        // step with the package and class name.
        if (thisClass == null)
            thisClass = Class.forName("BrataZa.VaultSecurityException");
            // Because the match is on the exact class, a subclass that does not override this
            // method gets null.
            return ((thisClass == this.getClass()) ? VaultSecurityExceptionAttrib._INSTANCE : null);
    }
    // Constructor taking an ITypeable 
    public VaultSecurityException(ITypeable arg) { super(arg); }
    
    /*================================Class internals follow=======================================*/
    
    private static Class thisClass;
    public static class VaultSecurityExceptionAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * A single descriptor is made during class initialisation and handed out by every _GetType
         * call.
         */
        public final static VaultSecurityExceptionAttrib _INSTANCE = VaultSecurityExceptionAttrib.__CreateClass__0x00000000();
    
        public VaultSecurityExceptionAttrib() { }
    
        public static VaultSecurityExceptionAttrib __CreateClass__0x00000000()
        {
           return new VaultSecurityExceptionAttrib();
        }
        @Override
        public void createEventData() { }
        @Override
        public void createConstructorData()
        {
            // Only the int constructor is described, since there is no no-arg constructor to
            // register.
            ParameterInfo[] arg1ParamArray = null;
            // The nStatusCode argument occupies slot 1 with position 1 and is reported as
            // System.Int32, and slot 0 is left null.
            arg1ParamArray = new ParameterInfo[2]; arg1ParamArray[1] = createParameterInfo("nStatusCode", "System.Int32", 1, 0);
            super.addConstructorData(".ctor", 6278, 0, null, null, arg1ParamArray);
        }
        
        @Override
        public void createTypeData()
        {
            super.addTypeData("BrataZa.VaultSecurityException", "BrataZa", 1048577, null);
        }
        
        @Override
        public void createMethodData() { }
        
        @Override
        public void createFieldData(){ }
        @Override
        public void createPropertyData(){ }
        public VaultSecurityExceptionAttrib(ITypeable arg) { super(arg); }
    }    
}
