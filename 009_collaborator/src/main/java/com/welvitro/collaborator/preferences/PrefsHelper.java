/*
 * Gives typed read access to the plug-in's preferences through a swappable PrefsWrapper, with a
 * shared default instance backed by the Eclipse preferences service. Loading the class registers
 * two listeners on the instance-scope node. One signals a connection config change for every key;
 * the other is a GlobalOptionsMapper that writes mapped keys back to the global options. Reads
 * search the service's lookup order, so instance values override the defaults that
 * GlobalOptionsMapper puts in the default scope.
 */
package com.welvitro.collaborator.preferences;

import com.welvitro.beans.ConfigUtils;
import com.welvitro.collaborator.Collaborator;
import com.welvitro.utils.Hashing;

import java.security.GeneralSecurityException;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;

/**
 * A helper class for programmatic getting and setting of plugin preferences. Also provides hooks to
 * react programmatically to preference changes.
 */
public class PrefsHelper {
	static {
		// Fires for every key in the node, not only for connection settings.
		addPreferenceChangeListener(new IEclipsePreferences.IPreferenceChangeListener() {

			public void preferenceChange(IEclipsePreferences.PreferenceChangeEvent event) {
				Collaborator.fireConnectionConfigChanged();
			}
		});
		// Writes the changed values that ccollab shares back to its global option file.
		addPreferenceChangeListener(new GlobalOptionsMapper());
	}

	public static IEclipsePreferences getEclipsePrefsNode() {
		return new InstanceScope().getNode(PreferenceConstants.QUALIFIER);
	}

	/**
	 * Absent keys read as "", 0 or false; the null node list makes the service use its default
	 * scope lookup order.
	 */
	private static PrefsHelper defaultPrefsHelper = new PrefsHelper(new PrefsWrapper() {

		public synchronized String getString(String key) {
			return getString(key, "");
		}

		public synchronized String getString(String key, String defaultValue) {
			return Platform.getPreferencesService().getString(
				PreferenceConstants.QUALIFIER,
				key,
				defaultValue,
				null);
		}

		public synchronized long getLong(String key) {
			return Platform.getPreferencesService().getLong(PreferenceConstants.QUALIFIER, key, 0L, null);
		}

		public synchronized boolean getBoolean(String key) {
			return Platform.getPreferencesService().getBoolean(
				PreferenceConstants.QUALIFIER,
				key,
				false,
				null);
		}
	});
	private PrefsWrapper prefsWrapper;

	/**
	 * Accepts any PrefsWrapper, so the getters can be driven from a source other than the platform
	 * service.
	 */
	public PrefsHelper(PrefsWrapper prefsWrapper) {
		this.prefsWrapper = prefsWrapper;
	}

	/** Singleton accessor */
	public static PrefsHelper getPrefs() {
		return defaultPrefsHelper;
	}

	/**
	 * @see IEclipsePreferences#IPreferenceChangeListener
	 * @param listener Object listening to IPreferenceChangeEvent objects
	 */
	public static void addPreferenceChangeListener(IEclipsePreferences.IPreferenceChangeListener listener) {
		getEclipsePrefsNode().addPreferenceChangeListener(listener);
	}

	/**
	 * @see IEclipsePreferences#IPreferenceChangeListener
	 * @param listener Object listening to IPreferenceChangeEvent objects
	 */
	public static void removePreferenceChangeListener(IEclipsePreferences.IPreferenceChangeListener listener) {
		getEclipsePrefsNode().removePreferenceChangeListener(listener);
	}

	public String getUrl() {
		// Leading and trailing whitespace is stripped; StringUtils.trim passes null through.
		return StringUtils.trim(prefsWrapper.getString(PreferenceConstants.P_URL));
	}

	public String getUser() {
		return prefsWrapper.getString(PreferenceConstants.P_USER);
	}

	public String getPassword() {
		// A null default separates an absent key from an empty one, so a stored "" password still
		// wins over the pass key.
		String password = prefsWrapper.getString(PreferenceConstants.P_PASSWORD, null);
		String serverPassKey = prefsWrapper.getString(PreferenceConstants.P_SERVER_PASS_KEY, null);

		if (password != null)
			return password;
		else if (serverPassKey != null) {
			// The pass key is hex text: it is turned into bytes and passed to getSecureHash with
			// false, the counterpart of the true call in GlobalOptionsMapper; the hex result is
			// then turned into bytes again and read with the platform default charset.
			byte[] ctb = Hashing.getBytesFromHex(serverPassKey);
			String pth;
			try {
				pth = Hashing.getSecureHash(ctb, false);
			} catch (GeneralSecurityException e) {
				Collaborator.log(e);
				// A failed decode yields null, the same as having no stored credentials.
				return null;
			}
			byte[] ptb = Hashing.getBytesFromHex(pth);
			return new String(ptb);
		} else
			return null;
	}

	public String getHttpProxy() {
		return prefsWrapper.getString(PreferenceConstants.P_HTTP_PROXY);
	}

	public String getHttpPort() {
		return prefsWrapper.getString(PreferenceConstants.P_HTTP_PORT);
	}

	public boolean shouldDecorateWorkspaceFiles() {
		return prefsWrapper.getBoolean(PreferenceConstants.P_DECORATE_WORKSPACE_FILES);
	}

	public long getActionRefresh() {
		return prefsWrapper.getLong(PreferenceConstants.P_ACTION_REFRESH);
	}

	public boolean getActionOpenReviewInBrowser() {
		return prefsWrapper.getBoolean(PreferenceConstants.P_ACTION_OPEN_REVIEW_IN_BROWSER);
	}

	public String getSwitchPerspective() {
		return prefsWrapper.getString(PreferenceConstants.P_SWITCH_PERSPECTIVE);
	}

	public String getClientGuid() {
		// Read from ConfigUtils directly, not from the preference node.
		return ConfigUtils.getClientGuid();
	}

	public boolean getWarnUnsupportedSCM() {
		return prefsWrapper.getBoolean(PreferenceConstants.P_WARN_UNSUPPORTED_SCM);
	}

	public boolean getReviewInEclipse() {
		return prefsWrapper.getBoolean(PreferenceConstants.P_REVIEW_IN_ECLIPSE);
	}

	public boolean getIgnoreWhiteSpaceInEclipseEditor() {
		return prefsWrapper.getBoolean(PreferenceConstants.P_IGNORE_WHITESPACE_IN_ECLIPSE_EDITOR);
	}
	
	public boolean getIgnoreSequenceNumberInEclipseEditor() {
		return prefsWrapper.getBoolean(PreferenceConstants.P_IGNORE_SEQUENCENUMBER_IN_ECLIPSE_EDITOR);
	}
	
	public boolean getOverwriteTrustStoreInSSL() {
		return prefsWrapper.getBoolean(PreferenceConstants.P_OVERWRITE_TRUSTSTORE_IN_SSL);
	}

	public long getFileHistoryDepth() {
		// Defaults to 10 through GlobalOptionsMapper.initializeDefaultPreferences, or to 0 if that
		// default is absent.
		return prefsWrapper.getLong(PreferenceConstants.P_ACTION_FILE_HISTORY);
	}
}
