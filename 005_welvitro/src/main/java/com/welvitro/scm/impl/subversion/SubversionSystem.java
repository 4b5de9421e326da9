/*
 * Describes Subversion to the rest of the program: fixed capability flags and display text,
 * building a client configuration, mapping connection parameters onto a server, and static helpers
 * for paths, URLs and status letters. Building a client configuration takes three steps: ask for
 * an SSL client certificate password when the options require one, pick a command-line or JavaHL
 * client, then call SubversionClientConfiguration.create on the default working directory, a
 * repository URL or a given checkout. Connection parameters carry the repository root URL as
 * config A and the repository UUID as config B. The private constructor leaves INSTANCE as the
 * only object of this class.
 */
package com.welvitro.scm.impl.subversion;

import com.google.common.collect.Lists;
import com.welvitro.beans.IAskUser;
import com.welvitro.beans.IScmOptions;
import com.welvitro.beans.ScmOptions;
import com.welvitro.cmdline.CommandLineExeMissingException;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.collections.Tuple;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmConnectionParameterLabels;
import com.welvitro.scm.IScmConnectionParameters;
import com.welvitro.scm.IScmServer;
import com.welvitro.scm.IScmSystem;
import com.welvitro.scm.ScmAccessControlException;
import com.welvitro.scm.ScmConfigurationException;
import com.welvitro.scm.ScmUtils;
import com.welvitro.scm.impl.SCMSubmittedChangelistText;
import com.welvitro.scm.impl.common.ScmConnectionParameterLabels;
import com.welvitro.scm.impl.common.ScmMatchingPatterns;
import com.welvitro.util.PathUtils;
import com.welvitro.util.URIUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.IProgressMonitor;

public final class SubversionSystem implements IScmSystem {
	/**
	 * Group 1 is "file:", group 2 is any run of slashes, including none, and group 3 is the rest;
	 * toSVNUrl rebuilds the URL from groups 1 and 3.
	 */
	private static final Pattern FILE_URL_PATTERN = Pattern.compile("^(file:)(/*)(.*)$");
	/**
	 * The two labels line up with how canMapToServer and initializeServer read config A (root URL)
	 * and config B (UUID).
	 */
	private static final IScmConnectionParameterLabels CONFIGURATION_LABELS = new ScmConnectionParameterLabels("Repository URL", "Repository UUID");
	private static final Tuple<String> NAMED_VERSION_DESCRIPTION = new Tuple<String>("Server Path with optional Peg Revision", "Revision");
	public static final String TOKEN = "subversion";
	public final static SubversionSystem INSTANCE = new SubversionSystem();

	private SubversionSystem() {
	}

	@Override
	public String getName() {
		return "Subversion";
	}

	@Override
	public String getToken() {
		return TOKEN;
	}

	@Override
	public Set<String> getTokenAliases() {
		return Collections.singleton("svn");
	}

	@Override
	public String getVendorName() {
		return "Open-Source";
	}

	@Override
	public boolean supportsCheckingAccessPermission() {
		return false;
	}

	@Override
	public boolean supportsLocalAtomicChangelists() {
		return false;
	}

	@Override
	public String getLocalAtomicChangelistsText() {
		return null;
	}

	@Override
	public boolean supportsDiffs() {
		return true;
	}

	@Override
	public boolean supportsSubmittedAtomicChangelists() {
		return true;
	}

	@Override
	public String getSubmittedAtomicChangelistsText() {
		return SCMSubmittedChangelistText.SUBVERSION.plural;
	}

	/**
	 * The local path is null here, so the password prompt can only name the configured repository
	 * URL.
	 */
	@Override
	public SubversionClientConfiguration getClientConfiguration(IScmOptions options, IAskUser askUser, IProgressMonitor monitor) throws ScmConfigurationException {
		String clientCertPass = getSslClientCertPass(options, askUser, null);
		ISubversionClient svnClient = getSvnClient(options, clientCertPass);
		return getClientConfiguration(svnClient, options, monitor);
	}

	public String getSslClientCertPass(IScmOptions options, IAskUser askUser, String localpath) {
		String clientCertPass = null;
		// Uses the repository URL when it is non-empty, otherwise the local path, purely as text
		// for the prompt.
		String contextHint = StringUtils.defaultIfEmpty(options.getSvnRepoUrl(), localpath);
		// The user is only asked when the option is set; otherwise the result is null and the
		// command-line client receives a null certificate password.
		if (options.getSvnRequireClientCertificatePassword())
			clientCertPass = askUser.askPass("Enter SVN SSL Client Certificate Password for " + contextHint);
		return clientCertPass;
	}

