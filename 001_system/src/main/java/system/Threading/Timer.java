/*
 * Runs a TimerCallback on a background java.util.Timer thread, either once or repeatedly, after a
 * delay in milliseconds. A dueTime of -1 means never, and a period of -1 or 0 means run once.
 * Every callback-taking constructor ends in the long constructor, which checks the times, creates
 * a daemon java.util.Timer, and wraps the callback and state in a TaskWrapper that it schedules.
 * Change cancels the current wrapper and schedules a fresh one on the same thread. Dispose cancels
 * the thread and marks the object so later Change calls throw. Each public method first tests the
 * inherited __isTransparentProxy__ flag and, when it is set, forwards the call through
 * RemotingHelper instead of running locally.
 */
package system.Threading;

import clr.System.ArgumentOutOfRangeExceptionStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.compiler.UnsignedConvert;

import java.util.TimerTask;

import system.Environment;
import system.IClrInt;
import system.IDisposable;
import system.MarshalByRefObject;
import system.NotImplementedException;
import system.ObjectDisposedException;
import system.Reflection.MethodInfo;
import system.Reflection.ParameterInfo;
import system.Runtime.J2EE.RemotingHelper;
import system.Runtime.Remoting.Proxies.RealProxy;
import system.TimeSpan;
import system.Type;

