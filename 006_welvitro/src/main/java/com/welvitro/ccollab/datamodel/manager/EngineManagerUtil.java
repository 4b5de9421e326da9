package com.welvitro.ccollab.datamodel.manager;

import com.welvitro.ccollab.datamodel.Engine;

/**
 * Acquires and releases engines of an engine manager, with one checked exception for any failure
 * to acquire.
 */
public class EngineManagerUtil {

	private final IEngineManager engineManager;

	public EngineManagerUtil(IEngineManager engineManager) {
		this.engineManager = engineManager;
	}

	public Engine getEngine() throws EngineAcquisitionException {
		try {
			Engine engine = engineManager.acquire();
			if (engine == null) {
				throw new EngineAcquisitionException("No engine available", null);
			}
			return engine;
		} catch (EngineAcquisitionException e) {
			// Rethrown as is, so the no-engine case is not wrapped a second time.
			throw e;
		} catch (Exception e) {
			throw new EngineAcquisitionException("Could not acquire an engine: " + e.getMessage(), e);
		}
	}

	/**
	 * Puts the engine back as valid.
	 */
	public void release(Engine engine) {
		// Always put back as valid, so the engine's changes are saved.
		engineManager.putBack(engine, true);
	}

	public static class EngineAcquisitionException extends Exception {

		public EngineAcquisitionException(String message, Throwable cause) {
			super(message, cause);
		}
	}
}
