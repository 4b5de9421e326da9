/*
 * Wraps a named Mutex so that separate processes can serialize work on the same file or folder.
 * LockFile builds a mutex name from the hash of the lower-cased path, creates a SystemMutex
 * through __CreateClass__0x00000001, and takes it with a 5000 ms limit, disposing it if the wait
 * fails. Each SystemMutex holds one Mutex, created not initially owned by
 * __CreateClass__0x00000000. That Mutex is either a direct instance or a transparent proxy, when
 * RemotingHelper enables proxy activation for the Mutex type. The expected order of calls is Take,
 * then Release, then Dispose, and SystemMutexAttrib supplies the metadata that _GetType returns.
 */
package BrataZa;

import clr.System.ExceptionStaticWrapper;
import clr.System.ObjectStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.ClrInt32;
import system.ClrUInt32;
import system.IDisposable;
import system.Reflection.ConstructorInfo;
import system.Reflection.ParameterInfo;
import system.Runtime.J2EE.RemotingHelper;
import system.Threading.Mutex;
import system.Type;

/// <summary>
///   Wrapper around an inter-process named mutex.
/// </summary>
public class SystemMutex extends system.Object implements Cloneable, IDisposable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    /**
     * Only the String constructor assigns this; an instance made through the ITypeable constructor
     * keeps null here, so Take, Release and Dispose need a String-constructed instance.
     */
    private Mutex _mutex = null;

    public SystemMutex(String name) 
    {
        // Created with initiallyOwned false, so the new instance holds nothing until Take
        // succeeds.
        this._mutex = (BrataZa.SystemMutex.__CreateClass__0x00000000(false, name));
        return;
    }

    /// <summary>
    ///   Creates a mutex named after the hash of the lower-cased path and takes it,
    ///   waiting at most 5000 milliseconds.
    /// </summary>
    public static SystemMutex LockFile(String fileOrFolderPath) 
    {
        SystemMutex lock = null;
        ClrInt32 tmpfilelock = Boxer.Box((0));
        Object[] args = new Object[]{fileOrFolderPath};
        SimpleLogger.get_Log().WriteLine("mutex", "LockFile called for file {0}", args);
        // The path is lower-cased before hashing, so "/Src/A" and "/src/a" both hash the string
        // "/src/a" and get the same mutex.
        tmpfilelock.setValue(ObjectStaticWrapper.hashCode(StringStaticWrapper.ToLower(fileOrFolderPath)));
        // The name is the fixed prefix followed by the decimal hash: a hash of -42 gives
        // "Vault_File_ -42", and any two paths with equal hashes share one mutex.
        lock = (BrataZa.SystemMutex.__CreateClass__0x00000001(StringStaticWrapper.Concat("Vault_File_ ", tmpfilelock.toString())));
        try
        {
            // On success the caller owns the lock and is responsible for calling Release and
            // Dispose.
            lock.Take(5000);
            return lock;
        }
        catch (Throwable e)
        {
            // Closes the handle before rethrowing, so a timed-out or failed wait leaves no open
            // mutex, and the original throwable propagates unchanged.
            lock.Dispose();
            throw e;
        }
    }

    /// <summary>
    ///   Take (wait for and assume ownership of) the mutex.
    /// </summary>
    public void Take() 
    {
        // Blocks with no time limit until ownership is gained.
        this._mutex.WaitOne();
        return;
    }

    /// <summary>
    ///   Take (wait for and assume ownership of) the mutex, with a time-
    ///   out after the specified number of milliseconds.
    /// </summary>
    public void Take(int ms) 
    {
        try
        {
            // Boxer.BoxU wraps ms as an unsigned 32-bit value for WaitOne, and the same box is
            // formatted into the timeout message.
            ClrUInt32 timeout = Boxer.BoxU(ms);
            // WaitOne returns false when the limit passes without ownership; Take(5000) then
            // throws with the message "Wait timeout for mutex after 5000 milliseconds."
            if (!(this._mutex.WaitOne(timeout.getValue(), false)))
            {
                throw ExceptionStaticWrapper.ExceptionCtor(StringStaticWrapper.Format("Wait timeout for mutex after {0} milliseconds.", timeout.toString()));
            }
        }
        catch (Throwable undeclared)
        {
            // Both the timeout exception and any failure inside WaitOne pass through rethrow
            // unchanged, so checked throwables escape without a throws clause.
            throw rethrow(undeclared);
        }

        return;
    }

    /// <summary>
    ///   Release (give up ownership) of the mutex.
    /// </summary>
    public void Release() 
    {
        // Reverses a successful Take.
        this._mutex.ReleaseMutex();
        return;
    }
    @Override
    public final void Dispose() 
    {
        // Closes the underlying Mutex without releasing it first, so Release should come before
        // this call.
        this._mutex.Close();
        return;
    }
    /**
     * Class object loaded lazily by _GetType to test for an exact class match, and shared by all
     * instances.
     */
    private static Class thisClass;

    /// <summary>
    ///   Returns the type metadata only when called on this exact class.
    /// </summary>
    public Type  _GetType() throws ClassNotFoundException
    {
        if ((BrataZa.SystemMutex.thisClass == null))
        {
            thisClass = Class.forName( "BrataZa.SystemMutex" );
        }
        // The ternary yields 1 only when the runtime class is exactly SystemMutex, so subclasses
        // get null instead of this class's metadata.
        return (((BrataZa.SystemMutex.thisClass != this.getClass()) ?0:1) != 0) ? SystemMutexAttrib._INSTANCE : null;
    }

    public SystemMutex(ITypeable typeable) {
        super(typeable);
    }

    /**
     * Type of the Mutex class, resolved on the first call to __CreateClass__0x00000000 and reused
     * by every later call.
     */
    private static Type mutexType;

    /// <summary>
    ///   Rethrows any throwable without declaring it.
    /// </summary>
    private static <T extends Throwable> RuntimeException rethrow( Throwable    thrown )               throws T
{
        // The cast to T is unchecked and erased, so the throwable leaves as is; the
        // RuntimeException return type lets callers write throw rethrow(x) as the last statement
        // of a method that must return.
        throw (T)thrown;
    }

    public static Mutex __CreateClass__0x00000000(boolean initiallyOwned, java.lang.String name)
    {
        try {
            if (BrataZa.SystemMutex.mutexType == null)
            {
                // TypeUtils turns the dotted type name into the Java class name that Class.forName
                // loads.
                BrataZa.SystemMutex.mutexType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Threading.Mutex")));
            }
            // With proxy activation on, construction goes through a transparent proxy built from
            // the (Boolean, String) constructor signature and the boxed arguments; otherwise a
            // local Mutex is created directly.
            if (RemotingHelper.IsProxyActivationEnabled(BrataZa.SystemMutex.mutexType))
            {
            	Object[] args = new Object[2];
            	// Argument order must follow the signature string below: Boolean first, then
            	// String.
            	args[0] = Boxer.Box(initiallyOwned);
            	args[1] = name;
            	if (BrataZa.SystemMutex.mutexType == null)
            	{
            		BrataZa.SystemMutex.mutexType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Threading.Mutex")));
            	}
            	ConstructorInfo ctorInfo = ConstructorInfo.CreateConstructorInfo(".ctor(System.Boolean;System.String;)", BrataZa.SystemMutex.mutexType);
            	return (Mutex)RemotingHelper.CreateTransparentProxy(ctorInfo, args);
            }else{
                return new Mutex(initiallyOwned, name);
            }
        } catch (Throwable undeclared) {
            // Class-loading and construction failures surface unchanged to the SystemMutex
            // constructor.
            throw rethrow(undeclared);
        }
    }

    /**
     * Factory used by LockFile; it does the same as calling the String constructor.
     */
    public static SystemMutex __CreateClass__0x00000001(java.lang.String name)
    {
        return new SystemMutex(name);
    }
    
    /**
     * Metadata for SystemMutex's methods, constructor, field and type, served as the single
     * _INSTANCE.
     */
    public static class SystemMutexAttrib extends TypeInfo implements Cloneable
    {

    	public static final long serialVersionUID = 13303790;

    	public static final long versionSignature = 1355918497;

        public static final SystemMutexAttrib _INSTANCE = __CreateClass__0x00000000();

        public SystemMutexAttrib() {
        }

        /**
         * In each ParameterInfo array, slot 0 describes the return value and later slots the
         * arguments; Take and Release leave slot 0 null because they return nothing.
         */
        public void createMethodData() {
        	ParameterInfo[] params = null;
        	params = new ParameterInfo[2];
        		params[0] = createParameterInfo(null, "BrataZa.SystemMutex", 0, 0);
        		params[1] = createParameterInfo("fileOrFolderPath", "System.String", 1, 0);
        	addMethodData("LockFile", null, 150, 0, null, null, params);
        	addMethodData("Take", null, 134, 0, null, null, new ParameterInfo[1]);
        	params = new ParameterInfo[2];
        		// Recorded as System.UInt32 to match the unsigned boxing done in Take(int).
        		params[1] = createParameterInfo("ms", "System.UInt32", 1, 0);
        	addMethodData("Take", null, 134, 0, null, null, params);
        	addMethodData("Release", null, 134, 0, null, null, new ParameterInfo[1]);
        	addMethodData("Dispose", null, 486, 0, null, null, new ParameterInfo[1]);
        }
        public void createConstructorData() {
        	ParameterInfo[] params = null;
        	params = new ParameterInfo[2];
        		params[1] = createParameterInfo("name", "System.String", 1, 0);
        	addConstructorData(".ctor", 6278, 0, null, null, params);
        }
        public void createPropertyData() {
        }
        public void createEventData() {
        }
        public void createFieldData() {
        	addFieldData("_mutex", "System.Threading.Mutex", 1, null);
        }
        public void createTypeData() {
        	addTypeData("BrataZa.SystemMutex", "BrataZa", 1048577, null);
        }

        public SystemMutexAttrib(ITypeable typeable) {
            super(typeable);
        }
        public static SystemMutexAttrib __CreateClass__0x00000000() {
            return new SystemMutexAttrib();
        }
    }
}
