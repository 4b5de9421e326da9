/*
 * Holds one process-wide set of Guava caches for responses fetched from remote systems: file
 * contents, commits, commit comparisons, change lists and diffs. createInstance sizes the caches
 * from the number of active remote systems and publishes the singleton, stopCache empties every
 * cache and clears it, and restartCache does both in turn. Each getter builds a key and lets Guava
 * run the caller's Callable only on a miss. File contents take a longer path: .slx files skip the
 * cache, an optional database lookup comes next, and full content loaded through the API is
 * replaced in the cache by its MD5 alone.
 */
package com.welvitro.ccollab.datamodel.remotesystem.cache;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.common.collect.Lists;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.RemoteSystemData;
import com.welvitro.ccollab.datamodel.Version;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.AzureGitChangelist;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.saas.domain.BitbucketSaasCommit;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.saas.domain.BitbucketSaasDiffStat;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.domain.BitbucketServerChange;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.domain.diff.BitbucketServerDiffs;
import com.welvitro.ccollab.datamodel.remotesystem.domain.FileContent;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemCommit;
import com.welvitro.util.NumberUtils;
import com.welvitro.utils.Hashing;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.gitlab.api.models.GitlabCommit;
import org.gitlab.api.models.GitlabCommitComparison;

/*
 * This cache is storing responses from remote systems.
 *
 * Default size for a cache is 20000 elements (could be changed in property com.welvitro.collab.datamodel.remotesystem.cache.size).
 * Total cache size is that size multiplied by the number of active Remote Systems.
 */
public class RemoteSystemCache {
	public static final Log log = LogFactory.getLog(RemoteSystemCache.class);

	/**
	 * Null before createInstance and after stopCache, so callers of getInstance must handle a null
	 * result.
	 */
	public static volatile RemoteSystemCache INSTANCE;
	private static final int DEFAULT_CACHE_SIZE = 20000;

	public static RemoteSystemCache getInstance() {
		return INSTANCE;
	}

	/**
	 * Does nothing while an instance exists, so a changed count of active remote systems only
	 * takes effect through restartCache. The count covers RemoteSystemData rows whose active
	 * column equals Engine.CHAR_Y.
	 */
	public static void createInstance(Engine engine) {
		if (INSTANCE == null) {
			Map<String, Serializable> criteria = new HashMap<String, Serializable>();
			criteria.put("active", Engine.CHAR_Y);
			int activeRemoteSystems = engine.getObjectDataCount(RemoteSystemData.class, criteria);

			INSTANCE = new RemoteSystemCache(activeRemoteSystems);
		}
	}

	public static void restartCache(Engine engine) {
		stopCache();
		createInstance(engine);
	}

	/**
	 * Empties all nine caches before dropping the reference, so code that still holds the old
	 * instance sees no stale entries.
	 */
	public static void stopCache() {
		if (getInstance() != null) {
			getInstance().content.invalidateAll();
			getInstance().commits.invalidateAll();
			getInstance().gitlabCommits.invalidateAll();
			getInstance().gitlabComparisons.invalidateAll();
			getInstance().bitbucketSaasCommits.invalidateAll();
			getInstance().bitbucketSaasDiffStat.invalidateAll();
			getInstance().bitbucketServerChanges.invalidateAll();
			getInstance().bitbucketServerPRDiffs.invalidateAll();
			getInstance().azureGitCommitChanges.invalidateAll();
		}
		INSTANCE = null;
		log.info("RemoteSystemCache cleared and deactivated");
	}

