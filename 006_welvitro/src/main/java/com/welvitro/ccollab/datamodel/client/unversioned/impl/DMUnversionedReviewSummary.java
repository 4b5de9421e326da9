/*
 * Extends the review summary with material column widths and two reason strings, one for refusing
 * uploads and one for refusing deletes, and it tells registered listeners when any of these
 * change. Both updateFrom and updateFiles copy new values into this object right away. They return
 * IUpdate callbacks that notify listeners only when the caller runs them, so listeners see the new
 * state only after the merge. updateFiles applies a DMUnversionedReviewMaterials snapshot in a
 * fixed order: column widths, then materials, then a defect log in which the overall
 * conversation's defects are masked.
 */
package com.welvitro.ccollab.datamodel.client.unversioned.impl;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gwt.user.client.rpc.GwtTransient;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.IDefect;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.ccollab.datamodel.client.ReviewAccess;
import com.welvitro.ccollab.datamodel.client.impl.DMDefectLogAccumulator;
import com.welvitro.ccollab.datamodel.client.impl.DMDefectLogEntry;
import com.welvitro.ccollab.datamodel.client.impl.DMReviewSummary;
import com.welvitro.ccollab.datamodel.client.impl.DMReviewSummaryChangelist;
import com.welvitro.ccollab.datamodel.client.impl.DMScmMaterials;
import com.welvitro.ccollab.datamodel.client.impl.IUpdate;
import com.welvitro.ccollab.datamodel.client.unversioned.IUnversionedReviewSummary;
import com.welvitro.ccollab.datamodel.client.unversioned.IUnversionedReviewSummaryListener;
import com.welvitro.util.ListenerList;
import com.welvitro.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @see com.welvitro.ccollab.datamodel.client.unversioned.IUnversionedReviewSummary
 */
public class DMUnversionedReviewSummary extends DMReviewSummary implements IUnversionedReviewSummary, IsSerializable {
    /**
     * GWT serialization skips this field. The initializer gives every instance, including one
     * built through the private constructor, its own empty listener list.
     */
    @GwtTransient
    private final ListenerList<IUnversionedReviewSummaryListener>
            listeners = new ListenerList<>();
    private AbstractChangelistPresenter.ColWidths materialsColWidths;
    private String whyNotAllowedToUploadContent;
    private String whyNotAllowedToDeleteContent;
    private boolean allowHideFiles;
    private boolean isRemoveHeaderFooter;
    private int hidedFilesCount;

    /**
     * This constructor is package-private. The hide-files flag, the header/footer flag and the
     * hidden-file count keep their defaults of false, false and 0 until the setters are called.
     */
    DMUnversionedReviewSummary(DMReviewSummary.InitData initData, AbstractChangelistPresenter.ColWidths materialsColWidths, String whyNotAllowedToUploadContent, String whyNotAllowedToDeleteContent) {
        super(initData);
        this.materialsColWidths = materialsColWidths;
        this.whyNotAllowedToUploadContent = whyNotAllowedToUploadContent;
        this.whyNotAllowedToDeleteContent = whyNotAllowedToDeleteContent;
    }

    public boolean isAllowHideFiles() {
        return allowHideFiles;
    }

    public void setAllowHideFiles(boolean allowHideFiles) {
        this.allowHideFiles = allowHideFiles;
    }

    public void setIsRemoveHeaderFooter(boolean isRemoveHeaderFooter) {
        this.isRemoveHeaderFooter = isRemoveHeaderFooter;
    }

    public int getHidedFilesCount() {
        return hidedFilesCount;
    }

    public void setHidedFilesCount(int hidedFilesCount) {
        this.hidedFilesCount = hidedFilesCount;
    }    
    
    // for GWT serialization
    private DMUnversionedReviewSummary() {
    }
    
    @Override
    public void initAfterDeserialize() {
        super.initAfterDeserialize();
    }

    @Override
    public ArrayList<IUpdate> updateFrom(DMReviewSummary other) {
        // The superclass result is copied into a new ArrayList so the entries added below do not
        // change the list that super returned.
        ArrayList<IUpdate> updates = Lists.newArrayList(super.updateFrom(other));

        // The other summary must be a DMUnversionedReviewSummary; any other subclass causes a
        // ClassCastException here.
        final DMUnversionedReviewSummary unversionedOther = (DMUnversionedReviewSummary) other;

        // When the other summary has null widths, the current widths are kept.
        // updateMaterialsColWidths calls updateFrom on this object's own widths, so those must be
        // non-null.
        if (unversionedOther.materialsColWidths != null) {
            updates.addAll(updateMaterialsColWidths(unversionedOther.materialsColWidths));
        }
        
        // An update happens when the reason is cleared (this is non-null and the other is null) or
        // when the other's reason is non-null and differs. When both are null nothing happens. For
        // example, a current reason "X" and an incoming null sets the field to null and queues a
        // notification.
        if ((whyNotAllowedToUploadContent != null && unversionedOther.whyNotAllowedToUploadContent == null) || (unversionedOther.whyNotAllowedToUploadContent != null && !unversionedOther.whyNotAllowedToUploadContent.equals(whyNotAllowedToUploadContent))) {
            whyNotAllowedToUploadContent = unversionedOther.whyNotAllowedToUploadContent;
            // The lambda reads the field when the update runs, not when it is queued, so listeners
            // receive the value held at that later time.
            updates.add(()-> {
                for (IUnversionedReviewSummaryListener listener : listeners.getListeners()) {
                    listener.whyNotAllowedToUploadContentChanged(this, whyNotAllowedToUploadContent);
                }
            });
        }
        
        // The same change rule as for the upload reason applies to the delete reason.
        if ((whyNotAllowedToDeleteContent != null && unversionedOther.whyNotAllowedToDeleteContent == null) || (unversionedOther.whyNotAllowedToDeleteContent != null && !unversionedOther.whyNotAllowedToDeleteContent.equals(whyNotAllowedToDeleteContent))) {
            whyNotAllowedToDeleteContent = unversionedOther.whyNotAllowedToDeleteContent;
            updates.add(()-> {
                for (IUnversionedReviewSummaryListener listener : listeners.getListeners()) {
                    listener.whyNotAllowedToDeleteContentChanged(this, whyNotAllowedToDeleteContent);
                }
            });
        }
        return updates;
    }

