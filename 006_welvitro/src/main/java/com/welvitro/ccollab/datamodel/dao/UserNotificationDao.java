/*
 * Creates user notifications and pages through them newest first, doing the database work through
 * the Engine. The create overloads fill in missing values and all end in the full create. find
 * combines optional equality filters with a fixed filter that leaves out notifications marked
 * deleted.
 */
package com.welvitro.ccollab.datamodel.dao;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.UserNotification;
import com.welvitro.ccollab.datamodel.UserNotificationData;
import com.welvitro.ccollab.datamodel.client.UserNotificationType;
import com.welvitro.collections.Pair;
import com.welvitro.database.CriteriaFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserNotificationDao {
    private final Engine engine;

    public UserNotificationDao(Engine engine) {
        this.engine = engine;
    }

    /**
     * Creates a notification with no review, a template code of zero and no group.
     */
    public UserNotification create(User creator, User user, String title, String text, String link, String linkTitle,
                                   UserNotificationType type) {
        return create(creator, user, null, 0, title, text, link, linkTitle, type, null);
    }

    public UserNotification create(User creator, User user, Review review, int templateCode, String title, String text,
                                   String link, String linkTitle, UserNotificationType type) {
        return create(creator, user, review, templateCode, title, text, link, linkTitle, type, null);
    }

    /**
     * Note that initialize takes groupUUID before type, unlike this method's own parameter order.
     */
    public UserNotification create(User creator, User user, Review review, int templateCode, String title, String text,
                                   String link, String linkTitle, UserNotificationType type, String groupUUID) {
        UserNotificationData userNotificationData = new UserNotificationData();
        userNotificationData.initialize(creator, user, review, templateCode, title, text, link, linkTitle, groupUUID, type);
        return engine.loadEngineObjectById(UserNotification.class, engine.createHelper(userNotificationData));

    }

    public List<UserNotification> find(int maxResults, int offset, User user) {
        return find(maxResults, offset, user, null, null, null);
    }

    /**
     * Each non-null argument adds an equality filter. For example, find(maxResults, offset, user)
     * leaves isRead, group and type null and sends just two filters: userId and isDeleted.
     */
    public List<UserNotification> find(int maxResults, int offset, User user, Boolean isRead, String groupUUID,
                                       UserNotificationType type) {
        List<CriteriaFilter> filters = new ArrayList<>();
        if (user != null) {
            filters.add(new CriteriaFilter("userId", user.getId(), CriteriaFilter.Operator.EQUAL, false));
        }
        if (groupUUID != null) {
            filters.add(new CriteriaFilter("groupUUID", groupUUID, CriteriaFilter.Operator.EQUAL, false));
        }
        if (type != null) {
            filters.add(new CriteriaFilter("type", type, CriteriaFilter.Operator.EQUAL, false));
        }
        if (isRead != null) {
            // The boolean is stored as Engine.CHAR_Y or Engine.CHAR_N, so it is compared in that
            // form.
            filters.add(new CriteriaFilter("isRead", isRead ? Engine.CHAR_Y : Engine.CHAR_N,
                    CriteriaFilter.Operator.EQUAL, false));
        }
        // This filter is always added, so notifications marked deleted are never returned. Results
        // are ordered by id, descending, and offset and maxResults are passed straight to the
        // engine.
        filters.add(new CriteriaFilter("isDeleted", Engine.CHAR_N, CriteriaFilter.Operator.EQUAL, false));

        //noinspection unchecked
        return engine.findObjectsWithFilterSortLimit(UserNotificationData.class, UserNotification.class, filters,
                new Pair<>(Arrays.asList("id"), "DESC"), offset, maxResults);
    }
}
