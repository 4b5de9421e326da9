/*
 * Implements the Gregorian calendar on top of Calendar by validating year, month, day and era
 * arguments and then either computing answers from a leap-year rule and a month-length table or
 * handing the work to DateTime's accessors and arithmetic. Range failures throw
 * ArgumentOutOfRangeException with a formatted resource message, and any era other than 0 or 1
 * throws ArgumentException. The nested GregorianCalendarAttrib builds the class's reflection
 * metadata, and _GetType returns its shared instance. TwoDigitYearMax is kept in both this class's
 * field and the base class's field of the same name.
 */
package system.Globalization;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.ArgumentException;
import system.ArgumentOutOfRangeException;
import system.DateTime;
import system.Environment;
import system.Reflection.ParameterInfo;
import system.Type;

// Accepted era values are 0 (current era) and 1 (ADEra).
public class GregorianCalendar extends Calendar implements ITypeableImplementable, Serializable 
{

    // Cached class object used by _GetType
    private static Class thisClass;

    /**
     * Public, static and not final, so any code may reassign it; the era checks in this class
     * compare against the literals 0 and 1, not this field.
     */
    public static int ADEra = 1;

    // Calendar type, one of the GregorianCalendarTypes values
    private int m_type;

    /**
     * Default upper bound of the two-digit-year window. It hides the base class field of the same
     * name, which is why set_TwoDigitYearMax writes both.
     */
    protected int twoDigitYearMax = 2029;

    protected int m_currentEraValue = 0;

    // Days in each month of a common year.
    private final static int[] _DaysInMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    /**
     * Runs only the base constructor and leaves m_type at 0, which is not one of the
     * GregorianCalendarTypes values.
     */
    public GregorianCalendar(ITypeable dummy){
        super(dummy);
    }
    /**
     * Loads and caches the Class object on first use. It returns GregorianCalendarAttrib._INSTANCE
     * only when the runtime class is exactly GregorianCalendar; for any subclass instance it
     * returns null.
     */
    public Type _GetType() throws ClassNotFoundException {
        if(thisClass == null){
            thisClass = Class.forName("system.Globalization.GregorianCalendar");
        }
        if(thisClass != getClass())return null;
        return GregorianCalendarAttrib._INSTANCE;
    }

    /**
     * Stores the calendar type as given; the value is not checked against the
     * GregorianCalendarTypes constants.
     */
    public GregorianCalendar(int type) {
        this.m_type = type;
    }

    
    /**
     * Defaults to GregorianCalendarTypes.Localized, value 1.
     */
    public GregorianCalendar() {
        this.m_type = GregorianCalendarTypes.Localized;
    }


    public void set_CalendarType(int value) {
        this.m_type = value;
    }


    public int get_CalendarType() {
        return m_type;
    }


    /**
     * Only years above 9999 are rejected here before delegating, although the message reports a 1
     * to 9999 range; any other handling of the year is up to the base implementation.
     */
    public int ToFourDigitYear(int year) {
        if (year > 9999) {

            throw new ArgumentOutOfRangeException("year", StringStaticWrapper.Format(
                    Environment.GetResourceString("ArgumentOutOfRange_Range"),
                    new Integer(1), new Integer(9999)));
        }
        return super.ToFourDigitYear(year);
    }


