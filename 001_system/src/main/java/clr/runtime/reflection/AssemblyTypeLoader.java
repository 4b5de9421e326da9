package clr.runtime.reflection;

import clr.compiler.ITypeable;
import clr.runtime.ContextClassLoader;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;

import system.NotImplementedException;
import system.Reflection.Assembly;
import system.Type;

/**
 * loads classes within an assembly. <p>
 * The delegation model is implmented in the following order:
 * 1.the class loader will try to load the class directly (without 
 * considering that the class belongs to this assembly).<br>
 * 2.if the clas was not found, then the loader will iterate over 
 * it's dependencies.<br>
 * 
 */
public class AssemblyTypeLoader extends ContextClassLoader { 
    
    private String _assemblyNameOnly;
    private Class _assemblyClass;
    private ComponentDynamicAssembliesRepository _repository;
    
    /**
     * the class loaders of the assemblies this assembly depends on
     */
    private AssemblyTypeLoader[] _dependencies = null;
    private boolean _dependeciesWereInit = false;
    private String m_assemblyPath;
    
    public static final String[] EMPTY_STRING_ARRAY = new String[0];
    public static final String DEPENDENCIES_ATTRIB_NAME = "GH-Depend";
    public static final String ILLEGAL_CHARS = "-+=~!@#^&;:.,?[]";
    public static final String METADATA_CLASS_SUFFIX = "Attrib";
    
    protected static boolean _isJRockitVM = false;
    private static final String REFERENCE_ASSEMBLIES_METHOD_NAME = "getRefAssemblies";
    
    static Class exceptionClass;
    
    public AssemblyTypeLoader(ITypeable iTypeable) {
        super(iTypeable);
    }

    public AssemblyTypeLoader(String assemblyRootPath, String assemblyName,
    		ClassLoader parent, ComponentDynamicAssembliesRepository rep) {
        super(parent, assemblyRootPath);
        
        _assemblyNameOnly = assemblyName;
        _repository = rep;
        m_assemblyPath = assemblyRootPath;
    }
    
    protected AssemblyTypeLoader[] get_dependencies() {
    	// initializes the dependencies lazily, only once; not synchronized,
    	// so concurrent callers may build the array more than once
    	if (_dependencies == null && !_dependeciesWereInit) {
    		initDependencies();
    	}
    	return _dependencies;
    }
    
    private void initDependencies() {
    	// make sure that under no circumstances, even when error it init once
    	_dependeciesWereInit = true;
    	String[] dependenciesNames = readDependenciesFromAssemblyAttribClass();
    	ArrayList tmpDependencies = new ArrayList(dependenciesNames.length);
        // Walks the names from last to first, so the dependencies are searched in reverse of the
        // declared order.
        for (int i = dependenciesNames.length - 1; i >= 0; i--) {
        	Assembly assmebly = _repository.getContextTypeLoader(dependenciesNames[i]);
        	if ( assmebly != null ) {
        		tmpDependencies.add(assmebly.getAssemblyClLoader());
        	} else {
                // A dependency unknown to the repository is loaded from a jar beside this
                // assembly, and it is skipped if that file does not exist.
                File assemblyFile = new File(m_assemblyPath, 
                		dependenciesNames[i] + ComponentDynamicAssembliesRepository.ASSEMBLY_EXTENSION);
                if ( assemblyFile.exists() ) {
            		Assembly dependant = Assembly.LoadFrom(assemblyFile.getAbsolutePath());
            		tmpDependencies.add(dependant.getAssemblyClLoader());
                }
        	}
        }
    	
        this._dependencies = 
        	(AssemblyTypeLoader[]) tmpDependencies.toArray(
        			new AssemblyTypeLoader[tmpDependencies.size()]);
    }
    
    /**
     * @return all dependenies of this dll or an empty array if an error accured
     */
    public String[] readDependenciesFromAssemblyAttribClass() {
        try {
            Class c = getAssemblyClass();
            Method m = null;
            // Once a declared-method lookup has succeeded, the flag skips the public getMethod
            // attempt from then on.
            if ( !_isJRockitVM ) {
            	try {
            		m = c.getMethod(REFERENCE_ASSEMBLIES_METHOD_NAME);
            	} catch (NoSuchMethodException e) {
            		m = AssemblyTypeLoader.getMethodFromListOfAllMethods(c,
            				REFERENCE_ASSEMBLIES_METHOD_NAME);
            	}
            } else {
        		m = AssemblyTypeLoader.getMethodFromListOfAllMethods(c,
        				REFERENCE_ASSEMBLIES_METHOD_NAME);
            }
            // Invoked with the class object as the receiver; a static method ignores it. Any
            // failure is printed and yields an empty array, so there are no dependencies.
            return (String[]) m.invoke(c);
        } catch (Exception e) {
            e.printStackTrace();
            return new String[0];
        }
    }
    
