/*
 * Implements a manual-reset wait handle on top of WaitHandle's _signaled flag. Set raises the
 * flag, counts the call in _singalCounter and wakes every waiter, and the flag stays raised until
 * Reset lowers it. WaitOne returns at once while the flag is up; otherwise it sleeps and reports
 * success by whether the counter moved, so a Set quickly followed by a Reset still releases
 * waiters. Local paths run inside synchronized(this), while a transparent proxy forwards each call
 * through RemotingHelper and treats any non-zero reply as true.
 */
package system.Threading;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.IClrInt;
import system.Reflection.MethodInfo;
import system.Reflection.ParameterInfo;
import system.Runtime.J2EE.RemotingHelper;
import system.Runtime.Remoting.Proxies.RealProxy;
import system.Type;

import vmw.common.SynchUtils;

public class ManualResetEvent extends WaitHandle implements Cloneable, ITypeableImplementable {
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	/**
	 * Reflection metadata mirroring the event's methods and constructor, plus the _singalCounter
	 * field; _GetType returns _INSTANCE.
	 */
	public static class ManualResetEventAttrib extends TypeInfo implements Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;


		public void createMethodData() {
			ParameterInfo[] tempParams0 = new ParameterInfo[1];
			ParameterInfo retType = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			tempParams0[0] = retType;
			addMethodData("Reset", null, 134, 0, null, null, tempParams0);
			ParameterInfo[] tempParams2 = new ParameterInfo[1];
			ParameterInfo retType2 = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			tempParams2[0] = retType2;
			addMethodData("Set", null, 198, 0, null, null, tempParams2);
			ParameterInfo[] tempParams3 = new ParameterInfo[3];
			ParameterInfo retType3 = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			tempParams3[0] = retType3;
			ParameterInfo timeout = TypeInfo.createParameterInfo("millisecondsTimeout", "System.Int32", 1, 0);
			tempParams3[1] = timeout;
			ParameterInfo exitContext = TypeInfo.createParameterInfo("exitContext", "System.Boolean", 2, 0);
			tempParams3[2] = exitContext;
			addMethodData("WaitOne", null, 198, 0, null, null, tempParams3);
		}

		public void createConstructorData() {
			ParameterInfo[] tempParams4 = new ParameterInfo[2];
			ParameterInfo signaled = TypeInfo.createParameterInfo("signaled", "System.Boolean", 1, 0);
			tempParams4[1] = signaled;
			addConstructorData(".ctor", 6278, 0, null, null, tempParams4);
		}

		public void createPropertyData() {
		}

		public void createEventData() {
		}

		public void createFieldData() {
			addFieldData("_singalCounter", "System.Int32", 1, null);
		}

		public void createTypeData() {
			addTypeData("System.Threading.ManualResetEvent", "corlib", 1048577, null);
		}

		public static ManualResetEventAttrib __CreateClass__0x00000000() {
			ManualResetEventAttrib ac;
			ac = new ManualResetEventAttrib();
			return ac;
		}

		public static final ManualResetEventAttrib _INSTANCE = __CreateClass__0x00000000();
		public ManualResetEventAttrib() {
		}

		public ManualResetEventAttrib(ITypeable o) {
			super(o);
		}

	}

	/**
	 * Incremented by every local Set and not touched by Reset. Waiters compare snapshots of it, so
	 * only a change matters, and wrapping past Integer.MAX_VALUE still counts as a change.
	 */
	private int _singalCounter;

	public ManualResetEvent(RealProxy proxy, boolean signaled) {
		super(proxy, signaled);
	}

	public ManualResetEvent(ITypeable o) {
		super(o);
	}

	public boolean Reset() {
		try {
			if ((this.__isTransparentProxy__)) {
				Object[] emptyArgs = new Object[0];
				return (((IClrInt)(RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("Reset()", this._GetType()), emptyArgs))).getValue() != 0) ? true : false;
			}
	
			synchronized (this) {
				_signaled = false;
				return true;
			}
		} catch (Throwable ex) {
			throw ManualResetEvent.rethrow(ex);
		}
	}

	public boolean Set() {
		try {
			if ((this.__isTransparentProxy__)) {
				Object[] emptyArgs = new Object[0];
				return (((IClrInt)(RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("Set()", this._GetType()), emptyArgs))).getValue() != 0) ? true : false;
			}
	
			synchronized (this) {
				_signaled = true;
				_singalCounter += 1;
				// notifyAll rather than notify, because a manual-reset signal must release every
				// waiter, not just one.
				SynchUtils.notifyAll(this);
				return true;
			}
		} catch (Throwable ex) {
			throw ManualResetEvent.rethrow(ex);
		}
	}

	public boolean WaitOne(int millisecondsTimeout, boolean exitContext) {
		try {
			if ((this.__isTransparentProxy__)) {
				Object[] targs = new Object[2];
				targs[0] = clr.compiler.Boxer.Box(millisecondsTimeout);
				targs[1] = clr.compiler.Boxer.Box(exitContext);
				return (((IClrInt)(RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("WaitOne(System.Int32;System.Boolean;)", this._GetType()), targs))).getValue() != 0) ? true : false;
			}
	
			synchronized (this) {
				int startCounter;
				if (_signaled) {
					// Unlike the auto-reset event, a successful wait does not clear the flag.
					return true;
				} else {
					// a changed counter means Set() was called while waiting
					startCounter = _singalCounter;
					if (millisecondsTimeout == -1) {
						// -1 goes to sleepUntil as is; any other timeout becomes an absolute
						// deadline, e.g. now 1000 ms plus 250 gives 1250.
						sleepUntil(millisecondsTimeout);
					} else {
						sleepUntil(System.currentTimeMillis() + millisecondsTimeout);
					}
	
					// There is one sleep and no retry loop, so a wake-up without a Set, or the
					// deadline passing, yields false.
					if (startCounter != _singalCounter) {
						return true;
					} else {
						return false;
					}
				}
			}
		} catch (Throwable ex) {
			throw ManualResetEvent.rethrow(ex);
		}
	}

	private static Class thisClass;
	// Type metadata is only returned for this exact class, not for subclasses.
	public Type _GetType() throws ClassNotFoundException {
		// Looked up once by name and cached.
		if (thisClass == null) {
			thisClass = Class.forName("system.Threading.ManualResetEvent");
		}
		boolean condition = thisClass == getClass();
		if (condition != false) {
			return ManualResetEvent.ManualResetEventAttrib._INSTANCE;
		} else {
			return null;
		}
	}

	public ManualResetEvent(boolean signaled) {
		this._singalCounter = 0;
		this._signaled = signaled;
	}

	/**
	 * Erasure lets any Throwable, checked ones included, leave without being declared; the return
	 * type only allows throw rethrow(ex) at call sites.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
		throw (T) t;
	}

}
