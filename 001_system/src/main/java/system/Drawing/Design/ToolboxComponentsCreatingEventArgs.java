/*
 * Holds the designer host passed to its constructor as event data and returns it from
 * get_DesignerHost. A nested TypeInfo subclass records the getter, constructor, DesignerHost
 * property, host field and type as name strings. _GetType resolves this class once into a static
 * field. It returns the nested class's shared _INSTANCE only for exact instances, so subclasses
 * receive null. Those strings must track the members above by hand.
 */
package system.Drawing.Design;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.ComponentModel.Design.IDesignerHost;
import system.EventArgs;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 * This class represents the Java implementation of the
 * System.Drawing.Design.ToolboxComponentsCreatingEventArgs as defined by Microsoft.
 */
public class ToolboxComponentsCreatingEventArgs extends EventArgs implements Cloneable, ITypeableImplementable
{

    public static final long serialVersionUID =  13303790L;

    public static final long versionSignature =  1355918497L;

//<editor-fold defaultstate="collapsed" desc="System.Drawing.Design.ToolboxComponentsCreatingEventArgs Private Field Summary">
    /**
     * The IDesignerHost supplied at construction.
     */
private system.ComponentModel.Design.IDesignerHost host;
//</editor-fold>


//<editor-fold defaultstate="collapsed" desc="System.Drawing.Design.ToolboxComponentsCreatingEventArgs Constructor Summary">
    /**
     * Initializes a new instance of the ToolboxComponentsCreatingEventArgs class.
     * 
     * @param host the IDesignerHost returned by get_DesignerHost.
     */
public ToolboxComponentsCreatingEventArgs(system.ComponentModel.Design.IDesignerHost host)
{
        // No null check is made, so a null host is stored and later returned as is.
        this.host = host;
}


//</editor-fold>


//<editor-fold defaultstate="collapsed" desc="System.Drawing.Design.ToolboxComponentsCreatingEventArgs Property Summary">
    /**
     * Gets the IDesignerHost supplied at construction.
     * @return the IDesignerHost supplied at construction.
     */
public system.ComponentModel.Design.IDesignerHost get_DesignerHost()
{
        // Returns the same reference that was stored; the stub constructor never sets it, so
        // instances built that way return null.
        return host;
}

//</editor-fold>




    private static Class thisClass;
    public Type _GetType() throws ClassNotFoundException
    {
        // The Class lookup runs only while the static cache is null; a failed lookup surfaces as
        // ClassNotFoundException.
        if (thisClass == null) {
            thisClass = Class.forName("system.Drawing.Design.ToolboxComponentsCreatingEventArgs");
        }

        // Type info is only returned for this exact class, not for subclasses.
        Boolean typeof = thisClass == getClass();

        Object obj = typeof ? (Object) ToolboxComponentsCreatingEventArgs.ToolboxComponentsCreatingEventArgsAttrib._INSTANCE : null;
        return (Type) obj;
    }
    
    public ToolboxComponentsCreatingEventArgs(ITypeable stub)
    {
        super(stub);
    }
    
    static public class ToolboxComponentsCreatingEventArgsAttrib extends TypeInfo implements Cloneable
    {
        public void createMethodData() 
    {
        {
            // A single slot holds the unnamed return type at position 0, since the getter takes no
            // arguments.
            ParameterInfo[] parameters = new ParameterInfo[1];
            
            parameters[0] = TypeInfo.createParameterInfo(null, "System.ComponentModel.Design.IDesignerHost", 0, 0);
            addMethodData("get_DesignerHost", null, 2182, 0, null, null, parameters);
        }
    }
        
        public void createConstructorData()
        {
             {
                 // Slot 0 is left null because a constructor returns nothing; host is recorded at
                 // slot and position 1.
                 ParameterInfo[] parameters = new ParameterInfo[2];
                 
                 parameters[1] = TypeInfo.createParameterInfo("host", "System.ComponentModel.Design.IDesignerHost", 1, 0);
                 addConstructorData(".ctor", 6278, 0, null, null, parameters);
             }
        }
        public void createPropertyData() {
            // Ties the DesignerHost property to its getter by the method name string, so renaming
            // get_DesignerHost needs the same change here and in createMethodData.
            addPropertyData("DesignerHost",
                            "System.ComponentModel.Design.IDesignerHost", 
                            0, 
                                "get_DesignerHost", 
                                null, 
                    null,
                    null);
        }
        public void createEventData() {
        }
        public void createFieldData() {
            // The field name string must match the private host field declared above.
            addFieldData("host", "System.ComponentModel.Design.IDesignerHost", 1, null);
        }
        public void createTypeData() {
             addTypeData("System.Drawing.Design.ToolboxComponentsCreatingEventArgs", 
                         "System.Drawing", 
                         0x140001, null);
        }
        
        public ToolboxComponentsCreatingEventArgsAttrib(ITypeable stub) {
            super(stub);
        }
                
        /**
         * Single shared description built when the nested class is first initialized; _GetType
         * hands out this same object each time.
         */
        public static final ToolboxComponentsCreatingEventArgs.ToolboxComponentsCreatingEventArgsAttrib _INSTANCE = __CreateClass__0x00000000();
        
        public static ToolboxComponentsCreatingEventArgs.ToolboxComponentsCreatingEventArgsAttrib __CreateClass__0x00000000() {
            return new ToolboxComponentsCreatingEventArgs.ToolboxComponentsCreatingEventArgsAttrib();
        }
        
        public ToolboxComponentsCreatingEventArgsAttrib() {
        }
        
        /**
         * UID for serialization
         */
        public static final long serialVersionUID =  13303790L;
        
        public static final long versionSignature =  1355918497L;
    }
}
