/*
 * Defines two int constants, Abort = 0 and Commit = 1, that callers pass and compare as plain
 * numbers. The type has no instance state. Its nested attribute class registers only the two
 * constants as System.Int32 fields, plus the parameterless constructor, with no methods,
 * properties or events. _GetType follows the same exact-class check as the other types here.
 */
package BrataZa;

import clr.compiler.ITypeableImplementable;

import system.Type;

public class VaultTxAction extends system.Object implements Cloneable, ITypeableImplementable {
    
    public static final long serialVersionUID = 13303790L;
    
    public static final long versionSignature = 1355918497L;
    
    private static Class thisClass;
    
    /**
     * Plain int constants: nothing limits a variable holding them to these two values, so code
     * that switches on them must handle any other int itself.
     */
    public static final int Abort = 0;
    
    public static final int Commit = 1;
    
    public VaultTxAction() {
        super();
    }
    
    /**
     * Returns the shared metadata only when the runtime class is exactly VaultTxAction, and null
     * for any subclass.
     */
    public Type _GetType()
      throws ClassNotFoundException {
        if (thisClass == null) {
            thisClass = Class.forName("BrataZa.VaultTxAction");
        }
        return thisClass != this.getClass() ? null : VaultTxAction.VaultTxActionAttrib._INSTANCE;
    }
    
    public VaultTxAction(clr.compiler.ITypeable tc) {
        super(tc);
    }
    
    public static class VaultTxActionAttrib extends clr.compiler.TypeInfo implements Cloneable {
        
        public static final long serialVersionUID = 13303790L;
        
        public static final long versionSignature = 1355918497L;
        
        public static final VaultTxActionAttrib _INSTANCE = VaultTxActionAttrib.__CreateClass__0x00000000();
        
        public void createMethodData() {
        }
        
        public void createConstructorData() {
            addConstructorData(".ctor", 6278, 0, null, null, new system.Reflection.ParameterInfo[1]);
        }
        
        public void createPropertyData() {
        }
        
        public void createEventData() {
        }
        
        /**
         * The names "Abort" and "Commit" must match the Java constants, because lookup goes by
         * these strings.
         */
        public void createFieldData() {
            addFieldData("Abort", "System.Int32", 32854, null);
            addFieldData("Commit", "System.Int32", 32854, null);
        }
        
        public void createTypeData() {
            addTypeData("BrataZa.VaultTxAction", "BrataZa", 1048577, null);
        }
        
        public VaultTxActionAttrib(clr.compiler.ITypeable tc) {
            super(tc);
        }
        
        public VaultTxActionAttrib() {
            super();
        }
        
        public static VaultTxActionAttrib __CreateClass__0x00000000() {
            return new VaultTxActionAttrib();
        }
        
    }
    
}
