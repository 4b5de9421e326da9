/*
 * Models one entry of a tag cloud as a display name, a value string, an occurrence count and a
 * float text weight, each held in a protected field behind get_/set_ accessors. The constructors
 * that take arguments fill all four fields at once. They turn an integer value into its boxed text
 * form, and one of them swaps in a placeholder name when that value equals a sentinel. _GetType
 * hands out a shared CloudItemAttrib instance that registers the accessors, constructors,
 * properties and fields by name, so those strings must track the Java members. NameComparer orders
 * items by name for IComparer-based sorting.
 */
package FenveVio;

import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.ClrInt32;
import system.Collections.IComparer;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 * An item in a tag cloud.
 *
 */

public class CloudItem extends system.Object implements Serializable, Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    /**
     * Display Name
     */
    public String get_Name()
    {
        return _Name;
    }

    /**
     * Stays null after the no-arg constructor until set_Name runs; NameComparer passes it straight
     * to StringStaticWrapper.Compare, so null names reach that call.
     */
    protected String _Name;

    /**
     * Display Name
     */
    public void set_Name(String value)
    {
        _Name = value;
    }

    /**
     * Unique column value
     */
    public String get_Value()
    {
        return _Value;
    }

    /**
     * Declared as text even when built from an integer: the integer constructors store the boxed
     * value's toString result, and the three-argument constructor copies the name.
     */
    protected String _Value;

    /**
     * Unique column value
     */
    public void set_Value(String value)
    {
        _Value = value;
    }

    /**
     * Number of item in the cloud
     */
    public int get_Count()
    {
        return _Count;
    }

    protected int _Count;

    /**
     * Number of item in the cloud
     */
    public void set_Count(int value)
    {
        _Count = value;
    }

    /**
     * Text size in cloud
     */
    public float get_Weight()
    {
        return _Weight;
    }

    /**
     * Nothing here derives the weight from the count; each is stored exactly as passed.
     */
    protected float _Weight;

    /**
     * Text size in cloud
     */
    public void set_Weight(float value)
    {
        _Weight = value;
    }

    public CloudItem()
    {
    }

    public CloudItem(String name, int count, float weight) {
        // Name and Value receive the same string, e.g. ("red", 3, 1.5f) gives Name "red" and Value
        // "red".
        this._Name = name;
        this._Value = name;
        this._Count = count;
        this._Weight = weight;
    }

    public CloudItem(String name, int value, int count, float weight) {
        // Boxing to ClrInt32 supplies the text form kept in Value, while Name is taken as passed.
        ClrInt32 tempInt = Boxer.Box(value);
        this._Name = name;
        this._Value = tempInt.toString();
        this._Count = count;
        this._Weight = weight;
    }

    public CloudItem(String name, int value, int count, float weight, int noneValue, String strNone) {
        ClrInt32 tempInt = Boxer.Box(value);
        // Example: value 0 with noneValue 0 stores strNone as Name, while value 7 with noneValue 0
        // keeps name; Value holds the boxed text of value in both cases.
        if (tempInt.getValue() == noneValue) {
            this._Name = strNone;
        } else {
            this._Name = name;
        }
        this._Value = tempInt.toString();
        this._Count = count;
        this._Weight = weight;
    }
    /**
     * Class object for the exact-type check in _GetType, loaded on first call and cached; each
     * class here keeps its own copy.
     */
    private static Class thisClass;
    /**
     * Returns the shared type-info object only when the runtime class is exactly CloudItem, so a
     * subclass instance gets null unless it overrides this; a failed forName leaves the cache
     * null, so the lookup is retried on the next call.
     */
    public Type _GetType() throws java.lang.ClassNotFoundException {
        if (thisClass == null)
           thisClass = Class.forName("FenveVio.CloudItem");
        boolean thisClassEqual = thisClass == this.getClass() ? true : false;
        if (thisClassEqual)
            return CloudItemAttrib._INSTANCE;
        else
            return null;
    }

    /**
     * Hands the ITypeable to system.Object's matching constructor and leaves all four fields at
     * their Java defaults.
     */
    public CloudItem(ITypeable typeable) { super(typeable); }

    // Start of Clr.Compiler Class Attribute code generation

    /**
     * ITypeable TypeInfo Override Class.
     *
     */

    public static class CloudItemAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        public CloudItemAttrib() {
        }

        /**
         * Each ParameterInfo array is one longer than the parameter list: slot 0 holds the return
         * type for getters and stays null for setters, whose value parameter sits at slot 1 with
         * position 1. The registered names must equal the Java accessor names.
         */
        public void createMethodData() { ParameterInfo[] __PIA;

            // CloudItem.get_Name

            __PIA = new ParameterInfo[1];
            __PIA[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_Name", null, 2182, 0, null, null, __PIA);

            // CloudItem.set_Name

            __PIA = new ParameterInfo[2];
            __PIA[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
            addMethodData("set_Name", null, 2182, 0, null, null, __PIA);

            // CloudItem.get_Value

            __PIA = new ParameterInfo[1];
            __PIA[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_Value", null, 2182, 0, null, null, __PIA);

            // CloudItem.set_Value

            __PIA = new ParameterInfo[2];
            __PIA[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
            addMethodData("set_Value", null, 2182, 0, null, null, __PIA);

            // CloudItem.get_Count

            __PIA = new ParameterInfo[1];
            __PIA[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
            addMethodData("get_Count", null, 2182, 0, null, null, __PIA);

            // CloudItem.set_Count

            __PIA = new ParameterInfo[2];
            __PIA[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
            addMethodData("set_Count", null, 2182, 0, null, null, __PIA);

            // CloudItem.get_Weight

            __PIA = new ParameterInfo[1];
            __PIA[0] = TypeInfo.createParameterInfo(null, "System.Single", 0, 0);
            addMethodData("get_Weight", null, 2182, 0, null, null, __PIA);

            // CloudItem.set_Weight

            __PIA = new ParameterInfo[2];
            __PIA[1] = TypeInfo.createParameterInfo("value", "System.Single", 1, 0);
            addMethodData("set_Weight", null, 2182, 0, null, null, __PIA);
        }

        /**
         * Constructors use the same layout with slot 0 left null, so the six-parameter constructor
         * gets a seven-element array with positions 1 to 6; the ITypeable constructor is not
         * registered.
         */
        public void createConstructorData() { ParameterInfo[] __PIA;

            // CloudItem()

            __PIA = new ParameterInfo[1];
            addConstructorData(".ctor", 6278, 0, null, null, __PIA);

            // CloudItem(String name, int count, float weight)

            __PIA = new ParameterInfo[4];
            __PIA[1] = TypeInfo.createParameterInfo("name", "System.String", 1, 0);
            __PIA[2] = TypeInfo.createParameterInfo("count", "System.Int32", 2, 0);
            __PIA[3] = TypeInfo.createParameterInfo("weight", "System.Single", 3, 0);
            addConstructorData(".ctor", 6278, 0, null, null, __PIA);

            // CloudItem(String name, int value, int count, float weight)

            __PIA = new ParameterInfo[5];
            __PIA[1] = TypeInfo.createParameterInfo("name", "System.String", 1, 0);
            __PIA[2] = TypeInfo.createParameterInfo("value", "System.Int32", 2, 0);
            __PIA[3] = TypeInfo.createParameterInfo("count", "System.Int32", 3, 0);
            __PIA[4] = TypeInfo.createParameterInfo("weight", "System.Single", 4, 0);
            addConstructorData(".ctor", 6278, 0, null, null, __PIA);

            // CloudItem(String name, int value, int count, float weight, int noneValue, String strNone)

            __PIA = new ParameterInfo[7];
            __PIA[1] = TypeInfo.createParameterInfo("name", "System.String", 1, 0);
            __PIA[2] = TypeInfo.createParameterInfo("value", "System.Int32", 2, 0);
            __PIA[3] = TypeInfo.createParameterInfo("count", "System.Int32", 3, 0);
            __PIA[4] = TypeInfo.createParameterInfo("weight", "System.Single", 4, 0);
            __PIA[5] = TypeInfo.createParameterInfo("noneValue", "System.Int32", 5, 0);
            __PIA[6] = TypeInfo.createParameterInfo("strNone", "System.String", 6, 0);
            addConstructorData(".ctor", 6278, 0, null, null, __PIA);
        }

        /**
         * Pairs each property name with the accessor names registered in createMethodData, so
         * renaming a get_/set_ method means updating both places.
         */
        public void createPropertyData() {
            addPropertyData("Name", "System.String", 0, "get_Name", "set_Name", null, null);
            addPropertyData("Value", "System.String", 0, "get_Value", "set_Value", null, null);
            addPropertyData("Count", "System.Int32", 0, "get_Count", "set_Count", null, null);
            addPropertyData("Weight", "System.Single", 0, "get_Weight", "set_Weight", null, null);
        }

        public void createEventData() {
        }

        /**
         * Registers the protected backing fields by their Java names; renaming a field needs the
         * matching string changed here.
         */
        public void createFieldData() {
            addFieldData("_Name", "System.String", 4, null);
            addFieldData("_Value", "System.String", 4, null);
            addFieldData("_Count", "System.Int32", 4, null);
            addFieldData("_Weight", "System.Single", 4, null);
        }

        public void createTypeData() {
            // The type is registered under the "DragnetLib" assembly name even though the package
            // is FenveVio; lookups by assembly use that string.
            addTypeData("FenveVio.CloudItem", "DragnetLib", 1056769, null);
        }

        public CloudItemAttrib(ITypeable typeable) { super(typeable); }
        /**
         * Built once during class initialization through the factory method and the no-arg
         * constructor; _GetType returns this same object for every CloudItem.
         */
        public static final CloudItemAttrib _INSTANCE = __CreateClass__0x00000000();
        public static CloudItemAttrib __CreateClass__0x00000000() { return new CloudItemAttrib(); }
    }

    public static class NameComparer
    extends system.Object
    implements Cloneable, IComparer, ITypeableImplementable {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        protected int System_Collections_IComparer_Compare(Object A, Object B)
        {
            // Both arguments are cast to CloudItem, so any other type raises ClassCastException;
            // the wrapper's comparison of the two names is returned unchanged.
            return StringStaticWrapper.Compare(((CloudItem)A).get_Name(), ((CloudItem)B).get_Name(), true);
        }

        public NameComparer()
        {
        }
        private static Class thisClass;
        public Type _GetType() throws java.lang.ClassNotFoundException {
            if (thisClass == null)
               thisClass = Class.forName("FenveVio.CloudItem$NameComparer");
            boolean thisClassEqual = thisClass == this.getClass() ? true : false;
            if (thisClassEqual)
                return NameComparerAttrib._INSTANCE;
            else
                return null;
        }

        /**
         * Public IComparer entry point, forwarding to the protected method that NameComparerAttrib
         * registers under the interface-qualified name.
         */
        public int Compare(Object A, Object B) { return System_Collections_IComparer_Compare(A, B); }

        public NameComparer(ITypeable typeable) { super(typeable); }

        // Start of Clr.Compiler Class Attribute code generation

        /**
         * ITypeable TypeInfo Override Class.
         *
         */

        public static class NameComparerAttrib extends TypeInfo implements Cloneable
        {
            public static final long serialVersionUID = 13303790L;
            public static final long versionSignature = 1355918497L;

            public NameComparerAttrib() {
            }

            public void createMethodData() { ParameterInfo[] __PIA;

                // NameComparer.Compare(Object A, Object B)

                __PIA = new ParameterInfo[3];
                __PIA[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
                __PIA[1] = TypeInfo.createParameterInfo("A", "System.Object", 1, 0);
                __PIA[2] = TypeInfo.createParameterInfo("B", "System.Object", 2, 0);
                // The second argument names the Java method behind the interface-qualified name,
                // so it must stay equal to the protected method's name.
                addMethodData("System.Collections.IComparer.Compare", "System_Collections_IComparer_Compare", 481, 0, null, null, __PIA);
            }

            public void createConstructorData() { ParameterInfo[] __PIA;

                // NameComparer()

                __PIA = new ParameterInfo[1];
                addConstructorData(".ctor", 6278, 0, null, null, __PIA);
            }

            public void createPropertyData() {
            }

            public void createEventData() {
            }

            public void createFieldData() {
            }

            public void createTypeData() {
                addTypeData("FenveVio.CloudItem+NameComparer", "DragnetLib", 1048578, null);
            }

            public NameComparerAttrib(ITypeable typeable) { super(typeable); }
            public static final NameComparerAttrib _INSTANCE = __CreateClass__0x00000000();
            public static NameComparerAttrib __CreateClass__0x00000000() { return new NameComparerAttrib(); }
        }
    }
}
