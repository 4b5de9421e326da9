/*
 * Carries only HasPagination's fields into UserNotificationService.getUserNotifications.
 */
package com.welvitro.collaborator.json.interfaces.usernotification.request;

import com.welvitro.collaborator.json.interfaces.HasPagination;

public interface UserNotificationsRequest extends HasPagination {
}
