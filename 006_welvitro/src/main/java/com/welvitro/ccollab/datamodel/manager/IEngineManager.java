package com.welvitro.ccollab.datamodel.manager;

import com.welvitro.ccollab.datamodel.Engine;

/**
 * Lends engines to background work: an engine is acquired, used by one thread and put back.
 */
public interface IEngineManager {

	/**
	 * An engine for the calling thread's sole use until it is put back.
	 *
	 * @throws Exception when no engine can be had, e.g. the database cannot be reached
	 */
	Engine acquire() throws Exception;

	/**
	 * @param valid false when the work with the engine failed, so its unsaved changes are not to
	 *              be kept
	 */
	void putBack(Engine engine, boolean valid);
}
