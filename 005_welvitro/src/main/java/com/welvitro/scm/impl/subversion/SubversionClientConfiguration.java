/*
 * Binds a Subversion client to one repository, identified by its root URL and UUID, and optionally
 * to a local working-copy root. It answers local-checkout, modified-file, changelist and commit
 * queries against them. Instances come from the two static create factories: one walks up from a
 * local path with svn info calls to find the working-copy root and repository, the other queries a
 * repository URL at HEAD. Both then probe downward from the repository root for the highest URL
 * the user may read, and later log queries use that URL. When autoAdd is on, unversioned paths
 * inside a working copy are treated as pending additions: synthetic Info and StatusEntry objects
 * are built for them, with URLs derived from the nearest versioned ancestor. Paths under another
 * working copy, external or switched directory are handed to a configuration created for that
 * path, and its results are merged back.
 */
package com.welvitro.scm.impl.subversion;

import com.google.common.base.Predicates;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.collections.Tuple;
import com.welvitro.logging.InterfaceLogger;
import com.welvitro.progress.IteratorWithProgress;
import com.welvitro.scm.IScmChangelist;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmClientConfigurationWithCommitSupport;
import com.welvitro.scm.IScmConnectionParameters;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.IScmSystem;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.ScmConfigurationException;
import com.welvitro.scm.impl.common.ScmConnectionParameters;
import com.welvitro.util.FileMath;
import com.welvitro.util.PathUtils;
import com.welvitro.util.SmartBearUtils;
import com.welvitro.util.URIUtils;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.SystemUtils;
import org.apache.commons.lang.Validate;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

public class SubversionClientConfiguration implements IScmClientConfiguration, IScmClientConfigurationWithCommitSupport {
	/**
	 * Client used for every Subversion call; the factories wrap it in a debug-logging proxy when
	 * debug logging is on, so it may not be the instance the caller passed.
	 */
	private final ISubversionClient svnClient;

	private final String username;
	private final String password;
	/**
	 * When true, unversioned paths inside a working copy are treated as scheduled for addition
	 * instead of being rejected; many methods below branch on it.
	 */
	private final boolean autoAdd;
	/**
	 * Passed negated to the deep status call, so that call skips externals unless this is true.
	 */
	private final boolean recurseExternals;
	/**
	 * Info of the working-copy root, left null by the repository-only constructor; methods that
	 * need a working copy throw when it is null.
	 */
	final Info workingCopyRootInfo;
	private final String repoRootUrl;
	/**
	 * Shallowest URL between the repository root and the configured URL on which a one-entry log
	 * succeeded; changelist lookups query this URL.
	 */
	private final String highestAccessibleRepoUrl;
	private final String repoUUID;

	/**
	 * Used by the path-based factory; the repository root URL and UUID are copied out of the root
	 * Info.
	 */
	private SubversionClientConfiguration(
			ISubversionClient svnClient, 
			String username, 
			String password, 
			boolean autoAdd, 
			boolean recurseExternals, 
			Info workingCopyRootInfo, 
			String highestAccessibleRepoUrl
	) {
		this.svnClient = svnClient;
		this.username = username;
		this.password = password;
		this.autoAdd = autoAdd;
		this.recurseExternals = recurseExternals;
		this.workingCopyRootInfo = workingCopyRootInfo;
		this.repoRootUrl = workingCopyRootInfo.rootRepositoryUrl;
		this.repoUUID = workingCopyRootInfo.repositoryUUID;
		this.highestAccessibleRepoUrl = highestAccessibleRepoUrl;

	}

	/**
	 * Used by the repository-URL factory; there is no working copy, so commit and the working-copy
	 * helpers throw on instances built here.
	 */
	private SubversionClientConfiguration(
			ISubversionClient svnClient, 
			String username, 
			String password, 
			boolean autoAdd, 
			boolean recurseExternals, 
			String repoRootUrl, 
			String repoUUID, 
			String highestAccessibleRepoUrl
	) {
		this.svnClient = svnClient;
		this.username = username;
		this.password = password;
		this.autoAdd = autoAdd;
		this.recurseExternals = recurseExternals;
		this.workingCopyRootInfo = null;
		this.repoRootUrl = repoRootUrl;
		this.repoUUID = repoUUID;
		this.highestAccessibleRepoUrl = highestAccessibleRepoUrl;
	}

	/**
	 * Strips the repository root prefix from absoluteUrl, giving the repository-relative form used
	 * for path states.
	 */
	public String getRelativeUrl(String absoluteUrl) {
		return PathUtils.getRelativePath(repoRootUrl, absoluteUrl);
	}

	/**
	 * Inverse of getRelativeUrl: joins relativeUrl onto the repository root with '/' as the
	 * separator.
	 */
	public String getAbsoluteUrl(String relativeUrl) {
		return PathUtils.joinPaths(repoRootUrl, relativeUrl, '/');
	}

	/**
	 * Builds a semicolon-separated key=value summary in which the password itself never appears,
	 * only whether one is set. Example: a blank username and a null or empty password give
	 * repo=<root url>;username=<default>;use password=no.
	 */
	@Override
	public String getDisplayableConfiguration() {
		StringBuffer result = new StringBuffer();
		result.append("repo").append('=').append(repoRootUrl);
		result.append(';');
		result.append("username").append('=');
		if (StringUtils.isBlank(username)) {
			result.append("<default>");
		} else {
			result.append(username);
		}
		result.append(';');
		result.append("use password").append('=');
		if (getPassword() == null) {
			result.append("no");
		} else {
			result.append("yes");
		}

		return result.toString();
	}


	/**
	 * Takes the configuration of the first non-null argument, in the order checkout, revision,
	 * atomicChange, falling back to this one; the cast means that argument must carry a
	 * SubversionClientConfiguration. The result is the repository root URL, with user info removed
	 * and passed through toSVNUrl, plus the UUID; if either is unknown, ScmConfigurationException
	 * is thrown.
	 */
	@Override
	public IScmConnectionParameters getServerConfiguration(
			IScmLocalCheckout checkout, 
			IScmVersion revision, 
			IScmChangelist atomicChange
	) throws ScmConfigurationException, ScmCommunicationException {
		
		SubversionClientConfiguration clientConfig;
		if (checkout != null) {
			clientConfig = (SubversionClientConfiguration)checkout.getClientConfiguration();
		} else if (revision != null) {
			clientConfig = (SubversionClientConfiguration)revision.getClientConfiguration();
		} else if (atomicChange != null) {
			clientConfig = (SubversionClientConfiguration)atomicChange.getClientConfiguration();
		} else {
			clientConfig = this;
		}
		
		if (clientConfig.repoRootUrl == null) {
			throw new ScmConfigurationException("Repository Root URL is unknown");
		} else if (clientConfig.repoUUID == null) {
			throw new ScmConfigurationException("Repository UUID is unknown");
		} else {
			String repoConfigUrl = URIUtils.stripUserInfo(clientConfig.repoRootUrl); 
			repoConfigUrl = SubversionSystem.toSVNUrl(repoConfigUrl);
			return new ScmConnectionParameters(repoConfigUrl, clientConfig.repoUUID);
		}
	}

