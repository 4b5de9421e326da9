/*
 * Defines integer status codes as public constants: success 0, failure 1, configuration failures
 * 101 and 102, and an invalid shadow folder destination 201. A nested TypeInfo subclass registers
 * these five constants as System.Int32 fields plus one constructor, and it lists no methods,
 * properties or events. _GetType returns the shared descriptor only for instances whose class is
 * exactly this one.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultShadowFolderStatusCode extends system.Object implements Cloneable, ITypeableImplementable
{
    /**
     * Codes are plain int constants, so callers compare them directly with ==.
     */
    public final static int Success = 0;
    public final static int Failure = 1;
    public final static int ConfigFileFailure = 101;
    public final static int ConfigRegisterFailure = 102;
    public final static int InvalidShadowFolderDest = 201;
    
    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
        {
            thisClass = Class.forName("BrataZa.VaultShadowFolderStatusCode");
        }
        // Gives 1 only for an exact class match, so a subclass instance gets null.
        if ((thisClass != this.getClass() ? 0 : 1) != 0)
        {
            return VaultShadowFolderStatusCodeAttrib._INSTANCE;
        }
        else
        {
            return null;
        }
    }
    public VaultShadowFolderStatusCode(ITypeable typeable)
    {
        super(typeable);
    }
    
    private static Class thisClass;
    public final static long versionSignature = 1355918497L;
    public final static long serialVersionUID = 13303790L;
    public VaultShadowFolderStatusCode()
    {
    }
    
    public static class VaultShadowFolderStatusCodeAttrib extends TypeInfo implements Cloneable
    {
        @Override
        public void createMethodData()
        {
        }
        @Override
        public void createConstructorData()
        {
            // Registers the one constructor with a single-slot parameter array left null.
            addConstructorData(".ctor", /* modifiers */ 6278, 0, null, null, new ParameterInfo[1]);
        }
        @Override
        public void createPropertyData()
        {
        }
        @Override
        public void createEventData()
        {
        }
        @Override
        public void createFieldData()
        {
            // Each constant is registered under its Java name with the same attribute value.
            // Adding a code means adding both the constant and a matching line here.
            addFieldData("Success", /* field type */ "System.Int32", /* field attribs */ 32854, null);
            addFieldData("Failure", /* field type */ "System.Int32", /* field attribs */ 32854, null);
            addFieldData("ConfigFileFailure", /* field type */ "System.Int32", /* field attribs */ 32854, null);
            addFieldData("ConfigRegisterFailure", /* field type */ "System.Int32", /* field attribs */ 32854, null);
            addFieldData("InvalidShadowFolderDest", /* field type */ "System.Int32", /* field attribs */ 32854, null);
        }
        @Override
        public void createTypeData()
        {
            addTypeData("BrataZa.VaultShadowFolderStatusCode", "BrataZa", 1048577, null);
        }
        
        public VaultShadowFolderStatusCodeAttrib()
        {
        }
        public VaultShadowFolderStatusCodeAttrib(ITypeable typeable)
        {
            super(typeable);
        }
        
        /**
         * Created once at class initialization and shared by every _GetType call.
         */
        public final static VaultShadowFolderStatusCodeAttrib _INSTANCE = createInstance();
        
        public final static long versionSignature = 1355918497L;
        public final static long serialVersionUID = 13303790L;
        public static VaultShadowFolderStatusCodeAttrib createInstance() { return new VaultShadowFolderStatusCodeAttrib(); }
    }
}
