package com.welvitro.ccollab.datamodel.client.impl;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.ChangeType;
import com.welvitro.ccollab.datamodel.client.DiffViewerDisplayMode;
import com.welvitro.ccollab.datamodel.client.IFileChangeData;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;
import com.welvitro.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One comparison choice of a review file, as sent to clients. Choices are equal when all their
 * values are.
 */
@SuppressWarnings("serial")
@Convertible
public class DMFileChangeData implements IFileChangeData, IsSerializable {

    /** version id standing for a version that does not exist */
    public static final int INCORRECT_FILE_VERSION = -1;

    @Convert
    private ArrayList<String> columnValues;
    @Convert
    private int currentVersionId;
    @Convert
    private int previousVersionId;
    @Convert
    private ChangeType changeType;
    @Convert
    private boolean local;
    @Convert
    private boolean accepted;
    @Convert
    private DiffViewerDisplayMode displayMode;

    /**
     * For serialization.
     */
    @SuppressWarnings("unused")
    private DMFileChangeData() {
    }

    public DMFileChangeData(List<String> columnValues, int currentVersionId, int previousVersionId, ChangeType changeType, boolean local,
                            boolean accepted, DiffViewerDisplayMode displayMode) {
        // Copied into an ArrayList, as the field's type requires, so the caller's list can change
        // later without affecting this choice. A null list throws NullPointerException.
        this.columnValues = new ArrayList<String>(columnValues);
        this.currentVersionId = currentVersionId;
        this.previousVersionId = previousVersionId;
        this.changeType = changeType;
        this.local = local;
        this.accepted = accepted;
        this.displayMode = displayMode;
    }

    @Override
    public List<String> getColumnValues() {
        // Returns the internal list. Changing it alters this choice's equality and hash.
        return columnValues;
    }

    @Override
    public int getCurrentVersionId() {
        return currentVersionId;
    }

    @Override
    public int getPreviousVersionId() {
        return previousVersionId;
    }

    @Override
    public ChangeType getChangeType() {
        return changeType;
    }

    @Override
    public boolean isLocal() {
        return local;
    }

    @Override
    public boolean isAccepted() {
        return accepted;
    }

    @Override
    public DiffViewerDisplayMode getDisplayMode() {
        return displayMode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses instanceof, so an instance of a subclass can be equal to this one.
        if (!(o instanceof DMFileChangeData)) {
            return false;
        }
        DMFileChangeData that = (DMFileChangeData) o;
        // The enum values are compared with ==, as each constant is a single instance. Column
        // values must match element by element, in order.
        return currentVersionId == that.currentVersionId && previousVersionId == that.previousVersionId && local == that.local
                && accepted == that.accepted && changeType == that.changeType && displayMode == that.displayMode
                && Objects.equals(columnValues, that.columnValues);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals; keep the two in step.
        return Objects.hash(columnValues, currentVersionId, previousVersionId, changeType, local, accepted, displayMode);
    }

    @Override
    public String toString() {
        // The change type and the local and accepted flags are left out of the text.
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("columnValues", columnValues);
        builder.append("currentVersionId", currentVersionId);
        builder.append("previousVersionId", previousVersionId);
        builder.append("displayMode", displayMode);
        return builder.toString();
    }
}
