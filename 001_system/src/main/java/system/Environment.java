/*
 * Static view of the running process. Startup code records the main type and arguments, which
 * later feed get_CommandLine and GetCommandLineArgs. The exit code and a shutdown flag live in
 * static fields that Exit and __Exit__ set. Newline, machine name, user name and runtime version
 * are computed on first use and cached in unsynchronized static fields. Environment variable
 * lookups and expansion go through the EnvironmentVariablesManager singleton, and directory calls
 * are forwarded to Directory.
 */
package system;

import clr.System.ExceptionStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.UnknownHostException;

import system.Collections.IDictionary;
import system.IO.Directory;

public  class Environment extends Object{
	
	private static String _EOL;
    private static int _exitCode;

    //This is used to cache MachineName
    private static String _localMachineName = null;
    
    //Whether the process has started exiting.
    private static boolean _hasShutdownStarted = false;
    
    private static String _userName = null;
    private static String[] _commandLineArgs = null;
    private static String _commandLine = null;
    private static final String[] EMPTY_STRING_ARRAY = new String[0];

    /**
     * Name of the System property that contains the shutdown timeout. 
     * Use this property in case the shutdown process is taking to much time
     * and needs to be killed.
     */
    private static final String SHUTDOWN_TIMEOUT_PROPERTY = "gh_shutdown_timeout";
    
    public Environment(ITypeable iTypeable)
    {
    }

    /**
     * Environment is completely static
     */
    public Environment()
    {
    }
    
    /**
     * Build the command line based on main() method fullName and the arguments.
     * The command line contains one more argument than the command line arguments
     * because the full name of the main() should be the first thing in the command line.
     */
    public static void setCommandLineArguments(Type mainClass, java.lang.String[] args)
    {
        // Null args is treated as no arguments, so the stored array then holds only the main
        // type's full name.
        if (args == null)
            args = EMPTY_STRING_ARRAY;
        // Slot 0 is reserved for the main type. With args {"a","b"} and full name "N.Main", the
        // array becomes {"N.Main","a","b"}, and those three entries are joined with spaces into
        // _commandLine.
        _commandLineArgs = new java.lang.String[args.length + 1];
        _commandLineArgs[0] = mainClass.get_FullName();
        System.arraycopy(args, 0, _commandLineArgs, 1, args.length);
        _commandLine = StringStaticWrapper.Join(" ", _commandLineArgs);
    }

    /**
     * Gets the newline string defined for this environment.
     */
    public static String get_NewLine()
    {
        // The line.separator lookup runs once inside a privileged action, so under a security
        // manager it is checked against this code's permissions rather than its callers'. The
        // result is cached in _EOL for every later call.
        if (_EOL == null) {
            _EOL = (String)java.security.AccessController.doPrivileged
                ((java.security.PrivilegedAction) () -> System.getProperty("line.separator"));
        }
        return _EOL;
    }

    /**
     * Retrieves a resource string value for the key provided
     */
    public static String GetResourceString(String key) {
        return ResMgr.GetResourceString(key);
    }

    /**
     * Retrieves a resource string value for the key provided.
     * Replace the string variables with the given param value.
     */
    public static String GetResourceString(String key, java.lang.Object param) {
        String tmp = ResMgr.GetResourceString(key);
        return StringStaticWrapper.Format(tmp, param);
    }

    /**
     * Retrieves a resource string value for the key provided.
     * Replace the string variables with the given values.
     */
    public static String GetResourceString(String key, java.lang.Object[] values) {
        String tmp = ResMgr.GetResourceString(key);
        return StringStaticWrapper.Format(tmp, values);
    }
    
    /**
     * Gets or sets the exit code of the process. 
     */

    public static int get_ExitCode()
    {
        return _exitCode;
    }

    public static void set_ExitCode(int value)
    {
            // The value is only stored. Exit and __Exit__ take their own code argument and do not
            // read it.
            _exitCode = value;
    }

    /** 
     * The number of ticks since the system was started
     */
    public static int get_TickCount()
    {
            //Keep only the low 31 bits of currentTimeMillis
            return (int) (0x7FFFFFFF & System.currentTimeMillis());
    }

    /**
     * Sets the shutdown flag before calling System.exit, so shutdown hooks and threads that check
     * get_HasShutdownStarted during shutdown already see true. System.exit does not return
     * normally.
     */
    public static void Exit(int exitCode)
    {
    	_hasShutdownStarted = true;
        System.exit(exitCode);
    }