	/**
	 * A blank repository URL means the configuration is built from the default working directory,
	 * which must be a working copy; otherwise the URL is used. Each failure is rethrown as
	 * ScmConfigurationException with a message naming which source was tried.
	 */
	public SubversionClientConfiguration getClientConfiguration(ISubversionClient svnClient, IScmOptions options, IProgressMonitor monitor) throws ScmConfigurationException {
		if (StringUtils.isBlank(options.getSvnRepoUrl())) {
			try {
				return SubversionClientConfiguration.create(PathUtils.getDefaultWorkingDirectory(), svnClient, options.getSvnUser(), options.getSvnPasswd(), options.isSvnAutoAdd(), options.isSvnRecurseExternals(), monitor);
			} catch (CommandLineExeMissingException e) {
				throw new ScmConfigurationException(e.getMessage(), e);
			} catch (SubversionNotWorkingCopyException e) {
				throw new ScmConfigurationException("Current working directory is not a Subversion working copy", e);
			} catch (ScmCommunicationException e) {
				throw new ScmConfigurationException("Could not create valid Subversion configuration based on current working directory: " + e.getMessage(), e);
			}
		} else {
			try {
				return SubversionClientConfiguration.create(options.getSvnRepoUrl(), svnClient, options.getSvnUser(), options.getSvnPasswd(), options.isSvnAutoAdd(), options.isSvnRecurseExternals(), monitor);
			} catch (CommandLineExeMissingException e) {
				throw new ScmConfigurationException(e.getMessage(), e);
			} catch (ScmCommunicationException e) {
				throw new ScmConfigurationException("Could not create valid Subversion configuration based on configured repository url: " + e.getMessage(), e);
			}
		}
	}

	/**
	 * The command-line client gets the executable, user, password and certificate password; the
	 * JavaHL client, chosen only when isSvnTestJavaHL is set, receives none of these here.
	 */
	private ISubversionClient getSvnClient(IScmOptions options, String clientCertPass) {
		ISubversionClient svnClient;
		if (!options.isSvnTestJavaHL()) {
			svnClient = new SubversionCommandLineClient(options.getSvnExe(), options.getSvnUser(), options.getSvnPasswd(), clientCertPass);
		} else {
			svnClient = SubversionJavaHLClient.create();
		}
		return svnClient;
	}

	/**
	 * Unlike the options-only overload, a missing executable, a non-working-copy or an unversioned
	 * checkout yields null, so the caller can treat the checkout as not managed by Subversion;
	 * only communication failures are thrown.
	 */
	@Override
	public IScmClientConfiguration getClientConfiguration(File checkout, IScmOptions options, IAskUser askUser, IProgressMonitor monitor) throws ScmConfigurationException {
		String clientCertPass = getSslClientCertPass(options, askUser, checkout.getAbsolutePath());
		ISubversionClient svnClient = getSvnClient(options, clientCertPass);
		SubversionClientConfiguration clientConfig;
		try {
			clientConfig = SubversionClientConfiguration.create(checkout, svnClient, options.getSvnUser(), options.getSvnPasswd(), options.isSvnAutoAdd(), options.isSvnRecurseExternals(), monitor);
		} catch (CommandLineExeMissingException e) {
			clientConfig = null;
		} catch (SubversionNotWorkingCopyException e) {
			clientConfig = null;
		} catch (SubversionNotVersionedResourceException e) {
			clientConfig = null;
		} catch (ScmCommunicationException e) {
			throw new ScmConfigurationException("Could not determine if checkout " + checkout + " is managed by Subversion: " + e.getMessage(), e);
		}
		return clientConfig;
	}

	@Override
	public String formatVersion(String versionNumber) {
		// Revisions and changelists share one format, e.g. "42" becomes "r42".
		return "r" + versionNumber;
	}

	@Override
	public String formatChangelist(String changeId) {
		return "r" + changeId;
	}

	@Override
	public String formatClientConfiguration(IScmConnectionParameters params) {
		// Prefer config A (the repository URL), falling back to config B
		if (!StringUtils.isBlank(params.getConfigA()))
			return params.getConfigA();
		else
			return params.getConfigB();
	}

	@Override
	public IScmConnectionParameterLabels getClientConfigurationLabels() {
		return CONFIGURATION_LABELS;
	}

	@Override
	public Tuple<String> getNamedVersionDescription() {
		return NAMED_VERSION_DESCRIPTION;
	}

	/**
	 * Performs no check; this matches supportsCheckingAccessPermission returning false.
	 */
	@Override
	public void checkAccessPermission(IScmOptions options, IAskUser askUser, String depotPath, String user, InetAddress host, IProgressMonitor monitor) throws ScmConfigurationException, ScmCommunicationException, ScmAccessControlException {
	}

	/**
	 * Both values read by initializeServer must be present; a blank URL or a blank UUID means no
	 * mapping.
	 */
	@Override
	public boolean canMapToServer(IScmConnectionParameters connectionParams) {
		String repoRootUrl = connectionParams.getConfigA();
		String repoUUID = connectionParams.getConfigB();
		if (StringUtils.isBlank(repoRootUrl))
			return false;
		if (StringUtils.isBlank(repoUUID))
			return false;
		return true;
	}

