/*
 * Names a notification by its HasId id plus the read flag for markAsReadUserNotification.
 */
package com.welvitro.collaborator.json.interfaces.usernotification.request;

import com.welvitro.collaborator.json.interfaces.HasId;

public interface UserNotificationMarkAsReadRequest extends HasId {

    Boolean getIsRead();

    void setIsRead(Boolean isRead);

}
