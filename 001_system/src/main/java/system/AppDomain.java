/*
 * Provides an application-domain object whose named settings are split between two stores: nine
 * reserved keys are routed to an AppDomainSetup, and every other key goes to a synchronized
 * hashtable. get_CurrentDomain first asks system.Threading.Thread for a per-thread domain and
 * otherwise falls back to a static default domain, which it creates lazily through
 * createInternalDomain. createInternalDomain fills a new domain with identifiers, paths, a class
 * loader, a resource loader and a deserializer, then stores it per thread or as the default.
 * checkDevEnt reads a properties resource, caches it in the current domain when one already
 * exists, and chooses a message from the processor count and from which probe classes can be
 * loaded. Most other members only throw NotImplementedException.
 */
package system;

import clr.compiler.ITypeable;
import clr.runtime.DefaultObjectDeserializer;
import clr.runtime.StandardResourceLoader;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Properties;

import system.Collections.Hashtable;
import system.Globalization.CultureInfo;
import system.IO.Path;
import system.Reflection.Assembly;
import system.Reflection.AssemblyName;
import system.Reflection.Binder;
import system.Security.Policy.Evidence;
import system.Security.Principal.IPrincipal;

import vmw.internal.j2ee.IClusterUtils;

/**
 * Represents the application domain.
 */
public final class AppDomain extends MarshalByRefObject implements _AppDomain
{
    /**
     * Friendly name; empty for a domain made by the no-arg constructor and the given name for one
     * made through CreateDomain.
     */
    private String _name;
    private Evidence _securityInfo;
    /**
     * Backs the nine reserved keys of GetData and SetData and the path getters; CreateDomain
     * stores the caller's own setup object here.
     */
    private AppDomainSetup _setupInfo;
    /**
     * Holds every data entry whose key is not one of the reserved setup keys, including the loader
     * and deserializer entries written by createInternalDomain.
     */
    private Hashtable _env;
    /**
     * Process-wide fallback returned by get_CurrentDomain when the calling thread has no domain;
     * set once by setDefaultAppDomain or by createInternalDomain with bsave false.
     */
    private static AppDomain _defaultAppDomain = null;

    /** context class loader to be used */
    public static final String GHcntxtLoader = "GH_ContextClassLoader";

    /** resource loader the program should be running under */
    public static final String GHcrsrcLoader = "GH_ResourceLoader";

    /** Deserializer to use */
    public static final String GHDesializer = "GH_DeserializeWorkAround";


    /**
     * Passes the wrapper to MarshalByRefObject and initialises none of this class's own fields.
     */
    public AppDomain(ITypeable wrapper)
    {
        super(wrapper);
    }

    public AppDomain()
    {
        _name = "";
        _securityInfo = null;
        _setupInfo = new AppDomainSetup();
        // The table is wrapped as synchronized so that threads sharing one domain, such as the
        // default domain, can read and write data entries concurrently.
        _env = Hashtable.Synchronized(new Hashtable());
    }

    /**
     * Returns the stored dynamic base unchanged; unlike get_BaseDirectory, no path normalisation
     * is applied.
     */
    public String get_DynamicDirectory()
    {
        return _setupInfo.get_DynamicBase();
    }

    public void SetPrincipalPolicy(int policy) throws NotImplementedException
    {
        throw new NotImplementedException("The method SetPrincipalPolicy in class AppDomain is not supported");
    }

    public void SetThreadPrincipal(IPrincipal principalPolicy)
        throws NotImplementedException
    {
        throw new NotImplementedException("The method SetThreadPrincipal in class AppDomain is not supported");
    }