    /**
     * Accepts 100 to 9999 inclusive, so 99 or 10000 throws. On success the value goes to both the
     * base class field and this class's hiding field, so reading either gives the same number.
     */
    public void set_TwoDigitYearMax(int value) {

        if (value<100 || value>9999) {

            throw new ArgumentOutOfRangeException( "year", StringStaticWrapper.Format(
                    Environment.GetResourceString("ArgumentOutOfRange_Range"), new Integer(100),
                    new Integer(9999)));
        }
        super.twoDigitYearMax = twoDigitYearMax = value;
    }    
    public int get_TwoDigitYearMax() {
        return twoDigitYearMax;
    }

    
    /**
     * Only the era is validated here. Year through millisecond reach the DateTime constructor
     * unchanged, so any checks on them happen there, and era 0 and era 1 give the same result.
     */
    public DateTime ToDateTime(int year, int month, int day, int hour, int minute,
            int second, int millisecond, int era) {

        if (era != 0 && era != 1) {
            throw new ArgumentException(
                    Environment.GetResourceString("Argument_InvalidEraValue"));
        }
        
        return new DateTime(year, month, day, hour, minute, second, millisecond);
    }

    
    /**
     * Checks the year range first and then the era, so when both are bad the year error is the one
     * thrown.
     */
    public boolean IsLeapYear(int year, int era) {
        if (year >= 100 && year <= 9999) {
        } else {
            throw new ArgumentOutOfRangeException("year", StringStaticWrapper.Format(
                    Environment.GetResourceString("ArgumentOutOfRange_Range"), new Integer(100),
                    new Integer(9999)));
        }
        if (era != 0 && era != 1) {
            throw new ArgumentException(
                    Environment.GetResourceString("Argument_InvalidEraValue"));
        }
        
        // Tests run from most to least specific. 2000 divides by 400, so it is a leap year. 1900
        // divides by 100 but not by 400, so it is not. 2024 divides only by 4, so it is. 2023
        // matches none and falls through to false.
        if (year%400 == 0)
            return (true);
        else if (year%100 == 0) 
            return (false);
        else if (year%4 == 0)
            return (true);
        return (false);
    }

    
    /**
     * Validates year, month and era in that order only for their exceptions; once all three pass,
     * the answer is always false.
     */
    public boolean IsLeapMonth(int year, int month, int era) {
        if (year >= 100 && year <= 9999) {
        } else {
            throw new ArgumentOutOfRangeException("year", StringStaticWrapper.Format(
                    Environment.GetResourceString("ArgumentOutOfRange_Range"), new Integer(100),
                    new Integer(9999)));
        }
        if (month >= 1 && month <= 12) {
        } else {
            throw new ArgumentOutOfRangeException("month", StringStaticWrapper.Format(
                    Environment.GetResourceString("ArgumentOutOfRange_Range"), new Integer(1),
                    new Integer(12)));
        }
        if (era != 0 && era != 1) {
            throw new ArgumentException(
                    Environment.GetResourceString("Argument_InvalidEraValue"));
        }
        
        // There is no leap month for Gregorian calendar.
        return (false);
    }

    
    /**
     * Checks year, month, day and era in that order. The day bound is a flat 1 to 31 for every
     * month, so 30 February passes validation and simply yields false.
     */
    public boolean IsLeapDay(int year, int month, int day, int era) {

        if (year >= 100 && year <= 9999) {
        } else {
            throw new ArgumentOutOfRangeException("year", StringStaticWrapper.Format(
                    Environment.GetResourceString("ArgumentOutOfRange_Range"), new Integer(100),
                    new Integer(9999)));
        }
        if (month >= 1  && month <= 12 ) {
        } else {
            throw new ArgumentOutOfRangeException("month", StringStaticWrapper.Format(
                    Environment.GetResourceString("ArgumentOutOfRange_Range"), new Integer(1),
                    new Integer(12)));
        }
        if (day >= 1 && day <= 31 ) {
        } else {
            throw new ArgumentOutOfRangeException("day", StringStaticWrapper.Format(
                    Environment.GetResourceString("ArgumentOutOfRange_Range"), new Integer(1),
                    new Integer(31)));
        }

        if (era != 0 && era != 1) {
            throw new ArgumentException(
                    Environment.GetResourceString("Argument_InvalidEraValue"));
        }
        
        // Calls the inherited one-argument IsLeapYear, not the two-argument overload above. The
        // result is true only when that call reports a leap year and the date is 29 February; any
        // other month or day gives false.
        return (IsLeapYear(year) && month == 2 && day == 29);
    }
    