	/**
	 * Resolution order: the configured name when it is not blank, then the user info in the
	 * repository root URL, then the operating-system user name when both yield null or an empty
	 * string.
	 */
	@Override
	public String getUserName() {
		String userName = null;
		String configuredUserName = username;
		if (!StringUtils.isBlank(configuredUserName)) {
			userName = configuredUserName;
		} else if (repoRootUrl != null) {
			userName = URIUtils.getUserName(repoRootUrl);
		}
		
		return StringUtils.defaultIfEmpty(userName, SystemUtils.USER_NAME);
	}

	/**
	 * Empty passwords become null, so callers such as getDisplayableConfiguration need only a null
	 * check.
	 */
	public String getPassword() {
		return StringUtils.defaultIfEmpty(password, null);
	}

	/**
	 * Writes the configuration state at debug level, then the client's version info, whose
	 * retrieval can throw ScmCommunicationException.
	 */
	@Override
	public void logStatus(IProgressMonitor monitor) throws ScmCommunicationException {
		LOG.debug("Logging Subversion information");
		LOG.debug("repoRootUrl: " + repoRootUrl);
		LOG.debug("repoUUID: " + repoUUID);
		LOG.debug("highestAccessibleRepoUrl: " + highestAccessibleRepoUrl);
		LOG.debug("username: " + username);
		// The password is printed only when it is null or empty; any other value is replaced by a
		// placeholder.
		LOG.debug("password: " + (StringUtils.isEmpty(password) ? password : "(non-empty password)"));
		LOG.debug("workingCopyRootInfo: " + workingCopyRootInfo);
		LOG.debug(svnClient.getVersionInfo(monitor));
	}

	
	/**
	 * Reuses this instance only when path is exactly the recorded working-copy root. For any other
	 * path, create walks up from path again, so a path under another working copy gets a
	 * configuration for that copy.
	 */
	private SubversionClientConfiguration getClientConfigFor(File path, IProgressMonitor monitor) 
			throws ScmCommunicationException, SubversionNotWorkingCopyException {
		SubversionClientConfiguration clientConfig;
		if (workingCopyRootInfo != null && path.equals(workingCopyRootInfo.file)) {
			clientConfig = this;
		} else {
			clientConfig = create(path, svnClient, username, password, autoAdd, recurseExternals, monitor);
		}
		monitor.done();
		return clientConfig;
	}
	
	/**
	 * Finds the working copy that holds path and builds a configuration for it. Progress is 100
	 * ticks: Info for path (20), an optional status check (20), svn info for path and every
	 * ancestor to find where the working copy ends (30), Infos from path up to that boundary (20),
	 * a server access probe (20) and a reload of the reported root Info (10). Throws
	 * SubversionNotWorkingCopyException or SubversionNotVersionedResourceException when path is
	 * outside a working copy, or is unversioned without autoAdd.
	 */
	static SubversionClientConfiguration create(
			File path, 
			ISubversionClient svnClient, 
			String username, 
			String password, 
			boolean autoAdd, 
			boolean recurseExternals, 
			IProgressMonitor monitor
	) throws ScmCommunicationException, SubversionNotWorkingCopyException {
		if (LOG.isDebugEnabled()) {
			svnClient = InterfaceLogger.wrapOnce(svnClient, LOG, ISubversionClient.class);
		}
		SubMonitor progress = SubMonitor.convert(monitor, "Initializing Subversion Client Configuration for Working Copy: " + path, 100);
		// The canonical form lets the ancestor walk and the equals comparisons against Info files
		// below match paths written differently.
		path = PathUtils.getCanonicalFile(path, false);
		Info info;
		try {
			// Used to fail early; with autoAdd an unversioned path yields a synthetic Info
			// carrying the unversioned schedule marker, which is checked next.
			info = getInfo(svnClient, autoAdd, path, progress.newChild(20));
		} catch (SubversionNotWorkingCopyException e) {
			monitor.done();
			throw e;
		} catch (SubversionNotVersionedResourceException e) {
			monitor.done();
			throw e;
		}

		// A synthetic Info for an unversioned path is checked against svn status, so an ignored
		// path is refused even with autoAdd on.
		if (autoAdd && "smartbear.unversioned".equals(info.schedule)) {
			StatusEntry status = getStatusSingle(svnClient, autoAdd, path, progress.newChild(20));
			if (status.statusCode == StatusEntry.StatusCode.IGNORED || (status.statusCode == StatusEntry.StatusCode.UNVERSIONED && !autoAdd)) {
				monitor.done();
				throw new SubversionNotVersionedResourceException(path, "Path '" + path + "' is " + status.statusCode);
			}
		}

		progress.setWorkRemaining(80);
		// Ancestor chain from path itself up to the filesystem root, child first; for example
		// /a/b/c gives [/a/b/c, /a/b, /a, /].
		List<File> possibleRoots = new ArrayList<File>();
		for (File possibleRoot = path; possibleRoot != null; possibleRoot = possibleRoot.getParentFile()) {
			possibleRoots.add(possibleRoot);
		}
		File wcRootParent = null;
		try {
			// The returned Infos are discarded and only a failure matters: the path named in the
			// exception is taken as the directory above the working copy.
			getInfos(svnClient, autoAdd, possibleRoots, progress.newChild(30));
		} catch (SubversionNotWorkingCopyException e) {
			wcRootParent = e.getFile();
		} catch (SubversionNotVersionedResourceException e) {
			wcRootParent = e.getFile();
		}
		progress.setWorkRemaining(50);
		File workingCopyRoot;
		// The working-copy root is the child of wcRootParent on the way to path, taken from the
		// first segment of the relative path. Example: wcRootParent /home/u and path
		// /home/u/wc/src/A.java give wc/src/A.java, first segment wc, root /home/u/wc. If nothing
		// is rejected, the last element of the chain, the filesystem root, is used.
		if (wcRootParent != null) {
			String relativePath = PathUtils.getRelativePath(wcRootParent, path, false);
			String wcRootName = StringUtils.substringBefore(relativePath, File.separator);
			workingCopyRoot = new File(wcRootParent, wcRootName);
		} else {
			workingCopyRoot = possibleRoots.get(possibleRoots.size() - 1);
		}
		File possibleRoot = path;
		// Infos come back child first, from path up to workingCopyRoot.
		List<Info> infos = getInfoRange(possibleRoot, workingCopyRoot, svnClient, autoAdd, progress.newChild(20));
		Info possibleRootInfo = null;
		boolean foundDiffRoot = false;
		// Climbs while the tree stays the same. The first Info with a root URL and UUID starts the
		// run. Each parent is accepted only when it has the same repository root and its URL plus
		// the child's name equals the child's URL. Example: child .../trunk/src named src and
		// parent .../trunk give .../trunk/src, a match. A child whose URL does not sit under its
		// parent's URL, as with a switch or an external, ends the climb with foundDiffRoot set.
		for (Info candidate : infos) {
			if (possibleRootInfo == null) {
				if (candidate.rootRepositoryUrl != null && candidate.repositoryUUID != null) {
					possibleRootInfo = candidate;
				}
			} else if (!possibleRootInfo.rootRepositoryUrl.equals(candidate.rootRepositoryUrl)) {
				foundDiffRoot = true;
				break;
			} else if (!possibleRootInfo.url.equals(PathUtils.joinPaths(candidate.url, SubversionSystem.toRelativeUrl(FilenameUtils.getName(possibleRootInfo.fileName)), '/'))){
				foundDiffRoot = true;
				break;
			} else {
				possibleRootInfo = candidate;
			}
		}
		if (possibleRootInfo == null) {
			throw new IllegalStateException("Could not determine Subversion working copy root");
		} else if (possibleRootInfo.rootRepositoryUrl == null) {
			throw new IllegalStateException("No Repository Root URL");
		} else if (possibleRootInfo.repositoryUUID == null) {
			throw new IllegalStateException("No Repository UUID");
		}
		
		// Probes at the root Info's revision, used as both peg and operative revision instead of
		// HEAD, so access is checked against the revision the working copy holds.
		String highestAccessibleRepoUrl = findHighestAccessibleUrl(
			possibleRootInfo.url, possibleRootInfo.rootRepositoryUrl, 
			Long.toString(possibleRootInfo.revision), Long.toString(possibleRootInfo.revision), 
			svnClient, progress.newChild(20)
		);
		
		// When svn reports its own working-copy root path and the climb never met a different
		// tree, the Info is reloaded for that path if it differs, so the stored root Info
		// describes the reported root.
		if (possibleRootInfo.workingCopyRootPath != null & !foundDiffRoot) {
			String rootPath = possibleRootInfo.workingCopyRootPath;
			if (!possibleRootInfo.file.getPath().equals(rootPath)) {
				possibleRootInfo = svnClient.info(new File(rootPath), progress.newChild(10));
			}
		}
		
		monitor.done();
		return new SubversionClientConfiguration(
				svnClient, 
				username, 
				password, 
				autoAdd, 
				recurseExternals, 
				possibleRootInfo, 
				highestAccessibleRepoUrl
		);
	}