    /**
     * A null name throws ArgumentNullException. The nine keys below match the constants in
     * AppDomainSetup and read the setup object; any other key reads _env, which yields the table's
     * result for a missing key.
     */
    public java.lang.Object GetData(String name)
    {
        if (name == null)
            throw new ArgumentNullException("name");
        java.lang.Object retValue;
        if (name.equals("APP_BASE"))
        {
            // This goes through AppDomainSetup.GetAppBase, so the value read back differs from the
            // value stored: after SetData("APP_BASE", ".") the result is the full path of "." with
            // a directory separator appended.
            retValue = _setupInfo.get_ApplicationBase();
        }
        else if (name.equals("APP_CONFIG_FILE"))
        {
            retValue = _setupInfo.get_ConfigurationFile();
        }
        else if (name.equals("DYNAMIC_BASE"))
        {
            retValue = _setupInfo.get_DynamicBase();
        }
        else if (name.equals("APP_NAME"))
        {
            retValue = _setupInfo.get_ApplicationName();
        }
        else if (name.equals("CACHE_BASE"))
        {
            retValue = _setupInfo.get_CachePath();
        }
        else if (name.equals("PRIVATE_BINPATH"))
        {
            retValue = _setupInfo.get_PrivateBinPath();
        }
        else if (name.equals("BINPATH_PROBE_ONLY"))
        {
            retValue = _setupInfo.get_PrivateBinPathProbe();
        }
        else if (name.equals("SHADOW_COPY_DIRS"))
        {
            retValue = _setupInfo.get_ShadowCopyDirectories();
        }
        else if (name.equals("FORCE_CACHE_INSTALL"))
        {
            retValue = _setupInfo.get_ShadowCopyFiles();
        }
        else
        {
            // Keys starting with a dot, "verprops" and the GH_ keys all fall through to this
            // branch.
            retValue = _env.get_Item(name);
        }
        return retValue;
    }

    /**
     * Mirrors GetData's key routing. Each reserved key casts data to String before handing it to
     * the setup object, while any other key stores data of any type in _env.
     */
    public void SetData(String name, java.lang.Object data)
        throws NotImplementedException
    {
        if (name == null)
            throw new ArgumentNullException("name");
        if (name.equals("APP_BASE"))
        {
            _setupInfo.set_ApplicationBase( (String) data);
        }
        else if (name.equals("APP_CONFIG_FILE"))
        {
            _setupInfo.set_ConfigurationFile( (String) data);
        }
        else if (name.equals("DYNAMIC_BASE"))
        {
            _setupInfo.set_DynamicBase( (String) data);
        }
        else if (name.equals("APP_NAME"))
        {
            _setupInfo.set_ApplicationName( (String) data);
        }
        else if (name.equals("CACHE_BASE"))
        {
            _setupInfo.set_CachePath( (String) data);
        }
        else if (name.equals("PRIVATE_BINPATH"))
        {
            // The setup's path setters also set its _pathChanged flag, so both path keys record a
            // change even when the value is the same.
            _setupInfo.set_PrivateBinPath( (String) data);
        }
        else if (name.equals("BINPATH_PROBE_ONLY"))
        {
            _setupInfo.set_PrivateBinPathProbe( (String) data);
        }
        else if (name.equals("SHADOW_COPY_DIRS"))
        {
            _setupInfo.set_ShadowCopyDirectories( (String) data);
        }
        else if (name.equals("FORCE_CACHE_INSTALL"))
        {
            _setupInfo.set_ShadowCopyFiles( (String) data);
        }
        else
        {
            // Storing under an existing key replaces the earlier value.
            _env.set_Item(name, data);
        }
    }

    public void SetCachePath(String path)
        throws NotImplementedException
    {
        throw new NotImplementedException("The method SetCachePath in class AppDomain is not supported");
    }

    /**
     * Stores an empty string, not null, so later readers see "" for the shadow copy directories.
     */
    public void ClearShadowCopyPath()
    {
        _setupInfo.set_ShadowCopyDirectories("");
    }

    public void SetShadowCopyPath(String path)
        throws NotImplementedException
    {
        throw new NotImplementedException("The method SetShadowCopyPath in class AppDomain is not supported");
    }

