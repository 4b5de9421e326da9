/*
 * Bridges Java and CLR-style I/O and values. Resource streams are looked up through the loaders
 * that AppDomainConfig.createAppDomain stored in the current domain, so that setup must run first.
 * MarshalArg and MarshalOut convert Decimal, DateTime and Type values to and from their Java
 * counterparts through PrimitiveTypeUtils, DateTimeUtils and TypeUtils. The wrapper methods adapt
 * system.IO.Stream objects to java.io streams.
 */
package vmw.common;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.Calendar;

import system.AppDomain;
import system.IO.MemoryStream;
import system.IO.Stream;
import system.Type;

import vmw.internal.io.IResourceLoader;
import vmw.internal.io.InputStreamWrapper;
import vmw.internal.io.OutputStreamWrapper;

public class IOUtils {

    private IOUtils() {
	super();
    }

    public static Object getStream(InputStream inStream) {
	return new MemoryStream(inStream);
    }
    
    public static Object getStream(final String path) 
	throws IOException 
    {
	IResourceLoader resLoader = (IResourceLoader) 
		AppDomain.get_CurrentDomain().
		    GetData("GH_ResourceLoader");
	// A missing "GH_ResourceLoader" entry means createAppDomain never ran for this domain, which
	// is reported as a system.Exception.
	if(resLoader == null)
	    throw new system.Exception("Unexpected exception. Resource loader not " +
		    "initialized under current domain");
	final InputStream stream = resLoader.getResourceAsStream(path);
	// A resource the loader cannot find yields null rather than an exception.
	if(stream==null)
	    return null;
	final MemoryStream ms = new MemoryStream(stream);
	// The loader's stream is closed once the MemoryStream has been built from it.
	stream.close();
	return ms;
    }
    
    public static Object getStreamForGHConfigs(final String path) 
	throws IOException {
	if(path==null)
	    return null;
	String resourcePath = path;
	// ClassLoader resource names take no leading slash, so "/web.config" is looked up as
	// "web.config".
	if(resourcePath.startsWith("/"))
	    resourcePath = resourcePath.substring(1);
	ClassLoader cl = (ClassLoader) AppDomain.get_CurrentDomain().
	    GetData("GH_ContextClassLoader");
	if(cl == null)
	    throw new system.Exception("Unexpected exception. Context class loader not " +
		"initialized under current domain");
	final InputStream stream = cl.getResourceAsStream(resourcePath);
	if(stream==null)
	    return null;
	final MemoryStream ms = new MemoryStream(stream);
	stream.close();
	return ms;
    }
    
    /**
     * Each Class is looked up through classForName on first use and then cached for all later
     * calls.
     */
    static Class decimalClass, dateTimeClass, typeClass, bigDecimalClass, calendarClass, classClass;
    
    public static Object MarshalArg(Object dotNetArg) {
	// clr-java marshalling
	if(dotNetArg.getClass() == (decimalClass==null ? (decimalClass=classForName("system.Decimal")) : decimalClass))
	    return PrimitiveTypeUtils.DecimalToBigDecimal(dotNetArg);
	if(dotNetArg.getClass() == (dateTimeClass==null ? (dateTimeClass=classForName("system.DateTime")) : dateTimeClass))
	    return DateTimeUtils.DateTimeToCalendar(dotNetArg);
	// TypeUtils here is vmw.common.TypeUtils, which unwraps the Java class held by the Type.
	if(dotNetArg.getClass() == (typeClass==null ? (typeClass=classForName("system.Type")) : typeClass))
	    return TypeUtils.ToClass(dotNetArg);
	return dotNetArg;
    }

    public static Object MarshalOut(Object javaType) {
	if(javaType.getClass() == (bigDecimalClass==null ? (bigDecimalClass=classForName("java.math.BigDecimal")) : bigDecimalClass))
	    return PrimitiveTypeUtils.BigDecimalToDecimal((BigDecimal) javaType);
	// Calendar uses isAssignableFrom instead of identity because Calendar is abstract and real
	// instances are subclasses such as GregorianCalendar.
	if((calendarClass==null ? (calendarClass=classForName("java.util.Calendar")) : calendarClass).isAssignableFrom(javaType.getClass()))
	    return DateTimeUtils.CalendarToDateTime((Calendar) javaType);
	if(javaType.getClass() == (classClass==null ? (classClass=classForName("java.lang.Class")) : classClass))
	    return Type.GetTypeFromHandle((Class) javaType);
	return javaType;
    }

    public static File getJavaFile(String fileName)
    {
	return system.IO.IOUtils.getJavaFile(fileName, true);
    }

    public static InputStream ToInputStream(Object inStream) 
    throws IOException
    {
	// The argument must be a system.IO.Stream, or the cast throws ClassCastException.
	return new InputStreamWrapper((Stream) inStream);
    }

    public static OutputStream ToOutputStream(Object outStream) 
    throws IOException
    {
	return new OutputStreamWrapper((Stream) outStream);
    }


    /**
     * Loads a class by name, rethrowing a missing class as NoClassDefFoundError.
     */
    static Class classForName(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    // Turning the checked exception into an error lets the lazy lookups above run inside
	    // expressions without declaring it.
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
