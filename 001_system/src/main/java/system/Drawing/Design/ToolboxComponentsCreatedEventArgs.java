/*
 * Holds the array of components passed to its constructor as event data and exposes it through
 * get_Components. A nested TypeInfo subclass describes the class's getter, constructor, property,
 * field and type as name strings. _GetType resolves this class once into a static field. It
 * returns the nested class's shared _INSTANCE only when the instance is exactly this class. The
 * create methods describe the members declared above, so any change to those members needs a
 * matching change there.
 */
package system.Drawing.Design;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.ComponentModel.IComponent;
import system.EventArgs;
import system.Reflection.ParameterInfo;
import system.Type;

public class ToolboxComponentsCreatedEventArgs extends EventArgs implements Cloneable, ITypeableImplementable {

    public static final long serialVersionUID =  13303790L;

    public static final long versionSignature =  1355918497L;

    /**
     * Set only by the public array constructor, which does no null check; the stub constructor
     * leaves it null.
     */
    private IComponent[] components;
    /**
     * Returns the stored reference without copying, so it may be null and element changes made
     * through any holder are seen by all.
     */
    public IComponent[] get_Components() {
        return components;
    }

    public ToolboxComponentsCreatedEventArgs(IComponent[] components) {
        this.components = components;
    }

    private static Class thisClass;
    public Type _GetType() throws ClassNotFoundException
    {
        // Resolved once and kept in a static field shared by every instance; if the name lookup
        // fails, the ClassNotFoundException reaches the caller.
        if (thisClass == null) {
            thisClass = Class.forName("system.Drawing.Design.ToolboxComponentsCreatedEventArgs");
        }

        // Type info is only returned for this exact class, not for subclasses.
        Boolean typeof = thisClass == getClass();

        Object obj = typeof ? (Object) ToolboxComponentsCreatedEventArgs.ToolboxComponentsCreatedEventArgsAttrib._INSTANCE : null;
        return (Type) obj;
    }
    
    public ToolboxComponentsCreatedEventArgs(ITypeable stub)
    {
        super(stub);
    }
    
    static public class ToolboxComponentsCreatedEventArgsAttrib extends TypeInfo implements Cloneable
    {
        public void createMethodData() 
    {
        {
            // Slot 0 describes the return value, with no name and position 0; a getter takes no
            // arguments, so one slot is enough.
            ParameterInfo[] parameters = new ParameterInfo[1];
            
            parameters[0] = TypeInfo.createParameterInfo(null, "System.ComponentModel.IComponent[]", 0, 0);
            addMethodData("get_Components", null, 2182, 0, null, null, parameters);
        }
    }
        
        public void createConstructorData()
        {
             {
                 // Slot 0 stays null because a constructor has no return value; slot 1 describes
                 // the components argument at position 1.
                 ParameterInfo[] parameters = new ParameterInfo[2];
                 
                 parameters[1] = TypeInfo.createParameterInfo("components", "System.ComponentModel.IComponent[]", 1, 0);
                 addConstructorData(".ctor", 6278, 0, null, null, parameters);
             }
        }
        public void createPropertyData() {
            addPropertyData("Components",
                            "System.ComponentModel.IComponent[]", 
                            0, 
                                "get_Components", 
                                null, 
                    null,
                    null);
        }
        public void createEventData() {
        }
        public void createFieldData() {
            addFieldData("components", "System.ComponentModel.IComponent[]", 1, null);
        }
        public void createTypeData() {
             addTypeData("System.Drawing.Design.ToolboxComponentsCreatedEventArgs", 
                         "System.Drawing", 
                         0x140001, null);
        }
        
        public ToolboxComponentsCreatedEventArgsAttrib(ITypeable stub) {
            super(stub);
        }
                
        /**
         * Built once through the no-argument constructor when the nested class is first
         * initialized, then shared by every _GetType call.
         */
        public static final ToolboxComponentsCreatedEventArgs.ToolboxComponentsCreatedEventArgsAttrib _INSTANCE = __CreateClass__0x00000000();
        
        public static ToolboxComponentsCreatedEventArgs.ToolboxComponentsCreatedEventArgsAttrib __CreateClass__0x00000000() {
            return new ToolboxComponentsCreatedEventArgs.ToolboxComponentsCreatedEventArgsAttrib();
        }
        
        public ToolboxComponentsCreatedEventArgsAttrib() {
        }
        
        /**
         * UID for serialization
         */
        public static final long serialVersionUID =  13303790L;
        
        public static final long versionSignature =  1355918497L;
    }
}