    /**
     * Stores an empty string, so a later AppendPrivatePath treats the path as empty and stores its
     * argument alone.
     */
    public void ClearPrivatePath()
    {
        _setupInfo.set_PrivateBinPath("");
    }
    /*
     * Called to add other probe paths, separated by the path separator ...
     */
    public void AppendPrivatePath(String path)
    {
        // Nothing is appended for null or for the empty-string literal.
        if (path == null || path == "")
            return;

        String privPath = _setupInfo.get_PrivateBinPath();
        // When no private path exists yet, the argument becomes the whole path with no separator
        // in front.
        if (privPath == null || privPath == "")
        {
            _setupInfo.set_PrivateBinPath(path);
        }
        else
        {
            // Trailing whitespace is trimmed first so that the separator check below looks at the
            // last real character; for example, existing "lib " plus "bin" becomes "lib", then
            // "lib" + separator + "bin".
            privPath = privPath.trim();
            // A separator is added only when the existing path does not already end in one, so
            // "lib" followed by a separator plus "bin" yields the same result without a doubled
            // separator.
            if (privPath.charAt(privPath.length() - 1) != Path.PathSeparator)
            {
                privPath += Path.PathSeparator;
            }
            _setupInfo.set_PrivateBinPath(privPath + path);
        }
    }

    public Assembly[] GetAssemblies()
        throws NotImplementedException
    {
        throw new NotImplementedException("The method GetAssemblies in class AppDomain is not supported");
    }

    /*
        Returns true if shadow copying is enabled
     */
    public boolean get_ShadowCopyFiles()
    {
        // True only when the stored string equals "true" exactly, in lower case; null, "True" or
        // any other value gives false.
        return ("true".equals(_setupInfo.get_ShadowCopyFiles()) ? true :
                false);
    }

    /*
     * All paths to be searched for the assembly are returned using this method ...
     *
     * Could also be called to determine the private bin path
     */
    public String get_RelativeSearchPath()
    {
        // Returns the raw private bin path as stored, with any separators added by
        // AppendPrivatePath.
        return _setupInfo.get_PrivateBinPath();
    }

    /**
     * Returns the base directory associated with the application
     */
    public String get_BaseDirectory()
    {
        // The value comes from GetAppBase, so it is absolute or URL-stripped and always ends with
        // a directory separator, or is null when no base was set.
        return _setupInfo.get_ApplicationBase();
    }

    public String get_ExecutingAppName()
    {
        return _setupInfo.get_ApplicationName();
    }

    public AppDomainSetup get_SetupInformation()
    {
        // The live setup object is returned, so changes made through it affect this domain's
        // GetData results directly.
        return _setupInfo;
    }

    public String get_FriendlyName()
    {
        return _name;
    }

    public int ExecuteAssembly(String assemblyFile, Evidence assemblySecurity,
                               String[] args)
        throws NotImplementedException
    {
        throw new NotImplementedException("The method ExecuteAssembly in class AppDomain is not supported");
    }

    public int ExecuteAssembly(String assemblyFile)
        throws NotImplementedException
    {
        throw new NotImplementedException("The method ExecuteAssembly in class AppDomain is not supported");
    }

    public int ExecuteAssembly(String assemblyFile, Evidence assemblySecurity)
        throws NotImplementedException
    {
        throw new NotImplementedException("The method ExecuteAssembly in class AppDomain is not supported");
    }

    public Assembly Load(String assemblyString, Evidence assemblySecurity)
        throws NotImplementedException
    {
        throw new NotImplementedException("The method Load in class AppDomain is not supported");
    }

    public Assembly Load(AssemblyName assemblyRef, Evidence assemblySecurity)
        throws NotImplementedException
    {
        throw new NotImplementedException("The method Load in class AppDomain is not supported");
    }

    public Assembly Load(ClrUInt8Array rawAssembly,
                         ClrUInt8Array rawSymbolStore,
                         Evidence securityEvidence)
        throws NotImplementedException
    {
        throw new NotImplementedException("The method Load in class AppDomain is not supported");
    }

    public Assembly Load(ClrUInt8Array rawAssembly,
                         ClrUInt8Array rawSymbolStore)
        throws NotImplementedException
    {
        throw new NotImplementedException("The method Load in class AppDomain is not supported");
    }

    public Assembly Load(ClrUInt8Array rawAssembly)
        throws NotImplementedException
    {
        throw new NotImplementedException("The method Load in class AppDomain is not supported");
    }

    public Assembly Load(String assemblyString)
        throws NotImplementedException
    {
        throw new NotImplementedException("The method Load in class AppDomain is not supported");
    }

    public Assembly Load(AssemblyName assemblyRef)
        throws NotImplementedException
    {
        throw new NotImplementedException("The method Load in class AppDomain is not supported");
    }

