/*
 * Wraps a target object and method as a multicast delegate whose Invoke, BeginInvoke and
 * EndInvoke_2 take a sender and a ComponentChangedEventArgs and pass them on to the inherited
 * dynamic-invocation methods. The sender and the event args are packed into an object array for
 * those calls. _GetType hands out one shared metadata object built from the nested attribute
 * class. That object describes the delegate's methods, constructor and type for the reflection
 * layer, and it answers custom-attribute queries with ComVisible(true).
 */
package system.ComponentModel.Design;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import java.io.Serializable;

import system.AsyncCallback;
import system.IAsyncResult;
import system.MulticastDelegate;
import system.Reflection.MethodInfo;
import system.Reflection.ParameterInfo;
import system.Runtime.InteropServices.ComVisibleAttribute;
import system.Type;

public class ComponentChangedEventHandler extends MulticastDelegate implements Serializable,
    Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    /**
     * Filled in by the first _GetType call and reused after that.
     */
    private static java.lang.Class thisClass;

    public ComponentChangedEventHandler(Object object, MethodInfo method)
    {
        super(object, method);
    }

    public void Invoke(Object sender, ComponentChangedEventArgs e)
    {
        Object retVal = null;
        // The array order must match the target method's parameters: sender at index 0 and event
        // args at index 1. The metadata below records them at positions 1 and 2, because its slot
        // 0 is the return value.
        Object [] args = new Object[ 2 ];
        args[0] = sender;
        args[1] = e;
        retVal = this.DynamicInvoke(args);
    }

    public IAsyncResult BeginInvoke(Object sender, ComponentChangedEventArgs e, AsyncCallback callback, Object object)
    {
        Object retVal = null;
        Object [] args = new Object[ 2 ];
        args[0] = sender;
        args[1] = e;
        // Only sender and e go into the array. The callback and the state object go to the
        // inherited BeginInvoke as separate arguments. Its result is cast to IAsyncResult, so a
        // result of any other type throws ClassCastException here.
        retVal = this.BeginInvoke(args, callback, object);
        return (IAsyncResult) retVal;
    }

    public void EndInvoke_2(IAsyncResult result)
    {
        // Forwards the handle from BeginInvoke to the inherited EndInvoke, which completes the
        // asynchronous call.
        this.EndInvoke(result);
    }

    /**
     * Returns the shared metadata only when the runtime class is exactly this class. For an
     * instance of a subclass, getClass() differs from the cached class and the method returns
     * null. A ClassNotFoundException from forName reaches the caller.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
        {
            thisClass = java.lang.Class.forName("system.ComponentModel.Design.ComponentChangedEventHandler");
        }
        boolean boolretval = thisClass != getClass() ? false : true;
        return boolretval ? ComponentChangedEventHandlerAttrib._INSTANCE : null;
    }

    public ComponentChangedEventHandler(ITypeable type)
    {
        super(type);
    }

    public static class ComponentChangedEventHandlerAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        /**
         * Created once when the nested class is initialised; _GetType returns this same object on
         * every call.
         */
        public static final ComponentChangedEventHandlerAttrib _INSTANCE = createAttrib();

        /**
         * Resolved on the first attribute query and cached for later ones.
         */
        private static Type comVisibleType;

        public ComponentChangedEventHandlerAttrib()
        {
        }

        public void createMethodData()
        {
            // slot 0 of each parameter array describes the return value
            ParameterInfo [] invokeParams = new ParameterInfo[ 3 ];
            // Invoke leaves slot 0 null, matching its void Java return. Sender and e sit at
            // positions 1 and 2, equal to their array indexes.
            invokeParams[1] = createParameterInfo("sender", "System.Object", 1, 0);
            invokeParams[2] = createParameterInfo("e", "System.ComponentModel.Design.ComponentChangedEventArgs", 2, 0);
            addMethodData("Invoke", null, 198, 3, null, null, invokeParams);

            ParameterInfo [] beginParams = new ParameterInfo[ 5 ];
            // BeginInvoke fills the return slot with IAsyncResult, and its four parameters take
            // positions 1 to 4 in the same order as the Java method's arguments.
            beginParams[0] = createParameterInfo(null, "System.IAsyncResult", 0, 0);
            beginParams[1] = createParameterInfo("sender", "System.Object", 1, 0);
            beginParams[2] = createParameterInfo("e", "System.ComponentModel.Design.ComponentChangedEventArgs", 2, 0);
            beginParams[3] = createParameterInfo("callback", "System.AsyncCallback", 3, 0);
            beginParams[4] = createParameterInfo("object", "System.Object", 4, 0);
            addMethodData("BeginInvoke", null, 454, 3, null, null, beginParams);

            ParameterInfo [] endParams = new ParameterInfo[ 2 ];
            // EndInvoke, like Invoke, leaves the return slot null and lists only the result
            // handle.
            endParams[1] = createParameterInfo("result", "System.IAsyncResult", 1, 0);
            addMethodData("EndInvoke", null, 454, 3, null, null, endParams);
        }

        public void createConstructorData()
        {
            ParameterInfo [] params = new ParameterInfo[ 3 ];
            // The constructor's two parameters take positions 1 and 2; slot 0 stays empty.
            params[1] = createParameterInfo("object", "System.Object", 1, 0);
            params[2] = createParameterInfo("method", "System.Int32", 2, 0);
            addConstructorData(".ctor", 6278, 3, null, null, params);
        }

        public void createPropertyData()
        {
        }

        public void createEventData()
        {
        }

        public void createFieldData()
        {
        }

        public void createTypeData()
        {
            addTypeData("System.ComponentModel.Design.ComponentChangedEventHandler", "System", 8449, "ComponentChangedEventHandler");
        }

        // Custom attributes of the type: only ComVisible(true) is reported
        public Object [] ComponentChangedEventHandler(Type attribType, boolean isDefined) throws ClassNotFoundException
        {
            Object [] tmp = null;

            // When the method returns normally, callers get a one-element array. For any attribute
            // type that does not match, the single slot stays null.
            Object [] retVal = new Object[ 1 ];

            if (comVisibleType == null)
            {
                comVisibleType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Runtime.InteropServices.ComVisibleAttribute")));
            }

            // This holds when attribType is ComVisibleAttribute or a base type of it, so a query
            // for a base attribute type also matches.
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(comVisibleType)))
            {
                if (!isDefined)
                {
                    // When isDefined is false, the caller gets a new ComVisibleAttribute(true)
                    // instance. When it is true, the caller gets only a boxed true.
                    retVal[0] = createComVisibleAttribute(true);
                }
                else if (attribType != null)
                {
                    retVal[0] = Boxer.Box(true);
                }
            }
            return retVal;
        }

        public ComponentChangedEventHandlerAttrib(ITypeable aux)
        {
            super(aux);
        }

        public static ComponentChangedEventHandlerAttrib createAttrib()
        {
            // Factory that the static _INSTANCE initialiser uses.
            return new ComponentChangedEventHandlerAttrib();
        }

        public static ComVisibleAttribute createComVisibleAttribute(boolean param0)
        {
            return new ComVisibleAttribute(param0);
        }
    }
}
