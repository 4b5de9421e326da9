/*
 * Keeps the plug-in's preference node and the shared global option configuration in step in both
 * directions. As an initializer, it copies server, proxy, diff-tool and browser settings from a
 * lazily loaded options bean into the default scope, then adds fixed defaults. As a listener
 * registered by PrefsHelper, it looks up each changed key in a static table and writes the value
 * back through ConfigUtils. The bean is cached in a static field, so setGlobalOptions must run
 * before initialization for its values to be the ones copied.
 */
package com.welvitro.collaborator.preferences;

import static com.welvitro.collaborator.preferences.PreferenceConstants.*;

import com.welvitro.beans.ConfigUtils;
import com.welvitro.beans.GlobalOptions;
import com.welvitro.beans.IGlobalOptions;
import com.welvitro.collaborator.Collaborator;
import com.welvitro.util.commons.ObjectUtils;
import com.welvitro.utils.Hashing;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;

/**
 * Maps the ~/config global option values to the preference store.
 */
public class GlobalOptionsMapper extends AbstractPreferenceInitializer implements IEclipsePreferences.IPreferenceChangeListener {

	/**
	 * Lazily filled cache shared by every caller; it stays non-null once getGlobalOptions has run.
	 */
	private static IGlobalOptions options;

	private static IGlobalOptions getGlobalOptions() {
		if (options == null) {
			try {
				options = ConfigUtils.loadConfigFiles().getA();
			} catch (IOException e) {
				// On a read failure an empty GlobalOptions bean is cached instead, so later calls
				// do not retry loading and the preferences receive unset values.
				Collaborator.log("Error loading global options", e);
				options = new GlobalOptions();
			}
		}
		return options;
	}

	/**
	 * Sets the global options.
	 * @param options A global options bean.
	 */
	public static void setGlobalOptions(IGlobalOptions options) {
		// Replaces the cached bean; passing null makes the next getGlobalOptions call load the
		// config files again.
		GlobalOptionsMapper.options = options;
	}

	/**
	 * Empty or null strings remove the key rather than storing ""; for example, a user of ""
	 * deletes P_USER, so readers fall back to their own default.
	 */
	private static void set(IEclipsePreferences prefs, String key, String value) {
		if (!StringUtils.isEmpty(value)) {
			prefs.put(key, value);
		} else {
			prefs.remove(key);
		}
	}

	private static void set(IEclipsePreferences prefs, String key, Boolean value) {
		if (value != null) {
			prefs.putBoolean(key, value);
		} else {
			prefs.remove(key);
		}
	}

	/**
	 * The password is stored only in the form returned by getSecureHash(..., true), with a null
	 * password treated as "".
	 */
	public static void initPrefsFromGlobalOptions(IEclipsePreferences prefs) {
		IGlobalOptions options = getGlobalOptions();
		try {
			URL url = options.getUrl();
			set(prefs, P_URL, url != null ? url.toExternalForm() : null);
			set(prefs, P_USER, options.getUser());
			set(
				prefs,
				P_SERVER_PASS_KEY,
				Hashing.getSecureHash(StringUtils.defaultString(options.getPassword()).getBytes(), true));
			set(prefs, P_HTTP_PROXY, options.getServerProxyHost());
			set(prefs, P_HTTP_PORT, options.getServerProxyPort());
		
			set(prefs, EXTERNAL_DIFF_SINGLE_FILE_COMMAND, ConfigUtils.getExternalDiffSingleFileCommand());
			set(prefs, EXTERNAL_DIFF_SINGLE_FILE_ARGUMENTS, ConfigUtils.getExternalDiffSingleFileCommandArgs());
			set(prefs, EXTERNAL_DIFF_MULTIPLE_FILES_COMMAND, ConfigUtils.getExternalDiffMultipleFilesCommand());
			set(prefs, EXTERNAL_DIFF_MULTIPLE_FILES_ARGUMENTS, ConfigUtils.getExternalDiffMultipleFilesCommandArgs());
			set(prefs, P_ACTION_OPEN_REVIEW_IN_BROWSER, ConfigUtils.getOpenReviewInBrowser());
		} catch(Exception e) {
			// Fallback for any failure above: the server keys are written directly, with "" for
			// nulls instead of removal, while the diff and browser keys keep whatever the first
			// pass wrote before it failed.
			Collaborator.log(e);
			prefs.put(P_URL, ObjectUtils.toString(options.getUrl(), ""));
			prefs.put(P_USER, StringUtils.defaultString(options.getUser()));
			
			try {
				// Hashing again in its own try means a hashing failure only blanks the pass key,
				// and the proxy keys below are still written.
				prefs.put(
					P_SERVER_PASS_KEY,
					StringUtils.defaultString(Hashing.getSecureHash(StringUtils.defaultString(options.getPassword()).getBytes(), true)));
			} catch (GeneralSecurityException e1) {
				Collaborator.log(e1);
				prefs.put(P_SERVER_PASS_KEY, "");
			}
			
			prefs.put(P_HTTP_PROXY, StringUtils.defaultString(options.getServerProxyHost()));
			prefs.put(P_HTTP_PORT, StringUtils.defaultString(options.getServerProxyPort()));
		}
	}

