/*
 * Describes Git to the host through the single enum constant: its name, token, labels, capability
 * flags and server matching patterns. It also builds a client configuration for a directory. It
 * walks up to an existing directory and makes a command runner rooted there. Unless the index is
 * skipped, it checks the git version and moves the runner to the repository root. It then confirms
 * the result with `git branch`, returning null when git is missing or that last command fails.
 */
package com.welvitro.scm.impl.git;

import com.welvitro.beans.IAskUser;
import com.welvitro.beans.IScmOptions;
import com.welvitro.cmdline.CommandLineExeMissingException;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.collections.Tuple;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmConnectionParameterLabels;
import com.welvitro.scm.IScmConnectionParameters;
import com.welvitro.scm.IScmServer;
import com.welvitro.scm.IScmSystem;
import com.welvitro.scm.ScmAccessControlException;
import com.welvitro.scm.ScmConfigurationException;
import com.welvitro.scm.cmd.ICmdRunner;
import com.welvitro.scm.cmd.impl.AutoDebugCommandRunner;
import com.welvitro.scm.cmd.impl.CommandRunner;
import com.welvitro.scm.cmd.impl.ScmCmdRunner;
import com.welvitro.scm.impl.SCMSubmittedChangelistText;
import com.welvitro.scm.impl.common.ScmConnectionParameterLabels;
import com.welvitro.scm.impl.common.ScmMatchingPatterns;
import com.welvitro.streams.ITypedInputStream;
import com.welvitro.util.PathUtils;
import com.welvitro.util.SmartBearUtils;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.util.Collections;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.osgi.framework.Version;

public enum GitSystem implements IScmSystem {
	INSTANCE;

	private static final Log log = LogFactory.getLog(GitSystem.class);

	public static final String TOKEN = "git";
	/**
	 * Used as a floor: `MINIMUM_VERSION.compareTo(version) > 0` means the installed git is older,
	 * so 1.7.4 is rejected while 1.7.5 and later pass.
	 */
	private static final Version MINIMUM_VERSION = new Version(1, 7, 5);

	private static final IScmConnectionParameterLabels CONFIGURATION_LABELS = new ScmConnectionParameterLabels(
			"Repository Host", // hostLabel
			"First Commit Hash");

	/**
	 * Both patterns match any string, so every repository and client URL is accepted for servers
	 * set up by initializeServer.
	 */
	private static final ScmMatchingPatterns DEFAULT_SCM_MATCHING_PATTERNS = //
	new ScmMatchingPatterns(//
			Pattern.compile(".*"), // repoUrl
			Pattern.compile(".*")); // client Url

	@Override
	public String getName() {
		return "Git";
	}

	@Override
	public String getToken() {
		return TOKEN;
	}

	@Override
	public Set<String> getTokenAliases() {
		return Collections.emptySet();
	}

	@Override
	public String getVendorName() {
		return "Open Source";
	}

	@Override
	public String getSubmittedAtomicChangelistsText() {
		return SCMSubmittedChangelistText.GIT.plural;
	}

	@Override
	public String getLocalAtomicChangelistsText() {
		return "Unpushed Commits";
	}

	@Override
	public boolean supportsSubmittedAtomicChangelists() {
		return true;
	}

	@Override
	public boolean supportsCheckingAccessPermission() {
		return false;
	}

	@Override
	public boolean supportsLocalAtomicChangelists() {
		return true;
	}

	@Override
	public boolean supportsDiffs() {
		return true;
	}

	@Override
	public IScmClientConfiguration getClientConfiguration(IScmOptions options, IAskUser askUser, IProgressMonitor monitor) throws ScmConfigurationException {
		// Without a configured repository the default working directory is probed instead.
		File repo = options.getGitRepository();
		if (repo == null) {
			repo = PathUtils.getDefaultWorkingDirectory();
		}
		IScmClientConfiguration conf = getClientConfiguration(repo, options, askUser, monitor);
		// The overload signals "not a usable Git checkout" with null, so it is turned here into an
		// error naming the probed directory.
		if (conf == null) {
			throw new ScmConfigurationException("Couldn't verify Git configuration. Is " + repo + " within a Git repository?");
		}
		return conf;
	}

