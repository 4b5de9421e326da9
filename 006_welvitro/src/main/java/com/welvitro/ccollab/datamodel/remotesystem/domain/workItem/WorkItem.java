package com.welvitro.ccollab.datamodel.remotesystem.domain.workItem;

/**
 * An item of a remote system shown with a review: an issue, a work item or a build status.
 */
public interface WorkItem {

    String getId();

    String getTitle();

    String getStatus();

    /**
     * Id of the link from the remote item back to the review.
     */
    Integer getLinkId();
}