	/**
	 * Maps configured global option values to the eclipse preference store. 
	 */
	public void initializeDefaultPreferences() {
		// Values go into the default scope, so anything set in the instance scope overrides them
		// on lookup.
		IEclipsePreferences defaultPrefs = new DefaultScope().getNode(PreferenceConstants.QUALIFIER);

		initPrefsFromGlobalOptions(defaultPrefs);
		defaultPrefs.putBoolean(P_DECORATE_WORKSPACE_FILES, true);
		defaultPrefs.putInt(P_ACTION_REFRESH, 5);
		defaultPrefs.putInt(P_ACTION_FILE_HISTORY, 10); 
		defaultPrefs.put(P_SWITCH_PERSPECTIVE, "prompt");
		defaultPrefs.putBoolean(P_WARN_UNSUPPORTED_SCM, true);	
		defaultPrefs.putBoolean(P_REVIEW_IN_ECLIPSE, true);
		// Runs after initPrefsFromGlobalOptions, so this true replaces the value just copied from
		// ConfigUtils.getOpenReviewInBrowser.
		defaultPrefs.putBoolean(P_ACTION_OPEN_REVIEW_IN_BROWSER, true);
	}

	private interface IPrefMapper{
		void save(String prefValue);
	}
	
	private static class GlobalOptionsPrefMapper implements IPrefMapper{
		private final String optionKey;
		public GlobalOptionsPrefMapper(String key) {
			optionKey = key;
		}
		
		public void save(String value) {
			try {
				ConfigUtils.saveConfig(optionKey, value);
			} catch (Exception e) {
				Collaborator.log("Could not save global option '"+optionKey+"'", e);
			}
		}
	}
	
	/**
	 * Keys absent from this table, such as the refresh interval or perspective switching, are
	 * ignored by preferenceChange.
	 */
	private static final Map<String, IPrefMapper> PREFS_TO_OPTIONS = new HashMap<String, IPrefMapper>();
	static {
		PREFS_TO_OPTIONS.put(P_URL, new GlobalOptionsPrefMapper("url"));
		PREFS_TO_OPTIONS.put(P_USER, new GlobalOptionsPrefMapper("user"));
		PREFS_TO_OPTIONS.put(P_SERVER_PASS_KEY, new GlobalOptionsPrefMapper("server-pass-key"){
			public void save(String value) {
				// the decoded password is stored under "password" instead of the encoded key
				value = PrefsHelper.getPrefs().getPassword();
				try {
					ConfigUtils.saveConfig("password", value);
				} catch (Exception e) {
					Collaborator.log("Could not save global option 'password'", e);
				}
			}
		});
		PREFS_TO_OPTIONS.put(P_HTTP_PROXY, new GlobalOptionsPrefMapper("server-proxy-host"));
		PREFS_TO_OPTIONS.put(P_HTTP_PORT, new GlobalOptionsPrefMapper("server-proxy-port"));
		PREFS_TO_OPTIONS.put(
			EXTERNAL_DIFF_SINGLE_FILE_COMMAND,
			new IPrefMapper() {
				public void save(String prefValue) {
					// The path is wrapped in a File; unlike the GlobalOptionsPrefMapper entries,
					// no exception is caught here.
					ConfigUtils.saveExternalDiffSingleFileCommand(new File(prefValue));
				}
			});
		PREFS_TO_OPTIONS.put(
			EXTERNAL_DIFF_SINGLE_FILE_ARGUMENTS,
			new IPrefMapper() {
				public void save(String prefValue) {
					ConfigUtils.saveExternalDiffSingleFileCommandArgs(prefValue);
				}
			});
		PREFS_TO_OPTIONS.put(
			EXTERNAL_DIFF_MULTIPLE_FILES_COMMAND,
			new IPrefMapper() {
				public void save(String prefValue) {
					ConfigUtils.saveExternalDiffMultipleFilesCommand(new File(prefValue));
				}
			});
		PREFS_TO_OPTIONS.put(
			EXTERNAL_DIFF_MULTIPLE_FILES_ARGUMENTS,
			new IPrefMapper() {
				public void save(String prefValue) {
					ConfigUtils.saveExternalDiffMultipleFilesCommandArgs(prefValue);
				}
			});
		PREFS_TO_OPTIONS.put(
			P_ACTION_OPEN_REVIEW_IN_BROWSER,
			new IPrefMapper() {
				public void save(String prefValue) {
					ConfigUtils.saveOpenReviewInBrowser(prefValue);
				}
			});
	}

	/**
	 * Whenever a preference value changes, the corresponding ~/config value is persisted.
	 */
	public void preferenceChange(IEclipsePreferences.PreferenceChangeEvent event) {
		String prefKey = event.getKey();
		IPrefMapper prefMapper = PREFS_TO_OPTIONS.get(prefKey);
		if (prefMapper != null) {
			// Re-reads the key through the preferences service, so a removed key yields the
			// default-scope value or ""; for example, changing P_USER to bob ends in
			// ConfigUtils.saveConfig("user", "bob").
			String value = Platform.getPreferencesService().getString(QUALIFIER, prefKey, "", null);
			prefMapper.save(value);
		}
	}

}
