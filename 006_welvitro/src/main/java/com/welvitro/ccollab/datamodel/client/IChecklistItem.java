package com.welvitro.ccollab.datamodel.client;

import com.welvitro.ccollab.datamodel.client.listener.IChecklistItemListener;

import java.util.Date;

/**
 * An item in a checklist on a review.
 */
public interface IChecklistItem extends ICustomFieldTarget {
    /**
     * @return Name of this checklist item
     */
    String getName();

    /**
     * @return ID of this checklist item
     */
    int getId();

    /**
     * @return Review containing this checklist item
     */
    IReviewSummary getReviewSummary();

    /**
     * @return True if checked, False if not checked
     */
    boolean getStatus();

    /**
     * @return User who initiated last check/uncheck
     */
    IContributor getUser();

    /**
     * @return Date/time of the last check/uncheck
     */
    Date getTimestamp();

    /**
     * @return Date/time of the last check/uncheck, as a string
     */
    String getTimestampString();

    /**
     * Register listener for checklist item changes
     */
    void addChecklistItemListener(final IChecklistItemListener listener);

    /**
     * Unregister listener for checklist item changes
     */
    void removeChecklistItemListener(final IChecklistItemListener listener);
}
