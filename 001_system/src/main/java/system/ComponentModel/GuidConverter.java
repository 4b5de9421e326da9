/*
 * Converts between Guid values and strings for the component-model type conversion framework, and
 * hands every other source or destination type to the TypeConverter base class. The String and
 * Guid runtime types are looked up by name on first use and cached in static fields that all four
 * conversion methods share, so the methods can be called in any order. Parsing goes through
 * createGuid, and its failures become a FormatException naming the bad text. The nested
 * GuidConverterAttrib records the public method and constructor signatures as runtime type
 * metadata, and _GetType hands out that metadata.
 */
package system.ComponentModel;

import clr.System.FormatExceptionStaticWrapper;
import clr.System.ObjectStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.runtime.TypeUtils;

import system.Globalization.CultureInfo;
import system.Guid;
import system.Reflection.ParameterInfo;
import system.Type;

/** 
 * <para>Provides a type converter to convert <see cref='System.Guid'/> 
 *    objects to and from various other 
 *    representations.</para> 
 */
public class GuidConverter extends TypeConverter implements Cloneable, ITypeableImplementable
{
	

    /**
     * Cached Class for GuidConverter, filled by _GetType on its first call.
     */
    private static Class thisClass;
    /**
     * Cached String type, resolved by name the first time any conversion method finds it null.
     */
    private static Type stringType;
    /**
     * Cached Guid type, resolved only inside ConvertTo when a non-null value must be checked.
     */
    private static Type guidType;

    public GuidConverter()
    {
    }

