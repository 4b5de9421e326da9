package com.welvitro.ccollab.datamodel.remotesystem.domain;

import com.welvitro.ccollab.datamodel.remotesystem.domain.workItem.PrWorkItem;

/**
 * Webhook payload sent when a work item changes.
 */
public interface RemoteSystemWorkItemPayload {

    PrWorkItem getWorkItem();

    /**
     * True when the work item was deleted.
     */
    boolean isDeleted();
}
