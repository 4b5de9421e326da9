/*
 * Holds one role's stored settings, with defaults set by the constructor, and converts typed role
 * settings into that stored form. getValidators adds per-field checks on top of the base class's
 * entries. initialize overwrites the fields from plain Java arguments, turning each boolean into
 * Engine.CHAR_Y or Engine.CHAR_N and each privilege enum into its one-character code. The
 * permission flags are kept as Character codes rather than booleans or enums, so readers must
 * compare against those codes.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Map;

/**
 * The two type arguments tie this data row to its engine wrapper Role and to itself.
 */
class RoleData extends DataObjectBase<Role, RoleData> {
    public String  template                   = "";
    public String  systemName                 = "";
    public String  displayName                = "";
    public String  description                = "";
    public Integer minRequiredInReview        = 0;
    public Integer minNumberToFinishReview    = 0;
    public Integer maxAllowedInReview         = 99;
    /**
     * The Character fields below stay null until the constructor assigns them; each one holds a
     * one-character code instead of a boolean or an enum.
     */
    public Character completingReviews;
    public Character ownDefectPrivileges;
    public Character otherDefectPrivileges;
    public Character forcedToReadComments;
    public Character allowedToModifyReviewData;
    public Character allowedToModifyChecklist;
    public Character allowedToModifyParticipants;
    public Character allowedToModifyRemoteSystemLinks;
    public Character allowedToConvertComment;
    public Character requiredElectronicSignature;
    public Character redactCommentPrivileges;

    public RoleData() {
        // '?' is only an initial value; initialize replaces it with 'C', 'F' or 'N'.
        completingReviews         = '?';
        ownDefectPrivileges       = Role.DefectPrivilege.DELETE.getCode();
        otherDefectPrivileges     = Role.DefectPrivilege.DELETE.getCode();
        forcedToReadComments      = Engine.CHAR_N;
        allowedToModifyReviewData = Engine.CHAR_Y;
        allowedToModifyChecklist  = Engine.CHAR_Y;
        allowedToModifyParticipants    = Engine.CHAR_Y;
        allowedToModifyRemoteSystemLinks = Engine.CHAR_Y;
        allowedToConvertComment   = Engine.CHAR_N;
        requiredElectronicSignature = Engine.CHAR_N;
        redactCommentPrivileges = Role.RedactPrivilege.SELF.getCode();
    }

    @Override
    public void getValidators(Map<String, DataValidator> validators) {
        // The base entries go in first, so any key put below under the same name replaces the base
        // validator (Map.put semantics).
        super.getValidators(validators);
        validators.put("template", new DataValidator(2, 255, true));
        validators.put("systemName", new DataValidator(2, 32));
        validators.put("displayName", new DataValidator(0, 32));
        validators.put("description", new DataValidator(0, 255));
        validators.put("minRequiredInReview", new DataValidator(0, 999));
        validators.put("minNumberToFinishReview", new DataValidator(0, 999));
        validators.put("maxAllowedInReview", new DataValidator(0, 999));
        validators.put("ownDefectPrivileges", new DataValidator(1, 1).setSince(42));
        validators.put("otherDefectPrivileges", new DataValidator(1, 1).setSince(42));
        // Reuses the validator constant kept on Role instead of building a new one here.
        validators.put("redactCommentPrivileges", Role.REDACT_COMMENT_PRIVILEGES_VALIDATOR);
    }

    /**
     * Argument order is positional and long; minNumberToFinishReview and electronicSignature come
     * after the boolean flags, not next to the related min/max counts, so callers must match this
     * order exactly.
     */
    public void initialize(String template,
                           String systemName,
                           String description,
                           int minRequiredInReview,
                           int maxAllowedInReview,
                           boolean finishesReviews,
                           boolean requiredToFinish,
                           Role.DefectPrivilege ownDefectPrivilege,
                           Role.DefectPrivilege otherDefectPrivilege,
                           boolean forcedToReadComments,
                           boolean allowedToModifyReviewData,
                           boolean allowedToModifyChecklist,
                           boolean allowedToModifyParticipants,
                           boolean allowedToModifyRemoteSystemLinks,
                           boolean allowedToConvertComment,
                           int minNumberToFinishReview,
                           boolean electronicSignature) {

        this.template = template;
        this.systemName = systemName;
        // displayName is not a parameter; it always starts as a copy of systemName.
        this.displayName = systemName;

        // A null description leaves the current value in place, which is "" on a freshly
        // constructed object.
        if (null != description) {
            this.description = description;
        }

        this.minRequiredInReview = minRequiredInReview;
        // No check ties minRequiredInReview to maxAllowedInReview here; any range checks happen
        // only through the registered validators.
        this.maxAllowedInReview = maxAllowedInReview;

        // Both privilege arguments are dereferenced directly, so they must be non-null.
        otherDefectPrivileges = otherDefectPrivilege.getCode();
        ownDefectPrivileges = ownDefectPrivilege.getCode();
        // The nested ternary reads as finishesReviews ? (requiredToFinish ? 'C' : 'F') : 'N'. For
        // example, (true, true) gives 'C', (true, false) gives 'F', and (false, true) gives 'N',
        // because requiredToFinish is ignored when finishesReviews is false.
        completingReviews = finishesReviews ? requiredToFinish ? 'C' : 'F' : 'N';
        // Each boolean maps true to Engine.CHAR_Y and false to Engine.CHAR_N; no third value is
        // produced.
        this.forcedToReadComments = forcedToReadComments ? Engine.CHAR_Y : Engine.CHAR_N;
        this.allowedToModifyReviewData = allowedToModifyReviewData ? Engine.CHAR_Y : Engine.CHAR_N;

        this.allowedToModifyChecklist = allowedToModifyChecklist ? Engine.CHAR_Y : Engine.CHAR_N;
        this.allowedToModifyParticipants = allowedToModifyParticipants ? Engine.CHAR_Y : Engine.CHAR_N;
        this.allowedToModifyRemoteSystemLinks = allowedToModifyRemoteSystemLinks ? Engine.CHAR_Y : Engine.CHAR_N;
        this.allowedToConvertComment = allowedToConvertComment ? Engine.CHAR_Y : Engine.CHAR_N;

        this.requiredElectronicSignature = electronicSignature ? Engine.CHAR_Y : Engine.CHAR_N;

        this.minNumberToFinishReview = minNumberToFinishReview;
    }
}