	private RemoteSystemCache(int activeRemoteSystems) {
		int cacheSize = NumberUtils.parseInteger(System.getProperty("com.welvitro.collab.datamodel.remotesystem.cache.size"), DEFAULT_CACHE_SIZE);
		// Worked example: with the default 20000 and 3 active systems, the total is 60000, content
		// gets 30000 and each of the eight other caches gets 30000/3 = 10000. With one system,
		// content gets 10000 and the others get 3333 through integer division. With zero active
		// systems every maximumSize is 0, and Guava then keeps no entries.
		int totalCacheSize = cacheSize * activeRemoteSystems;

		// other entities caches are assumed to need less space than the content cache
		int contentCacheSize = totalCacheSize/2; // 50%
		int otherEntitiesCacheSize = (totalCacheSize - contentCacheSize)/3; // other 50% / 3

		// recordStats is what makes the hit and miss counts reported by getStats non-zero.
		this.content = CacheBuilder.newBuilder().maximumSize(contentCacheSize).recordStats().build();
		this.commits = CacheBuilder.newBuilder().maximumSize(otherEntitiesCacheSize).recordStats().build();
		this.gitlabCommits = CacheBuilder.newBuilder().maximumSize(otherEntitiesCacheSize).recordStats().build();
		this.gitlabComparisons = CacheBuilder.newBuilder().maximumSize(otherEntitiesCacheSize).recordStats().build();
		this.bitbucketSaasCommits = CacheBuilder.newBuilder().maximumSize(otherEntitiesCacheSize).recordStats().build();
		this.bitbucketSaasDiffStat = CacheBuilder.newBuilder().maximumSize(otherEntitiesCacheSize).recordStats().build();
		this.bitbucketServerChanges = CacheBuilder.newBuilder().maximumSize(otherEntitiesCacheSize).recordStats().build();
		this.bitbucketServerPRDiffs = CacheBuilder.newBuilder().maximumSize(otherEntitiesCacheSize).recordStats().build();
		this.azureGitCommitChanges = CacheBuilder.newBuilder().maximumSize(otherEntitiesCacheSize).recordStats().build();

		log.info("RemoteSystemCache created for " + activeRemoteSystems + " remote systems; file contents cache size=" + contentCacheSize + "; every other entity cache size=" + otherEntitiesCacheSize);
	}

	/**
	 * The content line is always included. Every other cache is listed only when it currently
	 * holds entries.
	 */
	public List<String> getStats() {
		List<String> stats = Lists.newArrayList("RemoteSystemCache: content:                " + content.stats() + "; size=" + content.size());
		if (commits.size() != 0) {
			stats.add("RemoteSystemCache: commits:                " + commits.stats() + "; size=" + commits.size());
		}
		if (gitlabCommits.size() != 0) {
			stats.add("RemoteSystemCache: gitlabCommits:          " + gitlabCommits.stats() + "; size=" + gitlabCommits.size());
		}
		if (gitlabComparisons.size() != 0) {
			stats.add("RemoteSystemCache: gitlabComparisons:      " + gitlabComparisons.stats() + "; size=" + gitlabComparisons.size());
		}
		if (bitbucketSaasCommits.size() != 0) {
			stats.add("RemoteSystemCache: bitbucketSaasCommits:   " + bitbucketSaasCommits.stats() + "; size=" + bitbucketSaasCommits.size());
		}
		if (bitbucketSaasDiffStat.size() != 0) {
			stats.add("RemoteSystemCache: bitbucketSaasDiffStat:   " + bitbucketSaasDiffStat.stats() + "; size=" + bitbucketSaasDiffStat.size());
		}
		if (bitbucketServerChanges.size() != 0) {
			stats.add("RemoteSystemCache: bitbucketServerChanges: " + bitbucketServerChanges.stats() + "; size=" + bitbucketServerChanges.size());
		}
		if (bitbucketServerPRDiffs.size() != 0) {
			stats.add("RemoteSystemCache: bitbucketServerPRDiffs: " + bitbucketServerPRDiffs.stats() + "; size=" + bitbucketServerPRDiffs.size());
		}
		if (azureGitCommitChanges.size() != 0) {
			stats.add("RemoteSystemCache: azureGitCommitChanges: " + azureGitCommitChanges.stats() + "; size=" + azureGitCommitChanges.size());
		}
		return stats;
	}