	/**
	 * Builds a configuration for a repository URL with no working copy. One svn info at HEAD
	 * supplies the root URL, the UUID and the URL itself, then access is probed at HEAD from the
	 * root down to that URL, using one of the two ticks per step.
	 */
	static SubversionClientConfiguration create(
			String repoParam, 
			ISubversionClient svnClient, 
			String username, 
			String password, 
			boolean autoAdd, 
			boolean recurseExternals, 
			IProgressMonitor monitor
	) throws ScmCommunicationException {
		if (LOG.isDebugEnabled()) {
			svnClient = InterfaceLogger.wrapOnce(svnClient, LOG, ISubversionClient.class);
		}
		
		// Values shorter than five characters are rejected before any server call.
		if (repoParam.length() < 5) {
			throw new ScmCommunicationException("Subversion config parameter 'repo' value is invalid: " + repoParam);
		}

		monitor.beginTask("Creating Subversion configuration", 2);
		Info info = svnClient.info(repoParam, "HEAD", "HEAD", new SubProgressMonitor(monitor, 1));
		if (info.rootRepositoryUrl == null) {
			throw new IllegalStateException("No Repository Root URL");
		} else if (info.repositoryUUID == null) {
			throw new IllegalStateException("No Repository UUID");
		}

		String highestAccessibleRepoUrl = findHighestAccessibleUrl(
			info.url, info.rootRepositoryUrl, "HEAD", "HEAD", 
			svnClient, new SubProgressMonitor(monitor, 1)
		);
		monitor.done();
		
		return new SubversionClientConfiguration(
			svnClient, 
			username, 
			password, 
			autoAdd, 
			recurseExternals, 
			info.rootRepositoryUrl, 
			info.repositoryUUID, 
			highestAccessibleRepoUrl
		);
	}

	private static String findHighestAccessibleUrl(
			String childUrl, 
			String parentUrl, 
			String pegRevision, 
			String opRevision, 
			ISubversionClient svnClient, 
			IProgressMonitor monitor
	) throws SubversionAccessForbiddenException, ScmCommunicationException {
		// The upward loop below stops only when it reaches parentUrl by equality, so childUrl must
		// lie under it.
		Validate.isTrue(PathUtils.isParentPath(parentUrl, childUrl, true), "Param 'childUrl' must be a child of ", parentUrl);
		
		List<String> urls = Lists.newArrayList();
		for (; !childUrl.equals(parentUrl); childUrl = PathUtils.getParentPath(childUrl)) {
			urls.add(childUrl);
		}
		urls.add(parentUrl);
		// The list was built child first by stripping trailing segments; reversing it makes
		// probing start at the root.
		Collections.reverse(urls);
		
		String highestAccessibleUrl = null;
		IteratorWithProgress<String> itr = IteratorWithProgress.getIterator(urls, "Checking Subversion server access", monitor);
		while (itr.hasNext()) {
			String url = itr.next();
			try {
				svnClient.log(url, pegRevision, opRevision, opRevision, false, 1, null, itr.getIterationProgressMonitor());
				highestAccessibleUrl = url;
				break;
			} catch (SubversionAccessForbiddenException e) {
				LOG.debug("Can not access " + url, e);
				if (!itr.hasNext()) {
					throw e;
				}
			}
		}
		
		// The list always holds parentUrl, and each pass either stops at a URL that worked or
		// rethrows on the last one, so the loop itself does not leave this null.
		if (highestAccessibleUrl == null) {
			throw new RuntimeException("Coding error finding highest accessible URL");
		}
		
		monitor.done();
		return highestAccessibleUrl;
	}

	/**
	 * Infos from the parent of file up to the working-copy root, child first; file itself is
	 * included only when it is the root. Requires a working copy with a known root file.
	 */
	private List<Info> getInfosToRoot(File file, IProgressMonitor monitor) throws ScmCommunicationException {
		if (workingCopyRootInfo != null && workingCopyRootInfo.file != null) {
			if (workingCopyRootInfo.file.equals(file)) {
				return Collections.singletonList(workingCopyRootInfo);
			} else {
				return getInfoRange(file.getParentFile(), workingCopyRootInfo.file, svnClient, autoAdd, monitor);
			}
		} else {
			throw new IllegalStateException("No Subversion working copy");
		}
	}
	
