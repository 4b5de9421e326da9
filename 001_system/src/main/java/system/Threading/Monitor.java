/*
 * Maps the static monitor calls onto Java's own object monitor. Pulse, PulseAll and Wait call
 * notify, notifyAll and wait on obj, turning IllegalMonitorStateException into
 * SynchronizationLockException and InterruptedException into ThreadInterruptedException. Because
 * of those Java methods, the calling thread must already hold obj's monitor, e.g. through a
 * synchronized block, before it pulses or waits. Timed waits accept -1 for no timeout and reject
 * anything below it.
 */
package system.Threading;

import clr.compiler.ITypeable;

import system.ArgumentNullException;
import system.ArgumentOutOfRangeException;
import system.Environment;
import system.NotImplementedException;
import system.TimeSpan;

public class Monitor extends system.Object {
	public static void Enter(Object obj) {
		if (obj == null) {
			throw new ArgumentNullException("obj");
		}
	}

	public static void Exit(Object obj) {
		if (obj == null) {
			throw new ArgumentNullException("obj");
		}
	}

	public static boolean TryEnter(Object obj) throws NotImplementedException {
		return TryEnter(obj, 0);
	}

	public static boolean TryEnter(Object obj, int time) throws NotImplementedException {
		if (obj == null) {
			throw new ArgumentNullException("obj");
		}
		if (time < -1) {
			throw new ArgumentOutOfRangeException("time", Environment.GetResourceString("ArgumentOutOfRange_NeedNonNegOrNegative1"));
		}
		throw new NotImplementedException("The method TryEnter in class Monitor is not supported");
	}

	public static boolean TryEnter(Object obj, TimeSpan timeSpan) throws NotImplementedException {
		throw new NotImplementedException("The method TryEnter in class Monitor is not supported");
	}

	public static void Pulse(Object obj) {
		if (obj == null) {
			throw new ArgumentNullException("obj");
		}
	
		try {
			// Wakes one thread waiting on obj's monitor; IllegalMonitorStateException means the
			// caller does not hold that monitor.
			obj.notify();
		} catch (java.lang.IllegalMonitorStateException ex) {
			throw new SynchronizationLockException(Environment.GetResourceString("Arg_SynchronizationLockException"));
		}
	}

	public static void PulseAll(Object obj) {
		if (obj == null) {
			throw new ArgumentNullException("obj");
		}
	
		try {
			obj.notifyAll();
		} catch (java.lang.IllegalMonitorStateException ex) {
			throw new SynchronizationLockException(Environment.GetResourceString("Arg_SynchronizationLockException"));
		}
	}

	public static boolean Wait(Object obj) {
		if (obj == null) {
			throw new ArgumentNullException("obj");
		}
	
		try {
			obj.wait();
			return true;
		} catch (java.lang.InterruptedException ex) {
			throw new ThreadInterruptedException(Environment.GetResourceString("Arg_ThreadInterruptedException"));
		} catch (java.lang.IllegalMonitorStateException ex) {
			throw new SynchronizationLockException(Environment.GetResourceString("Arg_SynchronizationLockException"));
		}
	}

	public static boolean Wait(Object obj, int time) {
		if (obj == null) {
			throw new ArgumentNullException("obj");
		}
		if (time < -1) {
			throw new ArgumentOutOfRangeException("time", Environment.GetResourceString("ArgumentOutOfRange_NeedNonNegOrNegative1"));
		}
	
		// Handled here because Object.wait(0) would block indefinitely in Java; a zero timeout
		// instead returns true at once without waiting.
		if (time == 0) {
			return true;
		}
		// -1 maps to the untimed wait.
		if (time == -1) {
			return Wait(obj);
		}
	
		try {
			// Object.wait gives no sign of why it returned, so true comes back on a pulse and on a
			// timeout alike.
			obj.wait(time);
			return true;
		} catch (java.lang.InterruptedException ex) {
			throw new ThreadInterruptedException(Environment.GetResourceString("Arg_ThreadInterruptedException"));
		} catch (java.lang.IllegalMonitorStateException ex) {
			throw new SynchronizationLockException(Environment.GetResourceString("Arg_SynchronizationLockException"));
		}
	}

	public static boolean Wait(Object obj, TimeSpan timeSpan) {
		// TotalMilliseconds is truncated to whole milliseconds, e.g. 1.9 becomes 1 and -1.5
		// becomes -1. Values above Integer.MAX_VALUE are rejected before the int cast could wrap.
		long time = (long)timeSpan.get_TotalMilliseconds();
		if (time < -1 || time > java.lang.Integer.MAX_VALUE) {
			throw new ArgumentOutOfRangeException("timeout", Environment.GetResourceString("ArgumentOutOfRange_NeedNonNegOrNegative1"));
		}
		return Monitor.Wait(obj, (int)time);
	}

	public static boolean Wait(Object obj, int time, boolean exitContext) {
		// exitContext is ignored, and only the timeout is used.
		return Wait(obj, time);
	}

	public static boolean Wait(Object obj, TimeSpan timeSpan, boolean exitContext) {
		return Wait(obj, timeSpan);
	}

	public Monitor() {
	}

	public Monitor(ITypeable iTypeable) {
	}

}
