/*
 * Keeps a name-to-Assembly registry and gives each newly registered Assembly a class loader: a
 * GHJarClassLoader for a jar, or an AssemblyTypeLoader for an assembly directory. Lookups read the
 * map without locking, then repeat the lookup under the map's own lock before creating anything,
 * so two threads racing on one name register it once. Names not yet registered are resolved by
 * scanning the collected directory paths under an "assemblies" folder, and a class can also be
 * mapped to an Assembly through its file location. closeAssemblies closes every registered loader
 * and empties the map, and the two-argument removeAssembly drops an entry only while it still
 * holds the given loader.
 */
package clr.runtime.reflection;

import clr.compiler.ITypeable;
import clr.runtime.ContextClassLoader;
import clr.runtime.GHJarClassLoader;
import clr.runtime.StandardResourceLoader;
import clr.runtime.datastructures.ConcurrentReaderHashMap;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import system.AppDomain;
import system.IO.Path;
import system.Reflection.Assembly;
import system.TypeResolver;

import vmw.internal.io.IResourceLoader;

public class ComponentDynamicAssembliesRepository {
    private ClassLoader _componentClassLoader = null;
    /**
     * Read without locking on the fast paths; every put in this class happens inside
     * synchronized(_assembliesMap).
     */
    private Map _assembliesMap = new ConcurrentReaderHashMap();
    /**
     * Directory path strings used by the name search; the code here only ever adds to this set.
     */
    private Set _assembliesPaths = new HashSet();
    
    public static final String ASSEMBLY_EXTENSION = ".jar";
    
    public static final String ASSEMBLIES_DIR_NAME = "assemblies";
    protected static final String FULL_FILE_URL_PREFIX = "file:/"; 
    protected static final String FILE_URL_PREFIX = "file:"; 
    
    private static final String RELATIVE_PATH_TO_ASSEMBLIES_DIR = 
        "/" + ASSEMBLIES_DIR_NAME + "/"; 
    private static final int RELATIVE_PATH_TO_ASSEMBLIES_DIR_LEN =
        RELATIVE_PATH_TO_ASSEMBLIES_DIR.length(); 
    
    public ComponentDynamicAssembliesRepository(ITypeable iTypeable) {
    
    }
    
    public ComponentDynamicAssembliesRepository(ClassLoader componentClassLoader) {
        if ( componentClassLoader == null ) {
            // A null argument falls back to the system class loader, which then becomes the parent
            // of every loader this repository creates.
            componentClassLoader = ClassLoader.getSystemClassLoader();
        }
        _componentClassLoader = componentClassLoader;
        initAssembliesPaths();
        
    }
    
    public ContextClassLoader addJar(Assembly assembly) {
        String jarName = assembly.getFileNameOnly();
        Assembly cachedAssembly = (Assembly) _assembliesMap.get(jarName);
        if ( cachedAssembly != null ) {
            return cachedAssembly.getAssemblyClLoader();
        }
        // else try to find it in the map using optimstic locking
        // so that the first looking in the map will be outside 
        // the sync block
        synchronized (_assembliesMap) {
            cachedAssembly = (Assembly) _assembliesMap.get(jarName);
            if ( cachedAssembly != null ) {
                return cachedAssembly.getAssemblyClLoader();
            }
           
            String location = assembly.get_Location();
             // the argument file name is just name.jar and not location so we need to 
             // get the parent dir as the location
            String rootPath = Path.GetDirectoryName(location);
            GHJarClassLoader atl = null;
            // For name "Foo", a location "/lib/Foo.jar" ends with "Foo.jar" and only the root path
            // "/lib" is passed, while any other location is handed to the loader explicitly.
            if ( !location.endsWith(jarName + ASSEMBLY_EXTENSION) ) {
                atl = new GHJarClassLoader(location, rootPath, jarName, 
                        _componentClassLoader, this);
            } else {
                atl = new GHJarClassLoader(rootPath, jarName, 
                        _componentClassLoader, this);
            }
            
            // The loader is attached before the Assembly is published in the map, so an unlocked
            // reader that finds the entry always gets a loader from it.
            assembly.setAssemblyClLoader(atl);
            _assembliesMap.put(jarName, assembly);
            return atl;
        }
    }
    
    /**
     * initialized the paths ot the all assemlbies
     * note method uses the resource loader, 
     * i.e. should be called after the declarations of
     * the resource loader takes place
     */
    private void initAssembliesPaths() {
        IResourceLoader loader = ComponentDynamicAssembliesRepository.getResourceLoader();
        // With no resource loader, or a StandardResourceLoader, the set stays empty here and is
        // filled later by the directory scan in searchAndInitAssemblyTypeLoader.
        if ( loader == null ) {
            return;
        } else if (loader instanceof StandardResourceLoader) {
            return;
        }
        Set resPaths = loader.getResourcePaths("/assemblies/");
        // A null answer means the resource loader cannot list the folder, so the file system under
        // the application path is scanned instead.
        if ( resPaths == null ) {
            // the resource loader does not have the result 
            // to the request for assemblies names
            refreshDirsInAssembliesPath();
        } else {
            _assembliesPaths.addAll(resPaths);
        }
        
    }
    
