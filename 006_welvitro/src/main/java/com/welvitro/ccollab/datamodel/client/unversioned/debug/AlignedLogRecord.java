package com.welvitro.ccollab.datamodel.client.unversioned.debug;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.Date;

/**
 * A log message of the browser client, sent to the server to be written to its log.
 */
@SuppressWarnings("serial")
public class AlignedLogRecord implements IsSerializable {
	/**
	 * The fields are not final because GWT serialization fills them after calling the private
	 * no-argument constructor.
	 */
	private Date time;
	private String level;
	private String loggerName;
	private String message;

	/**
	 * For serialization.
	 */
	@SuppressWarnings("unused")
	private AlignedLogRecord() {
	}

	public AlignedLogRecord(Date time, String level, String loggerName, String message) {
		this.time = time;
		this.level = level;
		this.loggerName = loggerName;
		this.message = message;
	}

	public Date getTime() {
		return time;
	}

	public String getLevel() {
		return level;
	}

	public String getLoggerName() {
		return loggerName;
	}

	public String getMessage() {
		return message;
	}

	@Override
	public String toString() {
		// Null fields print as "null". An INFO record from logger "app" with message "hi" ends
		// with "INFO app: hi".
		return time + " " + level + " " + loggerName + ": " + message;
	}
}
