/*
 * Wraps a target object and MethodInfo as a delegate for handlers that take a sender and a
 * ToolboxComponentsCreatingEventArgs. Invoke and BeginInvoke pack those two arguments into an
 * Object array in sender, e order and call the inherited DynamicInvoke or array overload of
 * BeginInvoke. EndInvoke_2 completes that pair by passing the returned IAsyncResult to the
 * inherited EndInvoke. _GetType caches the class lookup in a static field and returns the nested
 * TypeInfo's shared _INSTANCE only for exact instances. The create methods describe the same
 * members as name strings.
 */
package system.Drawing.Design;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.AsyncCallback;
import system.IAsyncResult;
import system.MulticastDelegate;
import system.Reflection.MethodInfo;
import system.Reflection.ParameterInfo;
import system.Type;

public class ToolboxComponentsCreatingEventHandler extends MulticastDelegate implements Serializable, Cloneable, ITypeableImplementable {
    public static final long serialVersionUID =  13303790L;

    public static final long versionSignature =  1355918497L;

    public ToolboxComponentsCreatingEventHandler(Object object, MethodInfo method) {
        // The target and method pass to the superclass as given; no check here ties the method to
        // the two-argument handler shape.
        super(object, method);
    }

    public void Invoke(Object sender, ToolboxComponentsCreatingEventArgs e) {
        // The order sender then e must match the positions 1 and 2 recorded for Invoke below; any
        // result from DynamicInvoke is dropped.
        DynamicInvoke(new Object[] {sender, e});
    }
    
    public IAsyncResult BeginInvoke(Object sender, ToolboxComponentsCreatingEventArgs e, 
                                    AsyncCallback callback, Object asyncState)
    {
        // The callback and asyncState stay outside the argument array and go to the inherited
        // overload unchanged.
        return BeginInvoke(new Object[] {sender, e}, callback, asyncState);
    }
    
    public void EndInvoke_2(IAsyncResult result)
    {
        // Forwards the result with no check, so callers should pass the IAsyncResult that
        // BeginInvoke returned.
        EndInvoke(result);
    }

    private static Class thisClass;
    public Type _GetType() throws ClassNotFoundException
    {
        // Filled on the first call and reused afterwards; a failed name lookup throws
        // ClassNotFoundException.
        if (thisClass == null) {
            thisClass = Class.forName("system.Drawing.Design.ToolboxComponentsCreatingEventHandler");
        }

        // Type info is only returned for this exact class, not for subclasses.
        Boolean typeof = thisClass == getClass();

        Object obj = typeof ? (Object) ToolboxComponentsCreatingEventHandler.ToolboxComponentsCreatingEventHandlerAttrib._INSTANCE : null;
        return (Type) obj;
    }
    
    public ToolboxComponentsCreatingEventHandler(ITypeable stub)
    {
        super(stub);
    }
    
    static public class ToolboxComponentsCreatingEventHandlerAttrib extends TypeInfo implements Cloneable
    {
        public void createMethodData() 
    {

        {
            // The return slot 0 stays null for this void method; sender and e occupy slots 1 and 2
            // at the same positions.
            ParameterInfo[] parameters = new ParameterInfo[3];
            parameters[1] = TypeInfo.createParameterInfo("sender", "System.Object", 
                                                         1, 0);
            
            parameters[2] = TypeInfo.createParameterInfo("e", "System.Drawing.Design.ToolboxComponentsCreatingEventArgs", 
                                                         2, 0);
            addMethodData("Invoke", null, 198, 3, null, null, parameters);
        }
        {
            // The IAsyncResult return sits in slot 0, followed by sender, e, the callback and the
            // state object at positions 1 to 4.
            ParameterInfo[] parameters = new ParameterInfo[5];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.IAsyncResult", 
                                                         0, 0);
            parameters[1] = TypeInfo.createParameterInfo("sender", "System.Object", 
                                                         1, 0);
            
            parameters[2] = TypeInfo.createParameterInfo("e", "System.Drawing.Design.ToolboxComponentsCreatingEventArgs", 
                                                         2, 0);
            parameters[3] = TypeInfo.createParameterInfo("callback", "System.AsyncCallback", 
                                                         3, 0);
            parameters[4] = TypeInfo.createParameterInfo("object", "System.Object", 
                                                         4, 0);
            addMethodData("BeginInvoke", null, 454, 3, null, null, parameters);
        }
        {
            // Only the result argument is described, at slot 1; the return slot 0 is left null.
            ParameterInfo[] parameters = new ParameterInfo[2];
            
            parameters[1] = TypeInfo.createParameterInfo("result", "System.IAsyncResult", 
                                                         1, 0);
            addMethodData("EndInvoke", null, 454, 3, null, null, parameters);
        }
    }
        
        public void createConstructorData()
        {

             {
                 // Slot 0 is null since constructors have no return value. The names and type
                 // strings are typed here by hand, so a change to the constructor above needs the
                 // same change here.
                 ParameterInfo[] parameters = new ParameterInfo[3];
                 
                 parameters[1] = TypeInfo.createParameterInfo("object", "System.Object", 
                                                              1, 0);
                 parameters[2] = TypeInfo.createParameterInfo("method", "System.Int32", 
                                                              2, 0);
                 addConstructorData(".ctor", 6278, 3, null, null, parameters);
             }
        }
        public void createPropertyData() 
        {
        }
        public void createEventData() {
        }
        public void createFieldData() {
        }
        public void createTypeData() {
             addTypeData("System.Drawing.Design.ToolboxComponentsCreatingEventHandler", 
                         "System.Drawing", 
                         8449, null);
        }
        
        public ToolboxComponentsCreatingEventHandlerAttrib(ITypeable stub) {
            super(stub);
        }
                
        /**
         * Built once, when the nested class is initialized, by the factory below; _GetType returns
         * this single instance.
         */
        public static final ToolboxComponentsCreatingEventHandler.ToolboxComponentsCreatingEventHandlerAttrib _INSTANCE = __CreateClass__0x00000000();
        
        public static ToolboxComponentsCreatingEventHandler.ToolboxComponentsCreatingEventHandlerAttrib __CreateClass__0x00000000() {
            return new ToolboxComponentsCreatingEventHandler.ToolboxComponentsCreatingEventHandlerAttrib();
        }
        
        public ToolboxComponentsCreatingEventHandlerAttrib() {
        }
        
        /**
         * UID for serialization
         */
        public static final long serialVersionUID =  13303790L;
        
        public static final long versionSignature =  1355918497L;
    }

}
