package clr.runtime;

import clr.compiler.ITypeable;
import clr.runtime.reflection.AssemblyTypeLoader;
import clr.runtime.reflection.ComponentDynamicAssembliesRepository;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import system.BadImageFormatException;
import system.IO.FileNotFoundException;

/**
 * JarFile class loader.
 * 
 */
public class JarClassLoader extends AssemblyTypeLoader
{


    /** ZipFile object for the jar file */
    protected java.util.zip.ZipFile _jarFile = null;

    public JarClassLoader(ITypeable iTypeable)
    {
        super(iTypeable);
    }

    public JarClassLoader(String fullPath, String assemblyRootPath,
            String assemblyName, ClassLoader parent,
            ComponentDynamicAssembliesRepository rep)
    {
        // The superclass receives only root and name. fullPath is used just to open the jar.
        super(assemblyRootPath, assemblyName, parent, rep);
        try
        {
            if (new File(fullPath).exists())
            {
                _jarFile = new java.util.zip.ZipFile(fullPath);
            }
            else
            {
                // The existence check happens first so a missing file raises
                // FileNotFoundException. Other open errors become BadImageFormatException.
                throw new FileNotFoundException(
                        "Can not find assemblie's file: " + fullPath);
            }
        }
        catch (IOException e)
        {
            throw new BadImageFormatException("Error while loading jar: "
                    + fullPath + " " + e.getMessage(), e);
        }
    }

    public JarClassLoader(String assemblyRootPath, String assemblyName,
            ClassLoader parent, ComponentDynamicAssembliesRepository rep)
    {
        // Unlike the GHJarClassLoader constructor, this one appends no ".jar", so assemblyName
        // must already include the extension.
        this(assemblyRootPath + '/' + assemblyName, assemblyRootPath,
                assemblyName, parent, rep);
    }

    /**
     * Loads a given class. Tries first with the super.loadClass() and than if
     * class was not found loads it from jar file.
     * 
     * @param name
     *            Class name to load.
     * @exception ClassNotFoundException
     *                If class was not found.
     */
    protected synchronized Class loadClass(String name, boolean resolve)
            throws ClassNotFoundException
    {
        Class c = null;
        try
        {
            // Parent-first delegation. The jar is searched only when the superclass throws or
            // returns null. Failures from findClass are passed on.
            c = super.loadClass(name, resolve);
            if (c != null)
            {
                return c;
            }
        }
        catch (ClassNotFoundException e)
        {
        }

        // for other classes
        c = findClass(name);
        if (resolve)
        {
            resolveClass(c);
        }
        return c;
    }

    /**
     * Gets the JarEntry matching class name from the jar file, reads in the
     * byte code and defines it.
     * 
     * @param name
     *            Class name to find.
     * @exception ClassNotFoundException
     *                If class was not found or bad class file.
     */
    protected Class findClass(String name) throws ClassNotFoundException
    {
        byte[] bytes = getBytes(name);
        return defineClass(name, bytes, 0, bytes.length);
    }

    /**
     * Loads the byte code for the given class name
     * 
     * @param name
     *            Class name to load byte code for.
     * @exception ClassNotFoundException
     *                If class was not found.
     */
    protected synchronized byte[] getBytes(String name)
            throws ClassNotFoundException
    {
        String entryName = name.replace('.', '/') + ".class";
        java.util.zip.ZipEntry entry = _jarFile.getEntry(entryName);

        if (entry == null)
            throw new ClassNotFoundException(name);

        DataInputStream dis = null;
        try
        {
            InputStream in = _jarFile.getInputStream(entry);
            dis = new DataInputStream(in);

            // available() is taken as the full entry size. readFully then fails with an
            // IOException, which is reported as ClassNotFoundException, if fewer bytes arrive.
            int av = dis.available();
            byte[] res = new byte[av];
            dis.readFully(res);
            return res;
        }
        catch (IOException e)
        {

            if (name == null)
                name = "";
            throw new ClassNotFoundException("Cannot find class <" + name
                    + "> due to IOException", e);
        }
        finally
        {
            try
            {
                if (dis != null)
                {
                    dis.close();
                }
            }
            catch (IOException yo)
            {
            }
        }
    }

    /**
     * Closes this jar file.
     * <p>
     * Forgetting to close the jar file may result in a "leak" of text segments
     * in memory used to memory map parts of the file, various job control ids
     * and assorted other operating system resources.
     */
    public void close()
    {
        try
        {
            _jarFile.close();
        }
        catch (IOException e)
        {
        }
    }

    public synchronized InputStream getResourceAsStream(String name)
    {
        // The name is a raw entry path with '/' separators, not a class name. A missing entry or
        // read error returns null.
        java.util.zip.ZipEntry entry = _jarFile.getEntry(name);
        if (entry == null)
            return null;
        try
        {
            return _jarFile.getInputStream(entry);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Prevent memory leaks by ensuring the jar file is closed eventually.
     * 
     */
    protected void finalize() throws Throwable
    {
        try
        {
            // close() is called again here, so it must tolerate an already-closed jar. Its
            // IOException is swallowed.
            close();
        }
        finally
        {
            super.finalize();
        }
    }

    public URL getResource(String name)
    {
        try
        {
            // Only the jar's own path maps to a file URL. Other names are delegated to the
            // superclass.
            if (name.equals(_jarFile.getName()))
                return new URL("file://" + _jarFile.getName());
        }
        catch (MalformedURLException ex)
        {
        }
        return super.getResource(name);
    }
}
