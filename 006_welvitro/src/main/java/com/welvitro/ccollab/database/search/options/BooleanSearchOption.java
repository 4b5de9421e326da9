package com.welvitro.ccollab.database.search.options;

/**
 * An on/off search option with its title and description for display.
 */
public class BooleanSearchOption implements IBooleanSearchOption {

    private final String id;
    private final String title;
    private final String description;
    private final boolean checked;

    public BooleanSearchOption(String id, String title, String description, boolean checked) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.checked = checked;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public SearchOptionType getType() {
        // Always BOOLEAN, matching isChecked from IBooleanSearchOption.
        return SearchOptionType.BOOLEAN;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public String toString() {
        // description must not be null; an empty one is left out, e.g. "Titles = true".
        return title + (description.isEmpty() ? "" : ": " + description) + " = " + checked;
    }
}
