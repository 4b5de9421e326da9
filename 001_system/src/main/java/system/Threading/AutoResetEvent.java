/*
 * Implements an auto-reset wait handle on top of WaitHandle's _signaled flag. Set raises the flag
 * and wakes one waiter, Reset lowers it, and WaitOne lowers it again whenever it returns true.
 * Every local path changes the flag inside synchronized(this). When __isTransparentProxy__ is set,
 * each method instead forwards the call through RemotingHelper and reads the reply as an IClrInt,
 * where any non-zero value means true.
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

public class AutoResetEvent extends WaitHandle implements Cloneable, ITypeableImplementable {
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	/**
	 * Reflection metadata for the class: each create* method registers names, type names and
	 * numeric attributes for one kind of member, and _INSTANCE is the copy that _GetType returns.
	 */
	public static class AutoResetEventAttrib extends TypeInfo implements Cloneable {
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
			// Slot 0, which holds the return type in createMethodData, stays null here because a
			// constructor has none.
			tempParams4[1] = signaled;
			addConstructorData(".ctor", 6278, 0, null, null, tempParams4);
		}

		public void createPropertyData() {
		}

		public void createEventData() {
		}

		public void createFieldData() {
		}

		public void createTypeData() {
			addTypeData("System.Threading.AutoResetEvent", "corlib", 1048577, null);
		}

		public static AutoResetEventAttrib __CreateClass__0x00000000() {
			AutoResetEventAttrib ac;
			ac = new AutoResetEventAttrib();
			return ac;
		}

		public static final AutoResetEventAttrib _INSTANCE = __CreateClass__0x00000000();
		public AutoResetEventAttrib() {
		}

		public AutoResetEventAttrib(ITypeable o) {
			super(o);
		}

	}

	public AutoResetEvent(RealProxy proxy, boolean signaled) {
		super(proxy, signaled);
	}

	public AutoResetEvent(ITypeable o) {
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
			// rethrow throws ex again unchanged, checked exceptions included, so callers see the
			// original exception rather than a wrapper.
			throw AutoResetEvent.rethrow(ex);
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
				// Wakes a single waiter, and the flag stays raised until a WaitOne consumes it or
				// Reset clears it.
				SynchUtils.notify(this);
				return true;
			}
		} catch (Throwable ex) {
			throw AutoResetEvent.rethrow(ex);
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
				long expirationTime;
				boolean hasExpired;
				if (_signaled) {
					// Consuming the signal here is what makes the event reset automatically after
					// one successful wait.
					_signaled = false;
					return true;
				} else {
					hasExpired = true;
					expirationTime = 0;
					// -1 means wait without a timeout
					if (millisecondsTimeout == -1) {
						while (!isSignaled()) {
							sleepUntil(millisecondsTimeout);
						}
					} else {
						// Converts the relative timeout to an absolute deadline, e.g. now 1000 ms
						// plus 250 gives 1250, so repeated sleeps in the loop share one deadline
						// instead of restarting it.
						expirationTime = System.currentTimeMillis() + millisecondsTimeout;
						while (!isSignaled() && hasExpired) {
							hasExpired = sleepUntil(expirationTime);
						}
					}
	
					// The flag is checked again because the loop may end on the deadline; the
					// signal is consumed only when present, and false reports the timeout.
					if (isSignaled()) {
						_signaled = false;
						return true;
					} else {
						return false;
					}
				}
			}
		} catch (Throwable ex) {
			throw AutoResetEvent.rethrow(ex);
		}
	}

	private static Class thisClass;
	// Type metadata is only returned for this exact class, not for subclasses.
	public Type _GetType() throws ClassNotFoundException {
		// The Class is looked up once by name and cached in the static field.
		if (thisClass == null) {
			thisClass = Class.forName("system.Threading.AutoResetEvent");
		}
		boolean condition = thisClass == getClass();
		if (condition != false) {
			return AutoResetEvent.AutoResetEventAttrib._INSTANCE;
		} else {
			return null;
		}
	}

	public AutoResetEvent(boolean signaled) {
		this._signaled = signaled;
	}

	/**
	 * The generic cast is erased at runtime, so any Throwable, checked or not, escapes without
	 * being declared; the RuntimeException return type only lets callers write throw rethrow(ex).
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
		throw (T) t;
	}

}
