package com.welvitro.ccollab.datamodel.remotesystem.azure.domain.workitem;

import java.util.ArrayList;
import java.util.List;

/**
 * A TFVC changeset with the work items it is linked to.
 */
public class AzureWorkItemChangeset {

    /**
     * This is 0 when the body has no changeset id. The work item list starts empty rather than
     * null.
     */
    private int changesetId;

    private String comment;

    private List<AzureWorkItem> workItems = new ArrayList<>();

    public int getChangesetId() {
        return changesetId;
    }

    public void setChangesetId(int changesetId) {
        this.changesetId = changesetId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public List<AzureWorkItem> getWorkItems() {
        return workItems;
    }

    public void setWorkItems(List<AzureWorkItem> workItems) {
        this.workItems = workItems;
    }
}
