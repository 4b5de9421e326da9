/*
 * Integer-backed enumeration of reflection permission flags as powers of two, so they can be
 * joined with bitwise OR. AllFlags is 7, which equals 1 | 2 | 4. Each named value has one shared
 * instance, and getEnumForValue maps an int back to it.
 */
package system.Security.Permissions;

import system.ClrInt32;
import system.IClrInt;

public class ReflectionPermissionFlag extends system.Enum implements IClrInt {

    public int value__;
    static final public int NoFlags = 0;
    static final public ReflectionPermissionFlag _NoFlags = new ReflectionPermissionFlag(
        NoFlags
   );
    static final public int TypeInformation = 1;
    static final public ReflectionPermissionFlag _TypeInformation = new ReflectionPermissionFlag(
        TypeInformation
   );
    static final public int MemberAccess = 2;
    static final public ReflectionPermissionFlag _MemberAccess = new ReflectionPermissionFlag(
        MemberAccess
   );
    static final public int ReflectionEmit = 4;
    static final public ReflectionPermissionFlag _ReflectionEmit = new ReflectionPermissionFlag(
        ReflectionEmit
   );
    static final public int AllFlags = 7;
    static final public ReflectionPermissionFlag _AllFlags = new ReflectionPermissionFlag(
        AllFlags
   );
    /**
     * Boxes the current value__ into a new ClrInt32 on each call. setValue accepts any int,
     * including combinations that the lookup below rejects.
     */
    public Object GetValue() {
        return new ClrInt32(getValue());
    }
    public ReflectionPermissionFlag() {
    }
    
    private ReflectionPermissionFlag(int value) {
        value__ = value;
    }

    public void setValue(int value) {
        value__ = value;
    }

    public int getValue() {
        return value__;
    }
    
    /**
     * Accepts only the five named values. A combination such as 3 (TypeInformation | MemberAccess)
     * or 6 has no shared instance and throws IllegalArgumentException, so a combined value has to
     * stay a plain int.
     */
    public static ReflectionPermissionFlag getEnumForValue(int value) {
        switch (value) {
            case 0:     //NoFlags
                return _NoFlags;
            case 1:     //TypeInformation
                return _TypeInformation;
            case 2:     //MemberAccess
                return _MemberAccess;
            case 4:     //ReflectionEmit
                return _ReflectionEmit;
            case 7:     //AllFlags
                return _AllFlags;
        }
        throw new IllegalArgumentException("The value "
            + value + " is not valid for enumeration "
            + "ReflectionPermissionFlag");
    }
}