    /*
     * Registers a shutdown hook that halts the VM with the given exit code once
     * shutdown begins, so the process ends even if other threads are blocked.
     * If the shutdown timeout property is set, the hook first sleeps that many
     * seconds to let the process run cleanup operations.
     */
    public static void __Exit__(final int exitCode) 
    {
    	// Does not stop the VM itself. The flag is set now, but the halt runs only once shutdown
    	// begins, through System.exit or the end of the last non-daemon thread. Each call
    	// registers one more hook.
    	_hasShutdownStarted = true;
    	Runtime r = Runtime.getRuntime();
		r.addShutdownHook(new Thread()
		{
		    public void run() 
		    {
		        // The property is read when the hook runs, not when it is registered. If it is
		        // absent the hook halts at once; "5" sleeps 5000 ms first; "abc" falls back to 1
		        // second. halt then ends the VM with the code given to __Exit__, without waiting
		        // for other hooks.
		        String shdwnTimeout = System.getProperty(SHUTDOWN_TIMEOUT_PROPERTY);
		        if (shdwnTimeout != null) {
				    int timeout = 1; //Used when the property is not a number
				    try { timeout = Integer.parseInt(shdwnTimeout);
				    } catch (NumberFormatException nfe) {}
				    try { Thread.sleep(timeout * 1000); 
				    } catch (InterruptedException e) {}
		        }
		        //Halt Java using exitCode
		        Runtime.getRuntime().halt(exitCode);		        
		    }
		});
    }
    
    public static String get_CommandLine()
    {
        // Null until setCommandLineArguments has run.
        return _commandLine;
    }

    public static String get_CurrentDirectory()
    {
        return Directory.GetCurrentDirectory();
    }

    public static void set_CurrentDirectory(String dirname)
    {
        Directory.SetCurrentDirectory(dirname);
    }

    /**
     * Always throws NotImplementedException; get_OSVersion, GetFolderPath and get_UserDomainName
     * do the same.
     */
    public static String get_SystemDirectory() throws NotImplementedException {
        throw new NotImplementedException("The method get_SystemDirectory in class Environment is not supported");
    }

    /* replaces each %NAME% in the string with the value of the
     * environment variable NAME, if it is defined */
    public static String ExpandEnvironmentVariables(String name) {
        // The early exits return name unchanged when it has no %, when its first % is the final
        // character, or when no second % follows. So "50%" and "a%b" come back as given.
        if (name == null) throw new ArgumentNullException("name");
        int off1 = name.indexOf('%');

        if (off1 == -1) return name;

        int len = name.length();
        int off2 = 0;

        //first occ. of '%' is at the end of the name
        if (off1 == len - 1) return name;

        if ((off2 = name.indexOf('%', off1 + 1)) == -1) {
            return name;
        }

        StringBuffer result = new StringBuffer(name);
        String var;
        String value;

        // Each pass takes the text between the % at off1 and the % at off2 as a variable name. A
        // known name replaces the whole %NAME% span. An unknown one is left in place, and its
        // closing % becomes the next candidate opener. With X=1 and Y undefined, "%Y%X%" keeps
        // "%Y" and turns "%X%" into "1", giving "%Y1".
        while(true) {
            var = result.substring(off1+1, off2);
            value = Environment.GetEnvironmentVariable(var);

            if (value != null) {
                result.replace(off1, off2 + 1, value);
                len = result.length();
                // off1 steps back one and off2 lands on the last character of the inserted value,
                // so the next search starts just before that value. A % inside a substituted value
                // is therefore also seen by later passes. For "a%X%b" with X=1 the result is
                // "a1b".
                off1--;
                off2 = off1 + value.length();
            } else {
                off1 = off2;
            }

            // When off2 is the final character there is nothing after it to pair with, so the
            // search restarts from off2 itself. For "%X%" with X=1 the result is "1".
            if (off2+1 == len) {
                off1 = off2;
                off2 = -1;
            }
            off1 = result.indexOf("%", off1);

            if (off1 != -1) {
                // A % that is the last character cannot open a name, so the loop ends instead of
                // searching past the end.
                off2 = (off1 + 1 == len) ? -1 : result.indexOf("%", off1 + 1);
                    if (off2 != -1) continue;
            }
            break;
        }
        return result.toString();
    }

