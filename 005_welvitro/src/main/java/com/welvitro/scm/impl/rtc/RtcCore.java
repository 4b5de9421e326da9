/*
 * Static helpers for the RTC integration. The progress helpers tolerate a null monitor, and the
 * status and begin helpers also log their message at debug level. startup brings up the team
 * platform once and registers a shutdown hook that stops it. The processException overloads log an
 * error and return, rather than throw, a ScmCommunicationException. toRtcList wraps RTC item
 * handles in wrapper classes by reflection.
 */
package com.welvitro.scm.impl.rtc;

import com.ibm.team.repository.client.TeamPlatform;
import com.ibm.team.repository.common.IItemHandle;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.ScmProcessingException;
import com.welvitro.util.ShutdownHooks;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;

public final class RtcCore {

	private static final Log LOG = LogFactory.getLog(RtcCore.class);
	public static final String RELATED_REVIEW_LINK_TYPE = "com.welvitro.collaborator.rtc.process.relatedReview";
	
	public static void putStatusMessage(IProgressMonitor monitor, String message) {
		if (monitor != null) {
			monitor.subTask(message);
		}
		RtcCore.LOG.debug(message);
	}
	
	public static void beginTask(IProgressMonitor monitor, String message, int count) {
		if (monitor != null) {
			monitor.beginTask(message, count);
		}
		RtcCore.LOG.debug(message);
	}
	
	public static void workTask(IProgressMonitor monitor, int count) {
		if (monitor != null) {
			monitor.worked(count);
		}
	}
	
	public static void endTask(IProgressMonitor monitor) {
		if (monitor != null) {
			monitor.done();
		}
	}
	
	/**
	 * The hook is registered only when this call starts the platform, so repeated calls add no
	 * further hooks.
	 */
	public static void startup() {
		if (!TeamPlatform.isStarted()) {
			TeamPlatform.startup();
			ShutdownHooks.add(new Runnable() {
				@Override
				public void run() {
					RtcCore.shutdown();
				}
			});
		}
	}
	
	public static void shutdown() {
		TeamPlatform.shutdown();
	}
	
	/**
	 * Each overload returns the exception so the caller can write "throw
	 * RtcCore.processException(...)".
	 */
	public static ScmCommunicationException processException(String message) {
		LOG.error(message);
		return new ScmCommunicationException(message);
	}
	
	public static ScmCommunicationException processException(Exception ex) {
		LOG.error("There was an error during communication with the RTC repository:", ex);
		return new ScmCommunicationException(ex);
	}
	
	public static ScmCommunicationException processException(String message, Exception ex) {
		LOG.error(message, ex);
		return new ScmCommunicationException(message, ex);
	}
	
	/**
	 * Keeps list order. Each wrapper class needs a constructor taking exactly (itemClass,
	 * RtcClientConfiguration). Any reflective failure, or an exception thrown by that constructor,
	 * is wrapped in ScmProcessingException.
	 */
	public static <T extends IItemHandle, E extends IRtcItem> List<E> toRtcList(Class<E> rtcItemClass, 
			Class<T> itemClass, RtcClientConfiguration clientConfiguration, List<T> itemList) throws ScmProcessingException {
		try {
			List<E> rtcItemList = new ArrayList<E>(itemList.size());
			for (T item : itemList) {
				rtcItemList.add(rtcItemClass.getDeclaredConstructor(itemClass, RtcClientConfiguration.class).newInstance(item, clientConfiguration));
			}
			return rtcItemList;
		} catch (Exception ex) {
			throw new ScmProcessingException(ex);
		}
	}

}
