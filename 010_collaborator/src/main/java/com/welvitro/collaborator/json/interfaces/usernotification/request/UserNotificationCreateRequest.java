/*
 * Input to UserNotificationService.createUserNotification: user and review ids, title, text, and a
 * URI with its title; the returned UserNotificationInfo names its link fields link and linkTitle.
 */
package com.welvitro.collaborator.json.interfaces.usernotification.request;

public interface UserNotificationCreateRequest {

    Integer getUserId();

    void setUserId(Integer userId);

    Integer getReviewId();

    void setReviewId(Integer reviewId);

    String getTitle();

    void setTitle(String title);

    String getText();

    void setText(String text);

    String getUri();

    void setUri(String uri);

    String getUriTitle();

    void setUriTitle(String uriTitle);

}
