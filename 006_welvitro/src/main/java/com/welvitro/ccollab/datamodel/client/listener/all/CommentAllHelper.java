package com.welvitro.ccollab.datamodel.client.listener.all;

import com.google.common.base.Objects;
import com.welvitro.ccollab.datamodel.client.IReviewComment;
import com.welvitro.ccollab.datamodel.client.IReviewConversation;
import com.welvitro.ccollab.datamodel.client.listener.ICommentListener;
import com.welvitro.ccollab.datamodel.client.listener.adapter.CommentAdapter;
import com.welvitro.ccollab.datamodel.client.listener.adapter.ReviewConversationAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Convenience helper class for performing listener operations on all the comments in a conversation<br>
 * <blockquote> <b>IMPORTANT</b><br>
 * This class should always be instantiated by calling <code>allComments()</code> on a helper that implements
 * {@link HasConversationListeners}.</blockquote>
 */
public class CommentAllHelper
{
    private final HasConversationListeners parent;
    
    CommentAllHelper( HasConversationListeners parent )
    {
        this.parent = parent;
    }
    
    /**
     * Adds a comment listener to all the comments in the conversation
     * 
     * @param listener
     *            The comment listener
     * @param init
     *            Indicates whether the init method should be called right away
     */
    public void addCommentListener( ICommentListener listener, boolean init )
    {
        // The cascade is registered on the parent with init true, so the parent replays every
        // existing comment through commentsAdded; the flag passed here decides whether those
        // existing comments also get init called on the user listener.
        CascadeListener cascadeListener = new CascadeListener( listener, init );
        parent.addConversationListener( cascadeListener, true );
        // Once registration is done, any comment added later is always initialized, whatever the
        // caller asked for existing ones.
        cascadeListener.init = true;
    }
    
    /**
     * Removes a comment listener from all the comments in the conversation
     * 
     * @param listener
     *            The comment listener
     */
    public void removeCommentListener( ICommentListener listener )
    {
        // A fresh wrapper finds the registered one because equality rests only on the wrapped
        // listener; the init value here does not matter.
        parent.removeConversationListener( new CascadeListener( listener, true ) );
    }
    
    /**
     * Wraps a comment listener as a conversation listener so it follows comments as they appear
     * and is detached when the conversation is disposed.
     */
    private static class CascadeListener extends ReviewConversationAdapter implements ConversationAllHelper.IConversationListenerWithDispose
    {
        /**
         * The listener to do the actual cascading to
         */
        protected final ICommentListener listener;
        
        private boolean init;
        
        private CascadeListener( ICommentListener listener, boolean init )
        {
            this.listener = listener;
            this.init = init;
        }
        
        @Override
        public void commentsAdded( IReviewConversation conversation, ArrayList<? extends IReviewComment> newComments )
        {
            for( IReviewComment comment : newComments )
            {
                comment.addCommentListener( listener );
                if( init )
                {
                    CommentAdapter.init( comment, listener );
                }
            }
        }
        
        @Override
        public void disposeComments( IReviewConversation conversation, List<? extends IReviewComment> comments )
        {
            for( IReviewComment comment : comments )
            {
                comment.removeCommentListener( listener );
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
            // Two wrappers are equal when they wrap equal listeners, which lets removal work
            // without keeping the original wrapper.
            return obj instanceof CascadeListener && listener.equals( ( (CascadeListener) obj ).listener );
        }
    }
}
