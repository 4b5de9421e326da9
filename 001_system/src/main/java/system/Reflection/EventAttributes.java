package system.Reflection;

import system.ClrInt32;
import system.IClrInt;

/**
 * Integer-backed enumeration of event flags, with one shared instance per named value.
 */
public class EventAttributes extends system.Enum implements IClrInt {

    public int value__;

    /**
     * Specifies that there is no attribute to specify.
     */
    public static final int
            None = 0x0000;

    public static final EventAttributes _None = new EventAttributes(0x0000);

    /**
     * Specifies that the System.Reflection.EventInfo object is special in some
     * way, as defined by the name.
     */
    public static final int
            SpecialName = 0x0200;

    public static final EventAttributes _SpecialName = new EventAttributes(0x0200);

    /**
     * Specifies a mask that identifies additional reserved flags used by the
     * runtime.
     */
    public static final int
            ReservedMask = 0x0400;

    public static final EventAttributes _ReservedMask = new EventAttributes(0x0400);

    /**
     * Specifies that the common language runtime checks the name encoding.
     */
    public static final int
            RTSpecialName = 0x0400;

    public static final EventAttributes _RTSpecialName = new EventAttributes(0x0400);


    public EventAttributes() {
    }

    private EventAttributes(int value) {
        this.value__ = value;
    }


    public void setValue(int value) {
        this.value__ = value;
    }

    public int getValue() {
        return this.value__;
    }

    public Object GetValue() {
        return new ClrInt32(getValue());
    }

    /**
     * Maps only exact single values; combined flags such as 0x0600 throw IllegalArgumentException.
     */
    public static EventAttributes getEnumForValue(int value) {
        switch (value) {
            case None:
                return EventAttributes._None;
            case SpecialName:
                return EventAttributes._SpecialName;
            case RTSpecialName:
                return EventAttributes._RTSpecialName;
            default:
                throw new IllegalArgumentException("The value " + value + " is not" +
                        " valid for enumeration " + "EventAttributes");
        }
    }

}