    /**
     * Reads the year straight from the DateTime; no range or era check applies.
     */
    public int GetYear(DateTime time) {
        return time.get_Year();
    }


    /**
     * Returns 12 for every accepted input; the checks only throw for a year outside 100 to 9999 or
     * an era other than 0 or 1.
     */
    public int GetMonthsInYear(int year, int era) {

        if (year >= 100 && year <= 9999) {
        } else {
            throw new ArgumentOutOfRangeException("year", StringStaticWrapper.Format(
                    Environment.GetResourceString("ArgumentOutOfRange_Range"), new Integer(100),
                    new Integer(9999)));
        }
        if (era != 0 && era != 1) {
            throw new ArgumentException(
                    Environment.GetResourceString("Argument_InvalidEraValue"));
        }
        
        return(12);
    }


    public int GetMonth(DateTime time) {
        return time.get_Month();
    }

    /**
     * Builds a new one-element array on each call, so a caller changing it cannot affect later
     * calls. Era 0 is accepted by the checks but is never listed here.
     */
    public int[] get_Eras() {
        return (new int[] {1});
    }


    /**
     * Always returns 1 and never reads the time argument.
     */
    public int GetEra(DateTime time)
    {

        return 1;
    }


    /**
     * After the year and era checks, uses the inherited one-argument IsLeapYear to choose between
     * 366 and 365.
     */
    public int GetDaysInYear(int year, int era)
    {
        if (year >= 100 && year <= 9999) {
        } else {
            throw new ArgumentOutOfRangeException("year", StringStaticWrapper.Format(
                    Environment.GetResourceString("ArgumentOutOfRange_Range"), new Integer(100),
                    new Integer(9999)));
        }
        if (era != 0 && era != 1) {
            throw new ArgumentException(
                    Environment.GetResourceString("Argument_InvalidEraValue"));
        }
        
        if(!IsLeapYear(year)){
            return 365;
        }
        else {
            return 366;
        }
    }


    public int GetDaysInMonth(int year, int month, int era)
    {
        if (year >= 100 && year <= 9999) {
        } else {
            throw new ArgumentOutOfRangeException("year", StringStaticWrapper.Format(
                    Environment.GetResourceString("ArgumentOutOfRange_Range"), new Integer(100),
                    new Integer(9999)));
        }
        if (month >= 1 && month <= 12 ) {
        } else {
            throw new ArgumentOutOfRangeException("month", StringStaticWrapper.Format(
                    Environment.GetResourceString("ArgumentOutOfRange_Range"), new Integer(1),
                    new Integer(12)));
        }
        if (era != 0 && era != 1) {
            throw new ArgumentException(
                    Environment.GetResourceString("Argument_InvalidEraValue"));
        }
        
        // The left side already requires month 2, so the parenthesised test reduces to
        // IsLeapYear(year, era). February gives 29 in a leap year such as 2024, and otherwise
        // falls through to the table's 28, as for 2023.
        if(month == 2 && (month != 2 || IsLeapYear(year, era)))
            return 29;
        // Months are 1-based, so one is subtracted for the index: April (4) reads index 3 and
        // gives 30. The earlier month check keeps the index within 0 to 11.
        return _DaysInMonth[month - 1];
    }


    /**
     * This accessor and the two below pass straight through to DateTime with no range or era
     * checks.
     */
    public int GetDayOfYear(DateTime time)
    {
        return time.get_DayOfYear();
    }

    /**
     * Returns the DateTime day of week as a plain int, while the metadata records the return type
     * as System.DayOfWeek.
     */
    public int GetDayOfWeek(DateTime time)
    {
        return time.get_DayOfWeek();
    }


    public int GetDayOfMonth(DateTime time)
    {
        return time.get_Day();
    }


    /**
     * Delegates to DateTime.AddYears; this class adds no checks of its own.
     */
    public DateTime AddYears(DateTime time, int years)
    {
        return time.AddYears(years);
    }

