package com.welvitro.util;

import java.text.MessageFormat;

import org.apache.commons.logging.Log;

/**
 * Measures how long a piece of work takes and logs it: as a warning when it took at least the
 * threshold, else at debug level. The message is a MessageFormat pattern whose {0} receives the
 * duration, such as "1234 ms".
 */
public class TimingLogger {

	private final Log log;
	private final String messageFormat;
	private final long thresholdMillis;
	private long startNanos = -1;

	public TimingLogger(Log log, String messageFormat, long thresholdMillis) {
		this.log = log;
		this.messageFormat = messageFormat;
		this.thresholdMillis = thresholdMillis;
	}

	public void start() {
		startNanos = System.nanoTime();
	}

	/**
	 * Logs the time since start(); does nothing when start() was not called.
	 */
	public void stop() {
		if (startNanos < 0) {
			return;
		}
		// Integer division truncates, so 1999999 ns counts as 1 ms. A threshold of 0 makes every
		// measurement a warning.
		long elapsedMillis = (System.nanoTime() - startNanos) / 1000000L;
		// The reset means a second stop() without a new start() logs nothing.
		startNanos = -1;
		if (elapsedMillis >= thresholdMillis) {
			log.warn(MessageFormat.format(messageFormat, elapsedMillis + " ms"));
		} else if (log.isDebugEnabled()) {
			log.debug(MessageFormat.format(messageFormat, elapsedMillis + " ms"));
		}
	}
}
