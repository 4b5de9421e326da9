/*
 * Keeps one access record per user that holds a projects string, creating it when needed, and
 * reads records back by user through the Engine. createOrUpdate reuses the first record found for
 * the user. delete ignores null.
 */
package com.welvitro.ccollab.datamodel.dao;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.RemoteAccess;
import com.welvitro.ccollab.datamodel.RemoteAccessData;
import com.welvitro.ccollab.datamodel.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemoteAccessDao {
    private final Engine engine;

    public RemoteAccessDao(Engine engine) {
        this.engine = engine;
    }

    public RemoteAccess create(User user, String projects) {
        RemoteAccessData data = new RemoteAccessData();
        data.initialize(user.getId(), projects);
        return engine.loadEngineObjectById(RemoteAccess.class, engine.createHelper(data));
    }

    /**
     * If the user already has records, only the first gets the new projects value and is returned.
     * Otherwise a new record is created.
     */
    public RemoteAccess createOrUpdate(User user, String projects) {
        List<RemoteAccess> remoteAccessList = find(0, user);
        if (remoteAccessList.isEmpty()) {
            return create(user, projects);
        } else {
            RemoteAccess access = remoteAccessList.get(0);
            access.setJiraProjects(projects);
            return access;
        }
    }

    public List<RemoteAccess> find(int maxResults, User user) {
        Map<String, String> criteria = new HashMap<>();
        // A null user adds no filter, so the query runs with empty criteria.
        if (user != null) {
            criteria.put("userId", user.getId().toString());
        }

        return engine.queryObjectsSimple(RemoteAccessData.class, criteria, maxResults);
    }

    public RemoteAccess find(User user) {
        List<RemoteAccess> remoteAccesses = find(0, user);
        // Returns the first record for the user, or null if there is none.
        return remoteAccesses.isEmpty() ? null : remoteAccesses.get(0);
    }

    public void delete(RemoteAccess remoteAccess) {
        if (remoteAccess != null) {
            remoteAccess.delete();
        }
    }
}
