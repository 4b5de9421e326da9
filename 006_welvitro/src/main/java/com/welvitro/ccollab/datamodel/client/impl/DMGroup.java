package com.welvitro.ccollab.datamodel.client.impl;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.IGroup;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;
import com.welvitro.util.ToStringBuilder;

import java.util.Objects;

/**
 * A group as sent to clients. Groups are equal when they are of the same class and have the same
 * GUID.
 */
@SuppressWarnings("serial")
@Convertible
public class DMGroup implements IGroup, IsSerializable {

    /**
     * Bundles the group's values so that subclasses such as DMGroupNode can pass them on in one
     * parameter.
     */
    public static class InitData {
        private final String guid;
        private final String title;
        private final String description;
        private final boolean associableWithReviews;
        private final boolean reviewPool;
        private final boolean active;
        private final boolean syncedFromRemoteSystem;

        public InitData(String guid, String title, String description, boolean associableWithReviews, boolean reviewPool,
                        boolean active, boolean syncedFromRemoteSystem) {
            this.guid = guid;
            this.title = title;
            this.description = description;
            this.associableWithReviews = associableWithReviews;
            this.reviewPool = reviewPool;
            this.active = active;
            this.syncedFromRemoteSystem = syncedFromRemoteSystem;
        }
    }

    @Convert
    private String guid;
    @Convert
    private String title;
    @Convert
    private String description;
    @Convert
    private boolean associableWithReviews;
    @Convert
    private boolean reviewPool;
    @Convert
    private boolean active;
    @Convert
    private boolean syncedFromRemoteSystem;

    /**
     * For serialization.
     */
    protected DMGroup() {
    }

    public DMGroup(InitData initData) {
        this.guid = initData.guid;
        this.title = initData.title;
        this.description = initData.description;
        this.associableWithReviews = initData.associableWithReviews;
        this.reviewPool = initData.reviewPool;
        this.active = initData.active;
        this.syncedFromRemoteSystem = initData.syncedFromRemoteSystem;
    }

    @Override
    public String getGuid() {
        return guid;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public boolean isAssociableWithReviews() {
        return associableWithReviews;
    }

    @Override
    public boolean isReviewPool() {
        return reviewPool;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public boolean isSyncedFromRemoteSystem() {
        return syncedFromRemoteSystem;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Only class and GUID count. A DMGroupNode never equals a DMGroup with the same GUID, but
        // two groups with the same GUID and different titles are equal. Two groups of one class
        // with null GUIDs are also equal.
        return o != null && o.getClass() == getClass() && Objects.equals(guid, ((DMGroup) o).guid);
    }

    @Override
    public int hashCode() {
        // Uses the GUID only, as equals does; a null GUID hashes to 0.
        return Objects.hashCode(guid);
    }

    @Override
    public String toString() {
        // Only the GUID, title and active flag appear in the text.
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("guid", guid);
        builder.append("title", title);
        builder.append("active", active);
        return builder.toString();
    }
}
