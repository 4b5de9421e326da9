/*
 * Describes one notification: its HasId id, user and creator ids, creation time, title, text,
 * type, group UUID, link and read state. UserNotificationService returns it singly from create and
 * the single-item marks, and in lists inside UserNotificationsResponse.
 */
package com.welvitro.collaborator.json.interfaces.usernotification.response;

import com.welvitro.collaborator.json.interfaces.HasId;

import java.util.Date;

public interface UserNotificationInfo extends HasId {

    Integer getUserId();

    void setUserId(Integer userId);

    Integer getCreatorId();

    void setCreatorId(Integer creatorId);

    Date getCreationDate();

    void setCreationDate(Date creationDate);

    /**
     * Set independently of creationDate; nothing here keeps the two values in step.
     */
    String getCreationDateFormatted();

    void setCreationDateFormatted(String creationDateFormatted);

    String getTitle();

    void setTitle(String title);

    String getText();

    void setText(String text);

    String getType();

    void setType(String type);

    /**
     * @return "Group UUID"
     */
    String getGroupUUID();

    void setGroupUUID(String groupUUID);

    String getLink();

    void setLink(String link);

    String getLinkTitle();

    void setLinkTitle(String linkTitle);

    Boolean isRead();

    void setRead(Boolean isRead);

}