	@Override
	public IScmClientConfiguration getClientConfiguration(File checkout, IScmOptions options, IAskUser askUser, IProgressMonitor monitor)
			throws ScmConfigurationException {
		
		// walk up to the nearest existing directory
		File possibleInRepoDir = checkout.getAbsoluteFile();
		// a path ending in '/.' denotes the directory itself, so take its parent to drop the '.'
		if (possibleInRepoDir.getAbsolutePath().endsWith(File.separator + "."))
			possibleInRepoDir = possibleInRepoDir.getParentFile(); 
		// Climbs to the nearest ancestor that is a directory: a file /a/b/c.txt yields /a/b, and a
		// path that doesn't exist climbs until some ancestor does; null means no ancestor exists.
		while (possibleInRepoDir != null && !possibleInRepoDir.isDirectory())
			possibleInRepoDir = possibleInRepoDir.getParentFile();
		if (possibleInRepoDir == null)
			return null;
		log.debug("Possible in-repo directory=" + possibleInRepoDir);
		
		// Commands run with this directory as their working directory, so git finds the repository
		// from here.
		ICmdRunner cmdRunner = new AutoDebugCommandRunner(new CommandRunner(possibleInRepoDir));
		ScmCmdRunner scmRunner = new ScmCmdRunner(cmdRunner);
		GitClientConfiguration config = new GitClientConfiguration(possibleInRepoDir, scmRunner, options.getGitSkipIndex(), options.getGitExe());
		
		// With the index skipped, neither the version nor the root is checked, and the
		// configuration stays at the walked-to directory.
		if (!options.getGitSkipIndex()) {
			Version version = null;
			// Check that git is executable
			try {
				GitVersionCmd cmd = new GitVersionCmd();
				version = config.runTextCmd(cmd);
				if (MINIMUM_VERSION.compareTo(version) > 0) {
					throw new ScmConfigurationException("Minimum Git version " + MINIMUM_VERSION + " is required");
				}
			} catch (CommandLineExeMissingException e) {
				// A missing git executable is not an error here; returning null lets the caller
				// report the directory as unusable.
				return null;
			} catch (ScmCommunicationException e) {
				throw new ScmConfigurationException("Did not understand git --version", e);
			}
			
			// Check if it is underneath a repo
			String rootDir = null;
			File rootFile = null;
			GitRevParseCmd cmd = null;
			try {
				cmd = new GitRevParseCmd("--show-toplevel");
				// Only the first output line is kept, then converted from a Cygwin-style path to a
				// Windows one where needed.
				rootDir = SmartBearUtils.getFirstObject(config.runTextCmd(cmd));
				rootDir = PathUtils.convertCygwinToWindowsPath(rootDir);
				//no need to look further
			} catch (ScmCommunicationException e) {
				// fall back to the git directory
				try {
					// When --show-toplevel fails, the absolute git directory is used as the root;
					// if that also fails, the directory isn't in a repository.
					cmd = new GitRevParseCmd("--absolute-git-dir");
					rootDir = SmartBearUtils.getFirstObject(config.runTextCmd(cmd));
					rootDir = PathUtils.convertCygwinToWindowsPath(rootDir);
				} catch (ScmCommunicationException ex) {
					throw new ScmConfigurationException("Current directory is not controlled by a Git repository.", ex);
				}
			}

			// The configuration is rebuilt around the root so later commands run from there rather
			// than from the subdirectory first probed.
			if (rootDir != null) {
				rootFile = new File(rootDir);
				ICmdRunner rootCmdRunner = new AutoDebugCommandRunner(new CommandRunner(rootFile));
				ScmCmdRunner rootScmRunner = new ScmCmdRunner(rootCmdRunner);
				config = new GitClientConfiguration(rootFile, rootScmRunner, options.getGitSkipIndex(), options.getGitExe());
			}
		}
		
		// Check that "git branch" runs in this directory
		try {
			// Output is discarded; only whether the command completes without a communication
			// error decides between returning the configuration and null.
			config.runTextCmd(new GitSimpleTextCmd<Void>("branch") {
				@Override
				public void handleStdOut(ITypedInputStream<String> stdout) throws IOException, ScmCommunicationException {
				// do nothing
				}
			});
			return config;
		} catch (ScmCommunicationException e) {
			return null;
		}
	}

	@Override
	public String formatVersion(String versionNumber) {
	// Version numbers and changelist ids are shown exactly as git reports them.
	return versionNumber;
	}

	@Override
	public String formatChangelist(String changeId) {
	return changeId;
	}

	@Override
	public String formatClientConfiguration(IScmConnectionParameters connectionParams) {
	// No connection details are shown for Git, so the text is always empty.
	return "";
	}

	@Override
	public IScmConnectionParameterLabels getClientConfigurationLabels() {
	return CONFIGURATION_LABELS;
	}

	@Override
	public boolean canMapToServer(IScmConnectionParameters config) {
	return true;
	}

	@Override
	public void initializeServer(IScmServer server, IScmConnectionParameters connectionParams) {
	server.setTitle(getName());
	server.setScmMatchingPatterns(DEFAULT_SCM_MATCHING_PATTERNS);
	}

	@Override
	public Tuple<String> getNamedVersionDescription() {
		// Labels for the two parts of a named version: the commit, then the path.
		return Tuple.of("Commit", "Path");
	}

	/**
	 * Does nothing, which matches supportsCheckingAccessPermission returning false.
	 */
	@Override
	public void checkAccessPermission(IScmOptions options, IAskUser askUser, String depotPath, String user, InetAddress host, IProgressMonitor monitor) throws ScmConfigurationException, ScmCommunicationException, ScmAccessControlException {
	}
}