    /** 
     *      <para>Gets a value indicating whether this converter can convert an object in 
     *         the given source type to a <see cref='System.Guid'/>.</para> 
     */
    public boolean CanConvertFrom(ITypeDescriptorContext context, Type sourceType)
    {
        // The try block lets checked exceptions from Class.forName escape through rethrow without
        // being declared.
        try
        {
            if (stringType == null)
              stringType =  Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.String")));
            if (sourceType == Type.GetTypeFromHandle(stringType))
            {
                return true;
            }
            // Any source type other than String is left to the base class.
            return super.CanConvertFrom(context, sourceType);
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }


    /** 
     *      <para>Gets a value indicating whether this converter can convert a <see cref='System.Guid'/> to another type.</para> 
     */
    public boolean CanConvertTo(ITypeDescriptorContext context, Type destinationType)
    {
        try
        {
        	if (stringType == null)
        		stringType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.String")));
            if (destinationType == Type.GetTypeFromHandle(stringType))
            {
                return true;
            }

            // Any destination type other than String is left to the base class.
            return super.CanConvertTo(context, destinationType);
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }

    }


    /** 
     *      <para>Converts the given object to a <see cref='System.Guid'/>.</para> 
     */
    public Object ConvertFrom(ITypeDescriptorContext context, CultureInfo culture, Object value)
    {
        try
        {
            Object newGuid = null;
            Type type = ObjectStaticWrapper.GetType(value);
            if (stringType == null)
              stringType =  Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.String")));
            if (type == Type.GetTypeFromHandle(stringType))
            {
                String s = StringStaticWrapper.StringCastClass(value);
                // The inner catch turns any failure from createGuid into a FormatException. For
                // example, "abc" yields the message "abc is not a valid GUID.", which the outer
                // catch then passes on unchanged.
                try
                {
                    newGuid = createGuid(s);
                    return newGuid;
                }
                catch ( Throwable ex)
                {
                    throw FormatExceptionStaticWrapper.FormatExceptionCtor(StringStaticWrapper.Concat(s," is not a valid GUID."));
                }
            }

            // Only String input is parsed here; every other value type goes to the base class.
            return super.ConvertFrom(context, culture, value);
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }


    /** 
     *      <para>Converts the given value object to the specified type, using the arguments.</para> 
     */
    public Object ConvertTo(ITypeDescriptorContext context, CultureInfo culture, Object value, Type destinationType)
    {
        try
        {
            // This placeholder is replaced by the clone before anything is returned.
            Guid guid = new Guid();
            if (stringType == null)
              stringType =  Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.String")));
            // A null value skips the Guid type check and falls through to the base class.
            if (destinationType == Type.GetTypeFromHandle(stringType) && value != null)
            {
                Type type = ObjectStaticWrapper.GetType(value);
                if (guidType == null)
                  guidType =  Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Guid")));
                if (type == Type.GetTypeFromHandle(guidType))
                {
                    // The value is cloned before it is formatted, so the caller's Guid is never
                    // the object being formatted.
                    guid = (Guid)((Guid)value).__Clone__();
                    return guid.ToString("D");
                }
            }

            return super.ConvertTo(context, culture, value, destinationType);
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }

    }


    /**
     * Builds a Guid with the no-argument constructor, then initialises it from the text through
     * __Ctor__. Any parse failure reaches the caller unwrapped, and ConvertFrom is what turns it
     * into a FormatException.
     */
    public static Guid createGuid(String s)
    {
    	Guid guid = new Guid();
    	guid.__Ctor__(s);
    	return guid;
    }


    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The unchecked cast to T erases to Throwable, so checked exceptions pass through without
        // a throws clause. The RuntimeException return type lets callers write "throw rethrow(x)",
        // which tells the compiler that the path ends there.
        throw (T) thrown;
    }


    /**
     * Runtime metadata for GuidConverter, filled through TypeInfo's create callbacks.
     */
    public static class GuidConverterAttrib extends clr.compiler.TypeInfo implements java.lang.Cloneable
    {

	
	    /**
	     * Single shared instance, built when the class initialises and returned by _GetType.
	     */
	    public static final GuidConverterAttrib _INSTANCE = createInstance();

	    public GuidConverterAttrib()
	    {
	      super();
	      return;
	    }

	    public void createMethodData()
	    {
	      // Slot 0 of each array holds the return type, with a null name and position 0. The later
	      // slots hold the parameters at positions 1 to n.
	      ParameterInfo[] infos = new ParameterInfo[3];
	      infos[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
	      infos[1] = clr.compiler.TypeInfo.createParameterInfo("context", "System.ComponentModel.ITypeDescriptorContext", 1, 0);
	      infos[2] = clr.compiler.TypeInfo.createParameterInfo("sourceType", "System.Type", 2, 0);
	      this.addMethodData("CanConvertFrom", null, 198, 0, null, null, infos);
	      ParameterInfo[] infos1 = new ParameterInfo[3];
	      infos1[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
	      infos1[1] = clr.compiler.TypeInfo.createParameterInfo("context", "System.ComponentModel.ITypeDescriptorContext", 1, 0);
	      infos1[2] = clr.compiler.TypeInfo.createParameterInfo("destinationType", "System.Type", 2, 0);
	      this.addMethodData("CanConvertTo", null, 198, 0, null, null, infos1);
	      ParameterInfo[] infos2 = new ParameterInfo[4];
	      infos2[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
	      infos2[1] = clr.compiler.TypeInfo.createParameterInfo("context", "System.ComponentModel.ITypeDescriptorContext", 1, 0);
	      infos2[2] = clr.compiler.TypeInfo.createParameterInfo("culture", "System.Globalization.CultureInfo", 2, 0);
	      infos2[3] = clr.compiler.TypeInfo.createParameterInfo("value", "System.Object", 3, 0);
	      this.addMethodData("ConvertFrom", null, 198, 0, null, null, infos2);
	      ParameterInfo[] infos3 = new ParameterInfo[5];
	      infos3[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
	      infos3[1] = clr.compiler.TypeInfo.createParameterInfo("context", "System.ComponentModel.ITypeDescriptorContext", 1, 0);
	      infos3[2] = clr.compiler.TypeInfo.createParameterInfo("culture", "System.Globalization.CultureInfo", 2, 0);
	      infos3[3] = clr.compiler.TypeInfo.createParameterInfo("value", "System.Object", 3, 0);
	      infos3[4] = clr.compiler.TypeInfo.createParameterInfo("destinationType", "System.Type", 4, 0);
	      this.addMethodData("ConvertTo", null, 198, 0, null, null, infos3);
	      return;
	    }

	    public void createConstructorData()
	    {
	      // A one-slot array with its only entry left null describes the parameterless
	      // constructor.
	      ParameterInfo[] infos = new ParameterInfo[1];
	      this.addConstructorData(".ctor", 6278, 0, null, null, infos);
	      return;
	    }

	    /**
	     * GuidConverter has no properties, events or fields to record, so these callbacks add
	     * nothing.
	     */
	    public void createPropertyData()
	    {
	      return;
	    }

	    public void createEventData()
	    {
	      return;
	    }

	    public void createFieldData()
	    {
	      return;
	    }

	    public void createTypeData()
	    {
	      this.addTypeData("System.ComponentModel.GuidConverter", "System", 1048577, null);
	      return;
	    }

	    public GuidConverterAttrib(ITypeable self)
	    {
	      super(self);
	      return;
	    }

	    public static GuidConverterAttrib createInstance()
	    {
	      GuidConverterAttrib instance = new GuidConverterAttrib();
	      return (instance);
	    }

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

	    
    }


	public Type _GetType() throws ClassNotFoundException
	{
      // The class is resolved by its Java name once and then reused.
      if (GuidConverter.thisClass == null)
      {
        GuidConverter.thisClass = Class.forName("system.ComponentModel.GuidConverter");
      }

      // Metadata is returned only when the runtime class is exactly GuidConverter. A subclass
      // instance gets null, because its getClass() differs from thisClass.
      return ((GuidConverter.thisClass != this.getClass()) ? null : GuidConverterAttrib._INSTANCE);
	}


    /**
     * Forwards the ITypeable self reference to the TypeConverter base constructor.
     */
    public GuidConverter(ITypeable selfObject)
    {
    	super(selfObject);
		return;
    }


	public static final long serialVersionUID = 13303790L;


	public static final long versionSignature = 1355918497L;

}
