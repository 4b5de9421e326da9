package com.welvitro.ccollab.datamodel.client;

import com.welvitro.ccollab.datamodel.client.listener.ICommentListener;

import java.util.Date;

/**
 * Represents a comment in a conversation.
 *
 * @see IConversation#getComments
 */
public interface IComment {

    /**
     * @return Enclosing conversation
     */
    public IConversationProvider getConversationProvider();

    /**
     * @return ID of comment
     */
    public int getId();

    /**
     * @return User that created this comment
     */
    public IUser getCreator();

    /**
     * @return True if read, false if unread
     */
    public boolean isRead();

    /**
     * @return Text of comment
     */
    public String getText();

    /**
     * @return Type of comment
     */
    public CommentType getType();

    /**
     * Register listener for comment modifications.
     */
    void addCommentListener(final ICommentListener listener);

    /**
     * Unregister listener for comment modifications.
     */
    void removeCommentListener(final ICommentListener listener);
   
    /**
     * @return Date of comment creation
     */
    public Date getCreationDate();

    /**
     * @return Date of comment creation as a string
     */
    public String getCreationDateString();

    /**
     * @return Time of comment creation as a string
     */
    public String getCreationTimeString();
    
    /**
     * @return String saying why this comment cannot be redacted, or null if it can.
     */
    public String getWhyNotAllowedToRedact();
    
    /**
     * @return True if this comment can be edited by the current user
     */
    public Boolean isEditable();
    
    /**
     * @return True if this conversation can be converted to a defect by the current user
     */
    public Boolean isConvertible();

    /**
     * @return Publish state of this comment
     */
    public PublishState getPublishState();
    
    /**
     * @return boolean that comment is outdated
     */
	public boolean isOutdated();
	
    /**
     * @return string describing old version branch/diff info associated with this comment
     */
    public String getOriginalVersionTitle();

    /**
     * @return Human readable string describing PBR action
     */
    public String getPullRequestInfo();
}
