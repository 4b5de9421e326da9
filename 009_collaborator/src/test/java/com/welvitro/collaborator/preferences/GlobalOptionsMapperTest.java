package com.welvitro.collaborator.preferences;

import static com.welvitro.collaborator.preferences.PreferenceConstants.P_HTTP_PORT;
import static com.welvitro.collaborator.preferences.PreferenceConstants.P_HTTP_PROXY;
import static com.welvitro.collaborator.preferences.PreferenceConstants.P_PASSWORD;
import static com.welvitro.collaborator.preferences.PreferenceConstants.P_SERVER_PASS_KEY;
import static com.welvitro.collaborator.preferences.PreferenceConstants.P_URL;
import static com.welvitro.collaborator.preferences.PreferenceConstants.P_USER;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.welvitro.beans.ConfigUtils;
import com.welvitro.beans.GlobalOptions;
import com.welvitro.utils.Hashing;

import java.net.URL;
import java.nio.file.Path;

import org.eclipse.core.internal.preferences.EclipsePreferences;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GlobalOptionsMapperTest {

	@Test
	void mapsServerOptionsToPreferencesAndDropsEmptyOnes(@TempDir Path prefDir) throws Exception {
		// Points the preference directory into this test's temporary directory.
		ConfigUtils.setPreferenceDirectorySystemProperty(prefDir.toString());
		GlobalOptions options = new GlobalOptions();
		options.setUrl(new URL("http://review.example.com:8080/"));
		options.setUser("alice");
		options.setPassword("secret");
		options.setServerProxyHost("proxy.example.com");
		GlobalOptionsMapper.setGlobalOptions(options);
		IEclipsePreferences prefs = new EclipsePreferences();
		// A leftover port: the options give a proxy host but no port, so mapping must remove it.
		prefs.put(P_HTTP_PORT, "3128");

		GlobalOptionsMapper.initPrefsFromGlobalOptions(prefs);

		assertEquals("http://review.example.com:8080/", prefs.get(P_URL, null));
		assertEquals("alice", prefs.get(P_USER, null));
		assertEquals("proxy.example.com", prefs.get(P_HTTP_PROXY, null));
		assertNull(prefs.get(P_HTTP_PORT, null));
		// the password is kept only as the server pass key, which PrefsHelper turns back into it
		assertNull(prefs.get(P_PASSWORD, null));
		String passKey = prefs.get(P_SERVER_PASS_KEY, null);
		// Reverses the pass key the way PrefsHelper does: hex-decode it, apply getSecureHash with
		// false, and hex-decode the result to the password text.
		assertEquals("secret", new String(Hashing.getBytesFromHex(Hashing.getSecureHash(Hashing.getBytesFromHex(passKey), false))));
	}
}
