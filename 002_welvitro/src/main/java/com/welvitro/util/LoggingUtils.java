package com.welvitro.util;

import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.logging.Log;

/**
 * Logging utilities.
 */
public final class LoggingUtils {

	private LoggingUtils() {
	}

	/** Logs each entry as "key = value" at debug level, sorted by key. */
	public static void logMap(Log log, Map<String, ?> map) {
		// This returns before the map is copied and sorted when debug output would be discarded.
		if (!log.isDebugEnabled()) {
			return;
		}
		// A TreeMap sorts by the keys' natural order, and it throws on a null key.
		for (Map.Entry<String, ?> entry : new TreeMap<String, Object>(map).entrySet()) {
			log.debug("  " + entry.getKey() + " = " + entry.getValue());
		}
	}

	/** Logs each property as "key = value" at debug level, sorted by key. */
	public static void logProperties(Log log, Properties properties) {
		Map<String, Object> map = new TreeMap<String, Object>();
		// stringPropertyNames includes the defaults and leaves out entries whose key or value is
		// not a String.
		for (String name : properties.stringPropertyNames()) {
			map.put(name, properties.getProperty(name));
		}
		logMap(log, map);
	}

	/**
	 * Sets the java.util.logging level of the class's logger.
	 *
	 * @return the level it had before (null when inherited), to restore it later
	 */
	public static Level setLogLevel(Class<?> cls, Level level) {
		Logger logger = Logger.getLogger(cls.getName());
		// Passing the returned value back to this method restores the logger, including its return
		// to inheriting when the value was null.
		Level previous = logger.getLevel();
		logger.setLevel(level);
		return previous;
	}
}
