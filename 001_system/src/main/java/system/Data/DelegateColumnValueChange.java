/*
 * Defines a delegate type whose target takes a column, a row and a proposed value, plus a nested
 * type that describes this delegate as metadata. Invoke and BeginInvoke pack their arguments into
 * an Object array in declared order and hand it to the inherited DynamicInvoke or the array-taking
 * BeginInvoke, so the target's parameter order must match that array. EndInvoke_2 finishes an
 * asynchronous call by passing its handle to the inherited EndInvoke. _GetType loads this class
 * once into a static field, then returns the shared metadata instance, whose create methods
 * register the constructor, the three methods and the type entry.
 */
package system.Data;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.AsyncCallback;
import system.IAsyncResult;
import system.MulticastDelegate;
import system.Reflection.MethodInfo;
import system.Reflection.ParameterInfo;
import system.Type;

public class DelegateColumnValueChange
    extends MulticastDelegate
    implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    /**
     * Binds the delegate to a target object and the method to call on it; both go unchanged to
     * MulticastDelegate for later invocation.
     */
    public DelegateColumnValueChange(Object object, MethodInfo method)
    {
        super(object, method);
    }

    public void Invoke(DataColumn column, DataRow row, Object proposedValue)
    {
        // The array always has exactly three slots, one per parameter, and DynamicInvoke reads it
        // by position: args[0] is the column, args[1] the row, args[2] the proposed value, so
        // swapping two assignments swaps what the target receives.
        Object[] args = null;
        args = new Object[3];
        args[0] = column;
        args[1] = row;
        args[2] = proposedValue;
        DynamicInvoke(args);
    }

    /**
     * Uses the same argument packing as Invoke, with the callback and state object passed beside
     * the array; the returned IAsyncResult is the handle EndInvoke_2 needs later.
     */
    public IAsyncResult BeginInvoke(DataColumn column, DataRow row, Object proposedValue, AsyncCallback callback, Object object)
    {
        Object[] args = null;
        args = new Object[3];
        args[0] = column;
        args[1] = row;
        args[2] = proposedValue;
        return BeginInvoke(args, callback, object);
    }

    /**
     * Returns nothing to the caller; it only forwards the handle that BeginInvoke returned.
     */
    public void EndInvoke_2(IAsyncResult result)
    {
        EndInvoke(result);
    }

    /**
     * Throws ClassNotFoundException only when the named class cannot be loaded; the string must
     * match this class's package and name, or the comparison below is made against the wrong
     * class.
     */
    public Type _GetType()
            throws ClassNotFoundException
    {
        Type type = null;
        // A lazy one-time lookup shared by all instances; only the first call pays for the load by
        // name.
        if (thisClass == null) {
            thisClass = Class.forName("system.Data.DelegateColumnValueChange");
        }
        // Type metadata only belongs to this exact class, not to subclasses
        boolean sameClass = thisClass == getClass();
        type = sameClass ? DelegateColumnValueChangeAttrib._INSTANCE : null;
        return type;
    }

    /**
     * Holds the cached Class for this type; it stays null until the first _GetType call.
     */
    private static Class thisClass;

    /**
     * Each create method registers one kind of member with the TypeInfo base; an empty create
     * method means this delegate has no entries of that kind.
     */
    public static class DelegateColumnValueChangeAttrib
      extends TypeInfo
      implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        public DelegateColumnValueChangeAttrib() {}

        public void createConstructorData()
        {
            // Slot 0 is the return value; constructors have none
            ParameterInfo[] ctorParams = new ParameterInfo[3];
            ctorParams[1] =  TypeInfo.createParameterInfo("object", "System.Object", 1, 0);

            ctorParams[2] =  TypeInfo.createParameterInfo("method", "System.Int32", 2, 0);

            // Registers the two-argument constructor; the array is one longer than the parameter
            // count because of the reserved slot.
            addConstructorData(".ctor", 6278, 3, null, null, ctorParams);
        }

        public void createEventData() {}

        public void createFieldData() {}

        public void createMethodData()
        {
            // Slot 0 is the return value, left empty for void methods
            ParameterInfo[] invokeParams = new ParameterInfo[4];
            invokeParams[1] =  TypeInfo.createParameterInfo("column", "System.Data.DataColumn", 1, 0);

            invokeParams[2] =  TypeInfo.createParameterInfo("row", "System.Data.DataRow", 2, 0);

            invokeParams[3] =  TypeInfo.createParameterInfo("proposedValue", "System.Object", 3, 0);

           // The positions given to createParameterInfo (1, 2, 3) match both the array index and
           // the order in which Invoke packs its arguments.
           addMethodData("Invoke", null, 198, 3, null, null, invokeParams);
            ParameterInfo[] beginInvokeParams = new ParameterInfo[6];
            // BeginInvoke returns a value, so slot 0 holds an unnamed IAsyncResult entry at
            // position 0.
            beginInvokeParams[0] =  TypeInfo.createParameterInfo(null, "System.IAsyncResult", 0, 0);

            beginInvokeParams[1] =  TypeInfo.createParameterInfo("column", "System.Data.DataColumn", 1, 0);

            beginInvokeParams[2] =  TypeInfo.createParameterInfo("row", "System.Data.DataRow", 2, 0);

            beginInvokeParams[3] =  TypeInfo.createParameterInfo("proposedValue", "System.Object", 3, 0);

            beginInvokeParams[4] =  TypeInfo.createParameterInfo("callback", "System.AsyncCallback", 4, 0);

            beginInvokeParams[5] =  TypeInfo.createParameterInfo("object", "System.Object", 5, 0);

            // The callback and state object follow the three delegate parameters, at positions 4
            // and 5, mirroring the Java BeginInvoke signature.
            addMethodData("BeginInvoke", null, 454, 3, null, null, beginInvokeParams);
            ParameterInfo[] endInvokeParams = new ParameterInfo[2];
            endInvokeParams[1] =  TypeInfo.createParameterInfo("result", "System.IAsyncResult", 1, 0);

            // Registered under the name EndInvoke, with its single result parameter at position 1.
            addMethodData("EndInvoke", null, 454, 3, null, null, endInvokeParams);
        }

        public void createPropertyData() {}

        public void createTypeData()
        {
            addTypeData("System.Data.DelegateColumnValueChange", "System.Data", 256, null);
        }

        public static DelegateColumnValueChangeAttrib createClass()
        {
            return new DelegateColumnValueChangeAttrib();
        }

        /**
         * Built once when the nested class initializes, and returned by each _GetType call on an
         * exact instance.
         */
        public static final DelegateColumnValueChangeAttrib _INSTANCE = createClass();

        public DelegateColumnValueChangeAttrib(ITypeable typeable)
        {
            super(typeable);
        }
    }

    /**
     * An alternate constructor that passes an ITypeable straight to the base.
     */
    public DelegateColumnValueChange(ITypeable typeable)
    {
        super(typeable);
    }
}
