/*
 * Extends JarClassLoader for assembly jars, adding type enumeration and reflective reads of
 * assembly metadata. getTypes walks the open jar's entries, loads each class through the inherited
 * loadClass and wraps it as a Type. The four read methods share one pattern: fetch the assembly
 * class, find a no-argument method by name, invoke it and return the value, falling back to a
 * fixed default when any step throws. How the method is looked up depends on the inherited
 * _isJRockitVM flag.
 */
package clr.runtime;

import clr.System.ObjectStaticWrapper;
import clr.compiler.ITypeable;
import clr.runtime.reflection.ComponentDynamicAssembliesRepository;

import java.lang.reflect.Method;

import system.ClrUInt8Array;
import system.Type;

public class GHJarClassLoader extends JarClassLoader
{
    /**
     * These are the names of the methods that the read methods look up on the assembly class.
     */
    private static final String GET_CULTURE_METHOD = "getCulture";

    private static final String GET_VERSION_METHOD = "getVersion";

    private static final String GET_HASH_ALGORITM_METHOD = "getHashAlgorithm";

    private static final String GET_PUBLIC_KEY_METHOD = "getPublicKey";


    public GHJarClassLoader(ITypeable iTypeable)
    {
        super(iTypeable);
    }

    public GHJarClassLoader(String fullPath, String assemblyRootPath,
            String assemblyName, ClassLoader parent,
            ComponentDynamicAssembliesRepository rep)
    {
        super(fullPath, assemblyRootPath, assemblyName, parent, rep);
    }

    /**
     * Unlike the matching JarClassLoader constructor, this one appends ".jar", so root "/lib" and
     * name "Foo" open "/lib/Foo.jar".
     */
    public GHJarClassLoader(String assemblyRootPath, String assemblyName,
            ClassLoader parent, ComponentDynamicAssembliesRepository rep)
    {
        this(assemblyRootPath + '/' + assemblyName + ".jar", assemblyRootPath,
                assemblyName, parent, rep);
    }

    public Type[] getTypes()
    {
        Type[] result = null;
        java.util.Vector pre_result = new java.util.Vector();

        java.util.Enumeration allClasses = _jarFile.entries();
        while (allClasses.hasMoreElements())
        {
            java.util.zip.ZipEntry currentfile = (java.util.zip.ZipEntry) allClasses
                    .nextElement();
            // An entry is kept when ".class" appears after position 0 and the name does not
            // contain "Attrib.class"; "a/b/C.class" becomes the class name "a.b.C".
            int isJClass = currentfile.getName().indexOf(".class");
            final int attribClassPostfix = currentfile.getName().indexOf(
                    "Attrib.class");
            if (isJClass > 0 && attribClassPostfix < 0)
            {

                String realClassName = currentfile.getName().substring(0,
                        isJClass);

                realClassName = realClassName.replace('/', '.');
                Class found = null;
                try
                {
                    // Classes that cannot be found are skipped, so the result may hold fewer types
                    // than there are class entries; resolve is true, so each class is linked
                    // before it is wrapped.
                    found = loadClass(realClassName, true);

                    Type t = ObjectStaticWrapper.GetType(found);
                    pre_result.add(t);
                }
                catch (ClassNotFoundException ex)
                {
                }

            }

        }
        result = new Type[pre_result.size()];
        pre_result.toArray(result);
        return result;
    }

    public String readVersion()
    {
        String result = "0.0.0.0";
        try
        {
            Class c = getAssemblyClass();
            Method m = null;
            // Off JRockit, the public getMethod lookup is tried first and the full method list is
            // searched only if that fails; on JRockit the list search is used directly.
            if (!_isJRockitVM)
            {
                try
                {
                    m = c.getMethod(GET_VERSION_METHOD);
                }
                catch (NoSuchMethodException e)
                {
                    m = getMethodFromListOfAllMethods(c, GET_VERSION_METHOD);
                }
            }
            else
            {
                m = getMethodFromListOfAllMethods(c, GET_VERSION_METHOD);
            }
            // The class object is passed as the receiver; a result that is not a String fails the
            // cast and also falls back to the default.
            result = (String) m.invoke(c);
            return result;
        }
        catch (Exception e)
        {
            return result;
        }
    }

    /**
     * Uses the same lookup as readVersion, with the empty string as the default culture.
     */
    public String readCulture()
    {
        String result = "";
        try
        {
            Class c = getAssemblyClass();
            Method m = null;
            if (!_isJRockitVM)
            {
                try
                {
                    m = c.getMethod(GET_CULTURE_METHOD);
                }
                catch (NoSuchMethodException e)
                {
                    m = getMethodFromListOfAllMethods(c, GET_CULTURE_METHOD);
                }
            }
            else
            {
                m = getMethodFromListOfAllMethods(c, GET_CULTURE_METHOD);
            }
            result = (String) m.invoke(c);
            return result;
        }
        catch (Exception e)
        {
            return result;
        }
    }

    /**
     * The default is 0, which also covers a null return, because unboxing null throws inside the
     * try.
     */
    public int readHashAlgorithm()
    {
        Integer result = null;
        try
        {
            Class c = getAssemblyClass();
            Method m = null;
            if (!_isJRockitVM)
            {
                try
                {
                    m = c.getMethod(GET_HASH_ALGORITM_METHOD);
                }
                catch (NoSuchMethodException e)
                {
                    m = getMethodFromListOfAllMethods(c,
                            GET_HASH_ALGORITM_METHOD);
                }
            }
            else
            {
                m = getMethodFromListOfAllMethods(c, GET_HASH_ALGORITM_METHOD);
            }
            result = (Integer) m.invoke(c);
            return result;
        }
        catch (Exception e)
        {
            return 0;
        }

    }

    /**
     * The method is expected to return a ClrUInt8Array, whose byte array is returned; any failure,
     * including a null wrapper, yields null.
     */
    public byte[] readPublicKey()
    {
        ClrUInt8Array result = null;
        try
        {
            Class c = getAssemblyClass();
            Method m = null;
            if (!_isJRockitVM)
            {
                try
                {
                    m = c.getMethod(GET_PUBLIC_KEY_METHOD);
                }
                catch (NoSuchMethodException e)
                {
                    m = getMethodFromListOfAllMethods(c, GET_PUBLIC_KEY_METHOD);
                }
            }
            else
            {
                m = getMethodFromListOfAllMethods(c, GET_PUBLIC_KEY_METHOD);
            }
            result = (ClrUInt8Array) m.invoke(c);
            return result.getArray();
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Delegates to JarClassLoader.finalize, which closes the jar file.
     */
    protected void finalize() throws Throwable
    {
        super.finalize();
    }
}
