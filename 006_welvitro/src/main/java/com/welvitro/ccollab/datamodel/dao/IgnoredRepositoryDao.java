/*
 * Persists repositories recorded as ignored and looks them up by id or by repository string
 * through the Engine; created rows are reloaded by the id that createHelper returns.
 */
package com.welvitro.ccollab.datamodel.dao;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.IgnoredRepository;
import com.welvitro.ccollab.datamodel.IgnoredRepositoryData;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public class IgnoredRepositoryDao {
    private final Engine engine;

    public IgnoredRepositoryDao(Engine engine) {
        this.engine = engine;
    }

    public IgnoredRepository create(String repo) {
        IgnoredRepositoryData data = new IgnoredRepositoryData();
        data.initialize(repo);
        return engine.loadEngineObjectById(IgnoredRepository.class, engine.createHelper(data));
    }

    public List<IgnoredRepository> find() {
        return engine.queryObjectsSimple(IgnoredRepositoryData.class, new HashMap<>(), 0);
    }

    public IgnoredRepository find(int id) {
        return engine.loadEngineObjectById(IgnoredRepository.class, id);
    }

    public IgnoredRepository find(String repo) {
        // singletonMap builds an immutable one-entry filter on the repo value.
        Map<String, String> criteria = Collections.singletonMap("repo", repo);
        List<IgnoredRepository> repos = engine.queryObjectsSimple(IgnoredRepositoryData.class, criteria, 0);
        // If several rows match, only the first one returned is used; no match gives null.
        return CollectionUtils.isEmpty(repos) ? null : repos.get(0);
    }

    /**
     * Returns the repository it deleted, or null when the id was not found, so callers can tell
     * which happened.
     */
    public IgnoredRepository delete(int id) {
        IgnoredRepository repo = find(id);
        if (repo != null) {
            repo.delete();
        }
        return repo;
    }

}
