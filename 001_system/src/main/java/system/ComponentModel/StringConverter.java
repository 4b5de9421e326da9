/*
 * Converts values into strings for the type-descriptor framework. CanConvertFrom accepts the
 * string type directly and passes every other source type to TypeConverter. ConvertFrom maps null
 * to the empty string, returns strings cast to String, and hands anything else to the base class.
 * The string Type is resolved lazily through Class.forName on first use and cached in a static
 * field shared by all instances. The nested StringConverterAttrib registers reflection metadata,
 * and _GetType hands out its single instance only when the runtime class is exactly
 * StringConverter.
 */
package system.ComponentModel;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.runtime.TypeUtils;

import system.Globalization.CultureInfo;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Provides a type converter to convert <see cref='System.String'/> objects to
 * and from various other representations.
 */
public class StringConverter extends TypeConverter implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    /**
     * Loaded by the first _GetType call and reused by every later call on any instance.
     */
    private static Class thisClass;

    /**
     * Cached Type for System.String, filled on the first CanConvertFrom call and shared by all
     * instances.
     */
    private static Type stringType;


    /**
     * Retrieves a value specifying whether this converter can
     * convert a variable of type <xsl:parameter name="sourceType"/> into a String
     * using the specified context.
     */
    public boolean CanConvertFrom(ITypeDescriptorContext context, Type sourceType)
    {
        // Any Throwable, including the checked ClassNotFoundException from Class.forName, goes
        // through rethrow unwrapped, so the method does not need to declare it.
        try
        {
            if (stringType == null)
            {
                stringType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.String")));
            }

            // A string source is accepted here without consulting the context; all other types
            // fall through to TypeConverter's own rule.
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
     * Converts the given object to a String.
     */
    public Object ConvertFrom(ITypeDescriptorContext context, CultureInfo culture, Object value)
    {
        // Null converts to the empty string rather than to null.
        if (value == null)
        {
            return StringStaticWrapper.Empty;
        }

        Object value3 = null;

        // StringIsInstOf gives non-null only for a string, which is then returned cast to String,
        // so "abc" yields "abc"; non-strings go to the base converter.
        value3 = StringStaticWrapper.StringIsInstOf(value);

        if (value3 != null)
        {
            return StringStaticWrapper.StringCastClass(value);
        }

        return super.ConvertFrom(context, culture, value);
    }


    /**
     * Uses class identity rather than instanceof, so a subclass instance gets null instead of the
     * shared metadata.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
        {
            thisClass = Class.forName("system.ComponentModel.StringConverter");
        }

        boolean test = thisClass == this.getClass();

        return test ? StringConverterAttrib._INSTANCE : null;
    }


    public StringConverter()
    {
        super();

    }


    public StringConverter(ITypeable instance)
    {
        super(instance);

    }


    /**
     * Throws the given exception without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // At the call sites T is inferred as RuntimeException, so the unchecked cast lets a
        // checked exception escape unwrapped; the RuntimeException return type only allows the
        // form "throw rethrow(ex)", and nothing is ever returned.
        throw (T) thrown;
    }


    /**
     * Reflection metadata for StringConverter, filled through the TypeInfo create hooks; _INSTANCE
     * is built eagerly when this nested class initializes.
     */
    public static class StringConverterAttrib extends clr.compiler.TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        public static final StringConverterAttrib _INSTANCE = __CreateClass__0x00000000();


        public StringConverterAttrib()
        {
        }


        public void createMethodData()
        {

            ParameterInfo[] parameters;

            // In each array, slot 0 describes the return type and later slots describe the
            // parameters in declaration order, with the index repeated as the third argument.
            parameters = new ParameterInfo[3];
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null,  "System.Boolean", 0, 0);
            parameters[1] = clr.compiler.TypeInfo.createParameterInfo("context", "System.ComponentModel.ITypeDescriptorContext", 1, 0);
            parameters[2] = clr.compiler.TypeInfo.createParameterInfo("sourceType", "System.Type", 2, 0);

            addMethodData("CanConvertFrom", null, 198, 0, null, null, parameters);

            parameters = new ParameterInfo[4];
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null,  "System.Object", 0, 0);
            parameters[1] = clr.compiler.TypeInfo.createParameterInfo("context", "System.ComponentModel.ITypeDescriptorContext", 1, 0);
            parameters[2] = clr.compiler.TypeInfo.createParameterInfo("culture", "System.Globalization.CultureInfo", 2, 0);
            parameters[3] = clr.compiler.TypeInfo.createParameterInfo("value", "System.Object", 3, 0);

            addMethodData("ConvertFrom", null, 198, 0, null, null, parameters);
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
            addTypeData("System.ComponentModel.StringConverter", "System", 1048577, null);
        }


       public StringConverterAttrib(ITypeable instance)
        {
            super(instance);
        }


        public static StringConverterAttrib __CreateClass__0x00000000()
        {
            return new StringConverterAttrib();
        }


    }


}
