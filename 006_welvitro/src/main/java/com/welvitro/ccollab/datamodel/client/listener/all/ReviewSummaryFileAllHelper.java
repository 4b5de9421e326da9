package com.welvitro.ccollab.datamodel.client.listener.all;

import com.google.common.base.Objects;
import com.welvitro.ccollab.datamodel.client.IConversationSummary;
import com.welvitro.ccollab.datamodel.client.IReviewSummaryChangelist;
import com.welvitro.ccollab.datamodel.client.IReviewSummaryFile;
import com.welvitro.ccollab.datamodel.client.listener.IReviewSummaryFileListener;
import com.welvitro.ccollab.datamodel.client.listener.adapter.ReviewSummaryChangelistAdapter;
import com.welvitro.ccollab.datamodel.client.listener.adapter.ReviewSummaryFileAdapter;

import java.util.ArrayList;

/**
 * Convenience helper class for performing listener operations on all the files in a changelist in a review summary<br>
 * <blockquote> <b>IMPORTANT</b><br>
 * This class should always be instantiated through a {@link ReviewSummaryChangelistAllHelper}.</blockquote>
 */
public class ReviewSummaryFileAllHelper
{
    private final ReviewSummaryChangelistAllHelper parent;
    
    ReviewSummaryFileAllHelper( ReviewSummaryChangelistAllHelper parent )
    {
        this.parent = parent;
    }
    
    /**
     * Provides a helper object for performing listener operations on all the conversations in the files
     * 
     * @return The helper object
     */
    public ConversationSummaryAllHelper allConversations()
    {
        return new ConversationSummaryAllHelper( this );
    }
    
    /**
     * Adds a file listener to all the files in the changelist<br>
     * <br> This means that, if a file is added to this changelist, listeners will be registered to that file, and
     * unregistered once the file is deleted from this changelist.
     * 
     * @param listener
     *            The file listener.
     * @param init
     *            Indicates whether the init method should be called right away
     */
    public void addReviewSummaryFileListener( IReviewSummaryFileListener listener, boolean init )
    {
        // Registered with init true so current files replay through filesAdded; the caller's flag
        // only controls init of the file listener for them.
        CascadeListener cascadeListener = new CascadeListener( listener, init );
        parent.addReviewSummaryChangelistListener( cascadeListener, true );
        // Files added later are always initialized.
        cascadeListener.init = true;
    }
    
    /**
     * Removes a file listener from all the files in this changelist
     * 
     * @param listener
     *            The file listener.
     */
    public void removeReviewSummaryFileListener( IReviewSummaryFileListener listener )
    {
        // Works through equality on the wrapped listener only.
        parent.removeReviewSummaryChangelistListener( new CascadeListener( listener, true ) );
    }
    
    /**
     * Lets a nested conversation helper detach from the conversations of a file when that file is
     * deleted.
     */
    interface IReviewSummaryFileListenerWithDispose extends IReviewSummaryFileListener
    {
        void disposeConversations( IReviewSummaryFile file, ArrayList<? extends IConversationSummary> conversations );
    }
    
    /**
     * Attaches a file listener to every file in the changelist and removes it when the file is
     * deleted.
     */
    private static class CascadeListener extends ReviewSummaryChangelistAdapter
    {
        /**
         * The listener to do the actual cascading to
         */
        protected final IReviewSummaryFileListener listener;
        
        private boolean init;
        
        protected CascadeListener( IReviewSummaryFileListener listener, boolean init )
        {
            this.listener = listener;
            this.init = init;
        }
        
        @Override
        public void filesAdded( IReviewSummaryChangelist changelist, ArrayList<? extends IReviewSummaryFile> addedFiles )
        {
            for( IReviewSummaryFile file : addedFiles )
            {
                file.addFileListener( listener );
                if( init )
                {
                    ReviewSummaryFileAdapter.init( file, listener );
                }
            }
        }
        
        @Override
        public void filesDeleted( IReviewSummaryChangelist changelist, ArrayList<? extends IReviewSummaryFile> deletedFiles )
        {
            for( IReviewSummaryFile file : deletedFiles )
            {
                file.removeFileListener( listener );
                // Only listeners that implement the dispose interface get the deleted file's
                // conversations; plain ones are just removed.
                if( listener instanceof IReviewSummaryFileListenerWithDispose )
                {
                    ( (IReviewSummaryFileListenerWithDispose) listener ).disposeConversations( file, file.getConversations() );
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
            // Equality on the wrapped listener lets removal use a new wrapper.
            return obj instanceof CascadeListener && listener.equals( ( (CascadeListener) obj ).listener );
        }
    }
}