    public void remove_UnhandledException(UnhandledExceptionEventHandler value)
        throws NotImplementedException
    {
        throw new NotImplementedException("The method remove_UnhandledException in class AppDomain is not supported");
    }

    public void add_UnhandledException(UnhandledExceptionEventHandler value)
        throws NotImplementedException
    {
        throw new NotImplementedException("The method add_UnhandledException in class AppDomain is not supported");
    }

    public void remove_AssemblyResolve(ResolveEventHandler value)
        throws NotImplementedException
    {
        throw new NotImplementedException("The method remove_AssemblyResolve in class AppDomain is not supported");
    }

    public void add_AssemblyResolve(ResolveEventHandler value)
        throws NotImplementedException
    {
        throw new NotImplementedException("The method add_AssemblyResolve in class AppDomain is not supported");
    }

    public void remove_ResourceResolve(ResolveEventHandler value)
        throws NotImplementedException
    {
        throw new NotImplementedException("The method remove_ResourceResolve in class AppDomain is not supported");
    }

    public void add_ResourceResolve(ResolveEventHandler value)
        throws NotImplementedException
    {
        throw new NotImplementedException("The method add_ResourceResolve in class AppDomain is not supported");
    }

    public void remove_TypeResolve(ResolveEventHandler value)
        throws NotImplementedException
    {
        throw new NotImplementedException("The method remove_TypeResolve in class AppDomain is not supported");
    }

    public void add_TypeResolve(ResolveEventHandler value)
        throws NotImplementedException
    {
        throw new NotImplementedException("The method add_TypeResolve in class AppDomain is not supported");
    }

    public void remove_ProcessExit(EventHandler value)
        throws NotImplementedException
    {
        throw new NotImplementedException("The method remove_ProcessExit in class AppDomain is not supported");
    }

    public void add_ProcessExit(EventHandler value)
        throws NotImplementedException
    {
        throw new NotImplementedException("The method add_ProcessExit in class AppDomain is not supported");
    }

    public void remove_AssemblyLoad(AssemblyLoadEventHandler value)
        throws NotImplementedException
    {
        throw new NotImplementedException("The method remove_AssemblyLoad in class AppDomain is not supported");
    }

    public void add_AssemblyLoad(AssemblyLoadEventHandler value)
        throws NotImplementedException
    {
        throw new NotImplementedException("The method add_AssemblyLoad in class AppDomain is not supported");
    }

    public void remove_DomainUnload(EventHandler value)
        throws NotImplementedException
    {
        throw new NotImplementedException("The method remove_DomainUnload in class AppDomain is not supported");
    }

    public void add_DomainUnload(EventHandler value)
        throws NotImplementedException
    {
        throw new NotImplementedException("The method add_DomainUnload in class AppDomain is not supported");
    }

    public Evidence get_Evidence()
    {
        // Null unless a non-null Evidence was passed to CreateDomain.
        return _securityInfo;
    }

    public Type GetType()
        throws NotImplementedException
    {
        throw new NotImplementedException("The method GetType in class AppDomain is not supported");
    }

    public java.lang.Object InitializeLifetimeService()
        throws NotImplementedException
    {
        throw new NotImplementedException("The method InitializeLifetimeService in class AppDomain is not supported");
    }

    public String toString()
        throws NotImplementedException
    {
        throw new NotImplementedException("The method ToString in class AppDomain is not supported");
    }

    public int ExecuteAssembly(String assemblyFile, Evidence assemblySecurity,
                               String[] args, byte[] hashValue,
                               int hashAlgorithm)
        throws NotImplementedException
    {
        throw new NotImplementedException("The method ExecuteAssembly in class AppDomain is not supported");
    }

    /**
     * Resolution order is the calling thread's own domain first, then the static default. Only the
     * default is created on demand.
     */
    public static AppDomain get_CurrentDomain()
        throws NotImplementedException
    {
        AppDomain appDomain = system.Threading.Thread.getAppDomain();
        if (appDomain == null)
        {
            // check for defaultappdomain
            if (_defaultAppDomain == null)
            {
                // Creating the domain with bsave false stores it in _defaultAppDomain rather than
                // on the thread, so later calls from other threads without a domain share this one
                // instance.
                createInternalDomain("DefaultName", false);
            }
            appDomain = _defaultAppDomain;
        }
        return appDomain;
    }

