/*
 * A two-value enumeration, EndOfPeriod as 0 and BegOfPeriod as 1, laid out like DateFormat: int
 * constants, a shared instance for each, getEnumForValue mapping an int back, and GetValue boxing
 * into ClrInt32.
 */
package Microsoft.VisualBasic;

import system.ClrInt32;
import system.IClrInt;

public class DueDate extends system.Enum implements IClrInt {

    public int value__;

    private DueDate(int j) {
        this.setValue(j);
    }

    public int getValue() {
        return this.value__;
    }

    public void setValue(int j) {
        this.value__ = j;
    }

    /**
     * Only 0 and 1 are valid; any other value throws IllegalArgumentException.
     */
    public static DueDate getEnumForValue(int nval) {
        switch (nval) {
            case 0:
                return _EndOfPeriod;
            case 1:
                return _BegOfPeriod;
            default:
                throw new IllegalArgumentException("The value " + nval + " is not"
                        + " valid for enumeration DueDate");
        }
    }

    protected Object GetValue() {
        return new ClrInt32(this.getValue());
    }

    public DueDate() {
    }

    public static final int EndOfPeriod = 0;
    public static final int BegOfPeriod = 1;
    
    public static final DueDate _EndOfPeriod = new DueDate(EndOfPeriod);
    public static final DueDate _BegOfPeriod = new DueDate(BegOfPeriod);
}