	/**
	 * Loads Infos for status entries in two passes: unversioned entries one at a time, then all
	 * others in one batched call. Unversioned entries come first in the result, so it does not
	 * follow the input order. With autoAdd, unversioned entries get synthetic Infos that share one
	 * ancestor cache, and .svn directories are skipped, so the result can be shorter than the
	 * input.
	 */
	List<Info> getInfos(List<StatusEntry> statusEntries, IProgressMonitor monitor) 
			throws SubversionNotWorkingCopyException, ScmCommunicationException 
	{
		monitor.beginTask("Loading infos", statusEntries.size());
		List<Info> infos = Lists.newArrayListWithExpectedSize(statusEntries.size());

		Iterable<StatusEntry> unversionedStatusEntries = Iterables.filter(statusEntries, StatusEntry.UNVERSIONED_PREDICATE);
		Map<File, Info> ancestorInfoCache = null;
		for (StatusEntry statusEntry : unversionedStatusEntries) {
			if (autoAdd) {
				if (ancestorInfoCache == null) {
					ancestorInfoCache = Maps.newHashMap();
				}
				if (!statusEntry.isDotSvnDirectory()) {
					infos.add(createUnversionedInfo(svnClient, ancestorInfoCache, statusEntry.file, new SubProgressMonitor(monitor, 1)));
				}
			} else {
				infos.add(svnClient.info(statusEntry.file, new SubProgressMonitor(monitor, 1)));
			}
		}
		List<StatusEntry> normalStatusEntries = Lists.newArrayList(Iterables.filter(statusEntries, Predicates.not(StatusEntry.UNVERSIONED_PREDICATE)));
		infos.addAll(getInfos(svnClient, autoAdd, Lists.transform(normalStatusEntries, StatusEntry.TO_FILE_FUNCTION), new SubProgressMonitor(monitor, normalStatusEntries.size())));
		monitor.done();
		return infos;
	}
	
	/**
	 * Batched svn info for files; an empty list returns at once with no server call. With autoAdd,
	 * a not-versioned or not-working-copy error from the batch falls back to per-file calls, where
	 * unversioned files get synthetic Infos but a not-working-copy error still propagates. Without
	 * autoAdd, both errors propagate.
	 */
	private static List<Info> getInfos(ISubversionClient svnClient, boolean autoAdd, List<File> files, IProgressMonitor monitor) 
			throws SubversionNotWorkingCopyException, SubversionNotVersionedResourceException, ScmCommunicationException 
	{
		if (files.isEmpty()) {
			return Collections.emptyList();
		}
		SubMonitor progress = SubMonitor.convert(monitor, files.size());
		try {
			return svnClient.info(files, progress.newChild(files.size()));
		} catch (SubversionNotVersionedResourceException e) {
			if (!autoAdd) {
				monitor.done();
				throw e;
			}
		} catch (SubversionNotWorkingCopyException e) {
			if (!autoAdd) {
				monitor.done();
				throw e;
			}
		}
		// The work of the failed batch attempt is given back to the per-file pass.
		progress.setWorkRemaining(files.size());
		// Created on first need and shared across files, so sibling unversioned files resolve
		// their common ancestors once.
		Map<File, Info> ancestorInfoCache = null;
		List<Info> infos = Lists.newArrayListWithExpectedSize(files.size());
		IteratorWithProgress<File> itr = IteratorWithProgress.getIterator(files, "Loading info for files", progress.newChild(files.size()));
		while (itr.hasNext()) {
			File file = itr.next();
			IProgressMonitor fileMonitor = itr.getIterationProgressMonitor();
			SubMonitor fileProgress = SubMonitor.convert(fileMonitor, 1);
			Info info = null;
			try {
				info = svnClient.info(file, fileProgress.newChild(1));
			} catch (SubversionNotVersionedResourceException e) {
				if (!autoAdd) {
					monitor.done();
					throw e;
				}
			} catch (SubversionNotWorkingCopyException e) {
				monitor.done();
				throw e;
			}
			if (info == null) {
				fileProgress.setWorkRemaining(1);
				if (ancestorInfoCache == null) {
					ancestorInfoCache = Maps.newHashMap();
				}
				info = createUnversionedInfo(svnClient, ancestorInfoCache, file, fileProgress.newChild(1));
			}
			infos.add(info);
			fileMonitor.done();
		}

		monitor.done();
		return infos;

	}

	/**
	 * Instance form of the single-file lookup, using this configuration's client and autoAdd flag.
	 */
	Info getInfo(File file, IProgressMonitor monitor) 
			throws ScmCommunicationException, SubversionNotWorkingCopyException, SubversionNotVersionedResourceException 
	{
		return getInfo(svnClient, autoAdd, file, monitor);
	}
			
	/**
	 * Single-file svn info. With autoAdd, either error is replaced by a synthetic Info built
	 * without a cache, and that step can still throw SubversionNotWorkingCopyException when no
	 * ancestor is versioned or the first unversioned ancestor is ignored.
	 */
	private static Info getInfo(ISubversionClient svnClient, boolean autoAdd, File file, IProgressMonitor monitor) 
			throws ScmCommunicationException, SubversionNotWorkingCopyException, SubversionNotVersionedResourceException 
	{
		SubMonitor progress = SubMonitor.convert(monitor, 1);
		Info info = null;
		try {
			info = svnClient.info(file, progress.newChild(1));
		} catch (SubversionNotVersionedResourceException e) {
			if (!autoAdd) {
				monitor.done();
				throw e;
			}
		} catch (SubversionNotWorkingCopyException e) {
			if (!autoAdd) {
				monitor.done();
				throw e;
			}
		}
		if (info == null) {
			progress.setWorkRemaining(1);
			info = createUnversionedInfo(svnClient, null, file, progress.newChild(1));
		}

		monitor.done();
		return info;

	}

	/**
	 * Builds an Info for an unversioned file. Its URL comes from the nearest versioned ancestor
	 * and its node kind from the file system. Its schedule is the unversioned marker that create
	 * and getPathStates look for, and the remaining fields are null or zero.
	 */
	private static Info createUnversionedInfo(ISubversionClient svnClient, Map<File, Info> ancestorInfoCache, File file, IProgressMonitor monitor) 
			throws ScmCommunicationException, SubversionNotWorkingCopyException 
	{
		String url = getUnversionedUrl(svnClient, ancestorInfoCache, file, monitor);
		
		return new Info(
			file, 
			file.getName(), 
			url, 
			null, 
			null, 
			file.isDirectory() ? IPathState.NodeKind.DIRECTORY : IPathState.NodeKind.FILE, 
			"smartbear.unversioned", 
			null, 
			0, 
			0, 
			0, 
			null
		);
	}

