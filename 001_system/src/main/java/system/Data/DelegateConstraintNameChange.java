/*
 * Defines a serializable delegate type whose target takes a sender and a new name, plus a nested
 * type that holds its metadata. Invoke and BeginInvoke place sender and newName in a two-slot
 * Object array in that order and pass it to the inherited DynamicInvoke or the array-taking
 * BeginInvoke. EndInvoke_2 passes the asynchronous handle on to the inherited EndInvoke. _GetType
 * caches this class in a static field on first use and returns the shared metadata instance, which
 * registers one constructor, Invoke, BeginInvoke, EndInvoke and the type entry.
 */
package system.Data;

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

public class DelegateConstraintNameChange
    extends MulticastDelegate
    implements Serializable, Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    /**
     * Stores the target object and method in MulticastDelegate; later calls resolve against them.
     */
    public DelegateConstraintNameChange(Object object, MethodInfo method)
    {
        super(object, method);
    }

    public void Invoke(Object sender, String newName)
    {
        Object[] args = null;
        // There are two slots because the target takes two parameters: args[0] is the sender and
        // args[1] the new name. A null newName is placed in the array as is.
        args = new Object[2];
        args[0] = sender;
        args[1] = newName;
        DynamicInvoke(args);
    }

    /**
     * The state object is not part of the array; it travels beside it to the inherited BeginInvoke
     * together with the callback.
     */
    public IAsyncResult BeginInvoke(Object sender, String newName, AsyncCallback callback, Object object)
    {
        Object[] args = null;
        args = new Object[2];
        args[0] = sender;
        args[1] = newName;
        return BeginInvoke(args, callback, object);
    }

    /**
     * Takes the IAsyncResult from BeginInvoke and completes that call through the inherited
     * EndInvoke.
     */
    public void EndInvoke_2(IAsyncResult result)
    {
        EndInvoke(result);
    }

        /**
         * Loads the class by its Java name only while the static cache is empty; a wrong name
         * surfaces as ClassNotFoundException.
         */
        public Type _GetType() throws ClassNotFoundException {
            Type type = null;
            if (thisClass == null) {
                thisClass = Class.forName("system.Data.DelegateConstraintNameChange");
            }
            // Type metadata only belongs to this exact class, not to subclasses
            boolean sameClass = thisClass == getClass();
            type = sameClass ? DelegateConstraintNameChangeAttrib._INSTANCE : null;
            return type;
        }

    /**
     * Shared across all instances and set once by _GetType.
     */
    private static Class thisClass;

    /**
     * A metadata holder whose registrations mirror the public members of the enclosing delegate;
     * the empty create methods register nothing.
     */
    public static class DelegateConstraintNameChangeAttrib
      extends TypeInfo
      implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        public DelegateConstraintNameChangeAttrib() {}

        public void createConstructorData()
        {
            // Slot 0 is the return value; constructors have none
            ParameterInfo[] ctorParams = new ParameterInfo[3];
            ctorParams[1] =  TypeInfo.createParameterInfo("object", "System.Object", 1, 0);

            ctorParams[2] =  TypeInfo.createParameterInfo("method", "System.Int32", 2, 0);

            // The constructor entry lists the object parameter at position 1 and the method
            // parameter at position 2, in the same order as the Java constructor.
            addConstructorData(".ctor", 6278, 3, null, null, ctorParams);
        }

        public void createEventData() {}

        public void createFieldData() {}

        public void createMethodData()
        {
            // Slot 0 is the return value, left empty for void methods
            ParameterInfo[] invokeParams = new ParameterInfo[3];
            invokeParams[1] =  TypeInfo.createParameterInfo("sender", "System.Object", 1, 0);

            invokeParams[2] =  TypeInfo.createParameterInfo("newName", "System.String", 2, 0);

            // Here Invoke has two parameters, so the array has length three.
            addMethodData("Invoke", null, 198, 3, null, null, invokeParams);
            ParameterInfo[] beginInvokeParams = new ParameterInfo[5];
            // Unlike Invoke, BeginInvoke returns something, so its unnamed IAsyncResult entry
            // fills position 0.
            beginInvokeParams[0] =  TypeInfo.createParameterInfo(null, "System.IAsyncResult", 0, 0);

            beginInvokeParams[1] =  TypeInfo.createParameterInfo("sender", "System.Object", 1, 0);

            beginInvokeParams[2] =  TypeInfo.createParameterInfo("newName", "System.String", 2, 0);

            beginInvokeParams[3] =  TypeInfo.createParameterInfo("callback", "System.AsyncCallback", 3, 0);

            beginInvokeParams[4] =  TypeInfo.createParameterInfo("object", "System.Object", 4, 0);

            // Parameter positions run from 1 to 4: sender, newName, callback, state object. This
            // is the same order as the Java BeginInvoke.
            addMethodData("BeginInvoke", null, 454, 3, null, null, beginInvokeParams);
            ParameterInfo[] endInvokeParams = new ParameterInfo[2];
            endInvokeParams[1] =  TypeInfo.createParameterInfo("result", "System.IAsyncResult", 1, 0);

            // EndInvoke takes only the result handle, at position 1.
            addMethodData("EndInvoke", null, 454, 3, null, null, endInvokeParams);
        }

        public void createPropertyData() {}

        public void createTypeData()
        {
            // The type entry uses the dotted System.Data name and namespace; the last argument is
            // null here.
            addTypeData("System.Data.DelegateConstraintNameChange", "System.Data", 8448, null);
        }

        public static DelegateConstraintNameChangeAttrib createClass()
        {
            return new DelegateConstraintNameChangeAttrib();
        }

        /**
         * Created once when the nested class initializes; _GetType hands out this same object.
         */
        public static final DelegateConstraintNameChangeAttrib _INSTANCE = createClass();

        public DelegateConstraintNameChangeAttrib(ITypeable typeable)
        {
            super(typeable);
        }
    }

    /**
     * Passes an ITypeable straight to the base.
     */
    public DelegateConstraintNameChange(ITypeable typeable)
    {
        super(typeable);
    }
}
