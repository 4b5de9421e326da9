package com.welvitro.ccollab.datamodel.client.listener.all;

import com.google.common.base.Objects;
import com.welvitro.ccollab.datamodel.client.IConversationSummary;
import com.welvitro.ccollab.datamodel.client.IReviewSummaryFile;
import com.welvitro.ccollab.datamodel.client.listener.IConversationSummaryListener;
import com.welvitro.ccollab.datamodel.client.listener.adapter.ReviewSummaryFileAdapter;

import java.util.ArrayList;

/**
 * Convenience helper class for performing listener operations on all the conversations of the
 * files in a review summary<br>
 * <blockquote> <b>IMPORTANT</b><br>
 * This class should always be instantiated through a {@link ReviewSummaryFileAllHelper}.</blockquote>
 */
public class ConversationSummaryAllHelper
{
    /**
     * The file helper that supplies the files whose conversations are covered.
     */
    private final ReviewSummaryFileAllHelper parent;

    ConversationSummaryAllHelper( ReviewSummaryFileAllHelper parent )
    {
        this.parent = parent;
    }

    /**
     * Adds a conversation listener to all the conversations of the files, including conversations
     * added later.
     *
     * @param init whether the listener is told the current state of existing conversations
     */
    public void addConversationSummaryListener( IConversationSummaryListener listener, boolean init )
    {
        // Registered with init true so current conversations replay through conversationsAdded;
        // the caller's flag only controls init of the conversation listener for them.
        CascadeListener cascadeListener = new CascadeListener( listener, init );
        // True makes existing files replay their conversations through conversationsAdded, which
        // attaches the listener.
        parent.addReviewSummaryFileListener( cascadeListener, true );
        // Conversations added later are always initialized.
        cascadeListener.init = true;
    }

    public void removeConversationSummaryListener( IConversationSummaryListener listener )
    {
        // A fresh wrapper finds the registered one because equality looks only at the wrapped
        // listener; the init flag plays no part.
        parent.removeReviewSummaryFileListener( new CascadeListener( listener, true ) );
    }

    /**
     * Tells the listener the conversation's current state, as if it had just changed.
     */
    private static void init( IConversationSummary conversation, IConversationSummaryListener listener )
    {
        // The replay reports the unread state, then the user comment flag, then the thread state.
        listener.unreadStateChanged( conversation, conversation.isUnread() );
        listener.containsUserCommentChanged( conversation, conversation.containsUserComment() );
        listener.stateChanged( conversation, conversation.getState() );
    }

    /**
     * Attaches a conversation listener to every conversation of a file and removes it when the
     * file goes away.
     */
    private static class CascadeListener extends ReviewSummaryFileAdapter implements ReviewSummaryFileAllHelper.IReviewSummaryFileListenerWithDispose
    {
        protected final IConversationSummaryListener listener;

        /**
         * Not final: it is switched to true once the existing conversations have been replayed.
         */
        private boolean init;

        protected CascadeListener( IConversationSummaryListener listener, boolean init )
        {
            this.listener = listener;
            this.init = init;
        }

        @Override
        public void conversationsAdded( IReviewSummaryFile file, ArrayList<? extends IConversationSummary> addedConversations )
        {
            for( IConversationSummary conversation : addedConversations )
            {
                // Attached first, then its current state is replayed if init is set.
                conversation.addConversationSummaryListener( listener );
                if( init )
                {
                    ConversationSummaryAllHelper.init( conversation, listener );
                }
            }
        }

        @Override
        public void disposeConversations( IReviewSummaryFile file, ArrayList<? extends IConversationSummary> conversations )
        {
            for( IConversationSummary conversation : conversations )
            {
                // Disposal only detaches; the listener gets no callback saying the conversation is
                // gone.
                conversation.removeConversationSummaryListener( listener );
            }
        }

        @Override
        public int hashCode()
        {
            // Hash and equality use only the wrapped listener, which removal through a fresh
            // wrapper depends on.
            return Objects.hashCode( listener );
        }

        @Override
        public boolean equals( Object obj )
        {
            return obj instanceof CascadeListener && listener.equals( ( (CascadeListener) obj ).listener );
        }
    }
}
