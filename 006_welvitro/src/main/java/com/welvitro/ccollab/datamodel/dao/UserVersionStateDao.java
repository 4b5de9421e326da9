/*
 * Creates per-user version state records for reviews and looks them up by id, by review, by
 * version, or by all three keys, through the Engine. Each query builds a criteria map of integer
 * values and passes it to queryObjectsSimple.
 */
package com.welvitro.ccollab.datamodel.dao;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.UserVersionState;
import com.welvitro.ccollab.datamodel.UserVersionStateData;
import com.welvitro.ccollab.datamodel.client.VersionState;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public class UserVersionStateDao {

    private final Engine engine;

    public UserVersionStateDao(Engine engine) {
        this.engine = engine;
    }

    public UserVersionState create(Integer userId, Integer reviewId, Integer versionId, VersionState state) {
        // The id returned by createHelper is used to load the saved record.
        UserVersionStateData userVersionStateData = new UserVersionStateData();
        userVersionStateData.initialize(userId, reviewId, versionId, state);

        return engine.loadEngineObjectById(UserVersionState.class, engine.createHelper(userVersionStateData));
    }

    public UserVersionState find(int id) {
        return engine.loadEngineObjectById(UserVersionState.class, id);
    }

    public List<UserVersionState> findByReviewId(int reviewId) {
        // The review id is passed as an Integer, not converted to a string.
        final Map<String, Object> criteria = new HashMap<>();
        criteria.put("reviewId", reviewId);
        return engine.queryObjectsSimple(
                UserVersionStateData.class, criteria, 0);
    }

    public List<UserVersionState> findByVersionId(int versionId) {
        final Map<String, Object> criteria = new HashMap<>();
        criteria.put("versionId", versionId);
        return engine.queryObjectsSimple(
                UserVersionStateData.class, criteria, 0);
    }

    /**
     * All three keys must match. If several records match, only the first is returned, and an
     * empty or null list gives null.
     */
    public UserVersionState findByReviewIdAndVersionIdAndUserId(int reviewId, int versionId, int userId) {
        final Map<String, Object> criteria = new HashMap<>();
        criteria.put("reviewId", reviewId);
        criteria.put("versionId", versionId);
        criteria.put("userId", userId);
        final List<UserVersionState> userVersionStateList = engine.queryObjectsSimple(
                UserVersionStateData.class, criteria, 0);

        return CollectionUtils.isNotEmpty(userVersionStateList) ? userVersionStateList.get(0) : null;
    }

}
