package com.welvitro.ccollab.datamodel.client.listener.all;

import com.welvitro.ccollab.datamodel.client.IReviewConversation;
import com.welvitro.ccollab.datamodel.client.listener.IReviewConversationListener;
import com.welvitro.ccollab.datamodel.client.listener.adapter.ReviewConversationAdapter;

/**
 * Convenience helper class for performing listener operations on a single conversation<br>
 */
public class SingleConversationAllHelper implements HasConversationListeners
{
    private final IReviewConversation convo;
    
    public SingleConversationAllHelper( IReviewConversation parent )
    {
        convo = parent;
    }
    
    /**
     * Provides a helper object for performing listener operations on all the comments in the conversation
     * 
     * @return The helper object
     */
    public CommentAllHelper allComments()
    {
        return new CommentAllHelper( this );
    }
    
    /**
     * Provides a helper object for performing listener operations on all the defects in the conversation
     * 
     * @return The helper object
     */
    public ConversationDefectAllHelper allDefects()
    {
        return new ConversationDefectAllHelper( this );
    }
    
    /**
     * Adds a conversation listener to the conversation
     * 
     * @param listener
     *            The conversation listener.
     * @param init
     *            Indicates whether the init method should be called right away
     */
    @Override
    public void addConversationListener( IReviewConversationListener listener, boolean init )
    {
        // Unlike the provider helper, this attaches to a single conversation only, so no overall
        // conversation is involved.
        convo.addConversationListener( listener );
        if( init )
        {
            ReviewConversationAdapter.init( convo, listener );
        }
    }
    
    /**
     * Removes a conversation listener from the conversation
     * 
     * @param listener
     *            The conversation listener.
     */
    @Override
    public void removeConversationListener( IReviewConversationListener listener )
    {
        convo.removeConversationListener( listener );
        // deInit follows removal so the listener no longer gets events while it is being torn
        // down.
        ReviewConversationAdapter.deInit( convo, listener );
    }
}
