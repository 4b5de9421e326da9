/*
 * Declares a response class that adds no state beyond VaultResponseItem and forwards a status code
 * to it, plus a nested TypeInfo subclass that describes the class. _GetType caches the Java class
 * in the static thisClass on first use and hands out the shared descriptor only to instances of
 * exactly this class. The descriptor reports the type name and the no-arg and status constructors,
 * and leaves the other categories empty.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultResponseUndelete extends VaultResponseItem implements Serializable, Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    
    // Default constructor 
    public VaultResponseUndelete() { super(); }
    
    // 1-arg constructor 
    public VaultResponseUndelete(int nStatus) { super(nStatus); }
    
    // Get the type object corresponding to this class; null when called on a subclass. 
    
    @Override
    public Type _GetType() throws ClassNotFoundException
    {
        // The lookup by literal name happens only while thisClass is null, so the string has to
        // match the package and class name for the first call to succeed.
        if (thisClass == null)
            thisClass = Class.forName("BrataZa.VaultResponseUndelete");
            // Instances of a subclass receive null because only an exact class match returns the
            // descriptor.
            return ((thisClass == this.getClass()) ? VaultResponseUndeleteAttrib._INSTANCE : null);
    }
    // Constructor taking an ITypeable 
    public VaultResponseUndelete(ITypeable arg) { super(arg); }
    
    /*================================Class internals follow=======================================*/
    
    private static Class thisClass;
    public static class VaultResponseUndeleteAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * A single descriptor is built during class initialisation and reused for every _GetType
         * call.
         */
        public final static VaultResponseUndeleteAttrib _INSTANCE = VaultResponseUndeleteAttrib.__CreateClass__0x00000000();
    
        public VaultResponseUndeleteAttrib() { }
    
        public static VaultResponseUndeleteAttrib __CreateClass__0x00000000()
        {
           return new VaultResponseUndeleteAttrib();
        }
        @Override
        public void createEventData() { }
        @Override
        public void createConstructorData()
        {
            // The no-arg constructor gets a length-1 array with slot 0 unset, following the rule
            // that constructor arrays leave slot 0 null.
            ParameterInfo[] noargParamArray = new ParameterInfo[1];  ParameterInfo[] arg1ParamArray = null;
            super.addConstructorData(".ctor", 6278, 0, null, null, noargParamArray);
            // The status constructor's only argument sits in slot 1 with position 1, typed as
            // System.Int32 to match the Java int.
            arg1ParamArray = new ParameterInfo[2]; arg1ParamArray[1] = createParameterInfo("nStatus", "System.Int32", 1, 0);
            super.addConstructorData(".ctor", 6278, 0, null, null, arg1ParamArray);
        }
        
        @Override
        public void createTypeData()
        {
            super.addTypeData("BrataZa.VaultResponseUndelete", "BrataZa", 1056769, null);
        }
        
        @Override
        public void createMethodData() { }
        
        @Override
        public void createFieldData(){ }
        @Override
        public void createPropertyData(){ }
        public VaultResponseUndeleteAttrib(ITypeable arg) { super(arg); }
    }    
}
