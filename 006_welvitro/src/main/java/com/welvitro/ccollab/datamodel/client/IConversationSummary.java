/*
 * Describes one conversation as listed under a review summary file: where it sits, where it began,
 * read and content flags, and per-user thread state. General listeners and state listeners are
 * registered separately, and state listeners are tied to the participant passed in.
 */
package com.welvitro.ccollab.datamodel.client;

import com.welvitro.ccollab.datamodel.client.listener.IConversationSummaryListener;
import com.welvitro.ccollab.datamodel.client.listener.IConversationSummaryStateListener;

public interface IConversationSummary {
    IReviewSummaryFile getFile();

    ILocator getLocator();

    /**
     * Boxed Integer, unlike the int returned by getFirstEntryId, so it can carry null.
     */
    Integer getOriginVersionId();

    ILocator getOriginLocator();

    int getFirstEntryId();

    boolean isUnread();

    boolean containsUserComment();

    boolean conversionCommentsOnly();

    int latestCommentVersion();

    UserThreadState getState();

    UserThreadState getState(IReviewParticipant participant);

    UserThreadState getState(int userId);

    void addConversationSummaryListener(IConversationSummaryListener listener);

    void removeConversationSummaryListener(IConversationSummaryListener listener);

    void addConversationSummaryStateListener(IReviewParticipant participant,
                                             IConversationSummaryStateListener listener);

    void removeConversationSummaryStateListener(IReviewParticipant participant,
                                                IConversationSummaryStateListener listener);
}
