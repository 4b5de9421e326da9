/*
 * Wraps a stored notification row: it loads the creator, owner and review by id through the
 * engine, turns the stored Y/N characters into booleans and the type string into an enum, and lets
 * setters write straight back into the data.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.client.UserNotificationType;

import java.util.Date;

/**
 * Notification object to be shown in Activity view
 */
public class UserNotification extends EngineObjectBase<UserNotification, UserNotificationData> {
    public UserNotification(Engine engine, UserNotificationData data) {
        super(engine, data);
    }

    public User getCreator() {
        return getEngine().loadEngineObjectById(User.class, data.creatorId);
    }

    public User getUser() {
        return getEngine().loadEngineObjectById(User.class, data.userId);
    }

    public Review getReview() {
        return getEngine().loadEngineObjectById(Review.class, data.reviewId);
    }

    public Integer getNotificationTemplateCode() {
        return data.templateCode;
    }

    public Date getCreationDate() {
        return data.createdOn;
    }

    public String getTitle() {
        return data.title;
    }

    public String getText() {
        return data.text;
    }

    public String getGroupUUID() {
        return data.groupUUID;
    }

    public UserNotificationType getType() {
        // The type is stored as the enum constant's name and converted back through
        // UserNotificationType.getByString.
        return UserNotificationType.getByString(data.type);
    }

    public boolean isRead() {
        // Any value other than Engine.CHAR_Y, null included, reads as unread.
        return Engine.CHAR_Y.equals(data.isRead);
    }

    public void setIsRead(boolean isRead) {
        // This setter writes only CHAR_Y or CHAR_N; isDeleted follows the same pattern.
        this.data.isRead = isRead ? Engine.CHAR_Y : Engine.CHAR_N;
    }

    public boolean isDeleted() {
        return Engine.CHAR_Y.equals(data.isDeleted);
    }

    public void setIsDeleted(boolean isDeleted) {
        this.data.isDeleted = isDeleted ? Engine.CHAR_Y : Engine.CHAR_N;
    }

    public String getLink() {
        return data.link;
    }

    public void setLink(String link) {
        data.link = link;
    }

    public String getLinkTitle() {
        return data.linkTitle;
    }

    public void setLinkTitle(String linkTitle) {
        data.linkTitle = linkTitle;
    }
}
