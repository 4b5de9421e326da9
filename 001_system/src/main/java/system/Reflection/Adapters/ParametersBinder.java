/*
 * Applies a per-position ReflectionAdapter to each argument before a reflective call. The shared
 * default binder hands back its input array as is.
 */
package system.Reflection.Adapters;

import clr.compiler.ITypeable;

import system.Reflection.ParameterInfo;

public class ParametersBinder {
	private static final ParametersBinder DEFAULT_BINDER = new ParametersBinder() {
		public Object[] bindParameters(ParameterInfo[] params, Object[] args) {
			return args;
		}
	};
	/**
	 * Entry i converts argument i, so the array needs at least as many entries as args, and params
	 * must line up the same way.
	 */
	private ReflectionAdapter[] _adapters;

	public ParametersBinder(ITypeable t) {
	}

	private ParametersBinder() {
	}

	public static ParametersBinder getDefaultBinder() {
		return DEFAULT_BINDER;
	}

	ParametersBinder(ReflectionAdapter[] adapters) {
		_adapters = adapters;
	}

	public Object[] bindParameters(ParameterInfo[] params, Object[] args) {
		if (args == null || args.length == 0)
			return args;
		// Cloning keeps the caller's array intact. DefaultAdapter slots are skipped because the
		// clone already holds their value.
		Object[] res = args.clone();
		for (int i = args.length - 1; i >= 0; i--) {
			if (_adapters[i] instanceof DefaultAdapter)
				continue;
			res[i] = _adapters[i].bind(params[i].get_ParameterType(), args[i]);
		}
		return res;
	}

}