	// cache of file content
	private Cache<FileContentCached, FileContent> content;
	/**
	 * Returns, in order, a cached value, a database MD5, or the API result. A value served from
	 * memory may be the MD5-only FileContent stored after an earlier API load, not the full
	 * content.
	 */
	public FileContent getContent(RemoteSystem remoteSystem, String commitHash, String filename, Serializable repo,
		Callable<FileContent> apiLoader) throws ExecutionException {
		// .slx files are loaded directly, bypassing the cache
		if(filename.endsWith(".slx")) {
			try {
				return apiLoader.call();
			} catch (Exception e) {
				throw new ExecutionException(e.getMessage(), e);
			}
		}
		FileContentCached key = new FileContentCached(remoteSystem.getId(), repo, commitHash, filename);
		FileContent fileContent = content.getIfPresent(key);
		if (fileContent == null) {
			// Consulted only on a memory miss; a database hit is cached as returned.
			fileContent = getFileContentFromDB(remoteSystem, commitHash, filename);
			if (fileContent != null) {
				// put into memory cache only MD5, not actual content
				content.put(key, fileContent);
			} else {
				// use API loader to get full data
				fileContent = content.get(key, apiLoader);
				// The caller receives the full content. When it is not empty, the stored entry is
				// then swapped for an MD5-only FileContent, so memory holds only the hash. An
				// empty result stays cached as loaded.
				if(!fileContent.isEmpty()) {
					content.put(key, new FileContent(Hashing.getMD5(fileContent.getContent())));
				}
			}
		}
		return fileContent;
	}
	protected FileContent getFileContentFromDB(RemoteSystem remoteSystem, String commitHash, String filename) {
		// Off unless the system property parses as true (Boolean.parseBoolean, case-insensitive).
		// When it is on, the MD5 of the first Version found is used.
		if (Boolean.parseBoolean(System.getProperty("com.welvitro.collab.datamodel.remotesystem.look.for.files.in.db", "false"))) {
			List<Version> versions = remoteSystem.getEngine().versionsFind(1, null, filename, commitHash);
			if (!versions.isEmpty()) {
				// put into memory cache only MD5, not actual content
				return new FileContent(versions.get(0).getContentMD5());
			}
		}
		return null;
	}
	/**
	 * Removes every content entry for one commit of one remote system. Matching keys are first
	 * copied to a list, so the invalidations do not run while the key view is being streamed.
	 */
	public void invalidateContent(int remoteSystemId, String commitHash) {
		List<FileContentCached> cachedEntries =
			content.asMap().keySet().stream().filter(key -> key.remoteSystemId == remoteSystemId && key.getCommitHash().equals(commitHash)).collect(Collectors.toList());
		cachedEntries.forEach(entry -> content.invalidate(entry));
	}
	/**
	 * A null or empty md5 is ignored. Otherwise every content entry whose value reports that MD5
	 * is removed, whatever its key.
	 */
	public void invalidateContent(String md5) {
		if (StringUtils.isEmpty(md5)) {
			return;
		}
		List<Map.Entry<FileContentCached, FileContent>> cachedEntries =
			content.asMap().entrySet().stream().filter(entry -> md5.equals(entry.getValue().getMd5())).collect(Collectors.toList());
		cachedEntries.forEach(entry -> content.invalidate(entry.getKey()));
	}

	// Cache for Commit information
	private Cache<CommitCached, RemoteSystemCommit> commits;
	/**
	 * Keyed by remote system, hash and a String repo. apiLoader runs only on a miss.
	 */
	public RemoteSystemCommit getCommit(int remoteSystemId, String hash, String repo, Callable<RemoteSystemCommit> apiLoader) throws ExecutionException {
		return commits.get(new CommitCached(remoteSystemId, hash, repo), apiLoader);
	}


