/*
 * Extends the group creation request with a GUID and four notification settings, so an edit
 * carries every create field plus the GUID of the group to change.
 */
package com.welvitro.collaborator.json.interfaces.group.request;

import com.welvitro.collaborator.json.interfaces.HasGuid;

public interface EditGroupRequest extends CreateGroupRequest, HasGuid {

    String getNotificationChannel();

    void setNotificationChannel(String notificationChannel);

    String getNotificationLevel();

    void setNotificationLevel(String notificationLevel);

    String getNotificationWaitLevel();

    void setNotificationWaitLevel(String notificationWaitLevel);

    String getNotificationSendToLevel();

    void setNotificationSendToLevel(String notificationSendToLevel);

}