    private void refreshDirsInAssembliesPath() {
        String appDir = (String)AppDomain.get_CurrentDomain().
            GetData(".appPath");
        if ( appDir != null ) {
            File assemDir = new File(appDir, ASSEMBLIES_DIR_NAME);
            // list returns null when the folder is missing or is not a directory, and then nothing
            // is added.
            String []dirs = assemDir.list();
            if ( dirs != null ) {
                for (int i = 0; i < dirs.length; i++) {
                    File dir = new File(assemDir.toString(), dirs[i]);
                    if ( dir.isDirectory() && 
                            !_assembliesPaths.contains(dir.toString()) ) {
                        _assembliesPaths.add(dir.toString());
                    }
                }   
            }
        }
    }
    
    private ContextClassLoader addDirecory(Assembly asssembly) {
        // The trailing separator makes this a directory root for the AssemblyTypeLoader.
        String dir = Path.GetDirectoryName(asssembly.get_Location()) + Path.DirectorySeparatorChar;
        String assemblyNameOnly = asssembly.getFileNameOnly();
        Assembly cachedAssembly = (Assembly) _assembliesMap.get(assemblyNameOnly);
        if ( cachedAssembly != null ) {
            return cachedAssembly.getAssemblyClLoader();
        }
        // else try to find it in the map using optimstic locking
        // so that the first looking in the map will be outside 
        // the sync block
        AssemblyTypeLoader atl = new AssemblyTypeLoader(dir, assemblyNameOnly, 
                _componentClassLoader, this);
        synchronized (_assembliesMap) {
            cachedAssembly = (Assembly) _assembliesMap.get(assemblyNameOnly);
            if ( cachedAssembly != null ) {
                try {
                    atl.close();
                } catch (Throwable e) {
                    // no reason to throw exception
                }
                return cachedAssembly.getAssemblyClLoader();
            }
            asssembly.setAssemblyClLoader(atl);
            _assembliesMap.put(assemblyNameOnly, asssembly);
            return atl;
        }
    }
    
    private static String extractAssemNameFromPath(String partialName, int prefixToRemove) {
        // Splits on either slash or backslash and keeps the last segment; "/app/assemblies/Foo/"
        // gives "Foo" because split drops the trailing empty string.
        String []results = partialName.split("\\\\|/");
        return results[results.length - 1];
    }
    
    private static IResourceLoader getResourceLoader() {
        AppDomain domain = null;
        try {
            // Any failure to get the domain, or a null domain, yields no resource loader.
            domain = system.Threading.Thread.getAppDomain();
        } catch (Exception e) {
            // do nothing and just return null
            return null;
        }
        if ( domain == null ) {
            return null;
        }
        IResourceLoader loader = (IResourceLoader)domain.GetData(
                "GH_ResourceLoader");
        return loader;
        
    }
    
    public Assembly getContextTypeLoader(Class c, String assemblyName) {
        
        Assembly ass = (Assembly)_assembliesMap.get(assemblyName);
        if (ass != null) {
            return ass;
        }
        // Repeating the lookup under the lock means only a name still missing gets loaded from the
        // class's location.
        synchronized (_assembliesMap) {
            ass = (Assembly)_assembliesMap.get(assemblyName);
            if ( ass != null ) {
                return ass;
            }
            
            ass = createAndAddAssembly(c);
            return ass;
        }
        
    }
    
    public Assembly createAndAddAssembly(Class c) {
    	String loc = TypeResolver.getClassLocation(c); 
        if (loc != null) {
            // A jar URL such as "file:/opt/app/Foo.jar!/a/B.class" is cut at '!' to
            // "file:/opt/app/Foo.jar"; a '!' at index 0 is left alone.
            int indexOfClass = loc.indexOf('!');
            if (indexOfClass > 0) {
                loc = loc.substring(0, indexOfClass);
            }
            // The longer prefix is tested first, so "file:/C:/app/Foo.jar" becomes
            // "C:/app/Foo.jar" rather than "/C:/app/Foo.jar".
            if (loc.startsWith(FULL_FILE_URL_PREFIX)) {
                loc = loc.substring(FULL_FILE_URL_PREFIX.length());
            } else if (loc.startsWith(FILE_URL_PREFIX)) {
                loc = loc.substring(FILE_URL_PREFIX.length());
            }
        
            try {
        		// Turns escapes such as "%20" back into characters; if decoding fails the
        		// undecoded path is kept.
        		loc = URLDecoder.decode(loc, "UTF-8");
        	}
        	catch (UnsupportedEncodingException e) {
        		//do nothing
        	}
        	// On '/'-separated systems the slash consumed by stripping "file:/" is put back, so
        	// "opt/app/Foo.jar" becomes "/opt/app/Foo.jar".
        	if (File.separatorChar == '/' && loc.length() > 0) {
        		if (loc.charAt(0) != '/') {
        			loc = '/' + loc;
        		}
        	} 

        	try {
        		// Canonicalizing resolves "." and ".." segments; on IOException the path is used
        		// as it is.
        		String canloc = new File(loc).getCanonicalPath();
        		loc = canloc;
        	}
        	catch (IOException e) {
        		//do nothing
        	}

            try {
                return Assembly.LoadFrom(loc);
            } catch (Exception e) {
                // should not reach here, 
                e.printStackTrace();
                throw new RuntimeException("UnExpected error, could not load assmebly " +
                        "from: " + loc, e);
            }
        }            
        // Reached only when the class location is null.
        throw new RuntimeException("UnExpected error, could not load assmebly for class: " +
                c.getName() + " because the its location could not be resolved: " + loc);
    }
    
