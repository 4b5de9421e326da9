package com.welvitro.beans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.welvitro.collections.Pair;

import java.io.File;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Saving options to the client's options file in a preference directory made by the test, and
 * loading them back.
 */
class ConfigUtilsTest
{
	@TempDir
	File prefs;

	/**
	 * The preference directory is a JVM-wide system property, so it is cleared after each test to
	 * keep it from reaching other tests.
	 */
	@AfterEach
	void forgetPreferenceDirectory()
	{
		System.clearProperty(com.welvitro.util.ConfigUtils.PREFERENCE_DIRECTORY_PROPERTY);
	}

	@Test
	void savesOptionsAndLoadsThemBack() throws Exception
	{
		ConfigUtils.setPreferenceDirectorySystemProperty(prefs.getAbsolutePath());
		// "scm" and "git-exe" are loaded back as SCM options and "user" as a global option.
		ConfigUtils.saveConfig("scm", "git");
		ConfigUtils.saveConfig("git-exe", "/usr/bin/git");
		ConfigUtils.saveConfig("user", "tess");

		File file = ConfigUtils.getProfileConfigFile();
		// The profile options file must sit directly in the configured preference directory.
		assertEquals(prefs.getAbsoluteFile(), file.getParentFile().getAbsoluteFile());
		Pair<IGlobalOptions, IScmOptions> loaded = ConfigUtils.loadConfigFile(file);
		assertEquals("git", loaded.getB().getScm());
		assertEquals(new File("/usr/bin/git"), loaded.getB().getGitExe());
		assertEquals("tess", loaded.getA().getUser());

		// An unknown option name is rejected rather than written.
		assertThrows(IllegalArgumentException.class, () -> ConfigUtils.saveConfig("no-such-option", "x"));
	}
}