    public boolean IsFinalizingForUnload()
        throws NotImplementedException
    {
        throw new NotImplementedException("The method IsFinalizingForUnload in class AppDomain is not supported");
    }

    /**
     * The id is the identity hash code of the object returned by Thread.currentThread(), so it
     * stays the same for repeated calls on one thread.
     */
    public static int GetCurrentThreadId()
    {
        Thread t = Thread.currentThread();
        return System.identityHashCode(t);
    }

    public static void Unload(AppDomain domain)
        throws NotImplementedException
    {
        throw new NotImplementedException("The method Unload in class AppDomain is not supported");
    }

    public static AppDomain CreateDomain(String friendlyName,
                                         Evidence securityInfo)
        throws NotImplementedException
    {
        throw new NotImplementedException("The method CreateDomain in class AppDomain is not supported");
    }

    public static AppDomain CreateDomain(String friendlyName,
                                         Evidence securityInfo,
                                         String appBasePath,
                                         String appRelativeSearchPath,
                                         boolean shadowCopyFiles)
        throws NotImplementedException
    {
        throw new NotImplementedException("The method CreateDomain in class AppDomain is not supported");
    }

    public static AppDomain CreateDomain(String friendlyName)
        throws NotImplementedException
    {
        throw new NotImplementedException("The method CreateDomain in class AppDomain is not supported");
    }

    /**
     * This is the only CreateDomain overload here that returns a domain. It starts from the no-arg
     * constructor to get an empty data table, then replaces the fresh setup with info by
     * reference, so the caller and the domain share one setup object.
     */
    public static AppDomain CreateDomain(String friendlyName,
                                         Evidence securityInfo,
                                         AppDomainSetup info)
        throws NotImplementedException
    {
        AppDomain app = new AppDomain();
        app._name = friendlyName;
        app._securityInfo = securityInfo;
        app._setupInfo = info;
        return app;
    }

    public void SetShadowCopyFiles()
        throws NotImplementedException
    {
        throw new NotImplementedException("The method SetShadowCopyFiles in class AppDomain is not supported");
    }

    public void SetDynamicBase(String path)
        throws NotImplementedException
    {
        throw new NotImplementedException("The method SetDynamicBase in class AppDomain is not supported");
    }

    public java.lang.Object CreateInstanceAndUnwrap(String assemblyName, String typeName)
        throws NotImplementedException
    {
        throw new NotImplementedException("The method CreateInstanceAndUnwrap in class AppDomain is not supported");
    }

    public java.lang.Object CreateInstanceAndUnwrap(String assemblyName, String typeName,
                                          java.lang.Object[] activationAttributes)
        throws NotImplementedException
    {
        throw new NotImplementedException("The method CreateInstanceAndUnwrap in class AppDomain is not supported");
    }

    public java.lang.Object CreateInstanceAndUnwrap(String assemblyName, String typeName,
                                          boolean ignoreCase, int bindingAttr,
                                          Binder binder, java.lang.Object[] args,
                                          CultureInfo culture,
                                          java.lang.Object[] activationAttributes,
                                          Evidence securityAttributes)
        throws NotImplementedException
    {
        throw new NotImplementedException("The method CreateInstanceAndUnwrap in class AppDomain is not supported");
    }

    public java.lang.Object CreateInstanceFromAndUnwrap(String assemblyName,
                                              String typeName)
        throws NotImplementedException
    {
        throw new NotImplementedException("The method CreateInstanceFromAndUnwrap in class AppDomain is not supported");
    }

    public java.lang.Object CreateInstanceFromAndUnwrap(String assemblyName,
                                              String typeName,
                                              java.lang.Object[] activationAttributes)
        throws NotImplementedException
    {
        throw new NotImplementedException("The method CreateInstanceFromAndUnwrap in class AppDomain is not supported");
    }

    public java.lang.Object CreateInstanceFromAndUnwrap(String assemblyName, String typeName,
                                              boolean ignoreCase,
                                              int bindingAttr, Binder binder,
                                              java.lang.Object[] args,
                                              CultureInfo culture,
                                              java.lang.Object[] activationAttributes,
                                              Evidence securityAttributes)
        throws NotImplementedException
    {
        throw new NotImplementedException("The method CreateInstanceFromAndUnwrap in class AppDomain is not supported");
    }


