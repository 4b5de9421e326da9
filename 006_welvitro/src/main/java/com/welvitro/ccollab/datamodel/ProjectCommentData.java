/*
 * Holds the persisted fields of a project comment and declares how each one is validated. The
 * field defaults describe a sent user comment with empty text, zero ids and the construction time.
 * initialize overrides only the values whose arguments are non-null. getValidators registers one
 * validator per field and ties the conversation and user ids to their tables as indexed foreign
 * keys.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.client.CommentType;
import com.welvitro.ccollab.datamodel.client.PublishState;
import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.util.UtcDateUtils;

import java.util.Date;
import java.util.Map;

public final class ProjectCommentData extends DataObjectBase<ProjectComment, ProjectCommentData>
{
    public static class Fields
    {
        public static final String ID = "id";
        public static final String TYPE = "type";
        public static final String TEXT = "text";
        public static final String PUBLISH_STATE = "publishState";
    }

    public String type = CommentType.USER_COMMENT.getCode();
    public String publishState = PublishState.SENT.getCode();
    public String text = "";
    public Integer projectConversationId = 0;
    public Integer userId = 0;
    public Date createdOn = UtcDateUtils.UTC();

    @Override public void getValidators( final Map<String, DataValidator> validatorsMap )
    {
        super.getValidators(validatorsMap);
        // Of the validators registered here, only the text validator is also flagged for context
        // indexing.
        DataValidator textFieldValidator = new DataValidator(0, 65535);
        textFieldValidator.setShouldCtxIndex(true);

        validatorsMap.put(Fields.TEXT, textFieldValidator);
        validatorsMap.put(Fields.TYPE, new DataValidator(4, 4, true).setSince(35));
        // The publish state uses the shared validator constant from Comment rather than one built
        // here.
        validatorsMap.put(Fields.PUBLISH_STATE, Comment.PUBLISH_STATE_VALIDATOR);
        validatorsMap.put("projectConversationId", DataValidator.getIndexedId().setForeignKey(ProjectConversationData.class, false));
        validatorsMap.put("userId", DataValidator.getIndexedId().setForeignKey(UserData.class, false));
    }

    /**
     * A null argument keeps the field default: a null text stays empty, a null type stays
     * USER_COMMENT, and a null owner or conversation leaves that id at 0. createdOn is reset to
     * the current UTC time on every call, whatever the arguments are.
     */
    public void initialize( final User commentOwner, final CommentType commentType, final String commentText,
                            final ProjectConversation projectConversation )
    {
        if (commentText != null)
        {
            text = commentText;
        }
        if (commentType != null)
        {
            type = commentType.getCode();
        }

        this.createdOn = UtcDateUtils.UTC();

        if (commentOwner != null)
        {
            this.userId = commentOwner.getId();
        }
        if (projectConversation != null)
        {
            this.projectConversationId = projectConversation.getId();
        }
    }
}
