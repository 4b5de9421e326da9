/*
 * Runs a background keep-alive loop until told to stop. About every 200 minutes it pings the
 * attached VaultConnection, or, when none is attached, sends a plain HTTP request to the URL.
 * CreateThreadInstance builds a PingThread and a thread whose PingThreadStart delegate calls Start
 * on it, and links the two. The setters and SetExitFlag share the _lockConn monitor with the loop,
 * while the ManualResetEvent both paces the loop and wakes it for shutdown.
 */
package MelsaTro;

import BrataZa.SimpleLogger;

import clr.System.ObjectStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Net.HttpWebRequest;
import system.Net.WebRequest;
import system.ObjectRefWrapper;
import system.Reflection.ConstructorInfo;
import system.Reflection.MethodInfo;
import system.Reflection.ParameterInfo;
import system.Runtime.J2EE.RemotingHelper;
import system.Threading.ManualResetEvent;
import system.Threading.ThreadStart;
import system.Type;

public class PingThread extends system.Object implements Cloneable , ITypeableImplementable {
	
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	private static Class thisClass;

	private static final int _sleepTime = 12000000;
	private system.Threading.Thread _threadInstance;
	private ManualResetEvent _mreExit;
	/**
	 * Guards _connection. Because Ping runs while this lock is held, set_Connection and
	 * SetExitFlag wait until any ping in progress has finished.
	 */
	public Object _lockConn;
	private VaultConnection _connection;
	private String _url;

	public void set_Connection(VaultConnection value) {
		synchronized(_lockConn){
			_connection = value;
		 }
		 
	}
	public String get_Url() {
		return _url;
	}
	public void set_Url(String value) {
		_url = value;
	}
	/**
	 * Clearing the connection first means no new ping goes through it. Setting the event
	 * afterwards wakes a waiting Start at once, so the loop ends instead of sleeping out its full
	 * interval.
	 */
	public void SetExitFlag() {
		synchronized(_lockConn){
			_connection = null;
		 }
		if(_mreExit != null) {
			_mreExit.Set();
		} // end if
	}
	public void Start() {
		boolean bDone = false;
		boolean bUseRawWebReq = false;
		HttpWebRequest req = null;
		try {
			// WaitOne returns true only when the exit event is set. A timeout of 12,000,000 ms,
			// which is 200 minutes, returns false and lets a ping go out, so the first ping comes
			// only after one full wait.
			bDone = _mreExit.WaitOne(12000000,true);
			// The loop also stops if _threadInstance was never linked or if its thread state
			// reports 128.
			while(!(bDone) && _threadInstance != null && _threadInstance.get_ThreadState() != 128) {
				SimpleLogger.get_Log().WriteLine("ping",StringStaticWrapper.Concat("sending ping message for ",_threadInstance.get_Name()));
				try {
				bUseRawWebReq = false;
				// The connection is read and used under the lock. The raw request is only flagged
				// here and is sent after the lock has been released.
				synchronized(_lockConn){
					if(_connection != null) {
						_connection.Ping();
					}else{
						bUseRawWebReq = true;
					}
				 }
				// resuming on unsynchronized portion ...
				if(bUseRawWebReq) {
					// no connection object: ping the server URL directly
					req = (HttpWebRequest)WebRequest.Create(StringStaticWrapper.Concat(_url,"/Ping?"));
					req.GetResponse().Close();
				} // end if
				} catch (Exception pingEx) {
					SimpleLogger.get_Log().WriteLine("ping",StringStaticWrapper.Concat("ping message failed: ",String.valueOf(pingEx)));
				}
				bDone = _mreExit.WaitOne(12000000,true);
			} // end while
		} catch (Throwable ex) {}
	}
	/**
	 * Both objects come back through the ref wrappers. On success the thread exists but is not
	 * started here, so the caller must start it. On any failure both wrappers are reset to null
	 * and false is returned.
	 */
	public static boolean CreateThreadInstance(ObjectRefWrapper newThread, ObjectRefWrapper threadClass) {
		boolean success = false;
		try {
			threadClass.setValue(createPingThread());
			// The thread is linked into _threadInstance right after creation. Start's loop exits
			// at once while that field is null.
			newThread.setValue(createThread(MelsaTro.PingThread.createStartPingThread((MelsaTro.PingThread)threadClass.getValue(),0)));
			((MelsaTro.PingThread)threadClass.getValue())._threadInstance = (system.Threading.Thread)newThread.getValue();
			success = true;
		} catch (Throwable ex0) {
			newThread.setValue(null);
			threadClass.setValue(null);
		}
		return success;
	}
	public PingThread() {
		super();

		_threadInstance = null;
		// The exit event starts unsignaled, so Start's first wait runs its full timeout.
		_mreExit = createManualResetEvent(false);
		_lockConn = ObjectStaticWrapper.ObjectCtor();
		_connection = null;
	}
	public Type _GetType() throws ClassNotFoundException {
		if(thisClass == null) {
			thisClass = Class.forName("MelsaTro.PingThread");
		}
		return (Type)(((thisClass == getClass())?1:0) != 0 ? MelsaTro.PingThread.PingThreadAttrib._INSTANCE : null);
	}
	public PingThread(ITypeable typeable) {
		super(typeable);
	}
	public static PingThread createPingThread() {
		return new PingThread();
	}
	public static MelsaTro.PingThread.PingThreadStart createStartPingThread(Object aTarget , int unknown) {
		return new MelsaTro.PingThread.PingThreadStart(aTarget , unknown);
	}
	public static system.Threading.Thread createThread(ThreadStart start) {
		return new system.Threading.Thread(start);
	}
	/**
	 * If remoting proxy activation is enabled for the event type, the event is built as a
	 * transparent proxy from its Boolean constructor, with the initial state boxed as the
	 * argument. Otherwise it is constructed directly. The Type is resolved once and cached in
	 * managedEventType.
	 */
	public static ManualResetEvent createManualResetEvent(boolean initialState) {
		try {
		ManualResetEvent ret = null;
		Object[] args = null;
		if(managedEventType == null) {
			managedEventType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Threading.ManualResetEvent")));
		}
		if(RemotingHelper.IsProxyActivationEnabled(managedEventType)) {
		args = new Object[1];
		args[0] = Boxer.Box(initialState);
		if(managedEventType == null) {
			managedEventType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Threading.ManualResetEvent")));
		}
		ret=(ManualResetEvent)RemotingHelper.CreateTransparentProxy(ConstructorInfo.CreateConstructorInfo(".ctor(System.Boolean;)",managedEventType),args);
	}else{
		ret=new ManualResetEvent(initialState);
	}
	return ret;
		} catch (Throwable tw) {
			// Any throwable from the class lookup or from proxy creation propagates unchanged,
			// including checked ones that this method does not declare.
			throw rethrow(tw);
		}
	}
	private static Type managedEventType;

	// rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased, so the original throwable propagates as it is. The
		// RuntimeException return type only lets callers write throw rethrow(...).
		throw (T) thrown;
	}
	
	 public static class PingThreadStart extends ThreadStart implements Cloneable {
		
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

public static MethodInfo startMethod;
         private static Type pingThreadType;

        static {
                try {
                if (pingThreadType == null){
                   pingThreadType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("MelsaTro.PingThread")));
                        }

                 // Resolved once, when the class is loaded. A lookup failure escapes the static
                 // initializer, so PingThreadStart cannot be initialized.
                 startMethod = MethodInfo.CreateMethodInfo("Start()", pingThreadType);
         } catch (Throwable tw) {
                 throw rethrow(tw);
         }
         
         }
		/**
		 * unknown is accepted but never read. The target and the shared Start() method info go to
		 * the base ThreadStart.
		 */
		public PingThreadStart(Object target, int unknown) {
			super(target,startMethod);
		}
		/**
		 * Any chained delegate in _next runs first, and then Start runs on the target, which must
		 * be a PingThread or the cast fails.
		 */
		public void Invoke() {
			ThreadStart next = (ThreadStart)_next;
			if(next != null) {
				next.Invoke();
			}
			((PingThread)get_Target()).Start();
		}
		public PingThreadStart(ITypeable typeable) {
			super(typeable);
		}
	}
		public static class PingThreadAttrib extends TypeInfo implements Cloneable {
	
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

public static final PingThreadAttrib _INSTANCE = createInstance();

	public void createMethodData() {
		// Slot 0, the return slot, stays null because set_Connection returns nothing. Slot 1
		// describes its one argument.
		ParameterInfo[] parameters = new ParameterInfo[2];
		parameters[1] = TypeInfo.createParameterInfo("value",
				"MelsaTro.VaultConnection",
				1,
				0);
	addMethodData("set_Connection", null, 2182, 0
	,null, null,parameters	);
	
	parameters = new ParameterInfo[1];
	parameters[0] = TypeInfo.createParameterInfo(null,
			"System.String",
			0,
			0);
addMethodData("get_Url", null, 2182, 0
,null, null,parameters	);

parameters = new ParameterInfo[2];
parameters[1] = TypeInfo.createParameterInfo("value",
		"System.String",
		1,
		0);
addMethodData("set_Url", null, 2182, 0
,null, null,parameters	);

		parameters	= new ParameterInfo[1];
		addMethodData("SetExitFlag", null, 134, 0
		,null, null,parameters	);
		parameters	= new ParameterInfo[1];
		addMethodData("Start", null, 131, 0
		,null, null,parameters	);
		
		parameters = new ParameterInfo[3];
		parameters[0] = TypeInfo.createParameterInfo(null,
				"System.Boolean",
				0,
				0);
		parameters[1] = TypeInfo.createParameterInfo("newThread",
				"System.Threading.Thread",
				1,
				32770);
		parameters[2] = TypeInfo.createParameterInfo("threadClass",
				"MelsaTro.PingThread",
				2,
				32770);
	addMethodData("CreateThreadInstance", null, 147, 0
	,null, null,parameters	);
	
	}
	public void createConstructorData() {
		addConstructorData(".ctor", 6278, 0, null,null, new ParameterInfo[1]	);
	}
	public void createPropertyData() {
		// Connection is registered with a setter only, which matches the class: it has
		// set_Connection but no getter.
		addPropertyData("Connection", "MelsaTro.VaultConnection", 0	,null, "set_Connection", null,null	);
		addPropertyData("Url", "System.String", 0	,"get_Url", "set_Url", null,null	);
	}
	public void createEventData() {
	
	}
	public void createFieldData() {
		addFieldData("_sleepTime", "System.Int32", 32849, null	);
		addFieldData("_threadInstance", "System.Threading.Thread", 1, null	);
		addFieldData("_mreExit", "System.Threading.ManualResetEvent", 1, null	);
		addFieldData("_lockConn", "System.Object", 6, null	);
		addFieldData("_connection", "MelsaTro.VaultConnection", 1, null	);
		addFieldData("_url", "System.String", 1, null	);
	}
	public void createTypeData() {
		addTypeData("MelsaTro.PingThread", "MelsaTro", 1048576, null	);

	}
	public PingThreadAttrib() {}
	public PingThreadAttrib(ITypeable typeable) {
		super(typeable);
	}
	public static PingThreadAttrib createInstance() {
		return new PingThreadAttrib();
	}
	}
}
