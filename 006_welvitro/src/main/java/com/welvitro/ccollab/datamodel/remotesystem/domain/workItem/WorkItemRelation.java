package com.welvitro.ccollab.datamodel.remotesystem.domain.workItem;

/**
 * A link of a work item to another remote object, such as a pull request.
 */
public interface WorkItemRelation {

    String getUrl();

    String getRepositoryId();

    Integer getPullRequestId();
}
