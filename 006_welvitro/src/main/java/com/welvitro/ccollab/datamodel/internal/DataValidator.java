package com.welvitro.ccollab.datamodel.internal;

/**
 * Limits and indexing hints of one data field: the allowed length (strings) or value range
 * (numbers), whether the column is indexed, and the data class an id column refers to.
 */
public final class DataValidator {

    public final int min;
    public final int max;

    /** Length of the indexed prefix of a string column; 0 indexes the whole column. */
    public int indexLength;

    /** Name of the data class this id column refers to, or null. */
    public String foreignKeyClass;

    private boolean shouldIndex;
    private boolean shouldCtxIndex;
    private boolean foreignKeyRequired;
    private boolean weakForeignKey;
    /**
     * Stays 0 unless setSince is called, so the field counts as present from the start.
     */
    private int since;

    public DataValidator(int min, int max) {
        this(min, max, false);
    }

    public DataValidator(int min, int max, boolean shouldIndex) {
        this.min = min;
        this.max = max;
        this.shouldIndex = shouldIndex;
    }

    /**
     * An indexed column of which only the first indexLength characters are indexed.
     */
    public DataValidator(int min, int max, int indexLength) {
        // Always an indexed column.
        this(min, max, true);
        this.indexLength = indexLength;
    }

    /** Validator of an id column that is indexed. */
    public static DataValidator getIndexedId() {
        // Ids range from 0 to Integer.MAX_VALUE.
        return new DataValidator(0, Integer.MAX_VALUE, true);
    }

    /** Validator of an id column that is not indexed. */
    public static DataValidator getObjectId() {
        return new DataValidator(0, Integer.MAX_VALUE);
    }

    public boolean shouldIndex() {
        return shouldIndex;
    }

    public boolean isShouldCtxIndex() {
        return shouldCtxIndex;
    }

    /**
     * Returns this, so settings can be chained.
     */
    public DataValidator setShouldCtxIndex(boolean shouldCtxIndex) {
        this.shouldCtxIndex = shouldCtxIndex;
        return this;
    }

    public DataValidator setForeignKey(Class<?> dataClass, boolean required) {
        // Only the class name is kept, not the class itself.
        this.foreignKeyClass = dataClass.getName();
        this.foreignKeyRequired = required;
        return this;
    }

    /** The referenced row may be gone, so no constraint holds the reference. */
    public DataValidator weakForeignKey() {
        this.weakForeignKey = true;
        return this;
    }

    /** Database data version that introduced the field. */
    public DataValidator setSince(int dataVersion) {
        this.since = dataVersion;
        return this;
    }

    public int getSince() {
        return since;
    }
}
