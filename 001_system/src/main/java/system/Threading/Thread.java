/*
 * Wraps a java.lang.Thread behind a .NET-style threading API. Name, daemon flag, priority,
 * liveness and interrupts are passed through to the Java thread, while apartment state,
 * thread-state flags and cultures live only in the wrapper. Threads built from a ThreadStart run
 * as GHThread, which points back to its wrapper, and get_CurrentThread uses that link; any other
 * Java thread gets a wrapper created lazily and cached in a ThreadLocal. Sleep, Join, Start, Abort
 * and ResetAbort keep the state flags current through the synchronized set and clear helpers, and
 * static maps and thread-locals hold named data slots and the current AppDomain.
 */
package system.Threading;

import clr.compiler.ITypeable;
import clr.runtime.datastructures.ConcurrentReaderHashMap;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

import system.AppDomain;
import system.ArgumentException;
import system.ArgumentNullException;
import system.ArgumentOutOfRangeException;
import system.ClrByte;
import system.ClrDouble;
import system.ClrInt16;
import system.ClrInt32;
import system.ClrInt64;
import system.ClrSByte;
import system.ClrSingle;
import system.ClrUInt16;
import system.ClrUInt32;
import system.ClrUInt64;
import system.Environment;
import system.ExceptionWrapper;
import system.Globalization.CultureInfo;
import system.InvalidOperationException;
import system.LocalDataStoreSlot;
import system.NotImplementedException;
import system.ObjectRefWrapper;
import system.Runtime.Remoting.Contexts.Context;
import system.TimeSpan;

public final class Thread extends system.Object {

	/**
	 * Name, background, priority, liveness, Join and Interrupt all go to this Java thread.
	 */
	private java.lang.Thread _thread;
	private String _threadName;
	/**
	 * Starts Unknown; once it holds STA or MTA, set_ApartmentState leaves it unchanged.
	 */
	private int _apartmentState = ApartmentState.Unknown;
	/**
	 * Bit flags, read through get_ThreadState and written only under the instance lock by
	 * set_ThreadState and clear_ThreadState.
	 */
	private int _threadState = ThreadState.Unstarted;
	/**
	 * Both cultures are built lazily on first read from the JVM default locale and cached per
	 * wrapper, each in its own field.
	 */
	private CultureInfo _cultureInfo;
	private CultureInfo _UICultureInfo;

	/**
	 * Per Java thread cache of the wrapper for threads not running as GHThread, so repeated
	 * get_CurrentThread calls on one thread return the same object.
	 */
	private static ThreadLocal _storage;
	/**
	 * Inheritable, so a thread created after setAppDomain starts with its creator's AppDomain.
	 */
	private static ThreadLocal _appDomainTLS;

	/**
	 * Name to LocalDataStoreSlot map shared by all threads; writers lock on the map itself and
	 * recheck after a first unlocked read.
	 */
	private static Map _namedDataSlots;

	/**
	 * Used only by get_CurrentThread to adopt a Java thread this class did not create; its state
	 * stays at the initial Unstarted.
	 */
	private Thread (java.lang.Thread thread) {
		_thread = thread;
	}
	
	public Thread (ITypeable iTypeable){
    }
	
	/**
	 * The Java thread is created here but not started; the GHThread back-reference lets
	 * get_CurrentThread find this wrapper from inside the running code.
	 */
	public Thread (ThreadStart start){

		if (start == null) { 
			throw new ArgumentNullException("start");
		}

		_thread = new GHThread(this, start);
	}

	public void Start() {
		try
		{
			// Replaces all flags with Running before starting; a second call makes Java throw
			// IllegalThreadStateException, reported as ThreadStateException.
			set_ThreadState(ThreadState.Running, true);
			_thread.start();
		} catch ( IllegalThreadStateException e ) {
			throw new ThreadStateException("Thread is running or terminated; it can not restart.",
					new ExceptionWrapper(e));
		}
	}
	