    /**
     * looks for a method among all the declared methods
     * and not only among the public ones. When the method is found,
     * the VM is marked as JRockit so later lookups go here directly.
     * 
     * @return declared method
     */
    protected static Method getMethodFromListOfAllMethods(Class c, String methodName) throws NoSuchMethodException {
        if (c == null) {
            throw new IllegalArgumentException("class is null");
        } else if (methodName == null || methodName.equals("")) {
            throw new IllegalArgumentException("method name is null");
        }
        Method[] methods = c.getDeclaredMethods();
        for (int i = 0; i < methods.length; i++) {
            if (methods[i].getName().equals(methodName)) {
                // Sets the static flag for every loader on the first match, changing the lookup
                // path globally.
                _isJRockitVM = true;
                return methods[i];
            }
        }
        throw new NoSuchMethodException("Method " + methodName + " cannot be found in " + c);
        
    }

    /**
     * @return the name (file name only without the extension) of this
     * assembly
     */
    public String getAssemblyName() {
        return _assemblyNameOnly;
    }

    public Type[] getTypes() throws NotImplementedException {
        throw new NotImplementedException("method getTypes in class " +
                "AssemblytypeLoader is not implemented");
    }
    
    /**
     * loads the class directly, and if that fails through the dependencies
     */
    protected synchronized Class loadClass(String name, boolean resolve) throws ClassNotFoundException {
        Class c = null;
        try {
            c = loadDirectlyClass(name, resolve);
            if ( c == null ) {
                // do nothing
            } else {
                return c;
            }
        } catch (ClassNotFoundException cnfe) {
            // do nothing. try execute from other managers
        }
        return loadClass(name, resolve, this);
    }
    
    protected Class loadClass(String name, boolean resolve, ClassLoader caller) throws ClassNotFoundException {
    	Class c = null;
    	
        try {
            c = loadDirectlyClass(name, resolve);
            if ( c == null ) {
                // do nothing
            } else {
                return c;
            }
        } catch (ClassNotFoundException cnfe) {
            // do nothing. try execute from other managers
        }
        
        AssemblyTypeLoader[] allDependecies = this.get_dependencies();
        for (int i = 0; allDependecies != null && i < allDependecies.length; i++) {
            AssemblyTypeLoader cl = allDependecies[i];
            // Skipping the caller and this loader keeps the walk from querying the same loader
            // twice.
            if (cl == caller || this == cl) {
                continue; // skip the caller and this loader
            }
            
            try {
                // loadDirectlyClass does not go through the dependencies,
                // so a dependency that depends on this loader does not loop back
                c = cl.loadDirectlyClass(name, resolve);
            } catch (Throwable e) {
                continue;
            }
            if ( c == null ) {
                // do nothing
            } else {
                return c;
            }
        }
        // was not found in the base loader or any of the delegates
        throw new ClassNotFoundException(name);
    }
    
    protected Class loadDirectlyClass(String name, boolean resolve) throws ClassNotFoundException {
        return super.loadClass(name, resolve);
    }
    
    public Class getAssemblyClass() throws ClassNotFoundException {
        if ( _assemblyClass == null ) {
            // The metadata class name is the assembly name plus "Attrib", made legal, so "my-lib"
            // becomes "my_libAttrib".
            try {
				_assemblyClass = loadDirectlyClass(
				        AssemblyTypeLoader.getLegalJavaClassName(getAssemblyName() + 
				                METADATA_CLASS_SUFFIX), true);
            } catch (ClassNotFoundException e) {
            	// fall back to the Exception class when there is no metadata class
                return _assemblyClass = exceptionClass == null ?
                		exceptionClass = loadClassByName("java.lang.Exception") :
                		exceptionClass;
            }
        }
        return _assemblyClass;
    }
    
    public static String getLegalJavaClassName(String className) {
        if ( className == null || className.equals("") ) {
            return className;
        }
        // replace illeagal characters with _
        for (int i = ILLEGAL_CHARS.length() - 1; i >= 0; i--) {
            className = className.replace(ILLEGAL_CHARS.charAt(i), '_');
        }
        // need to check that the class names doesn't inits with digit 
        if (Character.isDigit(className.charAt(0))) {
            // just insert the _ in the begenning
            className = "_" + className; 
        }
        return className;
    }
    
    protected void finalize() throws Throwable {
    	// Drops this assembly's entry by name when the loader is collected, but only while the
    	// entry still belongs to this loader, so a re-registered entry is kept.
    	_repository.removeAssembly(_assemblyNameOnly, this);
        super.finalize();
    }

    static Class loadClassByName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
