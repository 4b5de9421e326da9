/*
 * Integer-backed enumeration of security actions, numbered consecutively from Demand (2) to
 * RequestRefuse (10) rather than as bit flags. Each value has one shared instance, and a lookup
 * maps an int back to that instance.
 */
package system.Security.Permissions;

import system.ClrInt32;
import system.IClrInt;

public class SecurityAction extends system.Enum implements IClrInt {

    public int value__;
    /**
     * Numbering starts at 2, so neither 0 nor 1 names an action.
     */
    static final public int Demand = 2;
    static final public SecurityAction _Demand = new SecurityAction(
        Demand
   );
    static final public int Assert = 3;
    static final public SecurityAction _Assert = new SecurityAction(
        Assert
   );
    static final public int Deny = 4;
    static final public SecurityAction _Deny = new SecurityAction(
        Deny
   );
    static final public int PermitOnly = 5;
    static final public SecurityAction _PermitOnly = new SecurityAction(
        PermitOnly
   );
    static final public int LinkDemand = 6;
    static final public SecurityAction _LinkDemand = new SecurityAction(
        LinkDemand
   );
    static final public int InheritanceDemand = 7;
    static final public SecurityAction _InheritanceDemand = new SecurityAction(
        InheritanceDemand
   );
    static final public int RequestMinimum = 8;
    static final public SecurityAction _RequestMinimum = new SecurityAction(
        RequestMinimum
   );
    static final public int RequestOptional = 9;
    static final public SecurityAction _RequestOptional = new SecurityAction(
        RequestOptional
   );
    static final public int RequestRefuse = 10;
    static final public SecurityAction _RequestRefuse = new SecurityAction(
        RequestRefuse
   );
    /**
     * Boxes value__ into a new ClrInt32 on every call.
     */
    public Object GetValue() {
        return new ClrInt32(getValue());
    }
    /**
     * Leaves value__ at 0, which matches no named action until setValue is called.
     */
    public SecurityAction() {
    }
    
    private SecurityAction(int value) {
        value__ = value;
    }

    public void setValue(int value) {
        value__ = value;
    }

    public int getValue() {
        return value__;
    }
    
    /**
     * Returns the shared instance for values 2 through 10; 0, 1, negative numbers and anything
     * above 10 throw IllegalArgumentException. Example: 6 gives _LinkDemand, while 11 throws.
     */
    public static SecurityAction getEnumForValue(int value) {
        switch (value) {
            case 2:     //Demand
                return _Demand;
            case 3:     //Assert
                return _Assert;
            case 4:     //Deny
                return _Deny;
            case 5:     //PermitOnly
                return _PermitOnly;
            case 6:     //LinkDemand
                return _LinkDemand;
            case 7:     //InheritanceDemand
                return _InheritanceDemand;
            case 8:     //RequestMinimum
                return _RequestMinimum;
            case 9:     //RequestOptional
                return _RequestOptional;
            case 10:     //RequestRefuse
                return _RequestRefuse;
        }
        throw new IllegalArgumentException("The value "
            + value + " is not valid for enumeration SecurityAction");
    }
}
