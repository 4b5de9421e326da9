/*
 * Wraps a target object and method as a multicast delegate whose Invoke, BeginInvoke and
 * EndInvoke_2 take a sender and a ComponentChangingEventArgs. Those arguments are packed into an
 * object array and passed on to the inherited dynamic-invocation methods. _GetType returns one
 * shared metadata object built from the nested attribute class. That object records the delegate's
 * methods, constructor and type, and it reports ComVisible(true) when asked for custom attributes.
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

public class ComponentChangingEventHandler extends MulticastDelegate implements Serializable,
    Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    /**
     * Filled in by the first _GetType call and reused after that.
     */
    private static java.lang.Class thisClass;

    public ComponentChangingEventHandler(Object object, MethodInfo method)
    {
        super(object, method);
    }

    public void Invoke(Object sender, ComponentChangingEventArgs e)
    {
        Object retVal = null;
        // Argument order in the array must match the target method: sender at index 0 and event
        // args at index 1. The metadata below lists them at positions 1 and 2, because slot 0 is
        // the return value.
        Object [] args = new Object[ 2 ];
        args[0] = sender;
        args[1] = e;
        retVal = this.DynamicInvoke(args);
    }

    public IAsyncResult BeginInvoke(Object sender, ComponentChangingEventArgs e, AsyncCallback callback, Object object)
    {
        Object retVal = null;
        Object [] args = new Object[ 2 ];
        args[0] = sender;
        args[1] = e;
        // The callback and the state object stay outside the argument array and go to the
        // inherited BeginInvoke separately. Its result is cast to IAsyncResult, so any other
        // result type throws ClassCastException.
        retVal = this.BeginInvoke(args, callback, object);
        return (IAsyncResult) retVal;
    }

    public void EndInvoke_2(IAsyncResult result)
    {
        // Completes the asynchronous call by passing the handle from BeginInvoke to the inherited
        // EndInvoke.
        this.EndInvoke(result);
    }

    /**
     * Returns the shared metadata only when the runtime class is exactly this class. An instance
     * of a subclass fails the comparison and gets null. A ClassNotFoundException from forName is
     * passed on to the caller.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
        {
            thisClass = java.lang.Class.forName("system.ComponentModel.Design.ComponentChangingEventHandler");
        }
        boolean boolretval = thisClass != getClass() ? false : true;
        return boolretval ? ComponentChangingEventHandlerAttrib._INSTANCE : null;
    }

    public ComponentChangingEventHandler(ITypeable type)
    {
        super(type);
    }

    public static class ComponentChangingEventHandlerAttrib extends TypeInfo implements
        Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        /**
         * Built once at class initialisation and returned by every successful _GetType call.
         */
        public static final ComponentChangingEventHandlerAttrib _INSTANCE = createAttrib();

        /**
         * Resolved on the first attribute query and cached afterwards.
         */
        private static Type comVisibleType;

        public ComponentChangingEventHandlerAttrib()
        {
        }

        public void createMethodData()
        {
            // slot 0 of each parameter array describes the return value
            ParameterInfo [] invokeParams = new ParameterInfo[ 3 ];
            // Invoke leaves slot 0 null to match its void Java return. Its two parameters use
            // positions equal to their array indexes.
            invokeParams[1] = createParameterInfo("sender", "System.Object", 1, 0);
            invokeParams[2] = createParameterInfo("e", "System.ComponentModel.Design.ComponentChangingEventArgs", 2, 0);
            addMethodData("Invoke", null, 198, 3, null, null, invokeParams);

            ParameterInfo [] beginParams = new ParameterInfo[ 5 ];
            // BeginInvoke records IAsyncResult in the return slot, and its four parameters take
            // positions 1 to 4 in the Java argument order.
            beginParams[0] = createParameterInfo(null, "System.IAsyncResult", 0, 0);
            beginParams[1] = createParameterInfo("sender", "System.Object", 1, 0);
            beginParams[2] = createParameterInfo("e", "System.ComponentModel.Design.ComponentChangingEventArgs", 2, 0);
            beginParams[3] = createParameterInfo("callback", "System.AsyncCallback", 3, 0);
            beginParams[4] = createParameterInfo("object", "System.Object", 4, 0);
            addMethodData("BeginInvoke", null, 454, 3, null, null, beginParams);

            ParameterInfo [] endParams = new ParameterInfo[ 2 ];
            // EndInvoke leaves the return slot null and lists just the result handle at position
            // 1.
            endParams[1] = createParameterInfo("result", "System.IAsyncResult", 1, 0);
            addMethodData("EndInvoke", null, 454, 3, null, null, endParams);
        }

        public void createConstructorData()
        {
            ParameterInfo [] params = new ParameterInfo[ 3 ];
            // The two constructor parameters take positions 1 and 2; slot 0 is left empty.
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
            addTypeData("System.ComponentModel.Design.ComponentChangingEventHandler", "System", 8449, "ComponentChangingEventHandler");
        }

        // Custom attributes of the type: only ComVisible(true) is reported
        public Object [] ComponentChangingEventHandler(Type attribType, boolean isDefined) throws ClassNotFoundException
        {
            Object [] tmp = null;

            // When the method returns normally, callers get a one-element array. For any attribute
            // type that does not match, its slot remains null.
            Object [] retVal = new Object[ 1 ];

            if (comVisibleType == null)
            {
                comVisibleType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Runtime.InteropServices.ComVisibleAttribute")));
            }

            // This holds when attribType is ComVisibleAttribute or one of its base types, so a
            // query for a base attribute type also matches.
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(comVisibleType)))
            {
                if (!isDefined)
                {
                    // When isDefined is false, the caller gets a fresh ComVisibleAttribute(true).
                    // When it is true, the caller gets only a boxed true.
                    retVal[0] = createComVisibleAttribute(true);
                }
                else if (attribType != null)
                {
                    retVal[0] = Boxer.Box(true);
                }
            }
            return retVal;
        }

        public ComponentChangingEventHandlerAttrib(ITypeable aux)
        {
            super(aux);
        }

        public static ComponentChangingEventHandlerAttrib createAttrib()
        {
            // Factory that the static _INSTANCE initialiser uses.
            return new ComponentChangingEventHandlerAttrib();
        }

        public static ComVisibleAttribute createComVisibleAttribute(boolean param0)
        {
            return new ComVisibleAttribute(param0);
        }
    }
}
