package com.welvitro.ccollab.database.search.options;

/**
 * An option of a search provider, such as which fields to search in.
 */
public interface ISearchOption {

    /**
     * Identifies the option apart from its displayed title.
     */
    String getId();

    SearchOptionType getType();
}