public final class Timer extends MarshalByRefObject implements Cloneable,
		IDisposable, ITypeableImplementable {
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	/**
	 * Class object for Timer, loaded by name on the first _GetType call and reused after that.
	 */
	private static Class thisClass;

	// region ITypeableImplementable Code:
	/**
	 * @see clr.compiler.ITypeableImplementable#_GetType()
	 */
	public Type _GetType() throws ClassNotFoundException {
		if (thisClass == null)
			thisClass = Class.forName("system.Threading.Timer");
		// Metadata is returned only when the runtime class is exactly Timer; any other class gets
		// null.
		Type result = (thisClass != getClass()) ? null
				: TimerAttrib._INSTANCE;
		return result;
	}

	// endregion

	// region ITypeable Implementation:
	/**
	 * Typed constructor for <code>ITypeable</code> Implementation.
	 */
	public Timer(final ITypeable mark) {
		// The marker constructor leaves _javaTimer, _timerTask and _dispose at their defaults, so
		// no thread is started and nothing is scheduled.
		super(mark);
	}

	// endregion

	public Timer(final RealProxy proxy, final boolean transparentProxy) {
		// No Java timer or task is created here either, so the local paths of the methods below
		// find both fields null.
		super(proxy, transparentProxy);
	}

	/**
	 * Timer thread owned by this instance; every schedule call targets it, and Dispose cancels it
	 * and sets it to null.
	 */
	private java.util.Timer _javaTimer;
	/**
	 * The task currently scheduled or waiting. Change replaces it, because a cancelled TimerTask
	 * cannot be scheduled again.
	 */
	private TaskWrapper _timerTask;
	/**
	 * Set by Dispose. Change checks it under the object lock and throws ObjectDisposedException
	 * once it is true.
	 */
	private boolean _dispose;

	// ctor
	public Timer(final TimerCallback callback, final Object state,
			final int dueTime, final int period,
			final Timer$LSystem_Threading_TimerCallback$$$LSystem_Object$$$I$I$ signature) {
		// The marker only selects this overload. The int values widen to the long constructor
		// unchanged, so -1 stays -1 and keeps its meaning of never.
		this(callback, state, dueTime, period);
	}

	public Timer(final TimerCallback callback, final Object state,
			final int dueTime, final int period,
			final Timer$LSystem_Threading_TimerCallback$$$LSystem_Object$$$UI$UI$ signature) {
		// The marker selects this overload. Both ints pass through UnsignedConvert.toULong before
		// reaching the long constructor, whose range checks then apply to the converted values.
		this(callback, state, UnsignedConvert.toULong(dueTime), UnsignedConvert
				.toULong(period));
	}

	public Timer(final TimerCallback callback, final Object state,
			final TimeSpan dueTime, final TimeSpan period) {
		// The total milliseconds of each TimeSpan go through UnsignedConvert.toInt. The null is
		// cast to the Int32 marker type because a bare null would match both marker overloads and
		// not compile.
		this(callback, state, UnsignedConvert.toInt(dueTime
				.get_TotalMilliseconds()), UnsignedConvert
				.toInt(period.get_TotalMilliseconds()),
				(Timer$LSystem_Threading_TimerCallback$$$LSystem_Object$$$I$I$) null);
	}

	public Timer(final TimerCallback callback, final Object state,
			final long dueTime, final long period) {
		super();
		_dispose = false;

		// check first
		if (dueTime < -1)
			throw ArgumentOutOfRangeExceptionStaticWrapper.ArgumentOutOfRangeExceptionCtor("dueTime", Environment
					.GetResourceString("ArgumentOutOfRange_NeedNonNegOrNegative1"));
		if (period < -1)
			throw ArgumentOutOfRangeExceptionStaticWrapper.ArgumentOutOfRangeExceptionCtor("period", Environment
					.GetResourceString("ArgumentOutOfRange_NeedNonNegOrNegative1"));

		// Passing true makes the timer thread a daemon, so a pending timer does not keep the JVM
		// running. The thread and the wrapper are created even when nothing gets scheduled, which
		// lets a later Change schedule on them.
		_javaTimer = __CreateClass__0x00000000(true);
		_timerTask = __CreateClass__0x00000001(callback, state);

		// A dueTime of -1 or a null callback leaves the task unscheduled. A period of -1 or 0 runs
		// the callback once on the Java timer thread after dueTime. A positive period goes to the
		// Java timer, with dueTime as its initial delay.
		if (dueTime == -1 || callback == null) {
			// just do nothing here
		} else if (period == -1 || period == 0) {
			// single shot
			_javaTimer.schedule(_timerTask, dueTime);
		} else {
			// periodic now:
			_javaTimer.schedule(_timerTask, dueTime, period);
		}
	}

	// method dispose
	public final void Dispose() {
		try {
			// On a transparent proxy the call is forwarded with an empty argument list; otherwise
			// the local Java timer is stopped.
			if (__isTransparentProxy__) {
	            Object[] args = new Object[0] ;
	            RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("Dispose()",this._GetType()), args) ;
	        } else {
	        	// Cancelling stops the timer thread. _javaTimer is then null, so a second Dispose
	        	// does nothing.
	        	if (_javaTimer != null)
	        		_javaTimer.cancel();
	        	// Clearing the field and setting _dispose makes any later Change throw
	        	// ObjectDisposedException before it touches the timer.
	        	_javaTimer = null;
	        	_dispose = true;
	        }
		} catch (final Throwable ex) {
			// rethrow passes the original exception on unchanged, checked ones included, without
			// wrapping it.
			throw rethrow(ex);
		}
	}

	public boolean Change$Z$Timer$II$(final int dueTime,
			final int period) {
		try {
			// When proxied, both values are boxed as ints, and the remote result comes back as an
			// IClrInt where non-zero means true.
			if (__isTransparentProxy__) {
	            Object[] args = new Object[2] ;
	            args[0] = Boxer.Box(dueTime) ;
	            args[1] = Boxer.Box(period) ;
	            return ((IClrInt)RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("Change(System.Int32;System.Int32;)",this._GetType()), args)).getValue() != 0 ;
	        } else {
	        	// Both ints widen to long, so this call resolves to Change(long, long). For
	        	// example, Change(0, 1000) runs the callback at once and then every 1000 ms.
	        	return this.Change(dueTime,period);
	        }
		} catch (final Throwable ex) {
			throw rethrow(ex);
		}
	}

	public boolean Change$Z$Timer$UIUI$(final int dueTime,
			final int period) {
		try {
			if (__isTransparentProxy__) {
	            Object[] args = new Object[2] ;
	            args[0] = Boxer.BoxU(dueTime) ;
	            args[1] = Boxer.BoxU(period) ;
	            return ((IClrInt)RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("Change(System.UInt32;System.UInt32;)",this._GetType()), args)).getValue() != 0 ;
	        } else {
	        	// Locally, both ints go through UnsignedConvert.toULong and are handed to the long
	        	// overload, which applies the -1 and range checks to the converted values.
	        	return this.Change(
	        			UnsignedConvert.toULong(dueTime), 
	        			UnsignedConvert.toULong(period));
	        }
		} catch (final Throwable ex) {
			throw rethrow(ex);
		}
	}

	// change method
	public boolean Change(final TimeSpan dueTime, final TimeSpan period) {
		try {
			if (__isTransparentProxy__) {
	            Object[] args = new Object[2] ;
	            args[0] = dueTime ;
	            args[1] = period ;
	            return ((IClrInt)RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("Change(System.TimeSpan;System.TimeSpan;)",this._GetType()), args)).getValue() != 0 ;
	        } else {
	        	// Locally, each TimeSpan's total milliseconds go through UnsignedConvert.toInt and
	        	// then to the Int32 overload, which in turn reaches Change(long, long).
	        	return this.Change$Z$Timer$II$(
	        			UnsignedConvert.toInt(dueTime.get_TotalMilliseconds()), 
	        			UnsignedConvert.toInt(period.get_TotalMilliseconds()));
	        }
		} catch (final Throwable ex) {
			throw rethrow(ex);
		}
	}

	/**
	 * Does the actual rescheduling for every Change overload when the object is not proxied. Its
	 * local path returns true whenever it does not throw.
	 */
	public boolean Change(final long dueTime,
			final long period) {
		try {
			TaskWrapper task = null;
			
			// The local path runs under the object lock, so two concurrent Change calls cannot
			// interleave the cancel and the replacement of _timerTask.
			if (__isTransparentProxy__) {
	            Object[] args = new Object[2] ;
	            args[0] = Boxer.Box(dueTime) ;
	            args[1] = Boxer.Box(period) ;
	            return ((IClrInt)RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("Change(System.Int64;System.Int64;)",this._GetType()), args)).getValue() != 0 ;
	        } else
			synchronized (this) {
				// check first
				if (_dispose)
					throw __CreateClass__0x00000002("Timer");
				// Arguments are checked before the current task is cancelled, so an invalid call
				// throws and leaves the existing schedule running.
				if (dueTime < -1)
					throw ArgumentOutOfRangeExceptionStaticWrapper.ArgumentOutOfRangeExceptionCtor("dueTime", Environment
							.GetResourceString("ArgumentOutOfRange_NeedNonNegOrNegative1"));
				if (period < -1)
					throw ArgumentOutOfRangeExceptionStaticWrapper.ArgumentOutOfRangeExceptionCtor("period", Environment
							.GetResourceString("ArgumentOutOfRange_NeedNonNegOrNegative1"));

				// cancel the current task
				_timerTask.cancel();
				// recreate a task wrapper:
				task = __CreateClass__0x00000001(_timerTask._callback, _timerTask._state);
				// A cancelled TimerTask cannot be scheduled again, so a new wrapper with the same
				// callback and state takes its place. If the old task is running right now, it
				// still finishes that run.
				_timerTask = task;
				// rescheadule it
				if (dueTime == -1) {
					// do nothing here
					return true;
				} else if (period == -1 || period == 0) {
					// run once at timerTask._callback:
					_javaTimer.schedule(_timerTask, dueTime);
				} else {
					// With a period, java.util.Timer repeats with fixed delay, each run starting
					// period ms after the previous one actually started. For example, (500, 2000)
					// runs at about 500, 2500 and 4500 ms.
					_javaTimer.schedule(_timerTask, dueTime, period);
				}
				return true;
			}
		} catch (final Throwable ex) {
			throw rethrow(ex);
		}
	}

	/**
	 * Only the remote path does any work. A local call always throws NotImplementedException,
	 * which rethrow then passes on.
	 */
	public boolean Dispose(final WaitHandle notifyObject) {
		try {
			if (__isTransparentProxy__) {
	            Object[] args = new Object[1] ;
	            args[0] = notifyObject;
	            return ((IClrInt)RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("Dispose(System.Threading.WaitHandle;)",this._GetType()), args)).getValue() != 0 ;
	        }
			throw __CreateClass__0x00000003("The method Dispose in class Timer is not supported");
		} catch (final Throwable ex) {
			throw rethrow(ex);
		}
	}

    /**
     * Stops the task and then the thread when the object is collected. Errors from cancel are
     * ignored, and both fields are cleared in finally either way.
     */
    public void finalize() {
    	try {
	    	if (__isTransparentProxy__) {
	            Object[] args = new Object[0] ;
	    		RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("finalize()",this._GetType()), args) ;
	        } else {
				try {
					if (_timerTask != null)
						_timerTask.cancel();
					if (_javaTimer != null)
						_javaTimer.cancel();
				} catch (final Throwable ex) { /* ignore */
				} finally {
					_javaTimer = null;
					_timerTask = null;
				}
	        }
    	} catch (final Throwable ex) {
    		throw rethrow(ex);
    	}
    }

	// rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the original Throwable is thrown as is. The
		// RuntimeException return type exists only so callers can write throw rethrow(ex) and the
		// compiler treats that path as ending.
		throw (T) thrown;
	}

	// task wrapper (internal class)
	public static class TaskWrapper extends TimerTask implements
			Cloneable, ITypeableImplementable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		private static Class thisClass;

		// region ITypeableImplementable Code:
		/**
		 * @see clr.compiler.ITypeableImplementable#_GetType()
		 */
		public Type _GetType() throws ClassNotFoundException {
            // Same lookup as Timer._GetType: metadata is returned only when the runtime class is
            // exactly TaskWrapper.
            if (thisClass == null)
            	thisClass = Class.forName("system.Threading.Timer$TaskWrapper");
			Type result = (thisClass != getClass()) ? null
					: TaskWrapperAttrib._INSTANCE;
			return result;
		}

		// endregion

		public Object _state;
		/**
		 * Both fields are public so that Change can read the callback and state when it builds a
		 * replacement wrapper.
		 */
		public TimerCallback _callback;

		/**
		 * <code>TaskWrapper</code> Constructor implementation
		 */
		public TaskWrapper(final TimerCallback callback,
				final Object state) {
			_callback = callback;
			_state = state;
		}

		/**
		 * @see java.util.TimerTask#run()
		 */
		public void run() {
			// Runs on the java.util.Timer thread and passes the stored state to the callback. The
			// long constructor schedules a wrapper only when the callback is non-null.
			_callback.Invoke(_state);
		}

		// region ITypeable Implementation:
		/**
		 * Typed constructor for <code>ITypeable</code> Implementation.
		 */
		public TaskWrapper(final ITypeable mark) {
		}

		// endregion
		public static class TaskWrapperAttrib extends TypeInfo implements
				Cloneable {
			public static final long serialVersionUID = 13303790L;
			public static final long versionSignature = 1355918497L;
			/**
			 * Single shared metadata instance, built when TaskWrapperAttrib is first initialized.
			 */
			public static final TaskWrapperAttrib _INSTANCE = __CreateClass__0x00000000();

			public static TaskWrapperAttrib __CreateClass__0x00000000() {
				return new TaskWrapperAttrib();
			}

			/**
			 * Slot 0 of each parameter array describes the return value: null here and for run,
			 * which return nothing. Callback and state take positions 1 and 2.
			 */
			public void createConstructorData() {
				addConstructorData(
						".ctor",
						6278,
						0,
						null,
						null,
						new ParameterInfo[] {
								null,
								createParameterInfo("callback",
										"System.Threading.TimerCallback", 1, 0),
								createParameterInfo("state",
										"System.Object", 2, 0) });
			}

			public void createMethodData() {
				addMethodData(
						"run",
						null,
						198,
						0,
						null,
						null,
						new ParameterInfo[] { null });
			}

			public void createPropertyData() {
			}

			public void createEventData() {
			}

			public void createFieldData() {
				// Registers the two public fields under their CLR type names.
				addFieldData("_callback",
						"System.Threading.TimerCallback",
						6, null);
				addFieldData("_state", "System.Object",
						6, null);
			}

			public void createTypeData() {
				// The CLR name uses + for the nested type, registered in corlib.
				addTypeData("System.Threading.Timer+TaskWrapper",
						"corlib", 1048578, null);
			}

			public TaskWrapperAttrib() {
			}

			public TaskWrapperAttrib(final ITypeable mark) {
				super(mark);
			}

		}// end of TaskWrapperAttrib
		
	}// end of TaskWrapper

	// factory helpers
	public static Timer.TaskWrapper __CreateClass__0x00000001(final TimerCallback callback,
			final Object state) {
		// Each call yields a fresh, unscheduled wrapper, which Change relies on to replace a
		// cancelled task.
		return new Timer.TaskWrapper(callback, state);
	}

	public static java.util.Timer __CreateClass__0x00000000(final boolean deamon) {
		// The flag goes straight to java.util.Timer; the Timer constructor always passes true.
		return new java.util.Timer(deamon);
	}
	
	public static NotImplementedException __CreateClass__0x00000003(final String message) {
		return new NotImplementedException(message);
	}
	
	public static ObjectDisposedException __CreateClass__0x00000002(final String message) {
		// Change throws this, with the message Timer, once Dispose has run.
		return new ObjectDisposedException(message);
	}

	// class attribute define here
	public static class TimerAttrib extends TypeInfo implements Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		/**
		 * Shared metadata instance returned by Timer._GetType.
		 */
		public static final Timer.TimerAttrib _INSTANCE = __CreateClass__0x00000000();

		public static Timer.TimerAttrib __CreateClass__0x00000000() {
			return new Timer.TimerAttrib();
		}

		public void createConstructorData() {
			// Registers the four callback constructors in the order Int32, UInt32, TimeSpan,
			// Int64. The first two correspond to the two Java int constructors told apart by
			// marker interfaces.
			addConstructorData(
					".ctor",
					6278,
					0,
					null,
					null,
					new ParameterInfo[] {
							null,
							createParameterInfo("callback",
									"System.Threading.TimerCallback", 1, 0),
							createParameterInfo("state", "System.Object",
									2, 0),
							createParameterInfo("dueTime", "System.Int32",
									3, 0),
							createParameterInfo("period", "System.Int32",
									4, 0) });
			addConstructorData(
					".ctor",
					6278,
					0,
					null,
					null,
					new ParameterInfo[] {
							null,
							createParameterInfo("callback",
									"System.Threading.TimerCallback", 1, 0),
							createParameterInfo("state", "System.Object",
									2, 0),
							createParameterInfo("dueTime", "System.UInt32",
									3, 0),
							createParameterInfo("period", "System.UInt32",
									4, 0) });
			addConstructorData(
					".ctor",
					6278,
					0,
					null,
					null,
					new ParameterInfo[] {
							null,
							createParameterInfo("callback",
									"System.Threading.TimerCallback", 1, 0),
							createParameterInfo("state", "System.Object",
									2, 0),
							createParameterInfo("dueTime", "System.TimeSpan", 3, 0),
							createParameterInfo("period", "System.TimeSpan", 4, 0) });
			addConstructorData(
					".ctor",
					6278,
					0,
					null,
					null,
					new ParameterInfo[] {
							null,
							createParameterInfo("callback",
									"System.Threading.TimerCallback", 1, 0),
							createParameterInfo("state", "System.Object",
									2, 0),
							createParameterInfo("dueTime", "System.Int64",
									3, 0),
							createParameterInfo("period", "System.Int64",
									4, 0) });
		}

		public void createMethodData() {
			// Slot 0 of each entry describes the return value: null for Dispose() and finalize,
			// and System.Boolean for the Change overloads and Dispose(WaitHandle).
			addMethodData(
					"Dispose",
					null,
					486,
					0,
					null,
					null,
					new ParameterInfo[] { null });
			// The second argument gives the Java method name where it differs from Change. The
			// Int32 and UInt32 overloads map to the mangled methods, while the TimeSpan and Int64
			// entries, left null, match Java methods named Change.
			addMethodData(
					"Change",
					"Change$Z$Timer$II$",
					134,
					0,
					null,
					null,
					new ParameterInfo[] {
							createParameterInfo(null, "System.Boolean", 0, 0),
							createParameterInfo("dueTime", "System.Int32", 1, 0),
							createParameterInfo("period", "System.Int32", 2, 0) });
			addMethodData(
					"Change",
					"Change$Z$Timer$UIUI$",
					134,
					0,
					null,
					null,
					new ParameterInfo[] {
							createParameterInfo(null, "System.Boolean", 0, 0),
							createParameterInfo("dueTime",
									"System.UInt32", 1, 0),
							createParameterInfo("period",
									"System.UInt32", 2, 0) });
							
			addMethodData(
					"Change",
					null,
					134,
					0,
					null,
					null,
					new ParameterInfo[] {
							createParameterInfo(null, "System.Boolean", 0, 0),
							createParameterInfo("dueTime", "System.TimeSpan", 1, 0),
							createParameterInfo("period", "System.TimeSpan", 2, 0) });		
			addMethodData(
					"Change",
					null,
					134,
					0,
					null,
					null,
					new ParameterInfo[] {
							createParameterInfo(null, "System.Boolean", 0, 0),
							createParameterInfo("dueTime", "System.Int64", 1, 0),
							createParameterInfo("period", "System.Int64", 2, 0) });
			addMethodData(
					"Dispose",
					null,
					134,
					0,
					null,
					null,
					new ParameterInfo[] {
							createParameterInfo(null, "System.Boolean", 0, 0),
							createParameterInfo("notifyObject",
									"System.Threading.WaitHandle", 1, 0) });
			addMethodData(
					"finalize",
					null,
					134,
					0,
					null,
					null,
					new ParameterInfo[] { null });
		}

		public void createPropertyData() {
		}

		public void createEventData() {
		}

		public void createFieldData() {
			// Lists the three private state fields with their CLR type names.
			addFieldData("_javaTimer", "java.util.Timer",
					1, null);
			addFieldData("_timerTask",
					"System.Threading.Timer+TaskWrapper",
					1, null);
			addFieldData("_dispose", "System.Boolean",
					1, null);
		}

		public void createTypeData() {
			// Registers the CLR name System.Threading.Timer in corlib.
			addTypeData("System.Threading.Timer", "corlib",
					1048833, null);
		}

		public TimerAttrib() {
		}

		public TimerAttrib(final ITypeable mark) {
			super(mark);
		}

	}// end of TimerAttrib

}// end of Timer
