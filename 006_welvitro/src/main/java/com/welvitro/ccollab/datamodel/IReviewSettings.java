/*
 * Read-only view of review settings: each method returns one setting value as a flag, a number or
 * text, and getBugCreateUrl takes a project name to pick its value; no setters are declared.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.client.ReviewAccess;

/**
 * Review settings.
 */
public interface IReviewSettings {
    boolean getAllowMarkAllRead();

    boolean getAllowMarkEverythingRead();

    int getDefaultTabWidth();

    boolean getSendEmailFromUser();

    String getNotificationEmailList();

    String getDefaultFromAddress();

    String getBugCreateUrl(String projectName);

    ReviewAccess getReviewAccessRestricted();

    boolean getReviewUploadRestricted();

    boolean getAllowReopenReviews();

    boolean getAllowDeleteReviews();

    boolean getAllowParticipantRejectReviews();

    int getReviewDeadlineDefault();

    boolean getRemoveHeadersAndFooters();
}
