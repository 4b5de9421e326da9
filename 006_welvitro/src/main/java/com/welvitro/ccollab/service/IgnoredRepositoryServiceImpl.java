/*
 * Stores ignored repository strings through the engine's IgnoredRepositoryDao and reads them back
 * as URL lists. Creation first checks for an entry with the same string, and lookup widens the
 * stored strings with alternative URL forms for Azure Git.
 */
package com.welvitro.ccollab.service;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.IgnoredRepository;
import com.welvitro.ccollab.datamodel.dao.IgnoredRepositoryDao;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemToken;
import com.welvitro.ccollab.datamodel.remotesystem.azure.util.AzureGitUrlUtil;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class IgnoredRepositoryServiceImpl implements IgnoredRepositoryService {

    private final Engine engine;

    public IgnoredRepositoryServiceImpl(Engine engine) {
        this.engine = engine;
    }

    private IgnoredRepositoryDao dao() {
        return engine.getIgnoredRepositoryDao();
    }

    @Override
    public IgnoredRepository create(String repo) {
        // Returns null instead of creating when dao().find(repo) already returns an entry.
        if (isDuplication(repo)) return null;
        return dao().create(repo);
    }

    @Override
    public List<String> find(RemoteSystemToken remoteSystemToken) {
        // A HashSet drops repeats between stored and expanded URLs, so the returned list has no
        // duplicates and no defined order.
        Set<String> urls = Sets.newHashSet();
        List<String> repos = dao().find().stream().map(IgnoredRepository::getRepo).collect(Collectors.toList());
        urls.addAll(repos);
        if (RemoteSystemToken.AZURE_GIT.equals(remoteSystemToken)) {
            repos.stream().map(AzureGitUrlUtil::getPossibleUrls).forEach(urls::addAll);
        }
        return Lists.newArrayList(urls);
    }

    private boolean isDuplication(String repo) {
        return dao().find(repo) != null;
    }
}
