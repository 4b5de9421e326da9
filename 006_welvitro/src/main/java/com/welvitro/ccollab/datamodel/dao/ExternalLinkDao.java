/*
 * Creates, lists and deletes external link definitions through the Engine; each created row is
 * reloaded by its new id, and the finders differ only in their filter and result cap.
 */
package com.welvitro.ccollab.datamodel.dao;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.ExternalLink;
import com.welvitro.ccollab.datamodel.ExternalLinkData;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExternalLinkDao {
    private final Engine engine;

    public ExternalLinkDao(Engine engine) {
        this.engine = engine;
    }

    public ExternalLink create(String title, String regex, boolean caseSensitive, String urlFormat, String tooltip, Integer remoteSystemId) {
        ExternalLinkData data = new ExternalLinkData();
        data.initialize(title, regex, caseSensitive, urlFormat, tooltip, remoteSystemId);
        return engine.loadEngineObjectById(ExternalLink.class, engine.createHelper(data));
    }

    public List<ExternalLink> find() {
        // Returns every link with no filter, but at most 1000 results.
        return engine.queryObjectsSimple(ExternalLinkData.class, Collections.emptyMap(), 1000);
    }

    public ExternalLink find(int id) {
        return engine.loadEngineObjectById(ExternalLink.class, id);
    }

    public List<ExternalLink> find(int maxResults, Integer remoteSystemId) {
        Map<String, Object> criteria = new HashMap<String, Object>();
        // A null remoteSystemId leaves the filter off, so links of all remote systems match.
        if (remoteSystemId != null) {
            criteria.put("remoteSystemId", remoteSystemId);
        }

        return engine.queryObjectsSimple(ExternalLinkData.class, criteria, maxResults);
    }

    public void delete(int id) {
        // An unknown id is ignored rather than raising an error.
        ExternalLink externalLink = find(id);
        if (externalLink != null) {
            externalLink.delete();
        }
    }
}