	// Cache for GitLab commits and their comparisons
	private Cache<CommitCached, GitlabCommit> gitlabCommits;
	/**
	 * Uses the same key type as commits but a separate cache, and here repo may be a numeric
	 * project id.
	 */
	public GitlabCommit getGitlabCommit(int remoteSystemId, String hash, Serializable repo, Callable<GitlabCommit> apiLoader) throws ExecutionException {
		return gitlabCommits.get(new CommitCached(remoteSystemId, hash, repo), apiLoader);
	}

	private Cache<CommitsRangeCached, GitlabCommitComparison> gitlabComparisons;
	/**
	 * Keyed by both commit hashes, so each pair of commits caches its own comparison.
	 */
	public GitlabCommitComparison getGitlabComparison(int remoteSystemId, String commitHash, String prevCommitHash, Serializable repo, Callable<GitlabCommitComparison> apiLoader) throws ExecutionException {
		return gitlabComparisons.get(new CommitsRangeCached(remoteSystemId, commitHash, prevCommitHash, repo), apiLoader);
	}

	// Bitbucket Server
	private Cache<CommitsRangeCached, List<BitbucketServerChange>> bitbucketServerChanges;
	/**
	 * Shares the range key type with the GitLab comparisons but lives in its own cache, so equal
	 * keys do not collide across systems.
	 */
	public List<BitbucketServerChange> getBitbucketServerChanges(int remoteSystemId, String commitHash, String prevCommitHash, String repo, Callable<List<BitbucketServerChange>> apiLoader) throws ExecutionException {
		return bitbucketServerChanges.get(new CommitsRangeCached(remoteSystemId, commitHash, prevCommitHash, repo), apiLoader);
	}

	private Cache<BitbucketServerDiffCached, BitbucketServerDiffs> bitbucketServerPRDiffs;
	/**
	 * The timestamp is part of the key, so a new timestamp forces a fresh load. Entries for older
	 * timestamps stay until size eviction.
	 */
	public BitbucketServerDiffs getBitbucketServerPRDiffs(int remoteSystemId, int pullRequestId, long timestamp, Callable<BitbucketServerDiffs> apiLoader) throws ExecutionException {
		return bitbucketServerPRDiffs.get(new BitbucketServerDiffCached(remoteSystemId, pullRequestId, timestamp), apiLoader);
	}

	// Bitbucket SaaS
	private Cache<BitbucketSaasCommitsCached, List<BitbucketSaasCommit>> bitbucketSaasCommits;
	/**
	 * Each page of results is cached under its own key.
	 */
	public List<BitbucketSaasCommit> getBitbucketSaasCommits(int remoteSystemId, String commitHash, int page, String repo, Callable<List<BitbucketSaasCommit>> apiLoader) throws ExecutionException {
		return bitbucketSaasCommits.get(new BitbucketSaasCommitsCached(remoteSystemId, commitHash, page, repo), apiLoader);
	}

	private Cache<BitbucketSaasCommitsCached, BitbucketSaasDiffStat> bitbucketSaasDiffStat;
	public BitbucketSaasDiffStat getBitbucketSaasDiffStats(int remoteSystemId, String commitHash, String repo, Callable<BitbucketSaasDiffStat> apiLoader) throws ExecutionException {
		// The page is fixed at 0, so the diff stat for a commit is keyed without paging.
		return bitbucketSaasDiffStat.get(new BitbucketSaasCommitsCached(remoteSystemId, commitHash, 0, repo), apiLoader);
	}

	// Azure Git
	private Cache<CommitCached, AzureGitChangelist> azureGitCommitChanges;
	public AzureGitChangelist getAzureGitCommitChanges(int remoteSystemId, String commitHash, String repo, Callable<AzureGitChangelist> apiLoader) throws ExecutionException {
		// Keyed like commits, by remote system, commit hash and repo.
		return azureGitCommitChanges.get(new CommitCached(remoteSystemId, commitHash, repo), apiLoader);
	}
}
