package com.welvitro.ccollab.datamodel.client.listener.all;

import com.google.common.base.Objects;
import com.welvitro.ccollab.datamodel.client.IReviewSummaryChangelist;
import com.welvitro.ccollab.datamodel.client.IScmMaterials;
import com.welvitro.ccollab.datamodel.client.ScmConsolidationMethod;
import com.welvitro.ccollab.datamodel.client.listener.IReviewSummaryChangelistListener;
import com.welvitro.ccollab.datamodel.client.listener.IScmMaterialsListener;
import com.welvitro.ccollab.datamodel.client.listener.adapter.ReviewSummaryChangelistAdapter;
import com.welvitro.ccollab.datamodel.client.listener.adapter.ScmMaterialsAdapter;

import java.util.List;

/**
 * Convenience helper class for performing listener operations on all the changelists of the
 * materials a review holds, either of one SCM (built from an {@link IScmMaterials}) or of all of
 * them (built through {@link ScmMaterialsAllHelper#allChangelists()}).
 */
public class ReviewSummaryChangelistAllHelper
{
    /** Set when the helper covers one materials. */
    private final IScmMaterials materials;
    /** Set when the helper covers all the materials of a review. */
    private final ScmMaterialsAllHelper parent;

    /**
     * Exactly one of materials and parent is set; the other is null, and that choice selects the
     * path taken below.
     */
    public ReviewSummaryChangelistAllHelper( IScmMaterials materials )
    {
        this.materials = materials;
        this.parent = null;
    }

    ReviewSummaryChangelistAllHelper( ScmMaterialsAllHelper parent )
    {
        this.materials = null;
        this.parent = parent;
    }

    /**
     * Provides a helper object for performing listener operations on all the files in the changelists
     *
     * @return The helper object
     */
    public ReviewSummaryFileAllHelper allFiles()
    {
        // The file helper goes through this helper, so file listeners follow changelists added to
        // or deleted from the materials.
        return new ReviewSummaryFileAllHelper( this );
    }

    /**
     * Adds a changelist listener to all the changelists, including changelists added later (those
     * are always initialized).
     *
     * @param init whether the listener is told the current state of the existing changelists
     */
    void addReviewSummaryChangelistListener( IReviewSummaryChangelistListener listener, boolean init )
    {
        // The materials replay their current changelists through changelistsAdded, which attaches
        // the listener; the caller's flag only controls init of the changelist listener for them.
        CascadeListener cascadeListener = new CascadeListener( listener, init );
        if( parent != null )
        {
            // True makes every existing materials replay its changelists through changelistsAdded.
            parent.addMaterialsListener( cascadeListener, true );
        }
        else
        {
            // Registering on one materials takes no init flag, so the existing changelists are
            // replayed right after.
            materials.addMaterialsListener( cascadeListener );
            ScmMaterialsAdapter.init( materials, cascadeListener );
        }
        // From here on, changelists added later are always initialized, whatever the caller
        // passed.
        cascadeListener.init = true;
    }

    /**
     * Removes the listener from all the changelists; it is told that their contents are gone.
     */
    void removeReviewSummaryChangelistListener( IReviewSummaryChangelistListener listener )
    {
        // Works through equality on the wrapped listener only; the materials replay their
        // changelists through changelistsDeleted, which detaches the listener.
        CascadeListener cascadeListener = new CascadeListener( listener, true );
        if( parent != null )
        {
            parent.removeMaterialsListener( cascadeListener );
        }
        else
        {
            // Detached first, then deInit replays the current changelists as deleted, which
            // removes the listener from each.
            materials.removeMaterialsListener( cascadeListener );
            ScmMaterialsAdapter.deInit( materials, cascadeListener );
        }
    }

    /**
     * Attaches a changelist listener to every changelist added to the materials and detaches it
     * from deleted ones.
     */
    private static class CascadeListener implements IScmMaterialsListener
    {
        private final IReviewSummaryChangelistListener listener;

        private boolean init;

        private CascadeListener( IReviewSummaryChangelistListener listener, boolean init )
        {
            this.listener = listener;
            this.init = init;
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
                // With init false the listener is attached silently and hears only later changes.
                if( init )
                {
                    ReviewSummaryChangelistAdapter.init( changelist, listener );
                }
            }
        }

        @Override
        public void changelistsDeleted( IScmMaterials materials, List<? extends IReviewSummaryChangelist> changelists )
        {
            for( IReviewSummaryChangelist changelist : changelists )
            {
                changelist.removeChangelistListener( listener );
                // Deleted changelists are always deinitialized, unlike added ones, whose init
                // depends on the flag.
                ReviewSummaryChangelistAdapter.deInit( changelist, listener );
            }
        }

        @Override
        public int hashCode()
        {
            // Hash and equality use only the wrapped listener, so a fresh wrapper with the same
            // listener removes the registered one.
            return Objects.hashCode( listener );
        }

        @Override
        public boolean equals( Object obj )
        {
            return obj instanceof CascadeListener && listener.equals( ( (CascadeListener) obj ).listener );
        }
    }
}
