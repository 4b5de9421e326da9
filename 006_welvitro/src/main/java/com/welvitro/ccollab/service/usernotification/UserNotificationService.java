/*
 * Declares the user notification operations: creating a single notification or one per
 * administrator for auto pulling, marking notifications read or deleted one at a time or all for a
 * user, paged retrieval, and counting unread ones. The shown implementation keeps per-user caches
 * behind these calls, and cacheInvalidateAll empties them.
 */
package com.welvitro.ccollab.service.usernotification;

import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.UserNotification;

import java.util.List;

public interface UserNotificationService {

    /**
     * Page size that get(page, user) passes on, so get(user) returns at most 20 notifications.
     */
    int DEFAULT_MAX_RESULTS = 20;

    UserNotification createNotification(User systemUser, User user, Review review, int templateCode, String title,
										String text, String link, String linkTitle);
    List<UserNotification> createAutoPullingNotification(String remoteSystemToken,int autoPullId);

    void markAsRead(UserNotification userNotification, boolean isRead);
    List<UserNotification> markAllAsRead(User user);

    void markAsDeleted(UserNotification userNotification);
    List<UserNotification> markAllAsDeleted(User user);

    List<UserNotification> get(int page, int itemsPerPage, User user);
    List<UserNotification> get(int page, User user);
    List<UserNotification> get(User user);

    int countUnreadNotifications(User user);

    // Clears all notification caches
    void cacheInvalidateAll();
}
