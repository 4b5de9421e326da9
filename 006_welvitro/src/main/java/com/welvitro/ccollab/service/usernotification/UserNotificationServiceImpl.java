/*
 * Serves user notifications from the Engine's DAO through two caches keyed by user id: a list of
 * notification ids and an unread count. Reads fill these lazily through loader lambdas. Each write
 * path saves first and then drops the affected user's entries, so the next read reloads them.
 * Paging runs in memory over the cached id list, and only the current page's objects are loaded by
 * id.
 */
package com.welvitro.ccollab.service.usernotification;

import static com.welvitro.ccollab.service.CacheService.USERNOTIFICATION_CACHE;
import static com.welvitro.ccollab.service.CacheService.USERNOTIFICATION_UNREAD_COUNT_CACHE;
import static java.util.Objects.requireNonNull;

import com.google.common.collect.Lists;
import com.welvitro.ccollab.datamodel.DataModelUtils;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.UserNotification;
import com.welvitro.ccollab.datamodel.UserNotificationData;
import com.welvitro.ccollab.datamodel.WebUi;
import com.welvitro.ccollab.datamodel.client.UserNotificationType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.stream.Collectors;

import org.apache.commons.lang.WordUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UserNotificationServiceImpl implements UserNotificationService {

    private static final Log LOG = LogFactory.getLog(UserNotificationServiceImpl.class);

    /**
     * Supplies the notification DAO, the system user, the admin lookup, batch loading by id and
     * saveAll.
     */
    private final Engine engine;

    public UserNotificationServiceImpl(Engine engine) {
        this.engine = engine;
    }

    @Override
    public void cacheInvalidateAll() {
        USERNOTIFICATION_CACHE.invalidateAll();
        USERNOTIFICATION_UNREAD_COUNT_CACHE.invalidateAll();
    }

    @Override
    public List<UserNotification> get(User user) {
        requireNonNull(user);
        LOG.debug("Get user notifications for user id " + user.getId());
        // Same as page 1 with DEFAULT_MAX_RESULTS, so 20 items at most.
        return get(1, user);
    }

    @Override
    public List<UserNotification> get(int page, User user) {
        return get(page, DEFAULT_MAX_RESULTS, user);
    }

    @Override
    public List<UserNotification> get(int page, int itemsPerPage, User user) {
        requireNonNull(user);
        LOG.debug("Get user notifications for page " + page + " and user id " + user.getId());
        // Clamping keeps the skip count below from going negative; page 0 or -5 is served as page
        // 1.
        if (page < 1) {
            page = 1;
        }
        if (itemsPerPage < 1) {
            itemsPerPage = 1;
        }
        try {
            // The loader runs only on a cache miss and stores ids, not entities, so each call
            // reloads the page's objects fresh from loadByIds.
            List<Integer> userNotificationIds = USERNOTIFICATION_CACHE.get(user.getId(),
                    () -> engine.getUserNotificationDao().find(1000, 0, user)
                                .stream()
                                .map(item -> item.getId())
                                .collect(Collectors.toList()));

            // Example: page 3 with 20 per page skips 40 ids and keeps ids 41 to 60; a page past
            // the end of the cached list yields an empty list.
            userNotificationIds = userNotificationIds.stream()
                                                     .skip((page - 1) * itemsPerPage)
                                                     .limit(itemsPerPage)
                                                     .collect(Collectors.toList());

            return new ArrayList<>(engine.loadByIds(UserNotificationData.class, userNotificationIds).values());
        } catch (ExecutionException e) {
            // A failing cache loader is logged and the caller gets an empty list instead of an
            // exception.
            LOG.warn("Can't get notifications for user id " + user.getId(), e);
        }
        return Collections.EMPTY_LIST;
    }

    @Override
    public void markAsRead(UserNotification userNotification, boolean isRead) {
        requireNonNull(userNotification);
        LOG.debug("Mark as read user notification with id " + userNotification.getId());
        userNotification.setIsRead(isRead);
        userNotification.save();
        // Only the unread count entry is dropped here; the cached id list is kept.
        USERNOTIFICATION_UNREAD_COUNT_CACHE.invalidate(userNotification.getUser().getId());
    }

    @Override
    public List<UserNotification> markAllAsRead(User user) {
        requireNonNull(user);
        LOG.debug("Mark all user notifications as read for user id " + user.getId());
        // Flags are set in memory and then written by the single engine.saveAll call, so the cache
        // is invalidated only after the save.
        List<UserNotification> notifications = engine.getUserNotificationDao().find(100000, 0, user);
        notifications.forEach(notification -> notification.setIsRead(true));
        engine.saveAll();
        USERNOTIFICATION_UNREAD_COUNT_CACHE.invalidate(user.getId());

        return notifications;
    }

    @Override
    public void markAsDeleted(UserNotification userNotification) {
        requireNonNull(userNotification);
        LOG.debug("Mark as deleted user notification with id " + userNotification.getId());
        userNotification.setIsDeleted(true);
        userNotification.save();

        // Deletion changes both which ids are listed and the unread count, so both entries go.
        Integer userId = userNotification.getUser().getId();
        USERNOTIFICATION_CACHE.invalidate(userId);
        USERNOTIFICATION_UNREAD_COUNT_CACHE.invalidate(userId);
    }

    @Override
    public List<UserNotification> markAllAsDeleted(User user) {
        requireNonNull(user);
        LOG.debug("Mark all user notifications as deleted for user id " + user.getId());
        List<UserNotification> notifications = engine.getUserNotificationDao().find(1000, 0, user);
        DataModelUtils.delete(notifications);

        USERNOTIFICATION_CACHE.invalidate(user.getId());
        USERNOTIFICATION_UNREAD_COUNT_CACHE.invalidate(user.getId());

        // Returns the same list that was passed to DataModelUtils.delete.
        return notifications;
    }

    @Override
    public int countUnreadNotifications(User user) {
        try {
            // The count is the size of a filtered DAO find and stays cached until a write for this
            // user invalidates it. A null user fails at user.getId(), since nothing checks it
            // first.
            return USERNOTIFICATION_UNREAD_COUNT_CACHE.get(user.getId(), () ->
                    engine.getUserNotificationDao().find(1000, 0,
                            user, false, null, null).size());
        } catch (ExecutionException e) {
            // On loader failure the count reported is 0.
            LOG.warn("Can't count unread notifications for user id " + user.getId(), e);
        }
        return 0;
    }

    @Override
    public UserNotification createNotification(User creator, User user, Review review, int templateCode, String title,
			String text, String uri, String uriTitle) {

		// Creator and review are not checked and go to the DAO unchanged.
		requireNonNull(user);
		requireNonNull(title);
		requireNonNull(text);
		requireNonNull(uri);
		requireNonNull(uriTitle);
		LOG.debug("Create user notification for user id " + user.getId() + " with text " + text);
		// Only the body is converted: "a\nb" is stored as "a<br>b", while the title keeps any
		// newlines.
		String htmlText = text.replace("\n", "<br>");
		UserNotification userNotification = engine.getUserNotificationDao().create(creator, user, review,
				templateCode, title, htmlText, uri, uriTitle, UserNotificationType.COMMON);
				// Invalidation follows the create so the new notification shows up in the next
				// listing and count.
				USERNOTIFICATION_CACHE.invalidate(user.getId());
				USERNOTIFICATION_UNREAD_COUNT_CACHE.invalidate(user.getId());
				return userNotification;
	}

	@Override
	public List<UserNotification> createAutoPullingNotification(String remoteSystemToken, int autoPullId) {
		LOG.debug("Create auto pulling notification for remote system admins");

		User creator = engine.userGetSystem();
		Set<User> users = engine.usersFindAdmins(true);
		// Example: token "remote_system" becomes "remote system repositories", which
		// capitalizeFully turns into "Remote System Repositories", giving "There are new Remote
		// System Repositories".
		String title = "There are new "
				+ WordUtils.capitalizeFully(remoteSystemToken.replace("_", " ") + " repositories");
		String link = WebUi.getAutoPullingLink(remoteSystemToken, autoPullId);
		String linkTitle = "Create integrations for new repositories";
		UserNotificationType type = UserNotificationType.AUTO_PULLING;

		List<UserNotification> notifications = Lists.newArrayList();
		// One AUTO_PULLING notification with empty text per admin from the system user; an empty
		// admin set returns an empty list and touches no cache.
		for (User user : users) {
			notifications
					.add(engine.getUserNotificationDao().create(creator, user, title, "", link, linkTitle, type));
			USERNOTIFICATION_CACHE.invalidate(user.getId());
			USERNOTIFICATION_UNREAD_COUNT_CACHE.invalidate(user.getId());
		}
		return notifications;
	}

}
