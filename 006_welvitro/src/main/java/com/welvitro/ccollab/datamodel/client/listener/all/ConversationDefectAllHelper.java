package com.welvitro.ccollab.datamodel.client.listener.all;

import com.google.common.base.Objects;
import com.welvitro.ccollab.datamodel.client.ICustomField;
import com.welvitro.ccollab.datamodel.client.IDefect;
import com.welvitro.ccollab.datamodel.client.IReviewComment;
import com.welvitro.ccollab.datamodel.client.IReviewConversation;
import com.welvitro.ccollab.datamodel.client.listener.ICustomFieldListener;
import com.welvitro.ccollab.datamodel.client.listener.IDefectListener;
import com.welvitro.ccollab.datamodel.client.listener.adapter.CustomFieldAdapter;
import com.welvitro.ccollab.datamodel.client.listener.adapter.DefectAdapter;
import com.welvitro.ccollab.datamodel.client.listener.adapter.ReviewConversationAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Convenience helper class for performing listener operations on all defects in a given conversation<br>
 * <blockquote> <b>IMPORTANT</b><br>
 * This class should always be instantiated by calling <code>allDefects()</code> on a helper that implements
 * {@link HasConversationListeners}.</blockquote>
 */
public class ConversationDefectAllHelper
{
    private final HasConversationListeners parent;
    
    ConversationDefectAllHelper( HasConversationListeners parent )
    {
        this.parent = parent;
    }
    
    /**
     * Adds a defect listener to all the defects in the conversation
     * 
     * @param listener
     *            The defect listener.
     * @param init
     *            Indicates whether the init method should be called right away
     */
    public void addDefectListener( IDefectListener listener, boolean init )
    {
        // Existing defects are replayed because the parent is always asked to init; the caller's
        // flag only decides whether init runs on the defect listener for them.
        CascadeListener cascadeListener = new CascadeListener( listener, init );
        parent.addConversationListener( cascadeListener, true );
        // Defects added after this point are always initialized.
        cascadeListener.init = true;
    }
    
    /**
     * Removes a defect listener from all the defects in the conversation
     * 
     * @param listener
     *            The defect listener.
     */
    public void removeDefectListener( IDefectListener listener )
    {
        // Matched by the wrapped listener alone, so the init value is irrelevant.
        parent.removeConversationListener( new CascadeListener( listener, true ) );
    }
    
    /**
     * Adds a custom field listener to all the defects in the conversation
     * 
     * @param customField
     *            The custom field
     * @param listener
     *            The custom field listener
     * @param init
     *            Indicates whether the init method should be called right away
     */
    public void addCustomFieldListener( ICustomField customField, ICustomFieldListener listener, boolean init )
    {
        // Same replay rule as addDefectListener: existing defects pass through defectsAdded, and
        // later ones are always initialized.
        CascadeCustomFieldListener cascadeListener = new CascadeCustomFieldListener( customField, listener, init );
        parent.addConversationListener( cascadeListener, true );
        cascadeListener.init = true;
    }
    
    /**
     * Removes a custom field listener from all the defects in the conversation
     * 
     * @param customField
     *            The custom field
     * @param listener
     *            The custom field listener
     */
    public void removeCustomFieldListener( ICustomField customField, ICustomFieldListener listener )
    {
        // Matched by both the custom field and the listener; the same listener on another field
        // stays registered.
        parent.removeConversationListener( new CascadeCustomFieldListener( customField, listener, true ) );
    }
    
    /**
     * Follows defects in a conversation, attaching the defect listener to new ones and removing it
     * from deleted ones.
     */
    private static class CascadeListener extends ReviewConversationAdapter implements ConversationAllHelper.IConversationListenerWithDispose
    {
        /**
         * The listener to do the actual cascading to
         */
        protected final IDefectListener listener;
        
        private boolean init;
        
        private CascadeListener( IDefectListener listener, boolean init )
        {
            this.listener = listener;
            this.init = init;
        }
        
        @Override
        public void defectsAdded( IReviewConversation conversation, ArrayList<? extends IDefect> newDefects )
        {
            for( IDefect defect : newDefects )
            {
                defect.addDefectListener( listener );
                if( init )
                {
                    DefectAdapter.init( defect, listener );
                }
            }
        }
        
        @Override
        public void defectsDeleted( IReviewConversation conversation, ArrayList<? extends IDefect> deletedDefects )
        {
            for( IDefect defect : deletedDefects )
            {
                defect.removeDefectListener( listener );
            }
        }
        
        /**
         * Defect listeners are detached only on defectsDeleted; disposing a conversation leaves
         * them on its defects.
         */
        @Override
        public void disposeComments( IReviewConversation conversation, List<? extends IReviewComment> comments )
        {
            // do nothing here
        }
        
        @Override
        public int hashCode()
        {
            return Objects.hashCode( listener );
        }
        
        @Override
        public boolean equals( Object obj )
        {
            return obj instanceof CascadeListener && listener.equals( ( (CascadeListener) obj ).listener );
        }
    }
    
    /**
     * Like CascadeListener but registers for one custom field on each defect.
     */
    private static class CascadeCustomFieldListener extends ReviewConversationAdapter implements ConversationAllHelper.IConversationListenerWithDispose
    {
        private final ICustomField customField;
        
        /**
         * The listener to do the actual cascading to
         */
        protected final ICustomFieldListener listener;
        
        private boolean init;
        
        private CascadeCustomFieldListener( ICustomField customField, ICustomFieldListener listener, boolean init )
        {
            this.customField = customField;
            this.listener = listener;
            this.init = init;
        }
        
        @Override
        public void defectsAdded( IReviewConversation conversation, ArrayList<? extends IDefect> newDefects )
        {
            for( IDefect defect : newDefects )
            {
                defect.addCustomFieldListener( customField, listener );
                if( init )
                {
                    CustomFieldAdapter.init( defect, customField, listener );
                }
            }
        }
        
        @Override
        public void defectsDeleted( IReviewConversation conversation, ArrayList<? extends IDefect> deletedDefects )
        {
            for( IDefect defect : deletedDefects )
            {
                defect.removeCustomFieldListener( customField, listener );
            }
        }
        
        @Override
        public void disposeComments( IReviewConversation conversation, List<? extends IReviewComment> comments )
        {
            // do nothing here
        }
        
        @Override
        public int hashCode()
        {
            // Hash and equality use both field and listener so they must stay in step.
            return Objects.hashCode( customField, listener );
        }
        
        @Override
        public boolean equals( Object obj )
        {
            return obj instanceof CascadeCustomFieldListener && customField.equals( ( (CascadeCustomFieldListener) obj ).customField )
                    && listener.equals( ( (CascadeCustomFieldListener) obj ).listener );
        }
    }
}
