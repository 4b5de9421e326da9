/*
 * Holds the stored settings of a review template: name, description, a role id, a deadline day
 * count, two title templates and a set of Y/N Character flags. The Fields constants give the
 * persisted names of these fields. initialize is the only place here that checks input, and it
 * checks just the name. Every other field keeps the default set in its declaration until something
 * else assigns it.
 */
package com.welvitro.ccollab.datamodel;

import org.apache.commons.lang.StringUtils;

public class ReviewTemplateData extends DataObjectBase<ReviewTemplate,ReviewTemplateData>
{
    /**
     * Each constant's value is the Java field name below, not its own constant name. For example,
     * REVIEW_REJECT_REASON is "rejReason" and IS_REMOTE_SYSTEM_LINKS_ENABLED is "isRSLEnabled".
     */
    public static class Fields {
        
        public static final String ID = "id";
        public static final String NAME = "name";
        public static final String DESCRIPTION = "description";
        public static final String REVIEW_REJECT_REASON = "rejReason";
        public static final String REVIEW_TITLE_TEMPLATE = "reviewTitleTemplate";
        public static final String PR_REVIEW_TITLE_TEMPLATE = "prReviewTitleTemplate";
        public static final String ACTIVE = "active";
        public static final String IS_DEFAULT = "isDefault";
        public static final String ROLE_ID = "roleId";
        public static final String IS_REMOTE_SYSTEM_LINKS_ENABLED="isRSLEnabled";
        public static final String IS_COMMENTS_DURING_REWORK = "isCommentsDuringRework";
        public static final String IS_COMMENTS_AFTER_DEADLINE = "isCommentsAfterDeadline";
        public static final String IS_REOPEN_REVIEW_IF_COMMENT_ADDED = "isReopenReviewIfCommentAdded";
        public static final String IS_ALLOW_TO_ASSIGN_DEFECTS = "isAllowToAssignDefects";
        public static final String IS_REMOVE_HEADERS_AND_FOOTERS = "isRemoveHeadersAndFooters";
        public static final String IS_OVERRIDE_GLOBAL_REVIEW_DEADLINE = "isOverrideGlobalReviewDeadline";
        public static final String REVIEW_DEADLINE_DAYS = "reviewDeadlineDays";
        public static final String IS_OVERRIDE_GLOBAL_ENABLE_EDITABLE_COMMENTS = "isOverrideGlobalEnableEditableComments";
        public static final String IS_ENABLE_EDITABLE_COMMENTS = "isEnableEditableComments";
        public static final String IS_OVERRIDE_GLOBAL_REVIEW_ACCESS_RESTRICTION = "isOverrideGlobalReviewAccessRestriction";
        public static final String REVIEW_ACCESS_RESTRICTION = "reviewAccessRestriction";
    }

    /**
     * StringUtils.isBlank rejects null, "" and whitespace-only names, such as "  ", with
     * DataModelException. The check runs before any assignment, so a rejected call changes
     * nothing. The description is not checked, and a null desc replaces the "" default with null.
     */
    public void initialize( String name, String desc )
    {
        if ( StringUtils.isBlank(name) )
            throw new DataModelException("Review templates must have a name.");
        this.name = name;
        description = desc;
    }
    /**
     * The "" default would fail the non-blank rule, so a name is only guaranteed after initialize
     * has run.
     */
    public String name = "";
    public String description = "";
    public Character rejReason = Engine.CHAR_Y;
    public Character active = Engine.CHAR_Y;
    public Character isDefault = Engine.CHAR_N;
    public Integer roleId = 1;
    public Character isRSLEnabled = Engine.CHAR_Y;
    public Character isCommentsDuringRework = Engine.CHAR_Y;
    public Character isCommentsAfterDeadline = Engine.CHAR_Y;
    public Character isReopenReviewIfCommentAdded = Engine.CHAR_N;
    public Character isAllowToAssignDefects = Engine.CHAR_Y;
    public Character isRemoveHeadersAndFooters = Engine.CHAR_N;
    /**
     * Each isOverrideGlobal flag and its paired value are separate fields. Nothing here ties
     * reviewDeadlineDays, isEnableEditableComments or reviewAccessRestriction to their override
     * flags.
     */
    public Character isOverrideGlobalReviewDeadline = Engine.CHAR_N;
    public Integer reviewDeadlineDays = 0;
    public Character isOverrideGlobalEnableEditableComments = Engine.CHAR_N;
    public Character isEnableEditableComments = Engine.CHAR_N;
    public Character isOverrideGlobalReviewAccessRestriction = Engine.CHAR_N;
    public Character reviewAccessRestriction = Engine.CHAR_N;
    /**
     * The plain title default is a literal, while the pull-request title default comes from
     * ReviewTemplate.DEFAULT_PULL_REQUEST_REVIEW_TEMPLATE.
     */
    public String reviewTitleTemplate = "Untitled Review";
    public String prReviewTitleTemplate = ReviewTemplate.DEFAULT_PULL_REQUEST_REVIEW_TEMPLATE;
}
