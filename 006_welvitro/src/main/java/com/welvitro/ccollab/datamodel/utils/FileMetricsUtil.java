/*
 * Looks up the stored metrics for a file version and can optionally create them when none exist.
 * Versions whose isSupportMetrics is false get null.
 */
package com.welvitro.ccollab.datamodel.utils;

import com.welvitro.ccollab.datamodel.FileMetrics;
import com.welvitro.ccollab.datamodel.Version;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FileMetricsUtil {
	private static final Log LOG = LogFactory.getLog(FileMetricsUtil.class);

	public static FileMetrics getMetrics(Version version) {
		return getMetrics(false, version);
	}

	/**
	 * With createIfNull false, a missing record is returned as null.
	 */
	public static FileMetrics getMetrics(boolean createIfNull, Version version) {
		if (!version.isSupportMetrics()) {
			return null;
		}

		FileMetrics metrics = version.getEngine().fileMetricsByVersionId(version.getId());

		if (metrics == null && createIfNull) {
			metrics = version.getEngine().fileMetricsCreate(version);
		}

		return metrics;
	}

}