	/**
	 * Three cases in order: inside a GHThread, return its owner; otherwise return the wrapper
	 * cached for this Java thread; otherwise create one and cache it. Calls from one thread see
	 * the same wrapper until cleanTLS clears the cache.
	 */
	public static Thread get_CurrentThread() {
	    java.lang.Thread thr = java.lang.Thread.currentThread();
		if ( thr instanceof GHThread ) {
			return ((GHThread)thr).getDotNetThread(); 
	    }

		Thread obj = (Thread)_storage.get();
		if (obj != null) { 
			return obj; 
		}

		obj = new Thread(thr);

		_storage.set(obj);

		return obj;

	}

	/**
	 * Widens to long and delegates to the private overload, which holds the rules for -1, 0 and
	 * other negative values.
	 */
	public static void Sleep(int millisecondsTimeout) {
		Thread th = get_CurrentThread();
		th.Sleep((long)millisecondsTimeout);
	}
	
	public static void Sleep(TimeSpan timeout) {
		if (timeout == null) {
			throw new ArgumentNullException("timeout");
		}

		// The cast truncates fractional milliseconds, so 1.9 ms sleeps 1 ms and 0.5 ms becomes 0,
		// which only yields.
		long tm = (long)timeout.get_TotalMilliseconds();
		Thread th = get_CurrentThread();
		th.Sleep(tm);
	}

	private void Sleep(long millisecondsTimeout) {
		// -1 means wait forever; any other negative value is rejected, so -2 throws
		// ArgumentOutOfRangeException.
		if (millisecondsTimeout < 0 && millisecondsTimeout != -1 ) {
			throw new ArgumentOutOfRangeException("timeout",
					Environment.GetResourceString("ArgumentOutOfRange_NeedNonNegOrNegative1"));
		}

		try {
			// Adds WaitSleepJoin while keeping the other flags.
			set_ThreadState(ThreadState.WaitSleepJoin, false);
			if ( millisecondsTimeout == -1 ) {
				// The loop can only be left by an exception, so an infinite sleep ends only
				// through an interrupt, surfacing as ThreadInterruptedException.
				while (true ) {
					java.lang.Thread.sleep(java.lang.Long.MAX_VALUE);
				}
			} else if (millisecondsTimeout == 0) {
				// A zero timeout gives up the processor without sleeping.
				java.lang.Thread.yield();
			}else {
				java.lang.Thread.sleep(millisecondsTimeout);
			}
		} catch (InterruptedException e) {
			// Java's InterruptedException is rewrapped as the .NET-style
			// ThreadInterruptedException.
			throw new ThreadInterruptedException(Environment.GetResourceString("Arg_ThreadInterruptedException"),
					new ExceptionWrapper(e));
		}
		// Reached only on a normal return; removes just the WaitSleepJoin flag.
		clear_ThreadState(ThreadState.WaitSleepJoin);
	}

	public String get_Name() {
		return _threadName;
	}

	public void set_Name(String value){

		// Write-once: once a name is stored, any further call throws InvalidOperationException.
		if (_threadName != null) {
			throw new InvalidOperationException(Environment.GetResourceString("InvalidOperation_WriteOnce"));
		}

		try {
			// The wrapper's name is stored before the Java name, so if Java refuses the rename
			// with SecurityException the wrapper keeps the new name and only a trace line is
			// printed.
			_threadName = value; 
			_thread.setName(value);
		} catch ( SecurityException e ) {
			trace("Security Exception in Thread::Set_Name method. Message "+e.getMessage());
		} 

	}

	public boolean get_IsAlive() {
		return _thread.isAlive();
	}


	public int get_ApartmentState() {
		return _apartmentState;
	}

	public void set_ApartmentState(int value) {

		// Only 0 and 1 pass; anything else throws before the current state is examined.
		if ( value < 0 || value > 1 ) {
			throw new ArgumentOutOfRangeException("", 
					Environment.GetResourceString("ArgumentOutOfRange_Enum"));
		}

		// Once STA or MTA is set, further calls return silently without changing it.
		if (_apartmentState == ApartmentState.MTA || 
				_apartmentState == ApartmentState.STA ){
			return;
		}

		// Otherwise the value is accepted only while the state reads exactly Unstarted or exactly
		// Running; any other state, including a wait, throws ThreadStateException.
		if (this.get_ThreadState() == ThreadState.Unstarted || 
				get_ThreadState() == ThreadState.Running) { 
			_apartmentState = value; 
			return;
		}

		throw new ThreadStateException(Environment.GetResourceString("Arg_ThreadStateException"));
	}

