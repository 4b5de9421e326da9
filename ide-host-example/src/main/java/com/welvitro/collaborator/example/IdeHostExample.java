package com.welvitro.collaborator.example;

import com.welvitro.util.ConfigUtils;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.osgi.launch.EquinoxFactory;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;

/**
 * Starts Equinox as an IDE would for the Collaborator plug-in: with an instance area (the
 * workspace, where the plug-in keeps its preferences and content cache) and a configuration area,
 * the Eclipse runtime bundles, the plug-in (com.welvitro.collaborator) and the host bundle of this
 * example (com.welvitro.collaborator.example: its client interface, its action items job and
 * {@link com.welvitro.collaborator.example.host.IdeHost}, which runs the plug-in's jobs).
 *
 * <pre>
 * IdeHostExample --url URL --user LOGIN --password PASSWORD [--data DIR] [--pref-dir DIR] [--commit-of WORKING-COPY] FILE...
 * </pre>
 */
public final class IdeHostExample {

	/** A class of each bundle to install, in the order they are started. */
	private static final String[] BUNDLE_CLASSES = {
			"org.osgi.service.prefs.Preferences",
			"org.eclipse.core.runtime.IProgressMonitor", // org.eclipse.equinox.common
			"org.eclipse.core.runtime.IExtensionRegistry", // org.eclipse.equinox.registry
			"org.eclipse.core.runtime.preferences.IEclipsePreferences", // org.eclipse.equinox.preferences
			"org.eclipse.core.runtime.jobs.Job", // org.eclipse.core.jobs
			"org.eclipse.core.runtime.content.IContentTypeManager", // org.eclipse.core.contenttype
			"org.eclipse.equinox.app.IApplication", // org.eclipse.equinox.app
			"org.eclipse.core.runtime.Platform", // org.eclipse.core.runtime
			"com.welvitro.collaborator.Collaborator", // the plug-in
			"com.welvitro.collaborator.example.host.IdeHost" }; // this host

	/**
	 * This must be the last entry of BUNDLE_CLASSES, because start takes the last bundle installed
	 * as the host.
	 */
	private static final String HOST_CLASS = "com.welvitro.collaborator.example.host.IdeHost";

	private final Framework framework;
	private final Bundle host;

	private IdeHostExample(Framework framework, Bundle host) {
		this.framework = framework;
		this.host = host;
	}

	/**
	 * Starts the framework with the given areas and the bundles, and configures the host.
	 */
	public static IdeHostExample start(File instanceArea, File configurationArea, String url, String login, String password) throws Exception {
		Map<String, String> config = new HashMap<String, String>();
		config.put("osgi.instance.area", instanceArea.toURI().toString());
		config.put("osgi.configuration.area", configurationArea.toURI().toString());
		// The framework storage is cleaned when this framework is first initialised, so bundles
		// recorded in the configuration area by an earlier run are not kept.
		config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
		Framework framework = new EquinoxFactory().newFramework(config);
		framework.start();
		BundleContext context = framework.getBundleContext();
		List<Bundle> bundles = new ArrayList<Bundle>();
		for (String className : BUNDLE_CLASSES) {
			// Each bundle is found at the jar or directory its class was loaded from on the
			// launcher's class path. Passing false for initialize keeps the class from being
			// initialised outside the framework.
			File location = new File(Class.forName(className, false, IdeHostExample.class.getClassLoader())
					.getProtectionDomain().getCodeSource().getLocation().toURI());
			// With "reference:", Equinox uses the bundle where it lies instead of copying it into
			// its storage.
			bundles.add(context.installBundle("reference:" + location.toURI()));
		}
		// All bundles are installed before any is started, and they start in the order of
		// BUNDLE_CLASSES.
		for (Bundle bundle : bundles) {
			bundle.start();
		}
		IdeHostExample example = new IdeHostExample(framework, bundles.get(bundles.size() - 1));
		example.call("configure", url, login, password);
		return example;
	}

