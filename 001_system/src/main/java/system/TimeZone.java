/*
 * Defines an abstract time zone whose subclasses supply the standard and daylight names, the
 * daylight period for a year and the UTC offset for a DateTime; the base class builds a
 * daylight-saving test and local/universal conversions from these. The current zone is created by
 * __CreateClass__0x00000000, which builds a CurrentTimeZone, on the first get_CurrentTimeZone call
 * and is cached in a static field. The nested TimeZoneAttrib describes the type's methods,
 * constructor, properties and field as TypeInfo metadata, which _GetType hands out.
 */
package system;

import clr.System.ArgumentNullExceptionStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Globalization.DaylightTime;
import system.Reflection.ParameterInfo;

public abstract class TimeZone extends Object implements Serializable, Cloneable, ITypeableImplementable
{
    /**
     * In each method entry, the first ParameterInfo, with no name and position 0, describes the
     * return type, and the ones after it name each parameter with its position counted from 1.
     */
    public static class TimeZoneAttrib extends TypeInfo implements Cloneable 
    {
        public static final long serialVersionUID = 13303790L;

        public static final long versionSignature = 1355918497L;

        /**
         * Shared metadata instance, created once during class initialisation and returned by
         * _GetType.
         */
        public static final TimeZoneAttrib _INSTANCE = __CreateClass__0x00000000();