	/**
	 * Derives the repository URL an unversioned file would get. Climbs from the file's parent
	 * until svn info succeeds, stopping before a path with an empty name such as the filesystem
	 * root. Example: versioned ancestor /wc/src at .../trunk/src and file /wc/src/new/B.java give
	 * relative path new/B.java, first unversioned directory /wc/src/new, and URL
	 * .../trunk/src/new/B.java.
	 */
	private static String getUnversionedUrl(ISubversionClient svnClient, Map<File, Info> ancestorInfoCache, File file, IProgressMonitor monitor) 
			throws ScmCommunicationException, SubversionNotWorkingCopyException 
	{
		monitor.beginTask("finding ancestor info", IProgressMonitor.UNKNOWN);
		Info ancestorInfo = null;
		File ancestorFile;
		for (	
			ancestorFile = file.getParentFile(); 
			ancestorFile != null && !StringUtils.isEmpty(ancestorFile.getName());
			ancestorFile = ancestorFile.getParentFile()
		) {
			// containsKey rather than a null check on get, because misses are cached as null and
			// must not trigger a second svn call.
			if (ancestorInfoCache != null && ancestorInfoCache.containsKey(ancestorFile)) {
				ancestorInfo = ancestorInfoCache.get(ancestorFile);
			} else {
				try {
					ancestorInfo = svnClient.info(ancestorFile, new SubProgressMonitor(monitor, IProgressMonitor.UNKNOWN));
				} catch (SubversionNotVersionedResourceException e) {
					ancestorInfo = null;
				} catch (SubversionNotWorkingCopyException e) {
					ancestorInfo = null;
				}
				if (ancestorInfoCache != null) {
					ancestorInfoCache.put(ancestorFile, ancestorInfo);
				}
			}
			if (ancestorInfo != null) {
				break;
			}
		}
		monitor.done();
		if (ancestorInfo == null) {
			throw new SubversionNotWorkingCopyException(file, "'" + file + "' is not in a Subversion working copy");
		}
		File ancestorRelativeFile = FileMath.getRelativeFile(ancestorFile, file);
		// First path element below the versioned ancestor; if svn reports it ignored, everything
		// beneath it is treated as outside the working copy.
		File firstUnversionedFile = new File(ancestorFile, FileMath.split(ancestorRelativeFile).get(0));
		
		StatusEntry statusEntry = SmartBearUtils.getFirstObject(svnClient.status(firstUnversionedFile, false, true, false, new SubProgressMonitor(monitor, IProgressMonitor.UNKNOWN)));
		if (statusEntry != null && statusEntry.statusCode == StatusEntry.StatusCode.IGNORED) {
			throw new SubversionNotWorkingCopyException(file, "'" + file + "' is not in a Subversion working copy because it's parent '" + firstUnversionedFile + "' is ignored");
		}
		
		String ancestorRelativeUrl = SubversionSystem.toSVNPath(ancestorRelativeFile.getPath());
		String ancestorUrl = ancestorInfo.url;
		return PathUtils.joinPaths(ancestorUrl, ancestorRelativeUrl, '/');
	}

	
	/**
	 * Recursive status for file. When svn says file is outside a working copy and autoAdd is on,
	 * getUnversionedUrl runs only to confirm that a versioned ancestor exists, throwing otherwise,
	 * and a single unversioned entry stands in for the result.
	 */
	protected List<StatusEntry> getStatusDeep(File file, IProgressMonitor monitor) throws SubversionNotWorkingCopyException, ScmCommunicationException {
		SubMonitor progress = SubMonitor.convert(monitor, 1);
		List<StatusEntry> baseStatusEntries = null;
		try {
			baseStatusEntries = svnClient.status(file, true, false, !recurseExternals, progress.newChild(1));
		} catch (SubversionNotWorkingCopyException e) {
			if (!autoAdd) {
				monitor.done();
				throw e;
			}
		}
		if (baseStatusEntries == null) {
			progress.setWorkRemaining(1);
			try {
				getUnversionedUrl(svnClient, null, file, progress.newChild(1));
			} finally {
				monitor.done();
			}
			baseStatusEntries = Collections.singletonList(StatusEntry.createUnversioned(file));
		}
		List<StatusEntry> statusEntries;
		if (autoAdd) {
			// The base list is copied because it may be an immutable singleton list. Each
			// unversioned directory is then expanded by listing the file system, so its contents
			// also count as pending additions.
			statusEntries = Lists.newArrayList(baseStatusEntries);
			for (StatusEntry baseUnversionedStatusEntry : Iterables.filter(baseStatusEntries, StatusEntry.UNVERSIONED_PREDICATE)) {
				if (!baseUnversionedStatusEntry.file.isDirectory()) {
					continue;
				}
				recursiveAddUnversionedStatusEntries(statusEntries, baseUnversionedStatusEntry.file);
			}
		} else {
			statusEntries = baseStatusEntries;
		}

		monitor.done();
		return statusEntries;
	}

	/**
	 * Adds an unversioned entry for every file and directory below parentDir, depth first; paths
	 * for which listFiles returns null are skipped.
	 */
	private void recursiveAddUnversionedStatusEntries(List<StatusEntry> statusEntries, File parentDir) {
		File[] files = parentDir.listFiles();
		if (files != null) {
			for (File file : files) {
				statusEntries.add(StatusEntry.createUnversioned(file));
				if (file.isDirectory()) {
					recursiveAddUnversionedStatusEntries(statusEntries, file);
				}
			}
		}
	}

	protected StatusEntry getStatusSingle(File file, IProgressMonitor monitor) throws ScmCommunicationException, SubversionNotWorkingCopyException {
		return getStatusSingle(svnClient, autoAdd, file, monitor);
	}
	
	/**
	 * Non-recursive status for one file, keeping only the first entry. An empty result, or a
	 * not-working-copy error with autoAdd, is replaced by a synthetic unversioned entry after
	 * getUnversionedUrl confirms a versioned ancestor.
	 */
	protected static StatusEntry getStatusSingle(ISubversionClient svnClient, boolean autoAdd, File file, IProgressMonitor monitor) 
			throws ScmCommunicationException, SubversionNotWorkingCopyException 
	{
		SubMonitor progress = SubMonitor.convert(monitor, 1);
		StatusEntry statusEntry = null;
		try {
			statusEntry = SmartBearUtils.getFirstObject(svnClient.status(file, false, true, true, progress.newChild(1)));
		} catch (SubversionNotWorkingCopyException e) {
			if (!autoAdd) {
				monitor.done();
				throw e;
			}
		}
		if (statusEntry == null) {
			progress.setWorkRemaining(1);
			try {
				getUnversionedUrl(svnClient, null, file, progress.newChild(1));
			} finally {
				monitor.done();
			}
			statusEntry = StatusEntry.createUnversioned(file);
		}

		monitor.done();
		return statusEntry;
	}

