package com.welvitro.ccollab.datamodel.client;

/**
 * How close a review is to its deadline.
 */
public enum DeadlineStatus {
    /**
     * Declared from least to most urgent; reordering changes ordinal and compareTo.
     */
    NOT_DUE,
    LOOMING,
    OVERDUE
}