        public void createMethodData()
        {
            addMethodData("get_CurrentTimeZone", null, 2198, 0, null, null, (new ParameterInfo[] {
                TypeInfo.createParameterInfo(null, "System.TimeZone", 0, 0)
            }));
            addMethodData("get_DaylightName", null, 3526, 0, null, null, (new ParameterInfo[] {
                TypeInfo.createParameterInfo(null, "System.String", 0, 0)
            }));
            addMethodData("get_StandardName", null, 3526, 0, null, null, (new ParameterInfo[] {
                TypeInfo.createParameterInfo(null, "System.String", 0, 0)
            }));
            addMethodData("GetDaylightChanges", null, 1478, 0, null, null, (new ParameterInfo[] {
                TypeInfo.createParameterInfo(null, "System.Globalization.DaylightTime", 0, 0), TypeInfo.createParameterInfo("year", "System.Int32", 1, 0)
            }));
            addMethodData("GetUtcOffset", null, 1478, 0, null, null, (new ParameterInfo[] {
                TypeInfo.createParameterInfo(null, "System.TimeSpan", 0, 0), TypeInfo.createParameterInfo("time", "System.DateTime", 1, 0)
            }));
            addMethodData("IsDaylightSavingTime", null, 454, 0, null, null, (new ParameterInfo[] {
                TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0), TypeInfo.createParameterInfo("time", "System.DateTime", 1, 0)
            }));
            addMethodData("IsDaylightSavingTime", null, 150, 0, null, null, (new ParameterInfo[] {
                TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0), TypeInfo.createParameterInfo("time", "System.DateTime", 1, 0), TypeInfo.createParameterInfo("daylightTimes", "System.Globalization.DaylightTime", 2, 0)
            }));
            addMethodData("ToLocalTime", null, 454, 0, null, null, (new ParameterInfo[] {
                TypeInfo.createParameterInfo(null, "System.DateTime", 0, 0), TypeInfo.createParameterInfo("time", "System.DateTime", 1, 0)
            }));
            addMethodData("ToUniversalTime", null, 454, 0, null, null, (new ParameterInfo[] {
                TypeInfo.createParameterInfo(null, "System.DateTime", 0, 0), TypeInfo.createParameterInfo("time", "System.DateTime", 1, 0)
            }));
        }

        public void createConstructorData()
        {
            addConstructorData(".ctor", 6276, 0, null, null, (new ParameterInfo[1]));
        }

        public void createPropertyData()
        {
            addPropertyData("CurrentTimeZone", "System.TimeZone", 0, "get_CurrentTimeZone", null, null, null);
            addPropertyData("DaylightName", "System.String", 0, "get_DaylightName", null, null, null);
            addPropertyData("StandardName", "System.String", 0, "get_StandardName", null, null, null);
        }

        public void createEventData()
        {
        }

        public void createFieldData()
        {
            addFieldData("currentTimeZone", "System.TimeZone", 17, null);
        }

        public void createTypeData()
        {
            addTypeData("System.TimeZone", "corlib", 1056897, null);
        }

        public static TimeZoneAttrib __CreateClass__0x00000000()
        {
            return new TimeZoneAttrib();
        }

        public TimeZoneAttrib()
        {
        }

        public TimeZoneAttrib(ITypeable type)
        {
            super(type);
        }
    }


    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1355918497L;

    private static Class thisClass;

    private static TimeZone currentTimeZone = null;


    /**
     * Created on the first call and reused on every later call; nothing here replaces it once set.
     */
    public static TimeZone get_CurrentTimeZone()
    {
        if (currentTimeZone == null) {
            currentTimeZone = __CreateClass__0x00000000();
        }
        return currentTimeZone;
    }

    public abstract String get_DaylightName();

    public abstract String get_StandardName();

    public abstract DaylightTime GetDaylightChanges(int i);

    public abstract TimeSpan GetUtcOffset(DateTime datetime);

    protected TimeZone()
    {
    }

    /**
     * Fetches the daylight period for the time's own year and delegates to the static overload
     * with a clone of time.
     */
    public boolean IsDaylightSavingTime(DateTime time)
    {
        return IsDaylightSavingTime((DateTime)time.__Clone__(), GetDaylightChanges(time.get_Year()));
    }

    /**
     * Both bounds are exclusive. Equal start and end means no daylight saving. When start is
     * before end, the time must lie strictly between them. Otherwise the period wraps the year
     * end: with start in October and end in March, a December time counts and a July time does
     * not, and only if the time shares the year of both bounds.
     */
    public static boolean IsDaylightSavingTime(DateTime time, DaylightTime daylighTimes)
    {
        new DateTime();
        if(daylighTimes == null)
            throw ArgumentNullExceptionStaticWrapper.ArgumentNullExceptionCtor("daylightTimes");
        if(daylighTimes.get_Start().get_Ticks() == daylighTimes.get_End().get_Ticks())
            return false;
        if(daylighTimes.get_Start().get_Ticks() < daylighTimes.get_End().get_Ticks())
        {
            if(daylighTimes.get_Start().get_Ticks() < time.get_Ticks() && daylighTimes.get_End().get_Ticks() > time.get_Ticks())
                return true;
        } else
        if(time.get_Year() == daylighTimes.get_Start().get_Year() && time.get_Year() == daylighTimes.get_End().get_Year() && (time.get_Ticks() < daylighTimes.get_End().get_Ticks() || time.get_Ticks() > daylighTimes.get_Start().get_Ticks()))
            return true;
        return false;
    }

    /**
     * The offset is looked up for the same instant being converted, so in ToUniversalTime it is
     * requested for the local input; each use receives its own clone of time.
     */
    public DateTime ToLocalTime(DateTime time)
    {
        return DateTime.op_Addition((DateTime)time.__Clone__(), GetUtcOffset((DateTime)time.__Clone__()));
    }

    public DateTime ToUniversalTime(DateTime time)
    {
        return DateTime.op_Subtraction((DateTime)time.__Clone__(), GetUtcOffset((DateTime)time.__Clone__()));
    }

    /**
     * Returns the shared TimeZoneAttrib only when the runtime class is exactly system.TimeZone,
     * and null for any other class; the Class object is loaded once and kept in thisClass.
     */
    public Type _GetType()
        throws ClassNotFoundException 
    {
        if (thisClass == null) {
            thisClass = Class.forName("system.TimeZone");
        }
        boolean isThis = thisClass == getClass() ? true : false;
        return isThis ? TimeZoneAttrib._INSTANCE : null;
    }

    public TimeZone(ITypeable type)
    {
        super(type);
    }


    /**
     * Factory used by get_CurrentTimeZone; its declared result is the CurrentTimeZone subclass.
     */
    public static CurrentTimeZone __CreateClass__0x00000000()
    {
        return new CurrentTimeZone();
    }


}