	/**
	 * Requires a working copy. Each file's ancestor directories below the working-copy root go in
	 * ahead of it, outermost first, so with autoAdd new directories are added before their
	 * contents; the LinkedHashSet drops repeats and keeps first-seen order. Example: /wc/a/b/X and
	 * /wc/a/Y give a, a/b, X, Y. With autoAdd the set is added non-recursively (20 ticks), then
	 * all of it is committed (80).
	 */
	@Override
	public void commit(List<File> files, String comment, IProgressMonitor monitor) throws ScmCommunicationException {
		if (workingCopyRootInfo == null) {
			throw new ScmCommunicationException("No Subversion working copy");
		}
		SubMonitor progress = SubMonitor.convert(monitor, "Committing files", 100);
		Set<File> allFiles = new LinkedHashSet<File>();
		for (File file : files) {
			List<File> parents = new ArrayList<File>();
			for (
				File parent = file.getParentFile(); 
				parent != null && !parent.equals(workingCopyRootInfo.file); 
				parent = parent.getParentFile()
			) {
				parents.add(parent);
			}
			Collections.reverse(parents);
			allFiles.addAll(parents);
			allFiles.add(file);
		}
		if (autoAdd) {
			svnClient.add(allFiles, false, progress.newChild(20));
		}
		progress.setWorkRemaining(80);
		svnClient.commit(allFiles, false, comment, progress.newChild(80));
		monitor.done();
	}

	/**
	 * Files from file up to and including parentFile, child first, followed by one batched info
	 * lookup. Example: /wc/a/b and /wc give [/wc/a/b, /wc/a, /wc]; equal arguments give only
	 * parentFile.
	 */
	private static List<Info> getInfoRange(File file, File parentFile, ISubversionClient svnClient, boolean autoAdd, IProgressMonitor monitor) 
			throws ScmCommunicationException 
	{
		Validate.isTrue(PathUtils.isParentPath(parentFile, file, true, false), "Param 'file' must be a child of ", parentFile);
		List<File> files;
		if (file.equals(parentFile)) {
			files = Collections.singletonList(parentFile);
		} else {
			files = new ArrayList<File>();
			for (; !file.equals(parentFile); file = file.getParentFile()) {
				files.add(file);
			}
			files.add(parentFile);
		}
		return getInfos(svnClient, autoAdd, files, monitor);
	}

	/**
	 * Returns null for directories, for files whose parent directory does not exist, and for paths
	 * outside a working copy or unversioned, including when those errors arrive wrapped as causes.
	 * Otherwise the configuration of the working copy that holds the file builds the checkout.
	 */
	@Override
	public SubversionLocalCheckout getLocalCheckout(File file, IProgressMonitor monitor) throws ScmCommunicationException {
		file = PathUtils.getCanonicalFile(file, false);
		if (file.isDirectory()) {
			return null;
		}
		File parentFile = file.getParentFile();
		if (parentFile != null && !parentFile.exists()) {
			return null;
		}

		monitor.beginTask("Getting local checkout of file " + file, 100);
		SubversionClientConfiguration clientConfig;
		try {
			clientConfig = getClientConfigFor(file, new SubProgressMonitor(monitor, 45));
		} catch (SubversionNotWorkingCopyException e) {
			return null;
		} catch (SubversionNotVersionedResourceException e) {
			return null;
		} catch (ScmCommunicationException e) {
			if (ExceptionUtils.indexOfType(e, SubversionNotWorkingCopyException.class) != -1) {
				return null;
			} else if (ExceptionUtils.indexOfType(e, SubversionNotVersionedResourceException.class) != -1) {
				return null;
			} else {
				throw e;
			}
		}
		SubversionLocalCheckout localCheckout = clientConfig.doGetLocalCheckout(file, new SubProgressMonitor(monitor, 55));
		monitor.done();
		return localCheckout;
	}

	/**
	 * Combines the file's status and Info with context path states. These are the Infos of its
	 * parents up to the root, unless the file is switched, plus its own status state when the
	 * status counts as modified under autoAdd.
	 */
	private SubversionLocalCheckout doGetLocalCheckout(File file, IProgressMonitor monitor) 
			throws ScmCommunicationException 
	{
		monitor.beginTask("Getting local checkout of file " + file, 100);
		if (workingCopyRootInfo == null) {
			throw new IllegalStateException("No Subversion working copy");
		}
		// Status is loaded first because getInfos picks between a real and a synthetic Info from
		// the entry's status.
		StatusEntry status = getStatusSingle(file, new SubProgressMonitor(monitor, 40));
		Info info = getInfos(Collections.singletonList(status), new SubProgressMonitor(monitor, 20)).get(0);

		List<IPathState> contextPaths = new ArrayList<IPathState>();
		if (!status.isSwitched()) {
			List<Info> parentInfos = getInfosToRoot(file, new SubProgressMonitor(monitor, 40));
			Iterables.addAll(contextPaths, getPathStates(parentInfos));
		}
		if (status.statusCode.isModified(autoAdd)) {
			// The status state is tied to the Info's file and its repository-relative URL.
			IPathState statusPathState = status.getPathState(info.file, getRelativeUrl(info.url), autoAdd);
			contextPaths.add(statusPathState);
		}

		monitor.done();
		return new SubversionLocalCheckout(this, info, contextPaths);
	}

	@Override
	public IScmVersion getVersion(Tuple<String> versionSpec, IProgressMonitor monitor) throws ScmCommunicationException {
		return null;
	}

	/**
	 * Same lookup and error mapping as getLocalCheckout, but unknown paths yield an empty list;
	 * the configuration of the working copy that holds directory does the scan.
	 */
	@Override
	public List<IScmLocalCheckout> getModifiedFiles(File directory, IProgressMonitor monitor) throws ScmCommunicationException {
		monitor.beginTask("Getting modified files in directory " + directory, 100);
		directory = PathUtils.getCanonicalFile(directory, false);
		SubversionClientConfiguration clientConfig;
		try {
			clientConfig = getClientConfigFor(directory, new SubProgressMonitor(monitor, 45));
		} catch (SubversionNotWorkingCopyException e) {
			return Collections.emptyList();
		} catch (SubversionNotVersionedResourceException e) {
			return Collections.emptyList();
		} catch (ScmCommunicationException e) {
			if (ExceptionUtils.indexOfType(e, SubversionNotWorkingCopyException.class) != -1) {
				return Collections.emptyList();
			} else if (ExceptionUtils.indexOfType(e, SubversionNotVersionedResourceException.class) != -1) {
				return Collections.emptyList();
			} else {
				throw e;
			}
		}
		List<IScmLocalCheckout> checkouts = clientConfig.doGetModifiedFiles(directory, new SubProgressMonitor(monitor, 55));
		monitor.done();
		return checkouts;
	}

