package com.welvitro.collaborator.json.interfaces.review.conversation.response;

import com.welvitro.collaborator.json.interfaces.review.Contributor;
import com.welvitro.collaborator.json.interfaces.review.HasReviewId;
import com.welvitro.collaborator.json.interfaces.review.conversation.Conversation;

import java.util.List;

/**
 * Part of the JSON data exchanged with the server.
 */
public interface ConversationProvider extends HasReviewId {

    /**
     * Boxed Integer with no unit stated here; a null value cannot be unboxed without
     * NullPointerException.
     */
    Integer getRefreshInterval();

    void setRefreshInterval(Integer refreshInterval);

    List<Contributor> getContributors();

    void setContributors(List<Contributor> contributors);

    /**
     * Reasons are text, one per action: comment, defect, mark read and upload.
     */
    String getWhyNotAllowedToCreateComment();

    void setWhyNotAllowedToCreateComment(String whyNotAllowedToCreateComment);

    String getWhyNotAllowedToCreateDefect();

    void setWhyNotAllowedToCreateDefect(String whyNotAllowedToCreateDefect);

    String getWhyNotAllowedToMarkRead();

    void setWhyNotAllowedToMarkRead(String whyNotAllowedToMarkRead);

    String getWhyNotAllowedToUploadContent();

    void setWhyNotAllowedToUploadContent(String whyNotAllowedToUploadContent);

    /**
     * The review-wide conversation; ReviewFile adds per-file ones in its conversations list.
     */
    Conversation getOverallConversation();

    void setOverallConversation(Conversation overallConversation);
}
