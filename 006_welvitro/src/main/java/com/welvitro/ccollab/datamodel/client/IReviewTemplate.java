/*
 * Describes a review template: roles, custom fields for reviews, participants and defects, reject
 * reasons, automatic links and behavior flags. Three settings come as an override flag beside a
 * value: deadline days, editable comments and access restriction. The access restriction pair is
 * the only part with setters.
 */
package com.welvitro.ccollab.datamodel.client;

import java.util.ArrayList;

public interface IReviewTemplate {
    int getId();

    String getName();

    String getDisplayName();

    String getDescription();

    boolean isDefault();

    ArrayList<? extends IRole> getRoles();

    ArrayList<? extends ICustomField> getReviewCustomFields();

    ArrayList<String> getReviewRejectReasons();

    ArrayList<? extends ICustomField> getParticipantCustomFields();

    ArrayList<? extends ICustomField> getDefectCustomFields(); //Defect Custom Field associated with this Review Template

    ArrayList<? extends IAutomaticLink> getAutomaticLinks();

    boolean isActive();

    boolean isRemoteSystemLinksEnabled();

    boolean isCommentsDuringReworkEnabled();

    boolean isCommentsAfterDeadlineEnabled();

    boolean isReopenReviewIfCommentAdded();

    boolean isAllowToAssignDefects();

    boolean isRemoveHeadersAndFooters();

    boolean isOverrideGlobalReviewDeadline();

    int getReviewDeadlineDays();

    boolean isOverrideGlobalEnableEditableComments();

    boolean isEnableEditableComments();

    boolean isOverrideGlobalReviewAccessRestriction();

    void setOverrideGlobalReviewAccessRestriction(boolean override);

    /**
     * The restriction is kept as a plain String, set through setReviewAccessRestriction.
     */
    String getReviewAccessRestriction();

    void setReviewAccessRestriction(String reviewAccessRestriction);
}