    public static String get_MachineName()
    {
            // The host name is resolved once, upper-cased and cached. On lookup failure the stack
            // trace is printed and "UNKNOWN" is cached, so the lookup is not retried.
            if (_localMachineName == null) {
                try {                        
                    InetAddress address = InetAddress.getLocalHost();
                    _localMachineName = address.getHostName().toUpperCase();
                }
                catch (UnknownHostException uhe) {
                	uhe.printStackTrace();
                    _localMachineName = "UNKNOWN";
                }
            }
            return _localMachineName;
    }

    public static String[] GetCommandLineArgs()
    {
            // Returns the stored array itself, not a copy, so a caller that writes into it changes
            // what later callers see. Null before setCommandLineArguments.
            return _commandLineArgs;
    }

    public static String GetEnvironmentVariable(String variable)
    {
        // The first call builds the manager, which loads the whole environment from System.getenv
        // or, failing that, from an OS command. Its table compares names case-insensitively, so
        // "path" and "PATH" find the same entry.
        return EnvironmentVariablesManager.getInstance().getEnv(variable);
    }

    public static IDictionary GetEnvironmentVariables()
    {
        // Returns the manager's own table, not a copy.
        return EnvironmentVariablesManager.getInstance().getEnvironment();
    }

    public static String[] GetLogicalDrives()
    {
        File[] roots = File.listRoots();
        // File.listRoots returns null when the roots cannot be determined, and that case yields an
        // empty array. Each entry is a root's absolute path, such as "/" on Unix.
        if (roots == null) return EMPTY_STRING_ARRAY;

        String[] drives = new String[roots.length];

        for (int i = 0; i < roots.length; i++) drives[i] = roots[i].getAbsolutePath();
        return drives;    
    }
    
    private static final Version DEFAULT_VERSION = new Version(1, 1, 4322, 573);
    
    private static Version _rtVersion;
    
    public static Version get_Version() {
        // Reads the public static VERSION field of system.EnvironmentInfo by reflection and caches
        // it. If the class, field or access fails, or the value is not a Version, DEFAULT_VERSION
        // is cached instead.
        if (_rtVersion == null) {
            try {
                Class envInfoClass = Class.forName("system.EnvironmentInfo");
                Field f = envInfoClass.getField("VERSION");
                _rtVersion = (Version)f.get(envInfoClass);
            } catch (ClassNotFoundException ie) {
                _rtVersion = DEFAULT_VERSION;
            } catch (NoSuchFieldException nsfe) {
                _rtVersion = DEFAULT_VERSION;
            } catch (IllegalAccessException iae) {
                _rtVersion = DEFAULT_VERSION;
            } catch (Exception e) {
                _rtVersion = DEFAULT_VERSION;
            }
        }
        return _rtVersion;
    }
    
    public static long get_WorkingSet()
    {
            Runtime runtime = Runtime.getRuntime();
            // Computed as the heap limit from maxMemory minus the currently free heap, in bytes.
            // For example, a 512 MB maximum with 100 MB free gives 412 MB.
            return runtime.maxMemory() - runtime.freeMemory();
    }

    public static OperatingSystem get_OSVersion() throws NotImplementedException {
        throw new NotImplementedException("The method get_OSVersion in class Environment is not supported");
    }

    public static String get_StackTrace() 
    {
            // A fresh Exception records the call stack at this point, including this method's own
            // frame.
            return ExceptionStaticWrapper.buildStackTrace(new Exception());
    }
    
    /**
     * Return true of process exits, Otherwise return false
     */
    public boolean get_HasShutdownStarted()
    {
      // An instance method reading the static flag, which only Exit and __Exit__ set and nothing
      // clears.
      return _hasShutdownStarted;
    } 

    public static String get_UserName() 
    {
            // Cached on first use: user.name upper-cased, or an empty string when the property is
            // absent.
            if (_userName == null) {
                _userName = System.getProperty("user.name");
                _userName = (_userName == null) ? "" : _userName.toUpperCase();
            }
            return _userName;
    }

    public static boolean get_UserInteractive() 
    {
            // Always false, regardless of any attached console or display.
            return false;
    }

    public static String GetFolderPath(Environment.SpecialFolder folder) throws NotImplementedException {
        throw new NotImplementedException("The method GetFolderPath in class Environment is not supported");
    }

    public static String get_UserDomainName() throws NotImplementedException {
        throw new NotImplementedException("The method get_UserDomainName in class Environment is not supported");
    }
   
