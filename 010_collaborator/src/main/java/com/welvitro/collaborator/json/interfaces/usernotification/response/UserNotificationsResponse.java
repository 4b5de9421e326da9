/*
 * Wraps a list of UserNotificationInfo; the paged fetch and both mark-all calls return it.
 */
package com.welvitro.collaborator.json.interfaces.usernotification.response;

import java.util.List;

public interface UserNotificationsResponse {

    List<UserNotificationInfo> getUserNotifications();

    void setUserNotifications(List<UserNotificationInfo> userNotificationInfos);

}
