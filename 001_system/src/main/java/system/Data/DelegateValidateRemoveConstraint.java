/*
 * Defines a serializable delegate whose target takes a constraint collection, the constraint to
 * remove, and two by-reference values: fail and failReason. Invoke and BeginInvoke put all four
 * values into an Object array in declared order and pass it to the inherited DynamicInvoke or the
 * array-taking BeginInvoke. The nested metadata type registers the constructor, Invoke,
 * BeginInvoke and a three-parameter EndInvoke. It can also answer an attribute query for
 * EditorAttribute, which resolves that attribute's type lazily into a static field. _GetType
 * caches this class on first use and returns the shared metadata instance.
 */
package system.Data;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import java.io.Serializable;

import system.AsyncCallback;
import system.ClrBoolean;
import system.ComponentModel.EditorAttribute;
import system.IAsyncResult;
import system.MulticastDelegate;
import system.ObjectRefWrapper;
import system.Reflection.MethodInfo;
import system.Reflection.ParameterInfo;
import system.Type;

public class DelegateValidateRemoveConstraint
    extends MulticastDelegate
    implements Serializable, Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    /**
     * Stores the target object and method in MulticastDelegate for later calls.
     */
    public DelegateValidateRemoveConstraint(Object object, MethodInfo method)
    {
        super(object, method);
    }

    public void Invoke(ConstraintCollection sender, Constraint constraintToRemove, ClrBoolean fail, ObjectRefWrapper failReason)
    {
        // The array order is sender, constraintToRemove, fail, failReason. fail and failReason go
        // in as the wrapper objects themselves, so caller and target hold the same instances.
        Object[] args = null;
        args = new Object[4];
        args[0] = sender;
        args[1] = constraintToRemove;
        args[2] = fail;
        args[3] = failReason;
        DynamicInvoke(args);
    }

    /**
     * Packs the arguments the same way as Invoke; the callback and state object go beside the
     * four-slot array, not inside it.
     */
    public IAsyncResult BeginInvoke(ConstraintCollection sender, Constraint constraintToRemove, ClrBoolean fail, ObjectRefWrapper failReason, AsyncCallback callback, Object object)
    {
        Object[] args = null;
        args = new Object[4];
        args[0] = sender;
        args[1] = constraintToRemove;
        args[2] = fail;
        args[3] = failReason;
        return BeginInvoke(args, callback, object);
    }

    /**
     * Completes the call started by BeginInvoke by passing result to the inherited EndInvoke.
     */
    public void EndInvoke(ClrBoolean fail, ObjectRefWrapper failReason, IAsyncResult result)
    {
        EndInvoke(result);
    }

        /**
         * Loads the class by name only while the static cache is empty, then compares it with the
         * runtime class of this instance.
         */
        public Type _GetType() throws ClassNotFoundException {
            Type type = null;
            if (thisClass == null) {
                thisClass = Class.forName("system.Data.DelegateValidateRemoveConstraint");
            }
            // Type metadata only belongs to this exact class, not to subclasses
            boolean sameClass = thisClass == getClass();
            type = sameClass ? DelegateValidateRemoveConstraintAttrib._INSTANCE : null;
            return type;
        }

    /**
     * Filled on the first _GetType call and shared by all instances.
     */
    private static Class thisClass;

    /**
     * Besides the usual create methods, this metadata type carries an attribute query for
     * EditorAttribute, using a second static cache.
     */
    public static class DelegateValidateRemoveConstraintAttrib
      extends TypeInfo
      implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        public DelegateValidateRemoveConstraintAttrib() {}

        public void createConstructorData()
        {
            // Slot 0 is the return value; constructors have none
            ParameterInfo[] ctorParams = new ParameterInfo[3];
            ctorParams[1] =  TypeInfo.createParameterInfo("object", "System.Object", 1, 0);

            ctorParams[2] =  TypeInfo.createParameterInfo("method", "System.Int32", 2, 0);

            // Registers the two-argument constructor, with object at position 1 and method at
            // position 2.
            addConstructorData(".ctor", 6278, 3, null, null, ctorParams);
        }

        public void createEventData() {}

        public void createFieldData() {}

        public void createMethodData()
        {
            // Slot 0 is the return value, left empty for void methods; 32768 marks by-reference parameters
            ParameterInfo[] invokeParams = new ParameterInfo[5];
            invokeParams[1] =  TypeInfo.createParameterInfo("sender", "System.Data.ConstraintCollection", 1, 0);

            invokeParams[2] =  TypeInfo.createParameterInfo("constraintToRemove", "System.Data.Constraint", 2, 0);

            invokeParams[3] =  TypeInfo.createParameterInfo("fail", "System.Boolean", 3, 32768);

            invokeParams[4] =  TypeInfo.createParameterInfo("failReason", "System.String", 4, 32768);

            // Invoke's four parameters sit at positions 1 to 4, matching both the array index and
            // the order Invoke packs them.
            addMethodData("Invoke", null, 198, 3, null, null, invokeParams);
            ParameterInfo[] beginInvokeParams = new ParameterInfo[7];
            // Fills position 0 with an unnamed IAsyncResult entry because BeginInvoke returns one.
            beginInvokeParams[0] =  TypeInfo.createParameterInfo(null, "System.IAsyncResult", 0, 0);

            beginInvokeParams[1] =  TypeInfo.createParameterInfo("sender", "System.Data.ConstraintCollection", 1, 0);

            beginInvokeParams[2] =  TypeInfo.createParameterInfo("constraintToRemove", "System.Data.Constraint", 2, 0);

            beginInvokeParams[3] =  TypeInfo.createParameterInfo("fail", "System.Boolean", 3, 32768);

            beginInvokeParams[4] =  TypeInfo.createParameterInfo("failReason", "System.String", 4, 32768);

            beginInvokeParams[5] =  TypeInfo.createParameterInfo("callback", "System.AsyncCallback", 5, 0);

            beginInvokeParams[6] =  TypeInfo.createParameterInfo("object", "System.Object", 6, 0);

            // The callback and state object come after the four delegate parameters, at positions
            // 5 and 6.
            addMethodData("BeginInvoke", null, 454, 3, null, null, beginInvokeParams);
            // EndInvoke lists fail and failReason before the result handle, in the same order as
            // the Java EndInvoke signature.
            ParameterInfo[] endInvokeParams = new ParameterInfo[4];
            endInvokeParams[1] =  TypeInfo.createParameterInfo("fail", "System.Boolean", 1, 32768);

            endInvokeParams[2] =  TypeInfo.createParameterInfo("failReason", "System.String", 2, 32768);

            endInvokeParams[3] =  TypeInfo.createParameterInfo("result", "System.IAsyncResult", 3, 0);

            addMethodData("EndInvoke", null, 454, 3, null, null, endInvokeParams);
        }

        public void createPropertyData() {}

        public void createTypeData()
        {
            // Unlike the other delegate entries, the last argument here is a name string instead
            // of null.
            addTypeData("System.Data.DelegateValidateRemoveConstraint", "System.Data", 8448, "DelegateValidateRemoveConstraint");
        }

        public static DelegateValidateRemoveConstraintAttrib createClass()
        {
            return new DelegateValidateRemoveConstraintAttrib();
        }

        public static final DelegateValidateRemoveConstraintAttrib _INSTANCE = createClass();


        /**
         * Always returns a one-element array. If attribType is assignable from EditorAttribute,
         * the element is a new EditorAttribute when isDefined is false, or a boxed true when
         * isDefined is true; otherwise the element stays null. attribType must be non-null,
         * because IsAssignableFrom is called on it first.
         */
        public Object[] DelegateValidateRemoveConstraint(Type attribType, boolean isDefined)
                throws ClassNotFoundException
        {
            Object[] attributes = new Object[1];
            if (editorAttributeType == null) {
                // Maps the CLR name to a Java class name, loads that class and wraps it as a Type,
                // once per class load; a failed lookup throws ClassNotFoundException.
                editorAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.ComponentModel.EditorAttribute")));
            }
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(editorAttributeType)))
            {
                if (!isDefined) {
                    attributes[0] = createEditorAttribute();
                } else if (attribType != null) {
                    attributes[0] = Boxer.Box(true);
                }
            }
            return attributes;
        }

        /**
         * A lazily resolved Type for EditorAttribute; null until the first attribute query.
         */
        private static Type editorAttributeType;
        /**
         * Builds a fresh EditorAttribute for each call, so callers never share an instance.
         */
        public static EditorAttribute createEditorAttribute()
        {
            return new EditorAttribute();
        }

        public DelegateValidateRemoveConstraintAttrib(ITypeable typeable)
        {
            super(typeable);
        }
    }

    /**
     * Passes an ITypeable straight to the base.
     */
    public DelegateValidateRemoveConstraint(ITypeable typeable)
    {
        super(typeable);
    }
}
