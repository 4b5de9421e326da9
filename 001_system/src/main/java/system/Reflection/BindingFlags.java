/*
 * Models the BindingFlags enumeration as int constants paired with shared BindingFlags objects,
 * each holding its number in value__. Apart from Default, each value is a distinct power of two,
 * so flags combine with bitwise OR. getEnumForValue maps a single value back to its shared
 * instance, and GetValue boxes the number as a ClrInt32.
 */
package system.Reflection;

import system.ClrInt32;
import system.IClrInt;

public class BindingFlags
    extends system.Enum
    implements IClrInt {
	
    /**
     * Holds the flag number; objects built with the no-argument constructor start at 0, the same
     * as Default.
     */
    public int value__;

    /**
     * <p>Specifies no binding flag.</p>
     */
    public static final int Default=0; 
    /**
     * Each int constant is paired with an instance of the same value, and getEnumForValue returns
     * that instance.
     */
    public static final BindingFlags _Default = new BindingFlags(Default);
    public static final int IgnoreCase=1;
    public static final BindingFlags _IgnoreCase = new BindingFlags(IgnoreCase);
    /**
     * <p>Specifies that only members declared at the level of the supplied type's hierarchy 
     * should be considered. Inherited members are not considered.</p>
     */
    public static final int DeclaredOnly=2;
    public static final BindingFlags _DeclaredOnly = new BindingFlags(DeclaredOnly);
    public static final int Instance=4;
    public static final BindingFlags _Instance = new BindingFlags(Instance);
    public static final int Static=8;
    public static final BindingFlags _Static = new BindingFlags(Static);
    public static final int Public=16;
    public static final BindingFlags _Public = new BindingFlags(Public);
    public static final int NonPublic=32;
    public static final BindingFlags _NonPublic = new BindingFlags(NonPublic);
    public static final int FlattenHierarchy=64;
    public static final BindingFlags _FlattenHierarchy = new BindingFlags(FlattenHierarchy);
    /**
     * After FlattenHierarchy at 64, numbering jumps to 256; no constant here uses 128.
     */
    public static final int InvokeMethod=256;
    public static final BindingFlags _InvokeMethod = new BindingFlags(InvokeMethod);
    public static final int CreateInstance=512;
    public static final BindingFlags _CreateInstance = new BindingFlags(CreateInstance);
    public static final int GetField=1024;
    public static final BindingFlags _GetField = new BindingFlags(GetField);
    public static final int SetField=2048;
    public static final BindingFlags _SetField = new BindingFlags(SetField);
    public static final int GetProperty=4096;
    public static final BindingFlags _GetProperty = new BindingFlags(GetProperty);
    public static final int SetProperty=8192;
    public static final BindingFlags _SetProperty = new BindingFlags(SetProperty);
    public static final int PutDispProperty=16384;
    public static final BindingFlags _PutDispProperty = new BindingFlags(PutDispProperty);
    public static final int PutRefDispProperty=32768;
    public static final BindingFlags _PutRefDispProperty = new BindingFlags(PutRefDispProperty);
    public static final int ExactBinding=65536;
    public static final BindingFlags _ExactBinding = new BindingFlags(ExactBinding);
    public static final int SuppressChangeType=131072;
    public static final BindingFlags _SuppressChangeType = new BindingFlags(SuppressChangeType);
    public static final int OptionalParamBinding=262144;
    public static final BindingFlags _OptionalParamBinding = new BindingFlags(OptionalParamBinding);
    /**
     * Equals 1 << 24, well above SuppressChangeType and OptionalParamBinding.
     */
    public static final int IgnoreReturn=16777216;
    public static final BindingFlags _IgnoreReturn = new BindingFlags(IgnoreReturn);
    /**
     * 127 is the sum of the seven bits from IgnoreCase through FlattenHierarchy, so value &
     * ACCESS_CONTROL_MASK keeps only those bits. For example, Public|Instance|GetField = 1044
     * masks to 20. It has no paired instance, and getEnumForValue rejects it.
     */
    public static final int ACCESS_CONTROL_MASK = 127;

    /**
     * setValue can later assign any number, including combinations that getEnumForValue would
     * reject.
     */
    public BindingFlags() {
    }

    /**
     * Private, so within this class it is used only to build the shared static instances.
     */
    private BindingFlags (int value) {
    	this.value__ = value;
    }
    
    public void setValue(int value) {
    	value__ = value;
    }

    public int getValue() {
    	return value__;
    }   

    /**
     * Allocates a new ClrInt32 on each call.
     */
    public Object GetValue() {
        return new ClrInt32(getValue());
    }
    
    /**
     * Only exact single-flag values match a case, and they return the shared static instance
     * rather than a new object. A value of 0 gives _Default. A combination such as Public|Static =
     * 24 matches no case and ends in IllegalArgumentException.
     */
    public static BindingFlags getEnumForValue (int value) {
    	switch (value) {
			case Default:
				return _Default;
			case IgnoreCase:
				return _IgnoreCase;
			case DeclaredOnly:
				return _DeclaredOnly;
			case Instance:
				return _Instance;
			case Static:
				return _Static;
			case Public:
				return _Public;
			case NonPublic:
				return _NonPublic;
			case FlattenHierarchy:
				return _FlattenHierarchy;
			case InvokeMethod:
				return _InvokeMethod;
			case CreateInstance:
				return _CreateInstance;
			case GetField:
				return _GetField;
			case SetField:
				return _SetField;
			case GetProperty:
				return _GetProperty;
			case SetProperty:
				return _SetProperty;
			case PutDispProperty:
				return _PutDispProperty;
			case PutRefDispProperty:
				return _PutRefDispProperty;
			case ExactBinding:
				return _ExactBinding;
			case SuppressChangeType:
				return _SuppressChangeType;
			case OptionalParamBinding:
				return _OptionalParamBinding;
			case IgnoreReturn:
				return _IgnoreReturn;
		}
    	throw new IllegalArgumentException(
                "The value " + value + " is not" +
                " valid for enumeration BindingFlags");
    }
    
}
