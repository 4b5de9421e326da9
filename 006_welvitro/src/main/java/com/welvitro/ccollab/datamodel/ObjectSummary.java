package com.welvitro.ccollab.datamodel;

/**
 * Count and total size of the objects in a large object store, possibly estimated from a sample.
 */
public class ObjectSummary implements ILargeObjectStore.IObjectSummary {
    private final int numObjects;
    /**
     * Bytes are held in a long because totals past 2147483647 would overflow an int.
     */
    private final long totalBytes;
    /**
     * When true, both numbers come from a sample rather than a full count.
     */
    private final boolean estimate;

    public ObjectSummary(int numObjects, long totalBytes, boolean estimate) {
        this.numObjects = numObjects;
        this.totalBytes = totalBytes;
        this.estimate = estimate;
    }

    @Override
    public int getNumObjects() {
        return numObjects;
    }

    @Override
    public long getTotalBytes() {
        return totalBytes;
    }

    @Override
    public boolean isEstimate() {
        return estimate;
    }
}
