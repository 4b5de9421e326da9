/*
 * Lets comment and defect helpers attach listeners to all of a provider's conversations or to one
 * conversation.
 */
package com.welvitro.ccollab.datamodel.client.listener.all;

import com.welvitro.ccollab.datamodel.client.listener.IReviewConversationListener;

interface HasConversationListeners
{
    void addConversationListener( IReviewConversationListener listener, boolean init );
    
    void removeConversationListener( IReviewConversationListener listener );
}