    private List<IUpdate> updateMaterialsColWidths(AbstractChangelistPresenter.ColWidths otherMaterialsColWidths) {
        // The width object is merged in place. A notification is queued only when updateFrom
        // returns true, and listeners receive that same, mutated object.
        if (materialsColWidths.updateFrom(otherMaterialsColWidths)) {
            return Collections.<IUpdate>singletonList(new IUpdate() {
                @Override
                public void run() {
                    for (IUnversionedReviewSummaryListener listener : listeners.getListeners()) {
                        listener.materialsColWidthsChanged(DMUnversionedReviewSummary.this, materialsColWidths);
                    }
                }
            });
        }
        return Collections.emptyList();
    }

    @Override
    protected List<IUpdate> updateMaterials(final Map<String, DMScmMaterials> otherMaterials) {
        // After the base merge, every changelist of every material is flushed. Each changelist
        // must be a DMUnversionedReviewSummaryChangelist, or the cast fails.
        List<IUpdate> updates = Lists.newArrayList(super.updateMaterials(otherMaterials));

        for (DMScmMaterials dmScmMaterials : getMaterials()) {
            for (DMReviewSummaryChangelist changelist : dmScmMaterials.getChangelists()) {
                final DMUnversionedReviewSummaryChangelist unversionedChangelist = (DMUnversionedReviewSummaryChangelist) changelist;
                updates.addAll(unversionedChangelist.flushAfterCopy());
            }
        }
        return updates;
    }

    /**
     * Changes are applied in this order: column widths, then materials, then the defect log. The
     * queued updates are returned in that same order.
     */
    public List<IUpdate> updateFiles(final DMUnversionedReviewMaterials files) {
        List<IUpdate> updates = Lists.newArrayList();
        // There is no null check here, unlike in updateFrom, so the files must carry non-null
        // column widths.
        updates.addAll(updateMaterialsColWidths(files.getColWidths()));
        updates.addAll(updateMaterials(files.getMaterials()));

        // The entries are copied into a new map, so the null markers below do not change the
        // accumulator held by the files.
        HashMap<Integer, DMDefectLogEntry> otherDefectLog = Maps.newHashMap(files.getDefectLog().getEntries());
        // Every defect in the overall conversation gets a null value under its id, replacing any
        // entry it had. For example, entries {5: e5, 7: e7} with overall defect 7 become {5: e5,
        // 7: null}.
        for (IDefect defect : getOverallConversation().getDefects()) {
            otherDefectLog.put(defect.getId(), null);
        }
        updates.addAll(updateDefectLog(new DMDefectLogAccumulator(otherDefectLog)));
        return updates;
    }

    @Override
    public Phase getPhase() {
        // The phase comes from the moving-on section and not from a field of this class.
        return getMovingOn().getPhase();
    }

    @Override
    public ReviewAccess getReviewAccess() {
        return getGeneralInfo().getReviewAccess();
    }

    @Override
    public AbstractChangelistPresenter.ColWidths getMaterialsColWidths() {
        return materialsColWidths;
    }

    @Override
    public String getWhyNotAllowedToUpload() {
        return whyNotAllowedToUploadContent;
    }

    @Override
    public String getWhyNotAllowedToDelete() { 
        return whyNotAllowedToDeleteContent;
    }

    @Override
    public boolean isRemoveHeaderFooter() {
        return isRemoveHeaderFooter;
    }    
    
    @Override
    public void addUnversionedReviewSummaryListener(IUnversionedReviewSummaryListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeUnversionedReviewSummaryListener(IUnversionedReviewSummaryListener listener) {
        listeners.remove(listener);
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("super()", super.toString());
        builder.append("materialsColWidths", materialsColWidths);
        builder.append("whyNotAllowedToUploadContent", whyNotAllowedToUploadContent);
        builder.append("whyNotAllowedToDeleteContent", whyNotAllowedToDeleteContent);
        return builder.toString();
    }

}
