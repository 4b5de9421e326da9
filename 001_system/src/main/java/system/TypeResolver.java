package system;

import clr.System.ObjectStaticWrapper;
import clr.runtime.reflection.ComponentDynamicAssembliesRepository;

import java.util.Map;
import java.util.WeakHashMap;

import system.Reflection.Assembly;

/**
 * Finds the Java class behind a CLR type name and the assembly a class belongs to. Each class
 * loader has its own repository of assemblies.
 */
public final class TypeResolver {
    private static final TypeResolver INSTANCE = new TypeResolver();

    /**
     * WeakHashMap has no locking of its own, so it is only touched inside synchronized methods.
     */
    private final Map _repositories = new WeakHashMap();

    private TypeResolver() {
    }

    public static TypeResolver getInstance() {
        return INSTANCE;
    }

    /** The thread's context class loader, or the loader of this runtime when there is none. */
    public static ClassLoader getContextClassLoader() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        // Threads with no context loader get null, so this falls back to this runtime's own
        // loader.
        return loader != null ? loader : TypeResolver.class.getClassLoader();
    }

    /**
     * Where the class file of c was loaded from, as a URL path: "file:/dir/lib.jar!/pkg/C.class"
     * for a class in a jar, "file:/dir/pkg/C.class" otherwise; null when unknown.
     */
    public static String getClassLocation(Class c) {
        // The leading / makes getResource search from the root, not from c's package. For example,
        // class a.b.C gives "/a/b/C.class".
        String resource = "/" + c.getName().replace('.', '/') + ".class";
        java.net.URL url = c.getResource(resource);
        if (url == null) {
            return null;
        }
        // For a jar: URL, getFile drops the "jar:" scheme, leaving
        // "file:/dir/lib.jar!/pkg/C.class".
        return "jar".equals(url.getProtocol()) ? url.getFile() : url.toExternalForm();
    }

    /** The Type of the Java class javaClassName, loaded through the context class loader. */
    public Type resolve(String javaClassName, String typeName) throws ClassNotFoundException {
        return resolve(javaClassName, typeName, getContextClassLoader());
    }

    public Type resolve(String javaClassName, String typeName, ClassLoader loader) throws ClassNotFoundException {
        Class c;
        try {
            // initialize=true runs the class's static initialisers on loading.
            c = Class.forName(javaClassName, true, loader);
        } catch (ClassNotFoundException e) {
            // This retries with this runtime's own loader. A ClassNotFoundException from this
            // second attempt reaches the caller.
            c = Class.forName(javaClassName, true, TypeResolver.class.getClassLoader());
        }
        return ObjectStaticWrapper.GetType(c);
    }

    /**
     * There is one repository per loader, made on first request. Being synchronized, two threads
     * never make two for the same loader.
     */
    public synchronized ComponentDynamicAssembliesRepository getAssembliesRepository(ClassLoader loader) {
        ComponentDynamicAssembliesRepository repository = (ComponentDynamicAssembliesRepository) _repositories.get(loader);
        if (repository == null) {
            repository = new ComponentDynamicAssembliesRepository(loader);
            _repositories.put(loader, repository);
        }
        return repository;
    }

    /** Closes the assemblies loaded through loader and forgets them. */
    public synchronized void closeClassLoader(ClassLoader loader) {
        // The repository is removed before closing, so a later request for the same loader starts
        // a new repository.
        ComponentDynamicAssembliesRepository repository = (ComponentDynamicAssembliesRepository) _repositories.remove(loader);
        if (repository != null) {
            repository.closeAssemblies();
        }
    }

    /** The assembly named assemblyName that c belongs to, made on first request. */
    public Assembly getAssembly(Class c, String assemblyName) {
        // Bootstrap classes have a null loader, so the context loader stands in for them.
        ClassLoader loader = c.getClassLoader() != null ? c.getClassLoader() : getContextClassLoader();
        return getAssembliesRepository(loader).getContextTypeLoader(c, assemblyName);
    }
}
