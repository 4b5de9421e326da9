/*
 * A multicast delegate whose callback takes one array of strings to show. Invoke calls the bound
 * method or methods synchronously through DynamicInvoke. BeginInvoke starts the same call
 * asynchronously with a callback and state object, and EndInvoke_2 completes it. The nested attrib
 * class records the Invoke, BeginInvoke and EndInvoke signatures and the constructor for
 * reflection-style lookups. _GetType returns that record only when the runtime class is exactly
 * DisplayCallback.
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

public class DisplayCallback extends MulticastDelegate implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    public DisplayCallback(Object target, MethodInfo method)
    {
        super(target, method);
    }

    /**
     * Runs the bound callback or callbacks synchronously with the given array, which may be null
     * or empty.
     */
    public void Invoke(String[] infoToDisplay)
    {
        Object[] args = new Object[1];
        // The array is put into a one-element argument list, so it arrives as the callback's
        // single parameter rather than as separate arguments.
        args[0] = infoToDisplay;
        this.DynamicInvoke(args);
    }

    /**
     * Packs the array the same way as Invoke, then starts the call through the base array-based
     * BeginInvoke. The returned IAsyncResult must go to EndInvoke_2 to complete it.
     */
    public IAsyncResult BeginInvoke(String[] infoToDisplay, AsyncCallback callback, Object state)
    {
        Object[] args = new Object[1];
        args[0] = infoToDisplay;
        return this.BeginInvoke(args, callback, state);
    }

    /**
     * Completes an asynchronous call begun by BeginInvoke through the base EndInvoke. Nothing is
     * returned.
     */
    public void EndInvoke_2(IAsyncResult result)
    {
        this.EndInvoke(result);
    }

    private static Class thisClass;

    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
            thisClass = Class.forName("FenvaNex.DisplayCallback");
        return (((thisClass != this.getClass()) ? 0 : 1) != 0) ? DisplayCallbackAttrib._INSTANCE : null;
    }

    public DisplayCallback(ITypeable typeable)
    {
        super(typeable);
    }

    public static class DisplayCallbackAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        public void createMethodData()
        {
            // Slot 0 stays null because Invoke returns nothing, and slot 1 describes the string
            // array.
            ParameterInfo[] _parameters = new ParameterInfo[2];
            _parameters[1] =TypeInfo.createParameterInfo("infoToDisplay", "System.String[]", 1, 0);
            this.addMethodData("Invoke", (Object[])null, 198, 3, (ITypeable[])null, (ParameterInfo)null, _parameters);
            _parameters = new ParameterInfo[4];
            _parameters[0] =TypeInfo.createParameterInfo(null, "System.IAsyncResult", 0, 0);
            _parameters[1] =TypeInfo.createParameterInfo("infoToDisplay", "System.String[]", 1, 0);
            _parameters[2] =TypeInfo.createParameterInfo("callback", "System.AsyncCallback", 2, 0);
            _parameters[3] =TypeInfo.createParameterInfo("object", "System.Object", 3, 0);
            this.addMethodData("BeginInvoke", (Object[])null, 454, 3, (ITypeable[])null, (ParameterInfo)null, _parameters);
            _parameters = new ParameterInfo[2];
            _parameters[1] = TypeInfo.createParameterInfo("result", "System.IAsyncResult", 1, 0);
            this.addMethodData("EndInvoke", (Object[])null, 454, 3, (ITypeable[])null, (ParameterInfo)null, _parameters);
        }

        public void createConstructorData()
        {
            ParameterInfo[] _parameters = new ParameterInfo[3];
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
            // The type is registered under its full name in the FenvaNex namespace.
            this.addTypeData("FenvaNex.DisplayCallback", "FenvaNex", 257, (ITypeable[])null);
        }

        public DisplayCallbackAttrib()
        {
        }

        public DisplayCallbackAttrib(ITypeable typeable)
        {
            super(typeable);
        }

        public static DisplayCallbackAttrib createDisplayCallbackAttrib()
        {
            return new DisplayCallbackAttrib();
        }

        public static final DisplayCallbackAttrib _INSTANCE = createDisplayCallbackAttrib();
    }
}