    /**
     * Converts weeks to days with int arithmetic, so 3 weeks becomes AddDays(21). The product
     * wraps for any weeks whose magnitude exceeds 306,783,378 (Integer.MAX_VALUE / 7), before
     * AddDays sees it.
     */
    public DateTime AddWeeks(DateTime time, int weeks) {


        return time.AddDays(weeks * 7);
    }

    /**
     * Delegates to DateTime.AddMonths without extra checks.
     */
    public DateTime AddMonths(DateTime time, int months) {
        return time.AddMonths(months);
    }
    
    
    /**
     * Reflection metadata for GregorianCalendar, filled in through the TypeInfo add calls for
     * methods, constructors, properties, events, fields and the type itself.
     */
    public static class GregorianCalendarAttrib extends TypeInfo 
        implements Cloneable
    {
        public final static long serialVersionUID = 13303790L;
        public final static long versionSignature = 1355918497L;

        public GregorianCalendarAttrib(ITypeable dummy){
            super(dummy);
        }

        /**
         * Each ParameterInfo array describes one method. Slot 0 holds the return type with a null
         * name at position 0, and slots 1 onward hold the named parameters at their positions.
         * Type names use the System spellings, such as System.Int32 for a Java int.
         */
        public void createMethodData(){
            ParameterInfo[] paramsGetEras = null;
            ParameterInfo[] paramsGetTwoDigitYearMax = null;
            ParameterInfo[] paramsSetTwoDigitYearMax = null;
            ParameterInfo[] paramsAddMonths = null;
            ParameterInfo[] paramsAddWeeks = null;
            ParameterInfo[] paramsAddYears = null;
            ParameterInfo[] paramsGetDayOfMonth = null;
            ParameterInfo[] paramsGetDayOfWeek = null;
            ParameterInfo[] paramsGetDayOfYear = null;
            ParameterInfo[] paramsGetDaysInMonth = null;
            ParameterInfo[] paramsGetDaysInYear = null;
            ParameterInfo[] paramsGetEra = null;
            ParameterInfo[] paramsGetMonth = null;
            ParameterInfo[] paramsGetMonthsInYear = null;
            ParameterInfo[] paramsGetYear = null;
            ParameterInfo[] paramsIsLeapDay = null;
            ParameterInfo[] paramsIsLeapMonth = null;
            ParameterInfo[] paramsIsLeapYear = null;
            ParameterInfo[] paramsToDateTime = null;
            ParameterInfo[] paramsToFourDigitYear = null;
    
            paramsGetEras = new ParameterInfo[1];
            paramsGetEras[0] = TypeInfo.createParameterInfo((String)null, "System.Int32[]", 0, 0x0);
            addMethodData("get_Eras", (String)null, 2246, 0, (String)null, (Class)null, paramsGetEras);
            paramsGetTwoDigitYearMax = new ParameterInfo[1];
            paramsGetTwoDigitYearMax[0] = TypeInfo.createParameterInfo((String)null, "System.Int32", 0, 0x0);
            addMethodData("get_TwoDigitYearMax", (String)null, 2246, 0, (String)null, (Class)null, paramsGetTwoDigitYearMax);
            // The setter returns nothing, so slot 0 stays null and only the value parameter at
            // position 1 is filled.
            paramsSetTwoDigitYearMax = new ParameterInfo[2];
            paramsSetTwoDigitYearMax[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0x0);
            addMethodData("set_TwoDigitYearMax", (String)null, 2246, 0, (String)null, (Class)null, paramsSetTwoDigitYearMax);
            paramsAddMonths = new ParameterInfo[3];
            paramsAddMonths[0] = TypeInfo.createParameterInfo((String)null, "System.DateTime", 0, 0x0);
            paramsAddMonths[1] = TypeInfo.createParameterInfo("time", "System.DateTime", 1, 0x0);
            paramsAddMonths[2] = TypeInfo.createParameterInfo("months", "System.Int32", 2, 0x0);
            addMethodData("AddMonths", (String)null, 198, 0, (String)null, (Class)null, paramsAddMonths);
            paramsAddWeeks = new ParameterInfo[3];
            paramsAddWeeks[0] = TypeInfo.createParameterInfo((String)null, "System.DateTime", 0, 0x0);
            paramsAddWeeks[1] = TypeInfo.createParameterInfo("time", "System.DateTime", 1, 0x0);
            paramsAddWeeks[2] = TypeInfo.createParameterInfo("weeks", "System.Int32", 2, 0x0);
            addMethodData("AddWeeks", (String)null, 198, 0, (String)null, (Class)null, paramsAddWeeks);
            paramsAddYears = new ParameterInfo[3];
            paramsAddYears[0] = TypeInfo.createParameterInfo((String)null, "System.DateTime", 0, 0x0);
            paramsAddYears[1] = TypeInfo.createParameterInfo("time", "System.DateTime", 1, 0x0);
            paramsAddYears[2] = TypeInfo.createParameterInfo("years", "System.Int32", 2, 0x0);
            addMethodData("AddYears", (String)null, 198, 0, (String)null, (Class)null, paramsAddYears);
            paramsGetDayOfMonth = new ParameterInfo[2];
            paramsGetDayOfMonth[0] = TypeInfo.createParameterInfo((String)null, "System.Int32", 0, 0x0);
            paramsGetDayOfMonth[1] = TypeInfo.createParameterInfo("time", "System.DateTime", 1, 0x0);
            addMethodData("GetDayOfMonth", (String)null, 198, 0, (String)null, (Class)null, paramsGetDayOfMonth);
            paramsGetDayOfWeek = new ParameterInfo[2];
            // Recorded as System.DayOfWeek even though the Java method returns int.
            paramsGetDayOfWeek[0] = TypeInfo.createParameterInfo((String)null, "System.DayOfWeek", 0, 0x0);
            paramsGetDayOfWeek[1] = TypeInfo.createParameterInfo("time", "System.DateTime", 1, 0x0);
            addMethodData("GetDayOfWeek", (String)null, 198, 0, (String)null, (Class)null, paramsGetDayOfWeek);
            paramsGetDayOfYear = new ParameterInfo[2];
            paramsGetDayOfYear[0] = TypeInfo.createParameterInfo((String)null, "System.Int32", 0, 0x0);
            paramsGetDayOfYear[1] = TypeInfo.createParameterInfo("time", "System.DateTime", 1, 0x0);
            addMethodData("GetDayOfYear", (String)null, 198, 0, (String)null, (Class)null, paramsGetDayOfYear);
            paramsGetDaysInMonth = new ParameterInfo[4];
            paramsGetDaysInMonth[0] = TypeInfo.createParameterInfo((String)null, "System.Int32", 0, 0x0);
            paramsGetDaysInMonth[1] = TypeInfo.createParameterInfo("year", "System.Int32", 1, 0x0);
            paramsGetDaysInMonth[2] = TypeInfo.createParameterInfo("month", "System.Int32", 2, 0x0);
            paramsGetDaysInMonth[3] = TypeInfo.createParameterInfo("era", "System.Int32", 3, 0x0);
            addMethodData("GetDaysInMonth", (String)null, 198, 0, (String)null, (Class)null, paramsGetDaysInMonth);
            paramsGetDaysInYear = new ParameterInfo[3];
            paramsGetDaysInYear[0] = TypeInfo.createParameterInfo((String)null, "System.Int32", 0, 0x0);
            paramsGetDaysInYear[1] = TypeInfo.createParameterInfo("year", "System.Int32", 1, 0x0);
            paramsGetDaysInYear[2] = TypeInfo.createParameterInfo("era", "System.Int32", 2, 0x0);
            addMethodData("GetDaysInYear", (String)null, 198, 0, (String)null, (Class)null, paramsGetDaysInYear);
            paramsGetEra = new ParameterInfo[2];
            paramsGetEra[0] = TypeInfo.createParameterInfo((String)null, "System.Int32", 0, 0x0);
            paramsGetEra[1] = TypeInfo.createParameterInfo("time", "System.DateTime", 1, 0x0);
            addMethodData("GetEra", (String)null, 198, 0, (String)null, (Class)null, paramsGetEra);
            paramsGetMonth = new ParameterInfo[2];
            paramsGetMonth[0] = TypeInfo.createParameterInfo((String)null, "System.Int32", 0, 0x0);
            paramsGetMonth[1] = TypeInfo.createParameterInfo("time", "System.DateTime", 1, 0x0);
            addMethodData("GetMonth", (String)null, 198, 0, (String)null, (Class)null, paramsGetMonth);
            paramsGetMonthsInYear = new ParameterInfo[3];
            paramsGetMonthsInYear[0] = TypeInfo.createParameterInfo((String)null, "System.Int32", 0, 0x0);
            paramsGetMonthsInYear[1] = TypeInfo.createParameterInfo("year", "System.Int32", 1, 0x0);
            paramsGetMonthsInYear[2] = TypeInfo.createParameterInfo("era", "System.Int32", 2, 0x0);
            addMethodData("GetMonthsInYear", (String)null, 198, 0, (String)null, (Class)null, paramsGetMonthsInYear);
            paramsGetYear = new ParameterInfo[2];
            paramsGetYear[0] = TypeInfo.createParameterInfo((String)null, "System.Int32", 0, 0x0);
            paramsGetYear[1] = TypeInfo.createParameterInfo("time", "System.DateTime", 1, 0x0);
            addMethodData("GetYear", (String)null, 198, 0, (String)null, (Class)null, paramsGetYear);
            paramsIsLeapDay = new ParameterInfo[5];
            paramsIsLeapDay[0] = TypeInfo.createParameterInfo((String)null, "System.Boolean", 0, 0x0);
            paramsIsLeapDay[1] = TypeInfo.createParameterInfo("year", "System.Int32", 1, 0x0);
            paramsIsLeapDay[2] = TypeInfo.createParameterInfo("month", "System.Int32", 2, 0x0);
            paramsIsLeapDay[3] = TypeInfo.createParameterInfo("day", "System.Int32", 3, 0x0);
            paramsIsLeapDay[4] = TypeInfo.createParameterInfo("era", "System.Int32", 4, 0x0);
            addMethodData("IsLeapDay", (String)null, 198, 0, (String)null, (Class)null, paramsIsLeapDay);
            paramsIsLeapMonth = new ParameterInfo[4];
            paramsIsLeapMonth[0] = TypeInfo.createParameterInfo((String)null, "System.Boolean", 0, 0x0);
            paramsIsLeapMonth[1] = TypeInfo.createParameterInfo("year", "System.Int32", 1, 0x0);
            paramsIsLeapMonth[2] = TypeInfo.createParameterInfo("month", "System.Int32", 2, 0x0);
            paramsIsLeapMonth[3] = TypeInfo.createParameterInfo("era", "System.Int32", 3, 0x0);
            addMethodData("IsLeapMonth", (String)null, 198, 0, (String)null, (Class)null, paramsIsLeapMonth);
            paramsIsLeapYear = new ParameterInfo[3];
            paramsIsLeapYear[0] = TypeInfo.createParameterInfo((String)null, "System.Boolean", 0, 0x0);
            paramsIsLeapYear[1] = TypeInfo.createParameterInfo("year", "System.Int32", 1, 0x0);
            paramsIsLeapYear[2] = TypeInfo.createParameterInfo("era", "System.Int32", 2, 0x0);
            addMethodData("IsLeapYear", (String)null, 198, 0, (String)null, (Class)null, paramsIsLeapYear);
            paramsToDateTime = new ParameterInfo[9];
            paramsToDateTime[0] = TypeInfo.createParameterInfo((String)null, "System.DateTime", 0, 0x0);
            paramsToDateTime[1] = TypeInfo.createParameterInfo("year", "System.Int32", 1, 0x0);
            paramsToDateTime[2] = TypeInfo.createParameterInfo("month", "System.Int32", 2, 0x0);
            paramsToDateTime[3] = TypeInfo.createParameterInfo("day", "System.Int32", 3, 0x0);
            paramsToDateTime[4] = TypeInfo.createParameterInfo("hour", "System.Int32", 4, 0x0);
            paramsToDateTime[5] = TypeInfo.createParameterInfo("minute", "System.Int32", 5, 0x0);
            paramsToDateTime[6] = TypeInfo.createParameterInfo("second", "System.Int32", 6, 0x0);
            paramsToDateTime[7] = TypeInfo.createParameterInfo("milliseconds", "System.Int32", 7, 0x0);
            paramsToDateTime[8] = TypeInfo.createParameterInfo("era", "System.Int32", 8, 0x0);
            addMethodData("ToDateTime", (String)null, 198, 0, (String)null, (Class)null, paramsToDateTime);
            paramsToFourDigitYear = new ParameterInfo[2];
            paramsToFourDigitYear[0] = TypeInfo.createParameterInfo((String)null, "System.Int32", 0, 0x0);
            paramsToFourDigitYear[1] = TypeInfo.createParameterInfo("year", "System.Int32", 1, 0x0);
            addMethodData("ToFourDigitYear", (String)null, 198, 0, (String)null, (Class)null, paramsToFourDigitYear);
        }

        /**
         * Registers two constructors: one whose slot 1 describes the GregorianCalendarTypes type
         * parameter, and a parameterless one whose array has a single null slot. Slot 0 stays null
         * in both, as constructors return nothing.
         */
        public void createConstructorData(){
            ParameterInfo ctorParams[] = null;
            ParameterInfo ctorParamsDefault[] = null;

    		ctorParams = new ParameterInfo[2];
    		ctorParams[1] = TypeInfo.createParameterInfo(
    			"type", "System.Globalization.GregorianCalendarTypes", 1, 0x0);
    		addConstructorData(".ctor", 6278, 0x0, (String)null, (Class)null, ctorParams);
            addConstructorData(".ctor", 6278, 0x0, (String)null, (Class)null, ctorParamsDefault = new ParameterInfo[1]);
        }

        /**
         * Links the TwoDigitYearMax property to the getter and setter names registered in
         * createMethodData.
         */
        public void createPropertyData(){
            addPropertyData("TwoDigitYearMax", "System.Int32", 0x0, "get_TwoDigitYearMax", "set_TwoDigitYearMax", (String)null, (Class)null);
        }

        public void createEventData(){
        }

        /**
         * Records ADEra, twoDigitYearMax, m_type and m_currentEraValue. m_type is typed as
         * GregorianCalendarTypes in the metadata although the Java field is an int.
         */
        public void createFieldData(){
    		addFieldData("ADEra", "System.Int32", 32854, null);
            addFieldData("twoDigitYearMax", "System.Int32", 0x1, (Class)null);
    		addFieldData(
                "m_type",
                "System.Globalization.GregorianCalendarTypes",
                0x3,
                (Class)null);
    		addFieldData(
                "m_currentEraValue",
                "System.Int32",
                0x1,
                (Class)null);
        }
        
        /**
         * Registers the type under the name System.Globalization.GregorianCalendar in corlib.
         */
        public void createTypeData(){
    		addTypeData(
               "System.Globalization.GregorianCalendar",
               "corlib",
                0x102001,
                null);        	
        }

        /**
         * Shared instance that _GetType returns, created through the no-argument constructor.
         */
        public static final GregorianCalendarAttrib _INSTANCE = 
            new GregorianCalendarAttrib(); 

        public GregorianCalendarAttrib(){}
    }
}
