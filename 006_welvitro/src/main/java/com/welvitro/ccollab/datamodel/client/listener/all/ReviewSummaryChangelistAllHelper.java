package com.welvitro.ccollab.datamodel.client.listener.all;

import com.google.common.base.Objects;
import com.welvitro.ccollab.datamodel.client.IReviewSummaryChangelist;
import com.welvitro.ccollab.datamodel.client.IScmMaterials;
import com.welvitro.ccollab.datamodel.client.ScmConsolidationMethod;
import com.welvitro.ccollab.datamodel.client.listener.IReviewSummaryChangelistListener;
import com.welvitro.ccollab.datamodel.client.listener.IScmMaterialsListener;
import com.welvitro.ccollab.datamodel.client.listener.adapter.ReviewSummaryChangelistAdapter;

import java.util.List;

/**
 * Convenience helper class for performing listener operations on all the changelists of the
 * materials a review holds from one SCM.
 */
public class ReviewSummaryChangelistAllHelper
{
    private final IScmMaterials materials;

    public ReviewSummaryChangelistAllHelper( IScmMaterials materials )
    {
        this.materials = materials;
    }

    /**
     * Provides a helper object for performing listener operations on all the files in the changelists
     *
     * @return The helper object
     */
    public ReviewSummaryFileAllHelper allFiles()
    {
        return new ReviewSummaryFileAllHelper( this );
    }

    /**
     * Adds a changelist listener to all the changelists, including changelists added later.
     *
     * @param init whether the listener is told the current state of the existing changelists
     */
    void addReviewSummaryChangelistListener( IReviewSummaryChangelistListener listener, boolean init )
    {
        CascadeListener cascadeListener = new CascadeListener( listener );
        materials.addMaterialsListener( cascadeListener );
        for( IReviewSummaryChangelist changelist : materials.getChangelists() )
        {
            changelist.addChangelistListener( listener );
            if( init )
            {
                ReviewSummaryChangelistAdapter.init( changelist, listener );
            }
        }
    }

    /**
     * Removes the listener from all the changelists; it is told that their contents are gone.
     */
    void removeReviewSummaryChangelistListener( IReviewSummaryChangelistListener listener )
    {
        // Works through equality on the wrapped listener only.
        materials.removeMaterialsListener( new CascadeListener( listener ) );
        for( IReviewSummaryChangelist changelist : materials.getChangelists() )
        {
            changelist.removeChangelistListener( listener );
            ReviewSummaryChangelistAdapter.deInit( changelist, listener );
        }
    }

    /**
     * Attaches a changelist listener to every changelist added to the materials and detaches it
     * from deleted ones.
     */
    private static class CascadeListener implements IScmMaterialsListener
    {
        private final IReviewSummaryChangelistListener listener;

        private CascadeListener( IReviewSummaryChangelistListener listener )
        {
            this.listener = listener;
        }

        @Override
        public void defaultConsolidationMethodChanged( IScmMaterials materials, ScmConsolidationMethod defaultConsolidationMethod )
        {
            // the changelists stay the same
        }

        @Override
        public void changelistsAdded( IScmMaterials materials, List<? extends IReviewSummaryChangelist> changelists )
        {
            for( IReviewSummaryChangelist changelist : changelists )
            {
                changelist.addChangelistListener( listener );
                ReviewSummaryChangelistAdapter.init( changelist, listener );
            }
        }

        @Override
        public void changelistsDeleted( IScmMaterials materials, List<? extends IReviewSummaryChangelist> changelists )
        {
            for( IReviewSummaryChangelist changelist : changelists )
            {
                changelist.removeChangelistListener( listener );
                ReviewSummaryChangelistAdapter.deInit( changelist, listener );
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
            return obj instanceof CascadeListener && listener.equals( ( (CascadeListener) obj ).listener );
        }
    }
}