	/**
	 * Collects modified files under directory. Deep status takes 80 of 100 ticks. Inconsistent
	 * entries are handled next, and entries of externals and switched directories go to separate
	 * recursive scans. Switched files are checked one at a time, and the remaining modified
	 * entries become checkouts that share one set of context path states.
	 */
	private List<IScmLocalCheckout> doGetModifiedFiles(File directory, IProgressMonitor monitor) throws ScmCommunicationException {
		monitor.beginTask("Getting modified files in directory " + directory, 100);
		if (workingCopyRootInfo == null) {
			throw new IllegalStateException("No Subversion working copy");
		}
		List<StatusEntry> statuses = getStatusDeep(directory, new SubProgressMonitor(monitor, 80));
		for (Iterator<StatusEntry> statusItr = statuses.iterator(); statusItr.hasNext();) {
			StatusEntry status = statusItr.next();
			// Obstructed directories are dropped. An obstructed file or any missing path aborts
			// the whole scan with an error; for a missing path, the Info lookup only chooses the
			// message.
			switch (status.statusCode) {
			case OBSTRUCTED:
				if (status.isDirectory()) {
					LOG.debug("ignoring obstructed file '" + status.file + "'");
					statusItr.remove();
				} else {
					throw new ScmCommunicationException("Subversion expected '" + status.file + "' to be a directory but found a file");
				}					
				break;
			case MISSING:
				Info info = getInfo(status.file, new NullProgressMonitor());
				if (info.isDirectory()) {
					throw new ScmCommunicationException("Subversion directory '" + status.file + "' is missing");
				} else {
					throw new ScmCommunicationException(
						"You have removed one or more files from your workspace without notifying Subversion. " +
						"Please resolve the workspace inconsistencies then try again."
					);
				}
			default: 
				break;
			}
		}
		// An empty list after cleanup means no further server calls.
		if (statuses.size() == 0) {
			return Collections.emptyList();
		}
		
		List<StatusEntry> statusSwitchedDirs = new ArrayList<StatusEntry>(statuses.size());
		Map<StatusEntry, File> statusExternalDirs = new HashMap<StatusEntry, File>(statuses.size());
		List<StatusEntry> statusOtherFiles = new ArrayList<StatusEntry>(statuses.size());
		// Sorts entries: externals go into a map whose value will hold the directory to scan, and
		// switched directories and switched files go into lists. Plain entries stay only in
		// statuses.
		for (StatusEntry status : statuses) {
			if (status.statusCode == StatusEntry.StatusCode.EXTERNAL) {
				statusExternalDirs.put(status, null);
			} else if (status.isSwitched()) {
				if (status.isDirectory()) {
					statusSwitchedDirs.add(status);
				} else {
					statusOtherFiles.add(status);
				}
			}
		}
		List<IScmLocalCheckout> checkouts = new LinkedList<IScmLocalCheckout>();
		// Every entry at or under an external directory is removed from statuses, and its
		// descendants narrow the map value to the deepest directory that holds them all. Example:
		// /wc/ext with /wc/ext/a/x.c and /wc/ext/a/b/y.c gives /wc/ext/a, then the common path of
		// /wc/ext/a and /wc/ext/a/b, still /wc/ext/a. An external with no descendant entries keeps
		// null and is not scanned.
		for (Map.Entry<StatusEntry, File> externalDirEntry : statusExternalDirs.entrySet()) {
			File externalDir = externalDirEntry.getKey().file;
			for (Iterator<StatusEntry> statusItr = statuses.iterator(); statusItr.hasNext();) {
				File modifiedExternalFile = statusItr.next().file;
				if (PathUtils.isParentPath(externalDir, modifiedExternalFile, true, false)) {
					if (modifiedExternalFile.equals(externalDir)) {
						;// do nothing;						
					} else {
						File possibleExternalTarget = modifiedExternalFile.isDirectory() ? modifiedExternalFile : modifiedExternalFile.getParentFile();
						if (externalDirEntry.getValue() == null) {
							externalDirEntry.setValue(possibleExternalTarget);
						} else {
							externalDirEntry.setValue(FileMath.getLongestCommonPath(externalDirEntry.getValue(), possibleExternalTarget));
						}
					}
					statusItr.remove();
				}
			}
		}

		// Entries under a switched directory, including its own entry, are removed here and left
		// to the recursive scan of that directory.
		for (StatusEntry statusSwitchedDirItr : statusSwitchedDirs) {
			File switchedDir = statusSwitchedDirItr.file;
			for (Iterator<StatusEntry> statusItr = statuses.iterator(); statusItr.hasNext();) {
				if (PathUtils.isParentPath(switchedDir, statusItr.next().file, true, false)) {
					statusItr.remove();
				}
			}
		}

		List<File> otherDirs = new ArrayList<File>(statusSwitchedDirs.size() + statusExternalDirs.size());
		for (StatusEntry switchedDir : statusSwitchedDirs) {
			otherDirs.add(switchedDir.file);
		}
		for (File externalDir : statusExternalDirs.values()) {
			if (externalDir != null) {
				otherDirs.add(externalDir);
			}
		}
		
		// Switched files are checked separately below, and unmodified entries need no checkout.
		statuses.removeAll(statusOtherFiles);
		for (Iterator<StatusEntry> itr = statuses.iterator(); itr.hasNext();) {
			StatusEntry status = itr.next();
			if (!status.statusCode.isModified(autoAdd)) {
				itr.remove();
			}
		}
		
		// weights that split the remaining work among three kinds of entries:
		// 1) modified entries in this working copy
		// 2) switched files that are not part of this working copy
		// 3) switched and svn:externals directories, which are scanned separately
		int progressRemaining = 20;
		// Example: a non-empty working-copy list, 3 switched files and 2 other directories weigh
		// 2, 15 and 26 of 43, giving 0, 6 and 12 of the 20 ticks after int truncation. When every
		// weight is zero, 0f/0 is NaN, which casts to 0 ticks.
		int wcWorkLeft = 2 * (statuses.isEmpty() ? 0 : 1);
		int otherFileWorkLeft = 5 * statusOtherFiles.size();
		int otherDirWorkLeft = 13 * otherDirs.size();
		int totalWorkLeft = wcWorkLeft + otherFileWorkLeft + otherDirWorkLeft;
		IProgressMonitor wcMonitor = new SubProgressMonitor(monitor, (int)((float)wcWorkLeft / totalWorkLeft * progressRemaining));
		IProgressMonitor otherFileMonitor = new SubProgressMonitor(monitor, (int)((float)otherFileWorkLeft / totalWorkLeft * progressRemaining));
		IProgressMonitor otherDirMonitor = new SubProgressMonitor(monitor, (int)((float)otherDirWorkLeft / totalWorkLeft * progressRemaining));

		// Each other directory goes through the public getModifiedFiles, so it is scanned with its
		// own configuration, and nested externals are handled by that recursion.
		IteratorWithProgress<File> otherDirItr = IteratorWithProgress.getIterator(otherDirs, "Getting modified files in svn:externals and switched directories", otherDirMonitor);
		for (File otherDir : otherDirItr) {
			List<IScmLocalCheckout> otherModifiedFiles = getModifiedFiles(otherDir, otherDirItr.getIterationProgressMonitor());
			checkouts.addAll(otherModifiedFiles);
		}
		IteratorWithProgress<StatusEntry> statusOtherFileItr = IteratorWithProgress.getIterator(statusOtherFiles, "Checking if switched files are modified", otherFileMonitor);
		// Each switched file is resolved through getLocalCheckout and kept only when it is locally
		// modified.
		for (StatusEntry statusOtherFile : statusOtherFileItr) {
			File otherFile = statusOtherFile.file;
			SubversionLocalCheckout otherCheckout = getLocalCheckout(otherFile, statusOtherFileItr.getIterationProgressMonitor());
			if (otherCheckout.isLocallyModified()) {
				checkouts.add(otherCheckout);
			}
		}

		// The remaining entries are this working copy's modified ones; their Infos (40) and the
		// directory's parent Infos up to the root (60) share wcMonitor.
		List<Info> infos = getInfos(statuses, new SubProgressMonitor(wcMonitor, 40));

		List<Info> parentInfos = getInfosToRoot(directory, new SubProgressMonitor(wcMonitor, 60));
		Iterable<IPathState> infoPathStates = getPathStates(parentInfos);

		// Status states are relative to the working-copy root and its repository-relative URL, and
		// they come before the parent Info states in the shared context.
		Iterable<IPathState> statusPathStates = StatusEntry.getPathStates(
			workingCopyRootInfo.file, 
			getRelativeUrl(workingCopyRootInfo.url), 
			autoAdd,
			statuses.toArray(new StatusEntry[statuses.size()])
		);

		Iterable<IPathState> contextPaths = Iterables.concat(statusPathStates, infoPathStates);
		// Only files become checkouts: an entry is skipped when either the file system or its Info
		// says it is a directory, which also covers a directory entry no longer on disk. Every
		// checkout gets the same context iterable.
		for (Info info : infos) {
			if (!info.file.isDirectory() && !info.isDirectory()) {
				checkouts.add(new SubversionLocalCheckout(this, info, contextPaths));
			}
		}
		wcMonitor.done();

		monitor.done();
		return checkouts;
	}