	public int get_ThreadState() {

		// Any flag word with the 0x20 bit set is reported as plain WaitSleepJoin, hiding other
		// flags; otherwise the raw flag word is returned.
		if ( (_threadState & 0x20) != 0 ) {
			return ThreadState.WaitSleepJoin;
		}

		return _threadState;
	}

	synchronized void set_ThreadState(int threadState, boolean clear){

		// clear true replaces the whole flag word, as Start, Abort and ResetAbort do; false ORs
		// the flag in, as Sleep and Join do.
		if ( clear ) {
			_threadState = threadState; 
		} else { 
			_threadState |= threadState; 
		}
	}

	private synchronized void clear_ThreadState(int threadState) {
		// Removes only the given bits, leaving the rest of the flag word as it was.
		_threadState &= ~threadState;
	}

	public boolean get_IsBackground() {

		if (get_ThreadState() == ThreadState.Stopped) { 
			throw new ThreadStateException("Thread is dead; priority can not be accessed.");
		}

		// Background is the Java daemon flag.
		return _thread.isDaemon();
	}

	public void set_IsBackground(boolean value) {

		if (get_ThreadState() == ThreadState.Stopped) { 
			throw new ThreadStateException("Thread is dead; priority can not be accessed.");
		}

		// Java refuses setDaemon on a thread that is already alive, so changing background after
		// Start surfaces as ThreadStateException.
		try {
			_thread.setDaemon(value);
		} catch ( IllegalThreadStateException e ) {
			throw new ThreadStateException(Environment.GetResourceString("TBD"), 
					new ExceptionWrapper(e)
			);

		} catch (SecurityException e) { 
			trace("Security Exception in Thread::set_IsBackground method. Message "+e.getMessage());
			throw new ThreadStateException(Environment.GetResourceString("TBD"), 
					new ExceptionWrapper(e));
		}
	}

	//5 levels of priority
	public int get_Priority() {

		if (get_ThreadState() == ThreadState.Stopped) { 
			throw new ThreadStateException("Thread is dead; priority can not be accessed.");
		}

		int actualPriority = _thread.getPriority();
		int retVal = ThreadPriority.Normal;

		// Java priorities 1 to 10 collapse to five levels: 1 Lowest, 2 to 4 BelowNormal, 5 Normal,
		// 6 to 9 AboveNormal, 10 Highest; for example 3 reads BelowNormal and 8 reads AboveNormal.
		if (actualPriority == 5) {
			retVal = ThreadPriority.Normal; 
		} else if (actualPriority == 1) { 
			retVal = ThreadPriority.Lowest;
		} else if (actualPriority == 10) {
			retVal = ThreadPriority.Highest;
		} else if (actualPriority < 5) {
			retVal = ThreadPriority.BelowNormal; 
		} else if (actualPriority > 5) {
			retVal = ThreadPriority.AboveNormal; 
		}

		return retVal;
	}

	public void set_Priority(int value) {

		if (get_ThreadState() == ThreadState.Stopped) { 
			throw new ThreadStateException("Thread is dead; priority can not be accessed.");
		}

		// Unrecognized values fall through the switch and keep Java priority 5; known values
		// round-trip, e.g. BelowNormal sets 3, which get_Priority reads back as BelowNormal.
		int javaPriority = 5;

		switch (value) {
		case ThreadPriority.Lowest: javaPriority = 1; break;
		case ThreadPriority.BelowNormal: javaPriority = 3; break;
		case ThreadPriority.Normal: javaPriority = 5; break;
		case ThreadPriority.AboveNormal: javaPriority = 7; break;
		case ThreadPriority.Highest: javaPriority = 10; break;
		}

		try {
			_thread.setPriority(javaPriority);
		} catch (SecurityException e) {
			trace("Security Exception in Thread::set_Priority method. Message "+e.getMessage());
			throw new ThreadStateException(Environment.GetResourceString("TBD"), 
					new ExceptionWrapper(e));
		}

	}

	public boolean get_IsThreadPoolThread() {
		return false;
	}


