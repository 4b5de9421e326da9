/*
 * Passed to markAsDeletedUserNotification; carries nothing but the id inherited from HasId.
 */
package com.welvitro.collaborator.json.interfaces.usernotification.request;

import com.welvitro.collaborator.json.interfaces.HasId;

public interface UserNotificationMarkAsDeletedRequest extends HasId {

}
