package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.service;

import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain.BitbucketLinks;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.BitbucketServerApi;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.BitbucketServerConfig;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.domain.BitbucketServerCommit;
import com.welvitro.ccollab.datamodel.remotesystem.domain.FileContent;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemCommit;
import com.welvitro.ccollab.datamodel.remotesystem.service.RemoteSystemApiService;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

/**
 * Bitbucket Server reads that go through the remote system cache.
 */
public class BitbucketServerApiService extends RemoteSystemApiService {

    private final BitbucketServerApi api;

    public BitbucketServerApiService(RemoteSystem remoteSystem, BitbucketServerApi api) {
        // The inherited remoteSystem supplies the id that every cache key in getCommit carries.
        this.remoteSystem = remoteSystem;
        this.api = api;
    }

    @Override
    protected Callable<FileContent> getFileContentLoader(String commitHash, String filename, Serializable repo) {
        // repo is not passed on; the file is read by name at the given commit.
        return () -> new FileContent(api.getFileRaw(filename, commitHash));
    }

    @Override
    public RemoteSystemCommit getCommit(String repo, String hash) throws ExecutionException {
        // The key is the system id, hash and repo; the lambda fetches the commit for the cache.
        return getCache().getCommit(remoteSystem.getId(), hash, repo, () -> api.getCommit(hash));
    }

    /**
     * Bitbucket Server's commit lists carry no links; each commit gets the web address of its page
     * in the configured repository, "&lt;repo&gt;/commits/&lt;hash&gt;".
     */
    public void fillCommitLinks(BitbucketServerConfig config, List<BitbucketServerCommit> commits) {
        for (BitbucketServerCommit commit : commits) {
            BitbucketLinks links = new BitbucketLinks();
            // For a repo URI "R" and hash "abc", the link is "R/commits/abc". Any links the commit
            // already had are replaced.
            links.setHtml(new BitbucketLinks.Link(config.getRepoUri() + "/commits/" + commit.getHash()));
            commit.setLinks(links);
        }
    }
}