	public CultureInfo get_CurrentUICulture() {

		// Built on first read from the language, plus a dash and the country when the locale has
		// one: en and US give en-US, while a locale with no country gives just the language. The
		// result is wrapped read-only and cached.
		if (_UICultureInfo == null) {
			Locale l = Locale.getDefault();
			String name = l.getLanguage();

			if ( l.getCountry().length() > 0 ) { 
				name += "-" + l.getCountry(); 
			}

			//no user override for the moment
			_UICultureInfo = CultureInfo.ReadOnly(CultureInfo.CreateSpecificCulture(name));
		}

		return _UICultureInfo;
	}

	public void set_CurrentUICulture(CultureInfo value) {
		if (value == null) {
			throw new ArgumentNullException("value");
		}

		// Stored as given, without the read-only wrapping the default receives.
		_UICultureInfo = value;
	}

	public CultureInfo get_CurrentCulture() {

		// Same lazy construction as the UI culture but cached in its own field, so setting one
		// does not affect the other.
		if (_cultureInfo == null) {
			Locale l = Locale.getDefault();
			String name = l.getLanguage();

			if ( l.getCountry().length() > 0 ) { 
				name += "-" + l.getCountry(); 
			}

			//no user override for the moment
			_cultureInfo = CultureInfo.ReadOnly(CultureInfo.CreateSpecificCulture(name));
		}

		return _cultureInfo;
	}

	public void set_CurrentCulture(CultureInfo value) {
		if (value == null) {
			throw new ArgumentNullException("value");
		}

		_cultureInfo = value;
	}
	
	public void Join(){
		
		// Wrappers adopted by get_CurrentThread still read Unstarted, so joining them throws here
		// as well.
		if ( get_ThreadState() == ThreadState.Unstarted ) {
			throw new ThreadStateException("Thread has not been started");
		}
		try {
			set_ThreadState(ThreadState.WaitSleepJoin, false);
			_thread.join();
		} catch ( InterruptedException e) {
			throw new ThreadInterruptedException(
					Environment.GetResourceString("Arg_ThreadInterruptedException"), 
					new ExceptionWrapper(e)
			);
		}

		clear_ThreadState(ThreadState.WaitSleepJoin);
	}
	
	public boolean Join(int millisecondsTimeout) {
		// Widens to long; the private overload holds the -1 and negative rules.
		return Join((long)millisecondsTimeout);
	}
	
	public boolean Join(TimeSpan timeout){
		if (timeout == null) {
			throw new ArgumentNullException("timeout");
		}

		// Truncated like Sleep: 2.7 ms waits 2 ms.
		long tm = (long)timeout.get_TotalMilliseconds();

		return Join(tm);
	}

	private boolean Join(long millisecondsTimeout) {
		// Same range rule as Sleep: -1 waits forever, other negatives throw.
		if ( millisecondsTimeout < 0 && millisecondsTimeout != -1){ 
			throw new ArgumentOutOfRangeException("timeout",
					Environment.GetResourceString("ArgumentOutOfRange_NeedNonNegOrNegative1"));
		}

		if (get_ThreadState() == ThreadState.Unstarted) {
			throw new ThreadStateException("Thread has not been started");
		}

		try {
			set_ThreadState(ThreadState.WaitSleepJoin, false);
			if (millisecondsTimeout == -1){
				// infinite timeout: wait until the thread dies
				_thread.join();
			} else {
				// Java treats join(0) as waiting forever, so a zero timeout here blocks until the
				// thread ends.
				_thread.join(millisecondsTimeout);
			}
		} catch (InterruptedException e) {
			throw new ThreadInterruptedException(
					Environment.GetResourceString("Arg_ThreadInterruptedException"), 
					new ExceptionWrapper(e));
		}

		clear_ThreadState(ThreadState.WaitSleepJoin);

		// Reports whether the target has terminated after the wait; a timed-out join gives false.
		return !_thread.isAlive();
	}
	
	public void Interrupt() {
		try {
			// Sets the Java interrupt flag; a thread blocked in this class's Sleep or Join then
			// gets ThreadInterruptedException from those methods.
			_thread.interrupt();
		} catch ( SecurityException e) {
			trace("Security Exception in Thread::Interrupt method. Message "+e.getMessage());
			throw new system.Security.SecurityException(
					Environment.GetResourceString("TBD"), 
					new ExceptionWrapper(e));
		}
		
	}
	
