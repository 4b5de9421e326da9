/*
 * Holds the string-keyed materials map, which goes to the superclass, together with display
 * settings for an unversioned review's file list: column widths, whether files may be hidden,
 * whether header and footer are removed, a hidden-file count and a defect log. The public
 * constructor sets only the column widths and the defect log. The two flags start false and the
 * count starts at zero until their setters are called. GWT uses the private no-argument
 * constructor when it rebuilds an instance on the client.
 */
package com.welvitro.ccollab.datamodel.client.unversioned.impl;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.impl.DMDefectLogAccumulator;
import com.welvitro.ccollab.datamodel.client.impl.DMReviewMaterials;
import com.welvitro.ccollab.datamodel.client.impl.DMScmMaterials;
import com.welvitro.ccollab.datamodel.client.unversioned.IUnversionedReviewMaterials;
import com.welvitro.util.ToStringBuilder;

import java.util.Map;

/**
 * @see com.welvitro.ccollab.datamodel.client.unversioned.IUnversionedReviewMaterials
 */
public class DMUnversionedReviewMaterials extends DMReviewMaterials implements IUnversionedReviewMaterials, IsSerializable {
    private AbstractChangelistPresenter.ColWidths colWidths;
    private boolean allowHideFiles;
    private boolean isRemoveHeaderFooter;
    private int hidedFilesCount;
    private DMDefectLogAccumulator defectLog;

    /**
     * The files map is passed to the superclass as given. Either of the other arguments may be
     * null here, and a null is stored as is.
     */
    public DMUnversionedReviewMaterials(final Map<String, DMScmMaterials> files, DMDefectLogAccumulator defectLog, AbstractChangelistPresenter.ColWidths colWidths) {
        super(files);
        this.colWidths = colWidths;
        this.defectLog = defectLog;
    }

    // for GWT serialization
    private DMUnversionedReviewMaterials() {
    }

    @Override
    public AbstractChangelistPresenter.ColWidths getColWidths() {
        return colWidths;
    }

    @Override
    public void setColWidths(AbstractChangelistPresenter.ColWidths colWidths) {
        this.colWidths = colWidths;
    }

    @Override
    public boolean isAllowHideFiles() {
        return allowHideFiles;
    }

    @Override
    public void setAllowHideFiles(boolean allowHideFiles) {
        this.allowHideFiles = allowHideFiles;
    }

    public boolean isRemoveHeaderFooter() {
        return isRemoveHeaderFooter;
    }

    public void setIsRemoveHeaderFooter(boolean isRemoveHeaderFooter) {
        this.isRemoveHeaderFooter = isRemoveHeaderFooter;
    }

    @Override
    public int getHidedFilesCount() {
        return hidedFilesCount;
    }

    @Override
    public void setHidedFilesCount(int hidedFilesCount) {
        this.hidedFilesCount = hidedFilesCount;
    }

    /**
     * DMUnversionedReviewSummary.updateFiles reads the entries of this accumulator and expects it
     * to be non-null.
     */
    public DMDefectLogAccumulator getDefectLog() {
        return defectLog;
    }

    public void setDefectLog(DMDefectLogAccumulator defectLog) {
        this.defectLog = defectLog;
    }

    /**
     * Only the superclass output, the column widths and the defect log are printed; the flags and
     * the hidden-file count are left out.
     */
    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("super()", super.toString());
        builder.append("colWidths", colWidths);
        builder.append("defectLog", defectLog);
        return builder.toString();
    }
}
