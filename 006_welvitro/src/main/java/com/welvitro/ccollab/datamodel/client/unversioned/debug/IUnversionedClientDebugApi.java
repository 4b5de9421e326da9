package com.welvitro.ccollab.datamodel.client.unversioned.debug;

import java.util.ArrayList;

/**
 * Troubleshooting for the browser client: it can write to and clear the server's client log, and
 * send an error report to support.
 */
public interface IUnversionedClientDebugApi {
	/**
	 * Each record carries the time it had on the client, not the time it reaches the server.
	 */
	void log(ArrayList<AlignedLogRecord> logRecords);

	void clearLog();

	/**
	 * Uploads the logs (and the review's data, when given) for support.
	 *
	 * @param obfuscate whether personal and review content is hidden first
	 * @return where support can fetch the upload
	 */
	String uploadFilesAndGenerateUrlForErrorReport(String userName, String userEmail, Integer reviewId, boolean obfuscate);

	/** the address error reports go to */
	String getSupportEmail();
}