	public static void SpinWait(int iterations) throws NotImplementedException{
		throw new NotImplementedException("The method SpinWait in class Thread is not supported");
	}
	
	public void Abort(Object stateInfo) throws NotImplementedException {
		
		// Replaces all flags with Aborted, then throws ThreadAbortException to the caller,
		// carrying stateInfo for get_ExceptionState.
		set_ThreadState(ThreadState.Aborted, true);
		throw new ThreadAbortException("Thread was aborted. This exception should not be implicitly!!!", stateInfo);
		
	}
	
	public void Abort() throws NotImplementedException{
		set_ThreadState(ThreadState.Aborted, true);
		throw new ThreadAbortException("Thread was aborted. This exception should not be implicitly!!!",null);
	}

	public static void ResetAbort() throws NotImplementedException {
		Thread t = get_CurrentThread();
		// Replaces the current thread's flags with Running, which also drops Aborted.
		t.set_ThreadState(ThreadState.Running, true);
	}
	
	public void Suspend() throws NotImplementedException{
		throw new NotImplementedException("The method Suspend in class Thread is not supported");
	}
	
	public void Resume() throws NotImplementedException{
		throw new NotImplementedException("The method Resume in class Thread is not supported");
	}
	
	public static int GetDomainID() throws NotImplementedException{
		return 0;
	}
	
	/**
	 * Diagnostic output goes to standard out.
	 */
	private void trace(String str){
		System.out.println(str);
	}
	
	public static Context get_CurrentContext(){
		return Context.get_DefaultContext();
	}

	public static AppDomain GetDomain() throws NotImplementedException{
		throw new NotImplementedException("The method GetDomain in class Thread is not supported");
	}
	
	public static int VolatileRead(ClrByte address) throws NotImplementedException{
		throw new NotImplementedException("The method VolatileRead in class Thread is not supported");
	}

	public static int VolatileRead(ClrInt16 address) throws NotImplementedException{
		throw new NotImplementedException("The method VolatileRead in class Thread is not supported");
	}
	
	public static int VolatileRead(ClrInt32 address) throws NotImplementedException{
		throw new NotImplementedException("The method VolatileRead in class Thread is not supported");
	}
	
	public static int VolatileRead$I$Thread$I$( ClrInt32 address) throws NotImplementedException{
		throw new NotImplementedException("The method VolatileRead in class Thread is not supported");
	}

	public static int VolatileRead$UI$Thread$UI$(ClrUInt32 address) throws NotImplementedException{
		throw new NotImplementedException("The method VolatileRead in class Thread is not supported");
	}
	
	public static long VolatileRead(ClrInt64 address) throws NotImplementedException{
		throw new NotImplementedException("The method VolatileRead in class Thread is not supported");
	}
	
	public static ClrSByte VolatileRead(ClrSByte address) throws NotImplementedException{
		throw new NotImplementedException("The method VolatileRead in class Thread is not supported");
	}
	
	public static ClrUInt16 VolatileRead(ClrUInt16 address) throws NotImplementedException{
		throw new NotImplementedException("The method VolatileRead in class Thread is not supported");
	}
	
	public static ClrUInt32 VolatileRead(ClrUInt32 address) throws NotImplementedException{
		throw new NotImplementedException("The method VolatileRead in class Thread is not supported");
	}
	
	public static ClrUInt64 VolatileRead(ClrUInt64 address) throws NotImplementedException{
		throw new NotImplementedException("The method VolatileRead in class Thread is not supported");
	}

	public static float VolatileRead(ClrSingle address) throws NotImplementedException{
		throw new NotImplementedException("The method VolatileRead in class Thread is not supported");
	}

	public static double VolatileRead(ClrDouble address) throws NotImplementedException{
		throw new NotImplementedException("The method VolatileRead in class Thread is not supported");
	}
	
	public static Object VolatileRead(ObjectRefWrapper  address)throws NotImplementedException{
		throw new NotImplementedException("The method VolatileRead in class Thread is not supported");
	}
	
