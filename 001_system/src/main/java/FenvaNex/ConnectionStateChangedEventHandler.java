/*
 * A multicast delegate for state-change notifications that takes a sender and the old and new
 * state numbers. Invoke and BeginInvoke each wrap the two ints in new ConnectionStateType objects
 * through value__. They pack those with the sender into a three-element argument array and hand it
 * to the base delegate's dynamic or asynchronous call. EndInvoke_2 completes an asynchronous call
 * through the base EndInvoke. The nested attrib class records the delegate's signature with
 * ConnectionStateType parameters.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.AsyncCallback;
import system.IAsyncResult;
import system.MulticastDelegate;
import system.Reflection.MethodInfo;
import system.Reflection.ParameterInfo;
import system.Type;

public class ConnectionStateChangedEventHandler extends MulticastDelegate implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    public ConnectionStateChangedEventHandler(Object target, MethodInfo method)
    {
        super(target, method);
    }

    /**
     * The call is synchronous, and the argument order is sender, old state, new state. Handlers
     * therefore receive ConnectionStateType objects, not bare ints.
     */
    public void Invoke(Object sender, int oldState, int newState)
    {
        Object[] args = new Object[3];
        args[0] = sender;
        // enum values are passed boxed as ConnectionStateType
        ConnectionStateType oldStateValue = new ConnectionStateType();
        oldStateValue.value__ = oldState;
        args[1] = oldStateValue;
        // A separate ConnectionStateType object is made for each value, so the two arguments never
        // share an instance.
        ConnectionStateType newStateValue = new ConnectionStateType();
        newStateValue.value__ = newState;
        args[2] = newStateValue;
        // DynamicInvoke runs the bound method or methods with the packed array as the argument
        // list.
        this.DynamicInvoke(args);
    }

    /**
     * Packs arguments exactly as Invoke does, then starts the call through the base array-based
     * BeginInvoke. The callback and state are passed through unchanged.
     */
    public IAsyncResult BeginInvoke(Object sender, int oldState, int newState, AsyncCallback callback, Object state)
    {
        Object[] args = new Object[3];
        args[0] = sender;
        ConnectionStateType oldStateValue = new ConnectionStateType();
        oldStateValue.value__ = oldState;
        args[1] = oldStateValue;
        ConnectionStateType newStateValue = new ConnectionStateType();
        newStateValue.value__ = newState;
        args[2] = newStateValue;
        return this.BeginInvoke(args, callback, state);
    }

    /**
     * Takes the IAsyncResult returned by BeginInvoke and waits for or finishes that call via the
     * base EndInvoke. No value is returned.
     */
    public void EndInvoke_2(IAsyncResult result)
    {
        this.EndInvoke(result);
    }

    private static Class thisClass;

    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
            thisClass = Class.forName("FenvaNex.ConnectionStateChangedEventHandler");
        return (((thisClass != this.getClass()) ? 0 : 1) != 0) ? ConnectionStateChangedEventHandlerAttrib._INSTANCE : null;
    }

    public ConnectionStateChangedEventHandler(ITypeable typeable)
    {
        super(typeable);
    }

    public static class ConnectionStateChangedEventHandlerAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        public void createMethodData()
        {
            // Slot 0 is left null because Invoke returns nothing. Slots 1 to 3 describe sender and
            // both states.
            ParameterInfo[] _parameters = new ParameterInfo[4];
            _parameters[1] =TypeInfo.createParameterInfo("sender", "System.Object", 1, 0);
            _parameters[2] =TypeInfo.createParameterInfo("oldState", "FenvaNex.ConnectionStateType", 2, 0);
            _parameters[3] =TypeInfo.createParameterInfo("newState", "FenvaNex.ConnectionStateType", 3, 0);
            this.addMethodData("Invoke", (Object[])null, 198, 3, (ITypeable[])null, (ParameterInfo)null, _parameters);
            _parameters = new ParameterInfo[6];
            _parameters[0] =TypeInfo.createParameterInfo(null, "System.IAsyncResult", 0, 0);
            _parameters[1] =TypeInfo.createParameterInfo("sender", "System.Object", 1, 0);
            _parameters[2] =TypeInfo.createParameterInfo("oldState", "FenvaNex.ConnectionStateType", 2, 0);
            _parameters[3] =TypeInfo.createParameterInfo("newState", "FenvaNex.ConnectionStateType", 3, 0);
            _parameters[4] =TypeInfo.createParameterInfo("callback", "System.AsyncCallback", 4, 0);
            _parameters[5] =TypeInfo.createParameterInfo("object", "System.Object", 5, 0);
            this.addMethodData("BeginInvoke", (Object[])null, 454, 3, (ITypeable[])null, (ParameterInfo)null, _parameters);
            // EndInvoke is registered with a null return slot and one IAsyncResult parameter at
            // position 1.
            _parameters = new ParameterInfo[2];
            _parameters[1] = TypeInfo.createParameterInfo("result", "System.IAsyncResult", 1, 0);
            this.addMethodData("EndInvoke", (Object[])null, 454, 3, (ITypeable[])null, (ParameterInfo)null, _parameters);
        }

        public void createConstructorData()
        {
            ParameterInfo[] _parameters = new ParameterInfo[3];
            // Slot 0 is null because constructors have no return value. The target object and
            // method follow at positions 1 and 2.
            _parameters[1] =TypeInfo.createParameterInfo("object", "System.Object", 1, 0);
            _parameters[2] =TypeInfo.createParameterInfo("method", "System.Int32", 2, 0);
            this.addConstructorData(".ctor", 6278, 3, (ITypeable[])null, (ParameterInfo)null, _parameters);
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
            this.addTypeData("FenvaNex.ConnectionStateChangedEventHandler", "FenvaNex", 257, (ITypeable[])null);
        }

        public ConnectionStateChangedEventHandlerAttrib()
        {
        }

        public ConnectionStateChangedEventHandlerAttrib(ITypeable typeable)
        {
            super(typeable);
        }

        public static ConnectionStateChangedEventHandlerAttrib createConnectionStateChangedEventHandlerAttrib()
        {
            return new ConnectionStateChangedEventHandlerAttrib();
        }

        public static final ConnectionStateChangedEventHandlerAttrib _INSTANCE = createConnectionStateChangedEventHandlerAttrib();
    }
}
