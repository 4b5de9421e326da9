/*
 * Converts between TimeSpan values and strings for the type-descriptor framework. The two Can
 * methods accept the string type as source or destination and delegate other types to
 * TypeConverter. ConvertFrom parses strings with TimeSpan.Parse and turns any parse failure into a
 * FormatException naming the input, while ConvertTo renders a TimeSpan through toString when asked
 * for a string. The string and TimeSpan Types are resolved lazily by Class.forName and cached in
 * static fields shared by all instances. Every method that needs them checks for null first, so
 * the methods work in any call order. Checked exceptions from those lookups escape unwrapped
 * through rethrow.
 */
package system.ComponentModel;

import clr.System.FormatExceptionStaticWrapper;
import clr.System.ObjectStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.runtime.TypeUtils;

import system.Globalization.CultureInfo;
import system.Reflection.ParameterInfo;
import system.TimeSpan;
import system.Type;

/**
 * Provides a type converter to convert <see cref='System.TimeSpan'/>
 * objects to and from string representations.
 */
public class TimeSpanConverter extends TypeConverter implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    /**
     * Loaded by the first _GetType call and reused afterwards.
     */
    private static Class thisClass;

    /**
     * Cached Type for System.String; whichever of the four conversion methods runs first fills it.
     */
    private static Type stringType;

    /**
     * Cached Type for System.TimeSpan, filled only in ConvertTo once a non-null value with a
     * string destination arrives.
     */
    private static Type timeSpanType;


    /**
     * Retrieves a value specifying whether this converter can
     * convert a variable of type <xsl:parameter name="sourceType"/> into a TimeSpan
     * using the specified context.
     */
    public boolean CanConvertFrom(ITypeDescriptorContext context, Type sourceType)
    {
        // Catching Throwable lets the checked ClassNotFoundException from Class.forName pass
        // through rethrow without being declared.
        try
        {
            if (stringType == null)
            {
                stringType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.String")));
            }

            // A string source is accepted without looking at the context; other source types get
            // the base class's answer.
            if (sourceType == Type.GetTypeFromHandle(stringType))
            {
                return true;
            }

            return super.CanConvertFrom(context, sourceType);
        }
        catch (Throwable ex)
        {
            throw rethrow(ex);
        }
    }


    /**
     * Retrieves a value specifying whether this converter can
     * convert a TimeSpan to the given destination type using the specified context.
     */
    public boolean CanConvertTo(ITypeDescriptorContext context, Type destinationType)
    {
        try
        {
            if (stringType == null)
            {
                stringType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.String")));
            }

            // A string destination is accepted regardless of any value; ConvertTo still checks the
            // value's actual type.
            if (destinationType == Type.GetTypeFromHandle(stringType))
            {
                return true;
            }

            return super.CanConvertTo(context, destinationType);
        }
        catch (Throwable ex)
        {
            throw rethrow(ex);
        }
    }


    /**
     * Converts the given object to a TimeSpan.
     */
    public Object ConvertFrom(ITypeDescriptorContext context, CultureInfo culture, Object value)
    {
        try
        {
            Object value3 = null;
            Type runTimeType = null;
            String TimeSpanString = null;

            // The runtime type is compared by identity with the string type, so only a string
            // value is parsed and every other value goes to the base converter.
            runTimeType = ObjectStaticWrapper.GetType(value);

            if (stringType == null)
            {
                stringType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.String")));
            }

            if (runTimeType == Type.GetTypeFromHandle(stringType))
            {
                TimeSpanString = StringStaticWrapper.StringCastClass(value);

                try
                {
                    // Any Throwable from Parse is replaced, not only format errors. The new
                    // FormatException's message is the input followed by " is not valid for a
                    // TimeSpan.", so "abc" gives "abc is not valid for a TimeSpan.", and the
                    // original exception is not attached.
                    value3 = TimeSpan.Parse(TimeSpanString);
                }
                catch (Throwable ex)
                {
                    // The FormatException thrown here is also caught by the outer catch, which
                    // passes it on unchanged through rethrow.
                    throw FormatExceptionStaticWrapper.FormatExceptionCtor(StringStaticWrapper.Concat(TimeSpanString, " is not valid for a TimeSpan."));
                }

                return value3;
            }

            return super.ConvertFrom(context, culture, value);
        }
        catch (Throwable ex)
        {
            throw rethrow(ex);
        }
    }


    /**
     * Converts the given object to another type.  The most common types
     * to convert are to and from a string object.
     */
    public Object ConvertTo(ITypeDescriptorContext context, CultureInfo culture, Object value, Type destinationType)
    {
        try
        {
            //Create a place holder for the time span we will be working with.
            TimeSpan timeSpan = new TimeSpan();

            // Cached like in the Can methods, so ConvertTo works even if it is the first method
            // called.
            if (stringType == null)
            {
                stringType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.String")));
            }

            //Make sure we are working with valid objects and the property type is what we expect.
            if (destinationType == Type.GetTypeFromHandle(stringType) && value != null)
            {
                // Only reached for a string destination with a non-null value; the value's exact
                // type is then checked against TimeSpan.
                Type runTimeType = null;

                runTimeType = ObjectStaticWrapper.GetType(value);

                if (timeSpanType == null)
                {
                    timeSpanType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.TimeSpan")));
                }

                if (runTimeType == Type.GetTypeFromHandle(timeSpanType))
                {
                    Object boxingObject = null;

                    boxingObject = value;

                    // CheckStructCast runs on the boxed value before the cast to TimeSpan. The
                    // returned string comes from toString on the cloned value.
                    Boxer.CheckStructCast(boxingObject);

                    timeSpan     = (TimeSpan) ((TimeSpan) boxingObject).__Clone__();

                    //Return the string representation of the time span.
                    return timeSpan.toString();
                }
            }
            // Reached when the destination is not a string, the value is null, or the value is not
            // a TimeSpan; the base converter decides all three cases.
            return super.ConvertTo(context, culture, value, destinationType);
        }
        catch (Throwable ex)
        {
            throw rethrow(ex);
        }
    }


    /**
     * Returns the metadata instance only for an exact TimeSpanConverter, since the comparison uses
     * class identity.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
        {
            thisClass = Class.forName("system.ComponentModel.TimeSpanConverter");
        }

        boolean test = thisClass == this.getClass();

        return test ? TimeSpanConverterAttrib._INSTANCE : null;
    }


    public TimeSpanConverter()
    {
        super();

    }


    public TimeSpanConverter(ITypeable instance)
    {
        super(instance);

    }


    /**
     * Throws the given exception without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // T is inferred as RuntimeException at each call site, so checked exceptions are thrown
        // unwrapped; the method never returns normally.
        throw (T) thrown;
    }


    /**
     * Reflection metadata for TimeSpanConverter; its four method entries mirror the public
     * conversion methods.
     */
    public static class TimeSpanConverterAttrib extends clr.compiler.TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        public static final TimeSpanConverterAttrib _INSTANCE = __CreateClass__0x00000000();


        public TimeSpanConverterAttrib()
        {
        }


        public void createMethodData()
        {

            ParameterInfo[] parameters;

            // Slot 0 holds the return type and later slots the parameters in order, with the
            // matching index passed as the third argument.
            parameters = new ParameterInfo[3];
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null,  "System.Boolean", 0, 0);
            parameters[1] = clr.compiler.TypeInfo.createParameterInfo("context", "System.ComponentModel.ITypeDescriptorContext", 1, 0);
            parameters[2] = clr.compiler.TypeInfo.createParameterInfo("sourceType", "System.Type", 2, 0);

            addMethodData("CanConvertFrom", null, 198, 0, null, null, parameters);

            parameters = new ParameterInfo[3];
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null,  "System.Boolean", 0, 0);
            parameters[1] = clr.compiler.TypeInfo.createParameterInfo("context", "System.ComponentModel.ITypeDescriptorContext", 1, 0);
            parameters[2] = clr.compiler.TypeInfo.createParameterInfo("destinationType", "System.Type", 2, 0);

            addMethodData("CanConvertTo", null, 198, 0, null, null, parameters);

            parameters = new ParameterInfo[4];
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null,  "System.Object", 0, 0);
            parameters[1] = clr.compiler.TypeInfo.createParameterInfo("context", "System.ComponentModel.ITypeDescriptorContext", 1, 0);
            parameters[2] = clr.compiler.TypeInfo.createParameterInfo("culture", "System.Globalization.CultureInfo", 2, 0);
            parameters[3] = clr.compiler.TypeInfo.createParameterInfo("value", "System.Object", 3, 0);

            addMethodData("ConvertFrom", null, 198, 0, null, null, parameters);

            parameters = new ParameterInfo[5];
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null,  "System.Object", 0, 0);
            parameters[1] = clr.compiler.TypeInfo.createParameterInfo("context", "System.ComponentModel.ITypeDescriptorContext", 1, 0);
            parameters[2] = clr.compiler.TypeInfo.createParameterInfo("culture", "System.Globalization.CultureInfo", 2, 0);
            parameters[3] = clr.compiler.TypeInfo.createParameterInfo("value", "System.Object", 3, 0);
            parameters[4] = clr.compiler.TypeInfo.createParameterInfo("destinationType", "System.Type", 4, 0);

            addMethodData("ConvertTo", null, 198, 0, null, null, parameters);
        }


        public void createConstructorData()
        {

            ParameterInfo[] parameters;

            parameters = new ParameterInfo[1];

            // The one-slot array has no entries set, matching the parameterless public
            // constructor.
            addConstructorData(".ctor", 6278, 0, null, null, parameters);
        }


        public void createPropertyData()
        {
        }


        public void createEventData()
        {
        }


        public void createFieldData()
        {
        }


        public void createTypeData()
        {
            addTypeData("System.ComponentModel.TimeSpanConverter", "System", 1048577, null);
        }


       public TimeSpanConverterAttrib(ITypeable instance)
        {
            super(instance);
        }


        public static TimeSpanConverterAttrib __CreateClass__0x00000000()
        {
            return new TimeSpanConverterAttrib();
        }


    }


}