    /**
     * Integer-backed enumeration. Each public int constant has a matching shared instance, and
     * getEnumForValue maps the number back to that instance.
     */
    public static class SpecialFolder extends Enum implements Cloneable, IClrInt {
        public int value__;
        public static final int Programs = 2;
    public static final Environment.SpecialFolder _Programs = new Environment.SpecialFolder(Programs);
        public static final int Personal = 5;
    public static final Environment.SpecialFolder _Personal = new Environment.SpecialFolder(Personal);
        public static final int Favorites = 6;
    public static final Environment.SpecialFolder _Favorites = new Environment.SpecialFolder(Favorites);
        public static final int Startup = 7;
    public static final Environment.SpecialFolder _Startup = new Environment.SpecialFolder(Startup);
        public static final int Recent = 8;
    public static final Environment.SpecialFolder _Recent = new Environment.SpecialFolder(Recent);
        public static final int SendTo = 9;
    public static final Environment.SpecialFolder _SendTo = new Environment.SpecialFolder(SendTo);
        public static final int StartMenu = 11;
    public static final Environment.SpecialFolder _StartMenu = new Environment.SpecialFolder(StartMenu);
        public static final int DesktopDirectory = 16;
    public static final Environment.SpecialFolder _DesktopDirectory = new Environment.SpecialFolder(DesktopDirectory);
        public static final int Templates = 21;
    public static final Environment.SpecialFolder _Templates = new Environment.SpecialFolder(Templates);
        public static final int ApplicationData = 26;
    public static final Environment.SpecialFolder _ApplicationData = new Environment.SpecialFolder(ApplicationData);
        public static final int LocalApplicationData = 28;
    public static final Environment.SpecialFolder _LocalApplicationData = new Environment.SpecialFolder(LocalApplicationData);
        public static final int InternetCache = 32;
    public static final Environment.SpecialFolder _InternetCache = new Environment.SpecialFolder(InternetCache);
        public static final int Cookies = 33;
    public static final Environment.SpecialFolder _Cookies = new Environment.SpecialFolder(Cookies);
        public static final int History = 34;
    public static final Environment.SpecialFolder _History = new Environment.SpecialFolder(History);
        public static final int CommonApplicationData = 35;
    public static final Environment.SpecialFolder _CommonApplicationData = new Environment.SpecialFolder(CommonApplicationData);
        /**
         * Inside SpecialFolder the simple name System denotes this int field and obscures the
         * java.lang.System class. Any use of that class in this nested class must therefore be
         * fully qualified.
         */
        public static final int System = 37;
    public static final Environment.SpecialFolder _System = new Environment.SpecialFolder(System);
        public static final int ProgramFiles = 38;
    public static final Environment.SpecialFolder _ProgramFiles = new Environment.SpecialFolder(ProgramFiles);
        public static final int CommonProgramFiles = 43;
    public static final Environment.SpecialFolder _CommonProgramFiles = new Environment.SpecialFolder(CommonProgramFiles);

        public SpecialFolder() {
    }

    private SpecialFolder(int value) {
        value__ = value;
    }

    public int getValue() {
        return value__;
    }

    public void setValue(int value) {
        // The constants are shared instances. Calling this on one, say _Programs, changes its
        // value for every holder of that instance and for later getEnumForValue results.
        value__ = value;
    }

    public static Environment.SpecialFolder getEnumForValue(int value) {
        // Only the listed numbers map to an instance. Any other, e.g. 3, throws
        // IllegalArgumentException with the message "The value 3 is not valid for enumeration
        // SpecialFolder".
        switch(value) {
            case Programs: return _Programs;
            case Personal: return _Personal;
            case Favorites: return _Favorites;
            case Startup: return _Startup;
            case Recent: return _Recent;
            case SendTo: return _SendTo;
            case StartMenu: return _StartMenu;
            case DesktopDirectory: return _DesktopDirectory;
            case Templates: return _Templates;
            case ApplicationData: return _ApplicationData;
            case LocalApplicationData: return _LocalApplicationData;
            case InternetCache: return _InternetCache;
            case Cookies: return _Cookies;
            case History: return _History;
            case CommonApplicationData: return _CommonApplicationData;
            case System: return _System;
            case ProgramFiles: return _ProgramFiles;
            case CommonProgramFiles: return _CommonProgramFiles;
            default:
                throw new IllegalArgumentException(String.valueOf(new StringBuffer().append("The value ").append(value).append(" is not").append(" valid for enumeration SpecialFolder")));        }
    }

    protected java.lang.Object GetValue() {
        // Boxes the current value__ into a new ClrInt32 on each call.
        return new ClrInt32(getValue());
    }
}



}
