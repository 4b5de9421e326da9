/*
 * Base service that loads remote system file contents through the shared RemoteSystemCache
 * singleton. getContent asks the cache for a file, supplying a loader from getFileContentLoader,
 * and reports progress to an optional log. In this class both that loader and getCommit return
 * null.
 */
package com.welvitro.ccollab.datamodel.remotesystem.service;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.remotesystem.cache.RemoteSystemCache;
import com.welvitro.ccollab.datamodel.remotesystem.domain.FileContent;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemCommit;
import com.welvitro.ccollab.datamodel.remotesystem.rsLog.IRemoteSystemLog;

import java.io.Serializable;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.apache.commons.lang.StringUtils;

public class RemoteSystemApiService {

    /**
     * Not assigned in this class; getContent passes it to the cache as part of each lookup.
     */
    protected RemoteSystem remoteSystem;

    public static RemoteSystemCache getCache() {
        return RemoteSystemCache.INSTANCE;
    }


    public static void restartCache(Engine engine) {
        RemoteSystemCache.restartCache(engine);
    }

    public static void stopCache() {
        RemoteSystemCache.stopCache();
    }

    public RemoteSystemCommit getCommit(String repo, String hash) throws ExecutionException {
        return null;
    }

    public FileContent getContent(String commitHash, String commitFileHash, String filename,
                                  Serializable repo, String changeType, IRemoteSystemLog rsLog)
            throws ExecutionException {
        // rsLog may be null, in which case no progress is reported.
        if (rsLog != null) rsLog.startFileLoading(commitHash, commitFileHash, filename, changeType);
        Callable<FileContent> apiLoader = getFileContentLoader(commitFileHash, filename, repo);
        // The cache gets the file hash, file name and repository with the loader; the commit hash
        // is used only for logging.
        FileContent content = getCache().getContent(
                remoteSystem, commitFileHash, filename, repo, apiLoader);
        if (rsLog != null) {
            rsLog.endFileLoading(commitHash, commitFileHash, filename, changeType);
            // A non-empty MD5 on the returned content is reported as a cache or database hit.
            if (StringUtils.isNotEmpty(content.getMd5())) {
                rsLog.foundInCacheOrDb(commitHash, commitFileHash, filename, changeType);
            }
        }
        return content;
    }

    protected Callable<FileContent> getFileContentLoader(String commitHash, String filename, Serializable repo) {
        return null;
    }

}
