package com.welvitro.ccollab.database.search.options;

/**
 * A search option that is on or off.
 */
public interface IBooleanSearchOption extends ISearchOption {

    /**
     * Whether this option is turned on for the search.
     */
    boolean isChecked();
}