	public static void VolatileWrite(ClrByte address, byte value) throws NotImplementedException{
		throw new NotImplementedException("The method VolatileWrite in class Thread is not supported");
	}
	
	public static void VolatileWrite(ClrInt16 address, short value) throws NotImplementedException{
		throw new NotImplementedException("The method VolatileWrite in class Thread is not supported");
	}
	
	public static void VolatileWrite(ClrInt32 address, int value) throws NotImplementedException{
		throw new NotImplementedException("The method VolatileWrite in class Thread is not supported");
	}
	
	public static void VolatileWrite$V$Thread$II$(ClrInt32 address, int value) throws NotImplementedException{
		throw new NotImplementedException("The method VolatileWrite in class Thread is not supported");
	}
	
	
	public static void VolatileWrite$V$Thread$UIUI$ (ClrInt32 address, int value) throws NotImplementedException{
		throw new NotImplementedException("The method VolatileWrite in class Thread is not supported");
	}
	
	public static void VolatileWrite(ClrInt64 address, long value) throws NotImplementedException{
		throw new NotImplementedException("The method VolatileWrite in class Thread is not supported");
	}
	
	public static void VolatileWrite(ClrSByte address, ClrSByte value) throws NotImplementedException{
		throw new NotImplementedException("The method VolatileWrite in class Thread is not supported");
	}
	
	public static void VolatileWrite(ClrUInt16 address, ClrUInt16 value) throws NotImplementedException{
		throw new NotImplementedException("The method VolatileWrite in class Thread is not supported");
	}
	
	public static void VolatileWrite(ClrUInt32 address, ClrUInt32 value) throws NotImplementedException{
		throw new NotImplementedException("The method VolatileWrite in class Thread is not supported");
	}
	
	public static void VolatileWrite(ClrUInt64 address, ClrUInt64 value) throws NotImplementedException{
		throw new NotImplementedException("The method VolatileWrite in class Thread is not supported");
	}

	public static void VolatileWrite(ClrSingle address, float value) throws NotImplementedException{
		throw new NotImplementedException("The method VolatileWrite in class Thread is not supported");
	}

	public static void VolatileWrite(ClrDouble address, double value) throws NotImplementedException{
		throw new NotImplementedException("The method VolatileWrite in class Thread is not supported");
	}

	public static void VolatileWrite(ObjectRefWrapper address , Object value)throws NotImplementedException{
		throw new NotImplementedException("The method VolatileWrite in class Thread is not supported");
	}

	public static void MemoryBarrier() {
		synchronized (java.lang.Thread.currentThread()) {
		}
	}
	
	/**
	 * Rejects null and duplicate names; the unlocked check fails fast, and the recheck under the
	 * map lock stops two callers from both creating the same name.
	 */
	public static LocalDataStoreSlot AllocateNamedDataSlot(String slotName){
		if (slotName == null) {
			throw new ArgumentNullException("SlotName");
		}

		if ( _namedDataSlots.get(slotName) != null ){
			throw new ArgumentException ("Already has been alocated slot with name: "+ slotName );
		}

		synchronized (_namedDataSlots) { 
			if ( _namedDataSlots.get(slotName) != null ){
				throw new ArgumentException ("Already has been alocated slot with name: "+ slotName );
			}

			LocalDataStoreSlot slot = LocalDataStoreSlot.createInstance();
			_namedDataSlots.put(slotName, slot);

			return slot;
		}
	}

	/**
	 * Unnamed slot, never recorded in _namedDataSlots, so FreeNamedDataSlot and cleanTLS do not
	 * touch it.
	 */
	public static LocalDataStoreSlot AllocateDataSlot() {
		return LocalDataStoreSlot.createInstance();
	}

	/**
	 * Returns whatever the slot holds; storage lives in LocalDataStoreSlot.
	 */
	public static Object GetData(LocalDataStoreSlot slot) {
		if (slot == null) {
			throw new ArgumentNullException("slot");
		}

		return slot.getSlotData();

	}


