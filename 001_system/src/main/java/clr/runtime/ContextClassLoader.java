/*
 * Loads classes and resources relative to a root directory through an IResourceLoader that the
 * current thread's AppDomain holds under the key GH_ResourceLoader. findClass turns a dotted class
 * name into a path under the root and asks that loader for a stream. When the loader returns null,
 * it falls back to the local file system, then reads every byte and defines the class. getResource
 * asks the same loader for a URL, and yields null when the domain or the loader is missing or the
 * URL is malformed.
 */
package clr.runtime;

import clr.compiler.ITypeable;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import system.AppDomain;
import system.NotImplementedException;

import vmw.internal.io.IResourceLoader;

public class ContextClassLoader extends ClassLoader {

	private String _rootDir;
	private static final String CLASS_EXTENSION = ".class";
	private static final String GH_RESOURCE_LOADER_NAME = "GH_ResourceLoader";

	public ContextClassLoader(ITypeable iTypeable) {
	}
	
	/**
	 * Construct new context class loader.
	 * 
	 * @param rootDir is the directory that class and resource
	 * paths are resolved against.
	 */
	public ContextClassLoader(String rootDir) {
		// A null parent makes the bootstrap class loader the parent for delegation.
		this(null, rootDir);
	}

	/**
	 * Construct new context class loader.
	 *
	 * @param parent is parent class loader of this class loader
	 * 
	 * @param rootDir is the directory that class and resource
	 * paths are resolved against.
	 */	
	public ContextClassLoader(ClassLoader parent, String rootDir) {
		super(parent);
		if (rootDir == null)
			throw new IllegalArgumentException("root dir cannot be null");
			
		// Backslashes become slashes and a trailing slash is added, so "C:\app" becomes "C:/app/"
		// and later concatenations need no separator.
		_rootDir = rootDir.replace('\\', '/');
		if (!_rootDir.endsWith("/"))
			_rootDir = _rootDir + '/';
	}
	
	protected Class findClass(String name) throws ClassNotFoundException {   	
		AppDomain appDomain = null;    	
    	try {
    		appDomain =	system.Threading.Thread.getAppDomain();
    	} catch (Exception e) {
    		// A NotImplementedException leaves appDomain null, so the check below reports it; any
    		// other failure is rethrown as ClassNotFoundException carrying the cause.
    		if (e instanceof NotImplementedException) {
    			//meaning the return value is null
    			//appDomain is null, so fail
    		} else {
    			throw new ClassNotFoundException(name, e);	
    		}
		}

    	if (appDomain == null) {
    		throw new ClassNotFoundException("Cannot find class - " + name + " since AppDomain set to null");
    	}
    	
    	IResourceLoader loader = (IResourceLoader)appDomain.GetData(GH_RESOURCE_LOADER_NAME);
    	if (loader == null) {
    		throw new ClassNotFoundException("Cannot load class - " + name + " since IResourceLoader in AppDomain set to null");
    	}
    	
		// With root "lib/" and name "a.b.C", the path is "lib/a/b/C.class".
		String filename =  _rootDir + name.replace('.', '/') + CLASS_EXTENSION;
		
		InputStream in = loader.getResourceAsStream(filename);
		
		try {
			if (in == null) {
				// The same path string is tried as a plain file; a relative path resolves against
				// the working directory.
				File file = new File (filename);
				if (file.exists())
					in = new FileInputStream(file);
				else
					throw new ClassNotFoundException(filename);
			}
		} catch (FileNotFoundException e) {
			throw new ClassNotFoundException(filename);
		}

		try {
			DataInputStream dis = new DataInputStream(in);
			byte[] bytesOfClass = dis.readAllBytes();
			dis.close();
			
			return defineClass(name, bytesOfClass, 0, bytesOfClass.length);
		} catch (IOException e) {
			throw new ClassNotFoundException(name, e);
		}
	}
	
	public URL getResource(String name) {
		AppDomain domain;
		
		try {
			domain = system.Threading.Thread.getAppDomain();
		} catch (Exception e) {
			return null;
		}

		if (domain == null) {
			return null;
		}
		IResourceLoader loader = (IResourceLoader)domain.GetData(GH_RESOURCE_LOADER_NAME);

		if (loader == null) {
			return null;			
		}

		try{
			// Unlike findClass, the resource name is appended unchanged, so it must already use
			// slashes.
			return loader.getResource(_rootDir + name);
		}catch(MalformedURLException e){
			return null;
		}
    }
	public void close()
	{}	
}
