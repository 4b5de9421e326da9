/*
 * Groups the four notification settings with plural logins and GUIDs from HasLogins and HasGuids,
 * so one UserService.editNotifications call can name several users; the setting names match those
 * on UserInfo.
 */
package com.welvitro.collaborator.json.interfaces.user.response;

import com.welvitro.collaborator.json.interfaces.HasGuids;
import com.welvitro.collaborator.json.interfaces.HasLogins;

public interface UsersNotifications extends HasLogins, HasGuids {

    String getNotificationChannel();

    void setNotificationChannel(String notificationChannel);

    String getNotificationLevel();

    void setNotificationLevel(String notificationLevel);

    String getNotificationWaitLevel();

    void setNotificationWaitLevel(String notificationWaitLevel);

    String getNotificationSendToLevel();

    void setNotificationSendToLevel(String notificationSendToLevel);
}
