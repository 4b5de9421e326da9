package com.welvitro.ccollab.datamodel.client.listener.all;

import com.google.common.base.Objects;
import com.welvitro.ccollab.datamodel.client.IReviewSummary;
import com.welvitro.ccollab.datamodel.client.IScmMaterials;
import com.welvitro.ccollab.datamodel.client.listener.IScmMaterialsListener;
import com.welvitro.ccollab.datamodel.client.listener.adapter.ReviewSummaryAdapter;
import com.welvitro.ccollab.datamodel.client.listener.adapter.ScmMaterialsAdapter;

import java.util.ArrayList;

/**
 * Convenience helper class for performing listener operations on all the materials (one per SCM)
 * of a review summary, including materials added later.
 */
public class ScmMaterialsAllHelper
{
    private final IReviewSummary reviewSummary;

    public ScmMaterialsAllHelper( IReviewSummary reviewSummary )
    {
        this.reviewSummary = reviewSummary;
    }

    /**
     * Provides a helper object for performing listener operations on all the changelists of all
     * the materials
     */
    public ReviewSummaryChangelistAllHelper allChangelists()
    {
        return new ReviewSummaryChangelistAllHelper( this );
    }

    /**
     * Adds a materials listener to all the materials, including materials added later (those are
     * always initialized).
     *
     * @param init whether the listener is told the current state of the existing materials
     */
    public void addMaterialsListener( IScmMaterialsListener listener, boolean init )
    {
        // The review listener is registered before the existing materials are walked, so materials
        // added later are covered too.
        reviewSummary.addReviewSummaryListener( new CascadeListener( listener ) );
        for( IScmMaterials materials : reviewSummary.getMaterials() )
        {
            materials.addMaterialsListener( listener );
            // Only existing materials follow the flag; materials added later are always
            // initialized by the cascade.
            if( init )
            {
                ScmMaterialsAdapter.init( materials, listener );
            }
        }
    }

    /**
     * Removes the listener from all the materials; it is told that their changelists are gone.
     */
    public void removeMaterialsListener( IScmMaterialsListener listener )
    {
        // Works through equality on the wrapped listener only.
        reviewSummary.removeReviewSummaryListener( new CascadeListener( listener ) );
        for( IScmMaterials materials : reviewSummary.getMaterials() )
        {
            materials.removeMaterialsListener( listener );
            // After detaching, the listener is told that each materials' changelists are gone.
            ScmMaterialsAdapter.deInit( materials, listener );
        }
    }

    /**
     * Attaches the materials listener to every materials added to the review and detaches it from
     * deleted ones.
     */
    private static class CascadeListener extends ReviewSummaryAdapter
    {
        private final IScmMaterialsListener listener;

        private CascadeListener( IScmMaterialsListener listener )
        {
            this.listener = listener;
        }

        @Override
        public void scmMaterialsAdded( IReviewSummary reviewSummary, ArrayList<? extends IScmMaterials> materials )
        {
            for( IScmMaterials added : materials )
            {
                added.addMaterialsListener( listener );
                // Always initialized: the listener hears the consolidation method and existing
                // changelists of new materials.
                ScmMaterialsAdapter.init( added, listener );
            }
        }

        @Override
        public void scmMaterialsDeleted( IReviewSummary reviewSummary, ArrayList<? extends IScmMaterials> materials )
        {
            for( IScmMaterials deleted : materials )
            {
                deleted.removeMaterialsListener( listener );
                // Detached first, so the deletion replay is the last event the listener gets from
                // these materials.
                ScmMaterialsAdapter.deInit( deleted, listener );
            }
        }

        @Override
        public int hashCode()
        {
            // Hash and equality use only the wrapped listener, so removal works through a new
            // wrapper.
            return Objects.hashCode( listener );
        }

        @Override
        public boolean equals( Object obj )
        {
            return obj instanceof CascadeListener && listener.equals( ( (CascadeListener) obj ).listener );
        }
    }
}
