/*
 * Wraps a target object and MethodInfo as a delegate for handlers that take a sender and a
 * ToolboxComponentsCreatedEventArgs. It packs those two arguments into an Object array before
 * calling the inherited invocation methods. BeginInvoke returns the IAsyncResult from the
 * inherited array overload, and EndInvoke_2 hands such a result to the inherited EndInvoke, so the
 * two are meant to be used as a pair. _GetType resolves this class once and returns the nested
 * TypeInfo's shared _INSTANCE only for exact instances. The create methods describe the
 * constructor, Invoke, BeginInvoke and EndInvoke as name strings.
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

public class ToolboxComponentsCreatedEventHandler extends MulticastDelegate implements Serializable, Cloneable, ITypeableImplementable {
    public static final long serialVersionUID =  13303790L;

    public static final long versionSignature =  1355918497L;

    public ToolboxComponentsCreatedEventHandler(Object object, MethodInfo method) {
        // The object and method go to the superclass unchanged; no check is made here that the
        // method fits the sender and event-args signature.
        super(object, method);
    }

    /**
     * Arguments are packed in sender, e order, matching the positions 1 and 2 recorded for Invoke
     * in createMethodData; any result of DynamicInvoke is discarded.
     */
    public void Invoke(Object sender, ToolboxComponentsCreatedEventArgs e) {
        DynamicInvoke(new Object[] {sender, e});
    }
    
    public IAsyncResult BeginInvoke(Object sender, ToolboxComponentsCreatedEventArgs e, 
                                    AsyncCallback callback, Object asyncState)
    {
        // Only sender and e go into the argument array; callback and asyncState are passed beside
        // it to the inherited overload unchanged.
        return BeginInvoke(new Object[] {sender, e}, callback, asyncState);
    }
    
    /**
     * Passes the result straight to the inherited EndInvoke with no check of its own, so it should
     * get the IAsyncResult that BeginInvoke returned.
     */
    public void EndInvoke_2(IAsyncResult result)
    {
        EndInvoke(result);
    }
    
    private static Class thisClass;
    public Type _GetType() throws ClassNotFoundException
    {
        // Looked up once and cached in a static field; a failed lookup throws
        // ClassNotFoundException to the caller.
        if (thisClass == null) {
            thisClass = Class.forName("system.Drawing.Design.ToolboxComponentsCreatedEventHandler");
        }

        // Type info is only returned for this exact class, not for subclasses.
        Boolean typeof = thisClass == getClass();

        Object obj = typeof ? (Object) ToolboxComponentsCreatedEventHandler.ToolboxComponentsCreatedEventHandlerAttrib._INSTANCE : null;
        return (Type) obj;
    }
    
    public ToolboxComponentsCreatedEventHandler(ITypeable stub)
    {
        super(stub);
    }
    
    static public class ToolboxComponentsCreatedEventHandlerAttrib extends TypeInfo implements Cloneable
    {
        public void createMethodData() 
    {

        {
            // Slot 0, the return value, stays null for this void method; sender and e fill slots 1
            // and 2 at matching positions.
            ParameterInfo[] parameters = new ParameterInfo[3];
            parameters[1] = TypeInfo.createParameterInfo("sender", "System.Object", 
                                                         1, 0);
            
            parameters[2] = TypeInfo.createParameterInfo("e", "System.Drawing.Design.ToolboxComponentsCreatedEventArgs", 
                                                         2, 0);
            addMethodData("Invoke", null, 198, 3, null, null, parameters);
        }
        {
            // Five slots: the IAsyncResult return in slot 0, then sender and e, then the callback
            // and state object at positions 3 and 4.
            ParameterInfo[] parameters = new ParameterInfo[5];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.IAsyncResult", 
                                                         0, 0);
            parameters[1] = TypeInfo.createParameterInfo("sender", "System.Object", 
                                                         1, 0);
            
            parameters[2] = TypeInfo.createParameterInfo("e", "System.Drawing.Design.ToolboxComponentsCreatedEventArgs", 
                                                         2, 0);
            parameters[3] = TypeInfo.createParameterInfo("callback", "System.AsyncCallback", 
                                                         3, 0);
            parameters[4] = TypeInfo.createParameterInfo("object", "System.Object", 
                                                         4, 0);
            addMethodData("BeginInvoke", null, 454, 3, null, null, parameters);
        }
        {
            // Only the result argument is described, in slot 1; slot 0 is left null, like the
            // return slot recorded for Invoke.
            ParameterInfo[] parameters = new ParameterInfo[2];
            
            parameters[1] = TypeInfo.createParameterInfo("result", "System.IAsyncResult", 
                                                         1, 0);
            addMethodData("EndInvoke", null, 454, 3, null, null, parameters);
        }
    }
        
        public void createConstructorData()
        {

             {
                 // Slot 0 stays null because constructors have no return value. The names and type
                 // strings are written out by hand here rather than read from the Java signature,
                 // so edits to the constructor above need matching edits here.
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
             addTypeData("System.Drawing.Design.ToolboxComponentsCreatedEventHandler", 
                         "System.Drawing", 
                         8449, null);
        }
        
        public ToolboxComponentsCreatedEventHandlerAttrib(ITypeable stub) {
            super(stub);
        }
                
        /**
         * Created once when the nested class is initialized and returned by _GetType for exact
         * instances.
         */
        public static final ToolboxComponentsCreatedEventHandler.ToolboxComponentsCreatedEventHandlerAttrib _INSTANCE = __CreateClass__0x00000000();
        
        public static ToolboxComponentsCreatedEventHandler.ToolboxComponentsCreatedEventHandlerAttrib __CreateClass__0x00000000() {
            return new ToolboxComponentsCreatedEventHandler.ToolboxComponentsCreatedEventHandlerAttrib();
        }
        
        public ToolboxComponentsCreatedEventHandlerAttrib() {
        }
        
        /**
         * UID for serialization
         */
        public static final long serialVersionUID =  13303790L;
        
        public static final long versionSignature =  1355918497L;
    }
}
