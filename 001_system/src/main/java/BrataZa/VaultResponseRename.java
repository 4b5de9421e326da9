/*
 * Declares a response class that adds no state beyond VaultResponseItem and passes any status code
 * straight to it, along with a nested TypeInfo subclass that describes the class by name. _GetType
 * resolves the Java class once into the static thisClass, then returns the single shared
 * descriptor only when the runtime class is exactly this one. The descriptor registers the type
 * name and both status constructors, and leaves events, methods, fields and properties empty.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultResponseRename extends VaultResponseItem implements Serializable, Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    
    // Default constructor 
    public VaultResponseRename() { super(); }
    
    // 1-arg constructor 
    public VaultResponseRename(int nStatus) { super(nStatus); }
    
    // Get the type object corresponding to this class; null when called on a subclass. 
    
    @Override
    public Type _GetType() throws ClassNotFoundException
    {
        // The class is looked up by its literal name on the first call only, and the cached Class
        // is reused after that, so moving or renaming the class also means changing this string.
        if (thisClass == null)
            thisClass = Class.forName("BrataZa.VaultResponseRename");
            // Comparing against getClass() rather than using instanceof is what makes subclasses
            // fall through to null, so a subclass has to override this method to be described.
            return ((thisClass == this.getClass()) ? VaultResponseRenameAttrib._INSTANCE : null);
    }
    // Constructor taking an ITypeable 
    public VaultResponseRename(ITypeable arg) { super(arg); }
    
    /*================================Class internals follow=======================================*/
    
    private static Class thisClass;
    public static class VaultResponseRenameAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * Built once during class initialisation through the factory method below; this is the
         * only descriptor instance that _GetType hands out.
         */
        public final static VaultResponseRenameAttrib _INSTANCE = VaultResponseRenameAttrib.__CreateClass__0x00000000();
    
        public VaultResponseRenameAttrib() { }
    
        public static VaultResponseRenameAttrib __CreateClass__0x00000000()
        {
           return new VaultResponseRenameAttrib();
        }
        @Override
        public void createEventData() { }
        @Override
        public void createConstructorData()
        {
            // In these parameter arrays slot 0 stays null for a constructor and slot 1 holds the
            // first argument, so the no-arg description is a length-1 array with nothing set in
            // it.
            ParameterInfo[] noargParamArray = new ParameterInfo[1];  ParameterInfo[] arg1ParamArray = null;
            super.addConstructorData(".ctor", 6278, 0, null, null, noargParamArray);
            // Describes the int constructor; the name nStatus is metadata only.
            arg1ParamArray = new ParameterInfo[2]; arg1ParamArray[1] = createParameterInfo("nStatus", "System.Int32", 1, 0);
            super.addConstructorData(".ctor", 6278, 0, null, null, arg1ParamArray);
        }
        
        @Override
        public void createTypeData()
        {
            super.addTypeData("BrataZa.VaultResponseRename", "BrataZa", 1056769, null);
        }
        
        @Override
        public void createMethodData() { }
        
        @Override
        public void createFieldData(){ }
        @Override
        public void createPropertyData(){ }
        public VaultResponseRenameAttrib(ITypeable arg) { super(arg); }
    }    
}
