package com.welvitro.util;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Clean-up tasks (closing connections, stopping libraries) run once when the program ends: by an
 * explicit {@link #runAll()} before System.exit, or else by the JVM's shutdown.
 */
public final class ShutdownHooks {

	private static final Log LOG = LogFactory.getLog(ShutdownHooks.class);

	private static final List<Runnable> HOOKS = new ArrayList<Runnable>();
	private static boolean registered = false;

	private ShutdownHooks() {
	}

	public static synchronized void add(Runnable hook) {
		if (!registered) {
			// The hook is registered once, on the first add, so the JVM's shutdown runs the tasks
			// if runAll was never called.
			Runtime.getRuntime().addShutdownHook(new Thread(ShutdownHooks::runAll, "ShutdownHooks"));
			registered = true;
		}
		HOOKS.add(hook);
	}

	/** Runs the added tasks in reverse order of adding, each once; a failing task does not stop the others. */
	public static void runAll() {
		List<Runnable> hooks;
		synchronized (ShutdownHooks.class) {
			// The list is copied and cleared under the lock, so a second run finds nothing and
			// each task runs once. The tasks themselves run outside the lock.
			hooks = new ArrayList<Runnable>(HOOKS);
			HOOKS.clear();
		}
		// The task added last runs first.
		for (int i = hooks.size() - 1; i >= 0; i--) {
			try {
				hooks.get(i).run();
			} catch (RuntimeException e) {
				LOG.warn("Shutdown task failed", e);
			}
		}
	}
}