	@Override
	public void initializeServer(IScmServer server, IScmConnectionParameters connectionParams) {
		String repoRootUrl = connectionParams.getConfigA();
		String repoUUID = connectionParams.getConfigB();
		// The UUID is quoted so any regex metacharacters in it match literally.
		server.setScmMatchingPatterns(new ScmMatchingPatterns(null, Pattern.compile(Pattern.quote(repoUUID)), null, null, null));
		// The URL returned by stripUserInfo is used for both the title and the stored repository
		// URL.
		repoRootUrl = URIUtils.stripUserInfo(repoRootUrl);
		server.setTitle(repoRootUrl);
		// The options are modified and then set back, so the change is stored whether or not
		// getConfiguration hands out a copy.
		ScmOptions options = server.getConfiguration();
		options.setSvnRepoUrl(repoRootUrl);
		server.setConfiguration(options);
	}

	/**
	 * Keeps every entry that is not CONTROLLED and whose relative URL is a parent of relativePath,
	 * in the order given; returns an empty array when none match.
	 */
	static IPathState[] findModifiedParentPaths(String relativePath, Iterable<IPathState> entryPaths) {
		List<IPathState> paths = Lists.newArrayList();
		for (IPathState entryPath : entryPaths) {
			String entryPathString = entryPath.getRelativeUrl();
			if (entryPath.getState() == IScmCommitInfo.State.CONTROLLED)
				continue;
			if (PathUtils.isParentPath(entryPathString, relativePath, false))
				paths.add(entryPath);
		}
		return paths.toArray(new IPathState[paths.size()]);
	}

	/**
	 * Returns the first entry whose relative URL equals relativePath exactly (case-sensitive), or
	 * null; callers must pass the path in relative-URL form.
	 */
	static IPathState findPath(String relativePath, Iterable<IPathState> entryPaths) {
		for (IPathState entryPath : entryPaths) {
			String entryPathString = entryPath.getRelativeUrl();
			if (entryPathString.equals(relativePath)) {
				return entryPath;
			}
		}
		return null;
	}

	/**
	 * Maps an svn status letter: modified, unchanged, missing, conflicted and merged all count as
	 * CONTROLLED; added and replaced as ADDING; ignored, unversioned and external as UNCONTROLLED;
	 * any other character as UNKNOWN.
	 */
	static IScmCommitInfo.State getStateFromSubversion(char svnStatus) {
		switch (svnStatus) {
		case 'M':
		case ' ':
		case '!':
		case 'C':
		case 'G':
			return IScmCommitInfo.State.CONTROLLED;
		case 'D':
			return IScmCommitInfo.State.DELETING;
		case 'A':
		case 'R':
			return IScmCommitInfo.State.ADDING;
		case 'I':
		case '?':
		case 'X':
			return IScmCommitInfo.State.UNCONTROLLED;
		}
		return IScmCommitInfo.State.UNKNOWN;
	}

	/**
	 * Fix up file-URLs so that "file:" is followed by exactly three slashes.
	 */
	public static String toSVNUrl(String url) {
		if (url == null)
			return null;
		Matcher matcher = FILE_URL_PATTERN.matcher(url);
		if (matcher.matches()) {
			String filePlusColon = matcher.group(1);
			String afterSlashes = matcher.group(3);
			url = filePlusColon + "///" + afterSlashes;
		}
		return url;
	}

	/**
	 * Convert to a URL with three slashes after "file:" as used by Subversion.
	 * 
	 * @param file
	 * @return a string suitable for passing to Subversion as a URL
	 */
	public static String toSVNUrl(File file) {
		if (file == null)
			return null;
		return toSVNUrl(file.toURI().toString());
	}

	/**
	 * Converts a relative path into a URL encoded relative URL, leaving '/',
	 * '%' and '@' unencoded.
	 * 
	 * @param relativePath
	 *            path to convert
	 * @return a URL encoded relative URL
	 */
	static String toRelativeUrl(String relativePath) {
		// Backslashes become '/' first so they act as separators instead of being encoded as %5C.
		relativePath = FilenameUtils.separatorsToUnix(relativePath);
		try {
			String raw = URLEncoder.encode(relativePath, "UTF-8");
			raw = raw.replaceAll("\\+", "%20");
			raw = raw.replaceAll("%2F", "/");
			raw = raw.replaceAll("%25", "%");
			return raw.replaceAll("%40", "@");
		} catch (UnsupportedEncodingException e) {
			ScmUtils.getLog().error("Could not encode relative path as a relative url", e);
			return relativePath;
		}
	}

	static String toRelativePath(String relativeUrl) {
		try {
			// Escape '%' characters that do not start a valid escape sequence so decoding does not fail
			String sanitized = relativeUrl.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
			return URLDecoder.decode(sanitized, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			ScmUtils.getLog().error("Could not encode relative url as a relative path", e);
			return relativeUrl;
		}
	}

	static String toSVNPath(String path) {
		// For example "a\b@c" becomes "a/b@c@"; a path without '@' only has its separators
		// converted.
		String fileSpec = FilenameUtils.separatorsToUnix(path);
		// A trailing '@' keeps an '@' in the path from being read as a peg revision
		if (StringUtils.contains(fileSpec, '@'))
			fileSpec += '@';
		return fileSpec;
	}

}