	/**
	 * Returns the slot for name, creating and registering it if absent, so unlike
	 * AllocateNamedDataSlot a repeated name is not an error. Keys match exactly; the lower-cased
	 * copy only feeds the printed message.
	 */
	public static LocalDataStoreSlot GetNamedDataSlot(String name) {
		if (name == null) {
			throw new ArgumentNullException("name");
		}
		
		String tmpName = name.toLowerCase();
		
		if (tmpName.indexOf("app") != -1 ) {
			System.out.println("asing for named data slot: "+ name);
		}

		// Fast path without the lock; the lookup repeats under the lock before creating, so
		// concurrent first calls share one slot.
		LocalDataStoreSlot slot = (LocalDataStoreSlot)_namedDataSlots.get(name);
		if (slot != null) { return slot; } 

		synchronized(_namedDataSlots) { 
			slot = (LocalDataStoreSlot)_namedDataSlots.get(name);

			if (slot == null) { 
				slot = LocalDataStoreSlot.createInstance();
				_namedDataSlots.put(name, slot);
			}

			return slot;
		}
	}

	public static void SetData(LocalDataStoreSlot slot, Object data) {

		if (slot == null) {
			throw new ArgumentNullException("slot");
		}

		slot.setSlotData(data);

	}


	public static void FreeNamedDataSlot(String name){
		// Clears the slot's data and removes the name, so a later GetNamedDataSlot with the same
		// name creates a fresh slot; unknown names are ignored.
		FreeNamedDataSlot(name, true);
	}

	private static void FreeNamedDataSlot(String name, boolean toRemove){

		Object slot = _namedDataSlots.get(name);
		if (slot == null) { return; }
		
		
		synchronized (_namedDataSlots) {
			slot = _namedDataSlots.get(name);
			if ( slot != null ) { 
				((LocalDataStoreSlot)slot).setSlotData(null);

				// cleanTLS passes false to empty the data but keep the name registered.
				if (toRemove)
					_namedDataSlots.remove(name);
			}
		}
	}
	
	public static void cleanTLS(){
		
		// Drops the current thread's cached wrapper first, so its next get_CurrentThread builds a
		// new one.
		if (_storage != null){
			_storage.set(null);
		}
		synchronized(_namedDataSlots){
			try{
			// Keys are copied to an array before the loop; the lock FreeNamedDataSlot takes on the
			// same map is reentrant, so nesting it here does not deadlock.
			Set mySet = _namedDataSlots.keySet();
			Object[] objArr = mySet.toArray();
			for (int i = 0; i < objArr.length; i++){
				String key = (String)objArr[i];
				FreeNamedDataSlot(key, false);
			}
			}
			catch (Exception e){
				// Any failure stops the loop and is printed rather than rethrown, so later slots
				// may keep their data.
				System.out.println("GOT EXCEPTION IN ClearTLS "+e.getMessage());
				e.printStackTrace();
			}
		}
	}
	
	public static void setAppDomain(AppDomain appDomain){
		// Visible to this thread and, through the inheritable thread-local, to threads it creates
		// afterwards.
		_appDomainTLS.set(appDomain);
	}
	
	public static AppDomain getAppDomain(){
		// null when nothing was set for this thread or inherited from its creator.
		AppDomain appDomain = (AppDomain)_appDomainTLS.get();
		
		if (appDomain != null){
			return appDomain;
		}
		
		return appDomain;
	}

	public static void cleanAppDomain(){
		_appDomainTLS.set(null);
	}
 

	/**
	 * Java thread that runs the ThreadStart and keeps a link to its wrapper; get_CurrentThread
	 * depends on the instanceof check against this class.
	 */
	public static class GHThread extends java.lang.Thread {
		
		private Thread _dotNetThread;
		
		public GHThread(ITypeable iTypeable){}
	
		public GHThread(Thread dotNetThread, ThreadStart start){
			// The ThreadStart becomes the Java thread's Runnable, so it runs when the thread is
			// started.
			super(start);
			this._dotNetThread = dotNetThread;
		}
		
		public Thread getDotNetThread() {
			return this._dotNetThread;
		}
		
	}



	static{
		// Runs at class load, so the thread-locals and slot map exist before any static method
		// uses them.
		_storage = new ThreadLocal();
		_appDomainTLS = new InheritableThreadLocal();
		_namedDataSlots = new ConcurrentReaderHashMap(16);
	}
	
}
