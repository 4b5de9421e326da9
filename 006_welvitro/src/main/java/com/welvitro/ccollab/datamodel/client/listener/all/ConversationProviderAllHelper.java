/*
 * Roots the chain of listener helpers at one review conversation provider: allConversations hands
 * out a ConversationAllHelper bound to this object, whose cascading listeners come back through
 * the package-private add and remove methods. Adding registers on the provider and, if asked,
 * replays the current state through ConversationProviderAdapter.init.
 */
package com.welvitro.ccollab.datamodel.client.listener.all;

import com.google.common.collect.Lists;
import com.welvitro.ccollab.datamodel.client.IReviewConversation;
import com.welvitro.ccollab.datamodel.client.IReviewConversationProvider;
import com.welvitro.ccollab.datamodel.client.listener.IConversationProviderListener;
import com.welvitro.ccollab.datamodel.client.listener.adapter.ConversationProviderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Convenience helper class for performing listener operations on all conversations<br>
 */
public class ConversationProviderAllHelper
{
    private final IReviewConversationProvider conversationProvider;
    
    public ConversationProviderAllHelper( IReviewConversationProvider conversationProvider )
    {
        this.conversationProvider = conversationProvider;
    }
    
    /**
     * Provides a helper object for performing listener operations on all conversations in the conversation provider
     * 
     * @return The helper object
     */
    public ConversationAllHelper allConversations()
    {
        return new ConversationAllHelper( this );
    }
    
    void addConversationProviderListener( IConversationProviderListener listener, boolean init )
    {
        conversationProvider.addConversationProviderListener( listener );
        if( init )
        {
            ConversationProviderAdapter.init( conversationProvider, listener );
        }
    }
    
    void removeConversationProviderListener( IConversationProviderListenerWithDispose listener )
    {
        conversationProvider.removeConversationProviderListener( listener );
        // Capacity is the conversation count plus one, for the overall conversation that goes in
        // first.
        ArrayList<IReviewConversation> convos = Lists.newArrayListWithCapacity( conversationProvider.getConversations().size() + 1 );
        convos.add( conversationProvider.getOverallConversation() );
        convos.addAll( conversationProvider.getConversations() );
        // The listener is already unregistered here, so this call is how it learns which
        // conversations to detach from: the overall one, then all others.
        listener.disposeConversations( conversationProvider, convos );
    }
    
    /**
     * Removal demands this narrower type because only it can be handed the conversations to
     * dispose.
     */
    interface IConversationProviderListenerWithDispose extends IConversationProviderListener
    {
        void disposeConversations( IReviewConversationProvider conversationProvider,
                List<? extends IReviewConversation> conversations );
    }
    
}
