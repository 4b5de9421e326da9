/*
 * Holds the settings for merging a pull request tied to a review and a review relation: the merge
 * type, whether to delete the branch or squash commits, and the titles and messages to use.
 * Yes-or-no choices are stored as Engine.CHAR_Y or Engine.CHAR_N characters. initialize converts
 * two of them from Booleans, and getValidators bounds the text fields and links both ids as
 * foreign keys.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Map;

public class PullRequestMergeData extends DataObjectBase<PullRequestMerge, PullRequestMergeData>
{
    public Integer reviewId = 0;
    public Integer relationId = 0;
    public String mergeType = "";
    public Character deleteBranch = Engine.CHAR_N;
    public Character squashCommits = Engine.CHAR_N;
    public String mergeTitle = "";
    public String mergeMessage = "";
    public String squashTitle = "";
    public String squashMessage = "";
    /**
     * editedByUser and useAsDefault are not set by initialize and get no validator here, so they
     * stay CHAR_N until written directly.
     */
    public Character editedByUser = Engine.CHAR_N;
    public Character useAsDefault = Engine.CHAR_N;


    /**
     * deleteBranch and squashCommits are unboxed, so a null in either throws NullPointerException
     * partway through, after reviewId, relationId and mergeType are already set. Boolean.TRUE
     * stores CHAR_Y and false stores CHAR_N. The text arguments are copied as given, null
     * included.
     */
    public void initialize( final int reviewId, final int reviewRelationId, final String mergeType, final Boolean deleteBranch, final Boolean squashCommits, final String mergeTitle, final String mergeMessage, final String squashTitle,
            final String squashMessage )
    {
        this.reviewId = reviewId;
        this.relationId = reviewRelationId;
        this.mergeType = mergeType;
        this.deleteBranch = (deleteBranch ? Engine.CHAR_Y : Engine.CHAR_N);
        this.squashCommits = (squashCommits ? Engine.CHAR_Y : Engine.CHAR_N);
        this.mergeTitle = mergeTitle;
        this.mergeMessage = mergeMessage;
        this.squashTitle = squashTitle;
        this.squashMessage = squashMessage;
    }

    public static class Fields
    {
        public static final String REVIEW_ID = "reviewId";
        public static final String REVIEW_RELATION_ID = "relationId";
        public static final String MERGE_TYPE = "mergeType";
        public static final String DELETE_BRANCH = "deleteBranch";
        public static final String SQUASH_COMMITS = "squashCommits";
        public static final String MERGE_TITLE = "mergeTitle";
        public static final String MERGE_MESSAGE = "mergeMessage";
        public static final String SQUASH_TITLE = "squashTitle";
        public static final String SQUASH_MESSAGE = "squashMessage";
        public static final String EDITED_BY_USER = "editedByUser";
        public static final String USE_AS_DEFAULT = "useAsDefault";

    }

    @Override
    public void getValidators( final Map<String, DataValidator> validatorsMap )
    {
        // Validators are registered for the two ids and the five text fields. The four character
        // flags get none here.
        super.getValidators(validatorsMap);
        validatorsMap.put(Fields.REVIEW_ID, DataValidator.getIndexedId().setForeignKey(ReviewData.class, true));
        validatorsMap.put(Fields.REVIEW_RELATION_ID, DataValidator.getIndexedId().setForeignKey(RemoteSystemReviewRelationData.class, true));
        validatorsMap.put(Fields.MERGE_TYPE, new DataValidator(0, 128));
        validatorsMap.put(Fields.MERGE_TITLE, new DataValidator(0, 2000));
        validatorsMap.put(Fields.MERGE_MESSAGE, new DataValidator(0, 2000));
        validatorsMap.put(Fields.SQUASH_TITLE, new DataValidator(0, 2000));
        validatorsMap.put(Fields.SQUASH_MESSAGE, new DataValidator(0, 2000));
    }
}
