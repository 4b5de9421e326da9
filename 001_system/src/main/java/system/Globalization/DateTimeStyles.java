/*
 * Represents DateTimeStyles as an int-backed enumeration, giving each option both as an int
 * constant for arithmetic and switches and as a shared instance. getEnumForValue turns an int back
 * into the matching shared instance, and GetValue wraps the current value in a ClrInt32.
 */
package system.Globalization;

import system.ClrInt32;
import system.IClrInt;

public class DateTimeStyles extends system.Enum implements IClrInt { 

    public int value__ ;
    public final static int None = 0;
    public final static DateTimeStyles _None = new DateTimeStyles(0);

    public final static int AllowLeadingWhite = 1;
    public final static DateTimeStyles _AllowLeadingWhite = new DateTimeStyles(1);

    public final static int AllowTrailingWhite = 2;
    public final static DateTimeStyles _AllowTrailingWhite = new DateTimeStyles(2);

    public final static int AllowInnerWhite = 4;
    public final static DateTimeStyles _AllowInnerWhite = new DateTimeStyles(4);

    /**
     * Equals AllowLeadingWhite | AllowTrailingWhite | AllowInnerWhite, that is 1 + 2 + 4.
     */
    public final static int AllowWhiteSpaces = 7;
    public final static DateTimeStyles _AllowWhiteSpaces = new DateTimeStyles(7);

    public final static int NoCurrentDateDefault = 8;
    public final static DateTimeStyles _NoCurrentDateDefault = new DateTimeStyles(8);

    public final static int AdjustToUniversal = 16;
    public final static DateTimeStyles _AdjustToUniversal = new DateTimeStyles(16);

    /**
     * Leaves value__ at 0, the same value as None.
     */
    public DateTimeStyles(){}

    private DateTimeStyles(int v) { value__ = v ; }
    
    public int getValue() { return value__ ;}
    
    /**
     * value__ is public and mutable, so calling this on a shared instance such as _None changes it
     * for every holder of that instance.
     */
    public void setValue(int v) { value__ = v ;}

    /**
     * Maps only the seven exact listed values. Combined flags such as 3 (leading plus trailing
     * white) or 24 throw IllegalArgumentException; 7 is accepted only because it is listed as
     * AllowWhiteSpaces.
     */
    public static DateTimeStyles getEnumForValue(int v) {

        switch (v) {
            case 0   : return _None;
            case 4   : return _AllowInnerWhite;
            case 1   : return _AllowLeadingWhite;
            case 8   : return _NoCurrentDateDefault;
            case 2   : return _AllowTrailingWhite;
            case 7   : return _AllowWhiteSpaces;
            case 16   : return _AdjustToUniversal;
            default : 

        throw new IllegalArgumentException( "The value " + 
                            v + 
                            " is not valid for enumeration "+
                            "DateTimeStyles");    
        }
    }


    protected Object GetValue()
    {
        return  new ClrInt32(getValue()) ;
    }
}
