/*
 * Represents GregorianCalendarTypes as an int-backed enumeration marked with IFlagsAttribute,
 * giving each calendar type both as an int constant and as a shared instance. getEnumForValue maps
 * an int back to its instance, and GetValue wraps the value in a ClrInt32.
 */
package system.Globalization;

import system.ClrInt32;
import system.IClrInt;
import system.IFlagsAttribute;

public class GregorianCalendarTypes extends system.Enum implements IClrInt ,IFlagsAttribute { 

    public int value__ ;
    public final static int Localized = 1;
    public final static GregorianCalendarTypes _Localized = new GregorianCalendarTypes(1);

    public final static int USEnglish = 2;
    public final static GregorianCalendarTypes _USEnglish = new GregorianCalendarTypes(2);

    public final static int MiddleEastFrench = 9;
    public final static GregorianCalendarTypes _MiddleEastFrench = new GregorianCalendarTypes(9);

    public final static int Arabic = 10;
    public final static GregorianCalendarTypes _Arabic = new GregorianCalendarTypes(10);

    public final static int TransliteratedEnglish = 11;
    public final static GregorianCalendarTypes _TransliteratedEnglish = new GregorianCalendarTypes(11);

    public final static int TransliteratedFrench = 12;
    public final static GregorianCalendarTypes _TransliteratedFrench = new GregorianCalendarTypes(12);

    /**
     * Leaves value__ at 0, a value that getEnumForValue rejects.
     */
    public GregorianCalendarTypes(){}

    private GregorianCalendarTypes(int v) { value__ = v ; }
    
    public int getValue() { return value__ ;}
    
    /**
     * Mutates value__, so calling this on a shared instance such as _Localized changes it
     * everywhere that instance is used.
     */
    public void setValue(int v) { value__ = v ;}

    /**
     * Accepts only the six listed values. Anything else, including 0, or 3 from combining
     * Localized and USEnglish, throws IllegalArgumentException.
     */
    public static GregorianCalendarTypes getEnumForValue(int v) {

        switch (v) {
            case 9   : return _MiddleEastFrench;
            case 1   : return _Localized;
            case 10   : return _Arabic;
            case 11   : return _TransliteratedEnglish;
            case 2   : return _USEnglish;
            case 12   : return _TransliteratedFrench;
            default : 

        throw new IllegalArgumentException( "The value " + 
                            v + 
                            " is not valid for enumeration "+
                            "GregorianCalendarTypes");    
        }
    }


    protected Object GetValue()
    {
        return  new ClrInt32(getValue()) ;
    }
}
