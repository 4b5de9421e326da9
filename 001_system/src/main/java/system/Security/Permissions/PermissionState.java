/*
 * Integer-backed enumeration of a permission's starting state, None (0) or Unrestricted (1). Each
 * value has one shared instance, and a lookup maps an int back to that instance; value__ holds the
 * number and the accessors read or write it.
 */
package system.Security.Permissions;

import system.ClrInt32;
import system.IClrInt;

public class PermissionState extends system.Enum implements IClrInt {

    public int value__;
    static final public int None = 0;
    static final public PermissionState _None = new PermissionState(
        None
   );
    static final public int Unrestricted = 1;
    static final public PermissionState _Unrestricted = new PermissionState(
        Unrestricted
   );
    /**
     * Boxes value__ into a new ClrInt32 on every call.
     */
    public Object GetValue() {
        return new ClrInt32(getValue());
    }
    public PermissionState() {
    }
    
    private PermissionState(int value) {
        value__ = value;
    }

    public void setValue(int value) {
        value__ = value;
    }

    public int getValue() {
        return value__;
    }
    
    /**
     * Returns the shared instance rather than a new one; any value other than 0 or 1 throws
     * IllegalArgumentException.
     */
    public static PermissionState getEnumForValue(int value) {
        switch (value) {
            case 0:     //None
                return _None;
            case 1:     //Unrestricted
                return _Unrestricted;
        }
        throw new IllegalArgumentException("The value "
            + value + " is not valid for enumeration PermissionState");
    }
}