	/**
	 * Calls a method of {@link com.welvitro.collaborator.example.host.IdeHost} in the framework.
	 */
	public Object call(String method, Object... args) throws Exception {
		// The class is loaded through the host bundle, so it is the framework's copy, which is
		// wired to the plug-in. The launcher's own copy on the class path is not used.
		Class<?> hostClass = host.loadClass(HOST_CLASS);
		for (Method candidate : hostClass.getMethods()) {
			// Methods are matched by name and parameter count only, and the first public one that
			// fits is invoked as a static method.
			if (candidate.getName().equals(method) && candidate.getParameterCount() == args.length) {
				try {
					return candidate.invoke(null, args);
				} catch (InvocationTargetException e) {
					// The host's own exception is rethrown unwrapped. An Error stays inside the
					// InvocationTargetException.
					throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
				}
			}
		}
		throw new NoSuchMethodException(method);
	}

	public void stop() throws Exception {
		framework.stop();
		// This waits at most 60 seconds, and the outcome of the wait is not checked.
		framework.waitForStop(60000);
	}

	public static void main(String[] args) throws Exception {
		Map<String, String> options = new HashMap<String, String>();
		List<String> files = new ArrayList<String>();
		for (int i = 0; i < args.length; i++) {
			// An option takes the next argument as its value. A "--" argument given last is taken
			// as a file.
			if (args[i].startsWith("--") && i + 1 < args.length) {
				options.put(args[i].substring(2), args[++i]);
			} else {
				files.add(args[i]);
			}
		}
		if (!options.containsKey("url") || !options.containsKey("user") || !options.containsKey("password") || files.isEmpty()) {
			System.err.println("Usage: IdeHostExample --url URL --user LOGIN --password PASSWORD [--data DIR] [--pref-dir DIR] [--commit-of WORKING-COPY] FILE...");
			// Exit code 2 means the usage was wrong.
			System.exit(2);
		}
		if (options.containsKey("pref-dir")) {
			// where the plug-in finds ccollab's option file
			System.setProperty(ConfigUtils.PREFERENCE_DIRECTORY_PROPERTY, options.get("pref-dir"));
		}
		// Without --data, each run uses a new temporary directory. It is printed at the end so it
		// can be found.
		File data = options.containsKey("data") ? new File(options.get("data")) : Files.createTempDirectory("ide-host").toFile();
		IdeHostExample example = start(new File(data, "workspace"), new File(data, "configuration"),
				options.get("url"), options.get("user"), options.get("password"));
		try {
			System.out.println("Client interface: " + example.call("clientInterface"));
			System.out.println("Logged in as " + example.call("login"));
			// The first file creates a new review (null id), and the other files are added to that
			// review.
			int reviewId = (Integer) example.call("addFiles", null, files.subList(0, 1));
			System.out.println("Added " + files.get(0) + " to the new review #" + reviewId);
			System.out.println("Review #" + reviewId + " files (version ids): " + example.call("refreshReview", reviewId));
			if (files.size() > 1) {
				example.call("addFiles", reviewId, files.subList(1, files.size()));
				System.out.println("Added " + files.subList(1, files.size()) + "; refreshed review #" + reviewId
						+ " files: " + example.call("refreshReview", reviewId));
			}
			if (options.containsKey("commit-of")) {
				example.call("addCommit", reviewId, options.get("commit-of"), "HEAD");
				System.out.println("Added the last commit of " + options.get("commit-of") + "; refreshed review #" + reviewId
						+ " files: " + example.call("refreshReview", reviewId));
			}
			@SuppressWarnings("unchecked")
			Map<String, Integer> versions = (Map<String, Integer>) example.call("refreshReview", reviewId);
			// This is the version of the path that sorts first. An empty review throws
			// NoSuchElementException here.
			int versionId = versions.values().iterator().next();
			System.out.println("Refreshed the file of version " + versionId + ", versions: " + example.call("refreshFile", reviewId, versionId));
			String content = (String) example.call("content", reviewId, versionId);
			System.out.println("Content of version " + versionId + ": " + content.length() + " characters, the first line \""
					+ content.split("\n", 2)[0] + "\"");
			System.out.println("Action items of reviews: " + example.call("refreshActionItems"));
			example.call("setPreference", "openreviewinbrowser", "false");
			System.out.println("Preference openreviewinbrowser=false written to ccollab's option file");
		} finally {
			example.stop();
		}
		System.out.println("Data: " + data);
	}
}