    public Assembly getContextTypeLoader( String assemblyName ) {
        
        // get assembly from the cache map or try to create it 
        Assembly foundAssembly = (Assembly)_assembliesMap.get(assemblyName);
        // The search rechecks the map under the lock and returns null when no matching path is
        // found.
        if ( foundAssembly == null ) {
            foundAssembly = searchAndInitAssemblyTypeLoader(assemblyName);
        }
        return foundAssembly;
    }
    
    /**
     * closes all the assemblies and clears the repository.
     * <b>no one allowed to use assemblies</b> or their components after
     * this call
     */
    public void closeAssemblies() {
        synchronized (_assembliesMap) {
            Iterator iter = _assembliesMap.values().iterator();
            while ( iter.hasNext() ) {
                Assembly tmp = (Assembly)iter.next();
                // Entries without an Assembly or without a loader are skipped; the map is emptied
                // even so.
                if ( tmp == null ) continue;
                ContextClassLoader atl = tmp.getAssemblyClLoader();
                if ( atl != null ) {
                    atl.close();
                }
            }
            _assembliesMap.clear();
        }
    }
    
    private Assembly searchAndInitAssemblyTypeLoader(String assemblyName) {
        synchronized (_assembliesMap) {
            Assembly res = (Assembly)_assembliesMap.get(assemblyName);
            if ( res != null ) {
                return res;
            }
           // Rescans on every search, so assembly directories created after construction can still
           // be found.
           this.refreshDirsInAssembliesPath();           
           String []pathes = (String[])_assembliesPaths.toArray(
                    new String[_assembliesPaths.size()]);
           // For "Foo", matches any path ending in "assemblies/Foo" or "assemblies/Foo/".
           String pathSuffix = "assemblies/" + assemblyName;
           String fullPathSuffix = pathSuffix + '/';
           for (int i = 0; i < pathes.length; i++) {
               // normalize the separators to '/'
               String path2Asm = pathes[i].replace('\\', '/');
               if ( path2Asm.endsWith(pathSuffix) || 
                       path2Asm.endsWith(fullPathSuffix) ) {
                   String assemblyNameOnly = extractAssemNameFromPath(
                           path2Asm, 
                           ComponentDynamicAssembliesRepository.RELATIVE_PATH_TO_ASSEMBLIES_DIR_LEN);
                   Assembly foundAssembly = new Assembly(assemblyNameOnly, path2Asm, null);
                   this.addDirecory(foundAssembly);
                   return foundAssembly;
               } else {
                   // otherwise look for a jar of that name in this directory
                   String jarName = assemblyName + ASSEMBLY_EXTENSION;
                   File f = new File(Path.Combine(path2Asm, jarName));
                   if ( f.exists() ) {
                       Assembly ass = new Assembly(assemblyName, path2Asm, null);
                       this.addJar(ass);
                       return ass;
                   }
               }
           }
           // No directory or jar matched this name.
           return null;
        }
    }

	public void removeAssembly(String assemblyNametoBeRemoved) {
		// Takes no lock and removes the entry whichever loader it holds.
		_assembliesMap.remove(assemblyNametoBeRemoved);
	}

	// Removes the entry only while it still holds the given loader; never creates one.
	public void removeAssembly(String assemblyNametoBeRemoved, ContextClassLoader loader) {
		// Locking makes the check and the removal one step with respect to the locked
		// registrations in addJar and addDirecory.
		synchronized (_assembliesMap) {
			Assembly registered = (Assembly)_assembliesMap.get(assemblyNametoBeRemoved);
			// Compares by identity, so a newer loader registered under the same name keeps its
			// entry.
			if (registered != null && registered.getAssemblyClLoader() == loader)
				_assembliesMap.remove(assemblyNametoBeRemoved);
		}
	}
}
