/*
 * Creates, lists, looks up and deletes auto-pulling settings for remote systems through the
 * Engine. Records can be found by id, by host, by token, or all at once. Every list query passes
 * its criteria map straight to queryObjectsSimple.
 */
package com.welvitro.ccollab.datamodel.dao;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.RemoteSystemAutoPulling;
import com.welvitro.ccollab.datamodel.RemoteSystemAutoPullingData;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemToken;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemoteSystemAutoPullingDao {
    private final Engine engine;

    public RemoteSystemAutoPullingDao(Engine engine) {
        this.engine = engine;
    }

    public RemoteSystemAutoPulling create(String host, String username, String password, String scope, String token) {
        RemoteSystemAutoPullingData data = new RemoteSystemAutoPullingData();
        data.initialize(host, username, password, scope, token);
        return engine.loadEngineObjectById(RemoteSystemAutoPulling.class, engine.createHelper(data));
    }

    public List<RemoteSystemAutoPulling> find() {
        // The empty criteria map applies no filter.
        @SuppressWarnings("RedundantTypeArguments")
        List<RemoteSystemAutoPulling> remoteSystemAutoPullings =
                engine.<RemoteSystemAutoPulling, RemoteSystemAutoPullingData>queryObjectsSimple(RemoteSystemAutoPullingData.class, new HashMap<>(), 0);

        return remoteSystemAutoPullings;
    }

    public RemoteSystemAutoPulling find(int id) {
        return engine.loadEngineObjectById(RemoteSystemAutoPulling.class, id);
    }

    public List<RemoteSystemAutoPulling> find(String host) {
        // The host is matched as given. A singleton map holds the only criterion.
        final Map<String, String> criteria = Collections.singletonMap("host", host);
        return engine.queryObjectsSimple(RemoteSystemAutoPullingData.class, criteria, 0);
    }

    public List<RemoteSystemAutoPulling> find(RemoteSystemToken token) {
        // The token is matched by its enum name. A null token throws NullPointerException here.
        final Map<String, String> criteria = Collections.singletonMap("token", token.name());
        return engine.queryObjectsSimple(RemoteSystemAutoPullingData.class, criteria, 0);
    }

    public RemoteSystemAutoPulling delete(int id) {
        // Looks the record up by id and deletes it if found. It returns the record it deleted, or
        // null if no record has that id, so callers can tell the two cases apart.
        RemoteSystemAutoPulling autoPulling = find(id);
        if (autoPulling != null) {
            autoPulling.delete();
        }
        return autoPulling;
    }
}