	@Override
	public IScmChangelist[] getLocalChangelists(IProgressMonitor monitor) throws ScmCommunicationException {
		return null;
	}

	/**
	 * Fetches one log entry for revision id at the highest accessible URL, pegged at HEAD. A
	 * missing revision yields null instead of an error, but only when the reported revision
	 * printed as a decimal integer equals id, e.g. id "42" and revision 42. The same check applies
	 * when the error arrives as a cause inside another ScmCommunicationException.
	 */
	@Override
	public com.welvitro.scm.IScmChangelist getChangelist(String id, IProgressMonitor monitor) throws ScmCommunicationException {
		IScmChangelist changelist;
		try {
			LogEntry[] entries = svnClient.log(highestAccessibleRepoUrl, "HEAD", id, id, true, 1, null, monitor);
			if (entries.length == 0) {
				changelist = null;
			} else {
				changelist = new SubversionAtomicChange(this, entries[0]);
			}
		} catch (SubversionNoSuchRevisionException e) {
			if (id.equals(Integer.toString(e.getRevision()))) {
				changelist = null;
			} else {
				throw e;
			}
		} catch (ScmCommunicationException e) {
			int noSuchRevExIndex = ExceptionUtils.indexOfType(e, SubversionNoSuchRevisionException.class);
			if (noSuchRevExIndex == -1) {
				throw e;
			} else {
				SubversionNoSuchRevisionException noSuchRevEx = (SubversionNoSuchRevisionException)ExceptionUtils.getThrowables(e)[noSuchRevExIndex];
				if (id.equals(Integer.toString(noSuchRevEx.getRevision()))) {
					changelist = null;
				} else {
					throw e;
				}
			}
		}
		return changelist;
	}
	
	/**
	 * Log entries from start to end, at most 100, each wrapped as an atomic change in the order
	 * returned.
	 */
	@Override
	public IScmChangelist[] getChangelistByIdRange(String start, String end, IProgressMonitor monitor) throws ScmCommunicationException {
		LogEntry[] entries = svnClient.log(highestAccessibleRepoUrl, "HEAD", start, end, true, 100, null, monitor);
		IScmChangelist[] result  = new IScmChangelist[entries.length];
		int i = 0;
		for(LogEntry rev : entries) {
			result[i++] = new SubversionAtomicChange(this, rev);
		}
		return result;
	}

	/**
	 * Dates are formatted to the minute and passed end first and start second, with at most 100
	 * entries. Because seconds are cut, entries earlier than startRange can come back, so rev.date
	 * is compared at full precision below.
	 */
	@Override
	public IScmChangelist[] getChangelistByDateRange(Date startRange, Date endRange, IProgressMonitor monitor) throws ScmCommunicationException {
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String fromDate = df.format(startRange);
		String toDate = df.format(endRange);

		final LogEntry[] entries = svnClient.log(highestAccessibleRepoUrl, "HEAD", toDate, fromDate, true, 100, "date", monitor);

		// drop entries that are older than the start of the range
		final List<IScmChangelist> result = new ArrayList<IScmChangelist>();
		for (LogEntry rev : entries) {
			if (!isLogEntryBeforeStartDate(startRange, rev)) {
				result.add(new SubversionAtomicChange(this, rev));
			}
		}
		return result.toArray(new IScmChangelist[0]);
	}

	/**
	 * True only when the entry is strictly earlier, so an entry exactly at startDate is kept.
	 */
	private boolean isLogEntryBeforeStartDate(Date startDate, LogEntry rev) {
		return rev.date.before(startDate);
	}

	/**
	 * Package access to the client, which may be the logging wrapper.
	 */
	ISubversionClient getSvnClient() {
		return svnClient;
	}
	
	public String getHighestAccessibleUrl() {
		return highestAccessibleRepoUrl;
	}
	

	private static final Log LOG = LogFactory.getLog(SubversionClientConfiguration.class);

	/**
	 * Every configuration reports the shared SubversionSystem instance.
	 */
	@Override
	public IScmSystem getScmSystem() {
		return SubversionSystem.INSTANCE;
	}

	/**
	 * Equality uses only the repository root URL and UUID, so configurations for different working
	 * copies or users of one repository are equal; hashCode uses the same two fields to stay
	 * consistent with it.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof SubversionClientConfiguration)) {
			return false;
		}
		SubversionClientConfiguration clientConfig = (SubversionClientConfiguration)obj;
		return new EqualsBuilder().append(repoRootUrl, clientConfig.repoRootUrl).append(repoUUID, clientConfig.repoUUID).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(repoRootUrl).append(repoUUID).toHashCode();
	}

	/**
	 * Turns Infos into path states with repository-relative URLs, keeping their order; with
	 * autoAdd, synthetic unversioned Infos are wrapped in AddingPathState so they are presented as
	 * additions.
	 */
	private List<IPathState> getPathStates(List<Info> infos) {
		List<IPathState> pathStates = Lists.newArrayListWithExpectedSize(infos.size());
		for (Info info : infos) {
			String relativeUrl = getRelativeUrl(info.url);
			IPathState pathState = new Info.InfoPathState(info, relativeUrl);
			if (autoAdd && "smartbear.unversioned".equals(info.schedule)) {
				pathState = new AddingPathState(pathState);
			}
			pathStates.add(pathState);
		}

		return pathStates;
	}
 }
