/*
 * Describes the admin settings for access restrictions as paired getters and setters, mixing
 * Boolean switches with String values for access levels and modes. Because these are wrapper
 * types, any Boolean here can be null, so callers must check before unboxing or comparing with a
 * primitive.
 */
package com.welvitro.collaborator.json.interfaces.accessrestrictions;

public interface AdminAccessRestrictionsOptions {

    Boolean getShowSystemDumpToUsers();

    void setShowSystemDumpToUsers(Boolean showSystemDumpToUsers);

    /**
     * Access levels and modes are plain Strings with no enum behind them, so this interface does
     * not limit which values may be set.
     */
    String getShowReportsAccess();

    void setShowReportsAccess(String showReportsAccess);

    Boolean getShowWebDebugToUsers();

    void setShowWebDebugToUsers(Boolean showWebDebugToUsers);

    String getSubscriptionsAccess();

    void setSubscriptionsAccess(String subscriptionsAccess);

    String getSubscriptionsMode();

    void setSubscriptionsMode(String subscriptionsMode);

    /**
     * The three subscribe-as switches are separate fields, so each role can be allowed or barred
     * on its own.
     */
    Boolean getAllowedToSubscribeAsModerator();

    void setAllowedToSubscribeAsModerator(Boolean allowedToSubscribeAsModerator);

    Boolean getAllowedToSubscribeAsReviewer();

    void setAllowedToSubscribeAsReviewer(Boolean allowedToSubscribeAsReviewer);

    Boolean getAllowedToSubscribeAsObserver();

    void setAllowedToSubscribeAsObserver(Boolean allowedToSubscribeAsObserver);

    Boolean getFixDefectRestricted();

    void setFixDefectRestricted(Boolean fixDefectRestricted);

    Boolean getAllowCreateReviews();

    void setAllowCreateReviews(Boolean allowCreateReviews);

    String getReviewAccessRestricted();

    void setReviewAccessRestricted(String reviewAccessRestricted);

    Boolean getReviewUploadRestricted();

    void setReviewUploadRestricted(Boolean reviewUploadRestricted);

    Boolean getEmailInviteEnabled();

    void setEmailInviteEnabled(Boolean emailInviteEnabled);

    /**
     * The invite pattern is kept as a String; nothing here compiles or checks it when it is set.
     */
    String getEmailInviteRegex();

    void setEmailInviteRegex(String emailInviteRegex);

    String getReviewArchiveAccessRestricted();

    void setReviewArchiveAccessRestricted(String reviewArchiveAccessRestricted);

    String getProjectArchiveAccessRestricted();

    void setProjectArchiveAccessRestricted(String projectArchiveAccessRestricted);

    Boolean getAllowToArchiveReviewInAnyPhase();

    void setAllowToArchiveReviewInAnyPhase(Boolean allowToArchiveReviewInAnyPhase);

    Boolean getAllowDuplicateGroupNames();

    void setAllowDuplicateGroupNames(Boolean allowDuplicateGroupNames);

    Boolean getAllowEditDisplayNames();

    void setAllowEditDisplayNames(Boolean allowEditDisplayNames);

    Boolean getAllowSeeAllProjects();

    void setAllowSeeAllProjects(Boolean allowSeeAllProjects);

    Boolean getAllowCreateProjects();

    void setAllowCreateProjects(Boolean allowCreateProjects);

    Boolean getRestrictReopenReviews();

    void setRestrictReopenReviews(Boolean restrictReopenReviews);

}
