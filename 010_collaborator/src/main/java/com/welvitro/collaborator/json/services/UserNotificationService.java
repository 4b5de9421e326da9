/*
 * Declares notification operations: fetching a page, marking one or all as read or deleted, and
 * creating one. Single-item calls take a request naming a notification id and return that
 * notification's UserNotificationInfo.
 */
package com.welvitro.collaborator.json.services;

import com.welvitro.collaborator.json.interfaces.usernotification.request.UserNotificationCreateRequest;
import com.welvitro.collaborator.json.interfaces.usernotification.request.UserNotificationMarkAsDeletedRequest;
import com.welvitro.collaborator.json.interfaces.usernotification.request.UserNotificationMarkAsReadRequest;
import com.welvitro.collaborator.json.interfaces.usernotification.request.UserNotificationsRequest;
import com.welvitro.collaborator.json.interfaces.usernotification.response.UserNotificationInfo;
import com.welvitro.collaborator.json.interfaces.usernotification.response.UserNotificationsResponse;

public interface UserNotificationService
{
    UserNotificationsResponse getUserNotifications(UserNotificationsRequest request);

    UserNotificationInfo markAsReadUserNotification(UserNotificationMarkAsReadRequest request);

    /**
     * Takes no request, so which notifications it marks is decided by the implementation; the
     * result is a list, unlike the single-item form.
     */
    UserNotificationsResponse markAllAsReadUserNotification();

    UserNotificationInfo markAsDeletedUserNotification(UserNotificationMarkAsDeletedRequest request);

    UserNotificationsResponse markAllAsDeletedUserNotification();

    UserNotificationInfo createUserNotification(UserNotificationCreateRequest request);
}
