package com.welvitro.ccollab.datamodel.client.listener.all;

import com.google.common.base.Objects;
import com.welvitro.ccollab.datamodel.client.IConversation;
import com.welvitro.ccollab.datamodel.client.IConversationProvider;
import com.welvitro.ccollab.datamodel.client.IReviewComment;
import com.welvitro.ccollab.datamodel.client.IReviewConversation;
import com.welvitro.ccollab.datamodel.client.IReviewConversationProvider;
import com.welvitro.ccollab.datamodel.client.listener.IReviewConversationListener;
import com.welvitro.ccollab.datamodel.client.listener.adapter.ConversationProviderAdapter;
import com.welvitro.ccollab.datamodel.client.listener.adapter.ReviewConversationAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Convenience helper class for performing listener operations on all conversations<br>
 * <blockquote> <b>IMPORTANT</b><br>
 * This class should always be instantiated by calling {@link ConversationProviderAllHelper#allConversations()}.</blockquote>
 */
public class ConversationAllHelper implements HasConversationListeners
{
    private final ConversationProviderAllHelper parent;
    
    ConversationAllHelper( ConversationProviderAllHelper parent )
    {
        this.parent = parent;
    }
    
    /**
     * Provides a helper object for performing listener operations on all the comments in the conversations
     * 
     * @return The helper object
     */
    public CommentAllHelper allComments()
    {
        return new CommentAllHelper( this );
    }
    
    /**
     * Provides a helper object for performing listener operations on all the defects in the conversations
     * 
     * @return The helper object
     */
    public ConversationDefectAllHelper allDefects()
    {
        return new ConversationDefectAllHelper( this );
    }
    
    /**
     * Adds a conversation listener to all the conversations (overall conversation and all other conversations)
     * 
     * @param listener
     *            The conversation listener.
     * @param init
     *            Indicates whether the init method should be called right away
     */
    @Override
    public void addConversationListener( IReviewConversationListener listener, boolean init )
    {
        // Registering on the provider with init true replays existing conversations through
        // conversationsAdded; the caller's flag only controls whether those replays init the user
        // listener.
        CascadeListener cascadeListener = new CascadeListener( listener, init );
        parent.addConversationProviderListener( cascadeListener, true );
        // Conversations added after registration are always initialized.
        cascadeListener.init = true;
    }
    
    /**
     * Removes a conversation listener from all the conversations (overall conversation and all other conversations)
     * 
     * @param listener
     *            The conversation listener.
     */
    @Override
    public void removeConversationListener( IReviewConversationListener listener )
    {
        parent.removeConversationProviderListener( new CascadeListener( listener, true ) );
    }
    
    /**
     * Lets a nested cascade drop its per-comment listeners when the conversations above it are
     * disposed, since comments raise no removal event of their own here.
     */
    interface IConversationListenerWithDispose extends IReviewConversationListener
    {
        void disposeComments( IReviewConversation conversation, List<? extends IReviewComment> comments );
    }
    
    /**
     * Attaches a conversation listener to every conversation the provider reports and detaches it
     * again on disposal.
     */
    private static class CascadeListener extends ConversationProviderAdapter implements ConversationProviderAllHelper.IConversationProviderListenerWithDispose
    {
        /**
         * The listener to do the actual cascading to
         */
        protected final IReviewConversationListener listener;
        
        private boolean init;
        
        protected CascadeListener( IReviewConversationListener listener, boolean init )
        {
            this.listener = listener;
            this.init = init;
        }
        
        @Override
        public void conversationsAdded( IConversationProvider conversationProvider, ArrayList<? extends IConversation> newConversations )
        {
            for( IConversation convo : newConversations )
            {
                convo.addConversationListener( listener );
                // Only review conversations can be initialized; other conversation kinds are still
                // listened to but get no init call.
                if( init && convo instanceof IReviewConversation )
                {
                    ReviewConversationAdapter.init( (IReviewConversation) convo, listener );
                }
            }
        }
        
        @Override
        public void disposeConversations( IReviewConversationProvider conversationProvider, List<? extends IReviewConversation> conversations )
        {
            for( IReviewConversation convo : conversations )
            {
                // Detach first, then deInit, then hand the comments down so any listeners nested
                // under this one are also removed.
                convo.removeConversationListener( listener );
                ReviewConversationAdapter.deInit( convo, listener );
                
                if( listener instanceof IConversationListenerWithDispose )
                {
                    ( (IConversationListenerWithDispose) listener ).disposeComments( convo, convo.getComments() );
                }
            }
        }
        
        @Override
        public int hashCode()
        {
            return Objects.hashCode( listener );
        }
        
        @Override
        public boolean equals( Object obj )
        {
            // Equality on the wrapped listener alone lets a new wrapper remove the one registered
            // earlier.
            return obj instanceof CascadeListener && listener.equals( ( (CascadeListener) obj ).listener );
        }
    }
}