    /**
     * Creates an AppDomain representing the executing assembly and stores it
     * either for the current thread or as the default domain
     *
     */

    public static void createInternalDomain(String exeName, boolean bsave)
    {
        // The configuration file name is derived from the executable name: for example, "app"
        // gives "app.config". APP_NAME is set again below through SetData with the same value.
        AppDomainSetup domaininfo = new AppDomainSetup();
        domaininfo.set_ApplicationName(exeName);
        domaininfo.set_ConfigurationFile(exeName + ".config");
        AppDomain currentDomain = CreateDomain(exeName, null, domaininfo);

        // One timestamp in milliseconds is taken once so that .domainId and .appId hold the
        // identical string.
        long n = System.currentTimeMillis();
        // append with this environement variables ...
        currentDomain.SetData(".domainId", String.valueOf(n));
        currentDomain.SetData(".appId", String.valueOf(n));
        currentDomain.SetData(".appName", exeName);
        currentDomain.SetData(".appPath", "/");
        currentDomain.SetData(".appVPath", "/");
        // Stores the relative base "."; readers of APP_BASE get it resolved to a full path with a
        // trailing separator.
        currentDomain.SetData("APP_BASE", ".");
        currentDomain.SetData("APP_NAME", exeName);
        /// set the context class loader to be used by the application
        currentDomain.SetData(GHcntxtLoader,
                              AppDomain.class.getClassLoader());
        /// Resource loader to set, by default set to the default implementation
        currentDomain.SetData(GHcrsrcLoader, new StandardResourceLoader(
            AppDomain.class.getClassLoader()));

        /// default deserializer
        currentDomain.SetData(GHDesializer, new DefaultObjectDeserializer());

        // bsave true binds the domain to the calling thread only. bsave false makes it the process
        // default, which silently replaces any earlier default, unlike setDefaultAppDomain.
        if (bsave)
        {
            system.Threading.Thread.setAppDomain(currentDomain);
        }
        else
        {
            _defaultAppDomain = currentDomain;
        }
    }

    /**
     * This overload always binds the new domain to the calling thread rather than making it the
     * default.
     */
    public static void createInternalDomain(String exeName)
    {
        createInternalDomain(exeName, true);
    }

    /**
     * Changes the configuration file of the default domain only, not of any per-thread domain, and
     * needs _defaultAppDomain to be set first.
     */
    public static void setConfigFile(String configFileName)
    {
        _defaultAppDomain.get_SetupInformation().set_ConfigurationFile(configFileName);
    }

    /**
     * May succeed only once: a default created earlier, including one created lazily by
     * get_CurrentDomain, makes this throw IllegalArgumentException.
     */
    public static void setDefaultAppDomain(AppDomain newDomain)
    {
        if (_defaultAppDomain != null)
        {
            throw new IllegalArgumentException("Default AppDomain already exists. use AppDomain.get_CurrentDomain");
        }
        _defaultAppDomain = newDomain;
    }

    /******************************************************************************************
    **
    **Reads resources/Ver.properties (cached in the current AppDomain as "verprops").
    **Step 1: if more than 2 CPUs are available, return NUM_CPU_EXCEED_MESSAGE
    **Step 2: if a servlet container and an EJB container are found, return APP_SERVER_DETECTED_MESSAGE;
    **		if a servlet container, Tomcat and a clustered environment are found, return CLUSTER_DETECTED_MESSAGE;
    **		otherwise return an empty string
    **
    ********************************************************************************************/

    public static String checkDevEnt()
    {
        // Uses the class loader that loaded AppDomain as the starting point of both the resource
        // search and the class search.
        return checkDevEnt(AppDomain.class.getClassLoader());
    }

