/*
 * Per-thread data slot: each instance owns its own ThreadLocal, so a value stored through
 * setSlotData is seen only by getSlotData calls on the same thread and the same slot. The nested
 * LocalDataStoreSlotAttrib is a TypeInfo singleton that registers this type's type, constructor,
 * field and method metadata. _GetType returns that singleton as the reflection type. The Finalize
 * entry names methodAttr_1 as the method that supplies its attributes.
 */
package system;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Reflection.ParameterInfo;

public final class LocalDataStoreSlot extends Object implements Cloneable, ITypeableImplementable {

    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    private static Class thisClass;

    /**
     * Created in the constructor; a thread that never set a value reads null, the ThreadLocal
     * default.
     */
    private ThreadLocal _slot;



    public LocalDataStoreSlot() {
        _slot = newSlot();
    }

    protected void finalize() {
        try {
            super.finalize();

			// TODO: per spec, Finalize locks the data store manager before
			// marking the data slot as unoccupied

        } catch (Throwable thrown) {
            // Passes on any Throwable from the superclass finalizer unchanged, including checked
            // ones, through the generic rethrow helper.
            throw rethrow(thrown);
        }
    }

    /**
    <note> Data can only be retrieved on the same thread as the data was stored in.</note>
    */
    public java.lang.Object getSlotData() {
        return _slot.get();
    }
    /**
    <note> Data can only be set on the same thread as the data will be retrieved from.</note>
    */
    public void setSlotData(java.lang.Object data) {
        _slot.set(data);
    }

    public static LocalDataStoreSlot createInstance() {
        return newLocalDataStoreSlot();
    }

    /**
     * Returns the shared metadata singleton only when the runtime class is exactly
     * LocalDataStoreSlot, otherwise null; the Class is looked up by name once and cached in
     * thisClass.
     */
    public Type _GetType() throws ClassNotFoundException {
        if (thisClass == null) {
            thisClass = Class.forName("system.LocalDataStoreSlot");
        }
        return ((thisClass != getClass()) ? null : LocalDataStoreSlotAttrib._INSTANCE);
    }

    // Generated static methods ---------------------------------------------------------

    public static ThreadLocal newSlot() {
        return new ThreadLocal();
    }

    public static LocalDataStoreSlot newLocalDataStoreSlot() {
        return new LocalDataStoreSlot();
    }


    public LocalDataStoreSlot(ITypeable x) {
        super(x);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static class LocalDataStoreSlotAttrib extends TypeInfo implements Cloneable {

        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;


        /**
         * Built during class initialisation and returned by _GetType for every slot.
         */
        public static final LocalDataStoreSlotAttrib _INSTANCE = newLocalDataStoreSlotAttrib();


        public LocalDataStoreSlotAttrib() {
        }



        /**
         * Entry 0 of each parameter array describes the return value with a null name, and later
         * entries describe the parameters, so setSlotData leaves entry 0 null and puts data in
         * entry 1.
         */
        public void createMethodData() {
            ParameterInfo[] __parameterList_Finalize_1 = new ParameterInfo[1];
            addMethodData("Finalize", "finalize", 196, 0, "methodAttr_1", null, __parameterList_Finalize_1);
            ParameterInfo[] __parameterList_getSlotData_2 = new ParameterInfo[1];
            __parameterList_getSlotData_2[0] = createParameterInfo(null, "System.Object", 0, 0);
            addMethodData("getSlotData", null, 134, 0, null, null, __parameterList_getSlotData_2);
            ParameterInfo[] __parameterList_setSlotData_3 = new ParameterInfo[2];
            __parameterList_setSlotData_3[1] = createParameterInfo("data", "System.Object", 1, 0);
            addMethodData("setSlotData", null, 134, 0, null, null, __parameterList_setSlotData_3);
            ParameterInfo[] __parameterList_createInstance_4 = new ParameterInfo[1];
            __parameterList_createInstance_4[0] = createParameterInfo(null, "System.LocalDataStoreSlot", 0, 0);
            addMethodData("createInstance", null, 150, 0, null, null, __parameterList_createInstance_4);
        }
        public void createConstructorData() {
            ParameterInfo[] __parameterList_LocalDataStoreSlot_1 = new ParameterInfo[1];
            addConstructorData(".ctor", 6275, 0, null, null, __parameterList_LocalDataStoreSlot_1);

        }
        public void createPropertyData() {
        }
        public void createEventData() {
        }
        public void createFieldData() {
            addFieldData("_slot", "java.lang.ThreadLocal", 1, null);
        }
        public void createTypeData() {
            addTypeData("System.LocalDataStoreSlot", "corlib", 1048833, null);
        }




        /**
         * If attrType is assignable from MonoTODOAttribute, slot 0 gets a new MonoTODOAttribute
         * when creating is false, or a boxed true when creating is true; otherwise the single slot
         * stays null. The MonoTODOAttribute type is resolved by name once and cached in
         * _monoTodoType.
         */
        public java.lang.Object[] methodAttr_1(Type attrType, boolean creating) throws ClassNotFoundException {

            java.lang.Object value = null;
            java.lang.Object[] _myAttrs = new java.lang.Object[1];



            if(_monoTodoType == null) {
                _monoTodoType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.MonoTODOAttribute")));
            }
            if (attrType.IsAssignableFrom(Type.GetTypeFromHandle(_monoTodoType))) {
                if(!creating ) {
                    value = newMonoTODOAttribute("Spec: Finalize locks the data store manager before marking the data slot as unoccupied");
                }else {
                    if(attrType != null) {
                        value = Boxer.Box(true);
                    }
                }
                _myAttrs[0] = value;
            }


            return _myAttrs;
        }
        public LocalDataStoreSlotAttrib(ITypeable x) {
			super(x);
        }

        // Generated static methods ---------------------------------------------------------

        public static MonoTODOAttribute newMonoTODOAttribute(String desc) {
            return new MonoTODOAttribute(desc);
        }

        private static Type _monoTodoType = null;

        public static LocalDataStoreSlotAttrib newLocalDataStoreSlotAttrib() {
            return new LocalDataStoreSlotAttrib();
        }
    }
}