    public static String checkDevEnt(ClassLoader cl)
    {
        Properties prop = null;
        boolean shouldLoad = false;
        // The cache is consulted only when a domain already exists, because calling
        // get_CurrentDomain here with no domain would create a default domain as a side effect.
        if (_defaultAppDomain != null || system.Threading.Thread.getAppDomain() != null)
        {
            shouldLoad = true;
            AppDomain thisDomain = AppDomain.get_CurrentDomain();
            prop = (Properties)thisDomain.GetData("verprops");
        }

        if (prop == null)
        {
            String propFilePath = "resources/Ver.properties";
            // On a cache miss the resource is searched through cl and its parents, and a null
            // result ends the method with a fixed error message.
            prop = loadProperties(propFilePath, cl);
            if (prop == null)
            {
                return
                    "\tError: The binary format of the Visual MainWin application that you are trying to launch is not compatible with your current Visual MainWin installation. " +
                    "Rebuild your project and try launching again\n";
            }
            // The loaded properties are cached under "verprops" only when the cache lookup above
            // ran, so a process without a domain reloads the file on every call.
            if (shouldLoad)
            {
                AppDomain thisDomain = AppDomain.get_CurrentDomain();
                thisDomain.SetData("verprops", prop);
            }
        }

        String retVal = null;
        // This check comes before any class probing: with 3 or more available processors the
        // result is NUM_CPU_EXCEED_MESSAGE, which is null if that key is absent.
        if (Runtime.getRuntime().availableProcessors() > 2)
        {
            retVal = prop.getProperty("NUM_CPU_EXCEED_MESSAGE");
            return retVal;
        }
        else
        {
            Class c = null;
            // Each later check runs only if the class named by SERVLET_CLASS loads; without it the
            // result is the empty string.
            c = findClass(prop.getProperty("SERVLET_CLASS"), cl);
            if (c == null)
            {
                return "";
            }
            else
            {
                // If the class named by EJB_CLASS also loads, the application-server message wins,
                // and the TOMCAT_CLASS and CLUSTER_CLASS checks are never reached.
                c = findClass(prop.getProperty("EJB_CLASS"), cl);
                if (c != null)
                {
                    retVal = prop.getProperty("APP_SERVER_DETECTED_MESSAGE");
                    return retVal;
                }
                else
                {
                    c = findClass(prop.getProperty("TOMCAT_CLASS"), cl);
                    if (c == null)
                    {
                        return "";
                    }
                    else
                    {
                        // This is reached only when the servlet and TOMCAT_CLASS classes load and
                        // the EJB class does not; a missing cluster class gives "".
                        c = findClass(prop.getProperty("CLUSTER_CLASS"), cl);
                        if (c != null)
                        {
                            try
                            {
                                // Reads the public static field _INSTANCE reflectively, passing
                                // null as the receiver, and expects it to implement IClusterUtils.
                                Field clUtilsField = c.getField(
                                    "_INSTANCE");

                                IClusterUtils clUtils = (IClusterUtils)
                                    clUtilsField.
                                    get(null);

                                if (clUtils.isClusteredEnv())
                                {
                                    retVal = prop.getProperty(
                                        "CLUSTER_DETECTED_MESSAGE");
                                    return retVal;
                                }
                                else
                                {
                                    return "";
                                }

                            }
                            catch (java.lang.Exception exc)
                            {
                                return "";
                            }
                        }
                        return "";
                    }
                }
            }
        }
    }

    /**
     * Walks from cl up through each parent loader. The first loader that returns a stream which
     * loads without an IOException supplies the result, and null is returned when the chain runs
     * out.
     */
    private static Properties loadProperties(String propFileName,
                                             ClassLoader cl)
    {
        InputStream io = null;
        while (cl != null)
        {
            Properties retVal;
            io = cl.getResourceAsStream(propFileName);
            if (io != null)
            {
                retVal = new Properties();
                try
                {
                    retVal.load(io);
                    return retVal;
                }
                catch (IOException ioexc)
                {}
            }
            cl = cl.getParent();
        }

        return null;

    }

    /**
     * Class.forName is called with initialize false, so a found class's static initializers do not
     * run during probing. On ClassNotFoundException the parent loader is tried next, and null is
     * returned once the chain is exhausted.
     */
    private static Class findClass(String className, ClassLoader cl)
    {
        while (cl != null)
        {
            Class retVal = null;
            try
            {
                retVal = Class.forName(className, false, cl);
                return retVal;
            }
            catch (ClassNotFoundException e)
            {
                cl = cl.getParent();

            }
        }
        return null;
    }


}
