/*
 * Lists the two actions taken on a review when its pull request closes. Each constant carries one
 * text that serves as its value, display name and JSON form. Jackson writes a constant as that
 * text and reads it back through forValue, which looks the text up in a static map, so text
 * matching neither constant yields null.
 */
package com.welvitro.ccollab.datamodel.remotesystem;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.welvitro.ccollab.datamodel.client.IDropDownItem;

import java.util.HashMap;
import java.util.Map;

public enum ReviewActionWhenPrClosed implements IDropDownItem {
    CLOSE("Cancelled"), IGNORE("Do nothing");

    private String value;

    ReviewActionWhenPrClosed(String value) {
        this.value = value;
    }

    @JsonValue
    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String getDisplayName() {
        return value;
    }

    @Override
    public String getHelpText() {
        return "";
    }

    @JsonCreator
    public static ReviewActionWhenPrClosed forValue(String value) {
        return names.get(value);
    }

    /**
     * Keys are the display names, which equal getValue, so a constant written out by Jackson is
     * found again by forValue.
     */
    private static Map<String, ReviewActionWhenPrClosed> names = new HashMap<>(2);

    static {
        names.put(CLOSE.getDisplayName(), CLOSE);
        names.put(IGNORE.getDisplayName(), IGNORE);
    }

    @Override
    public String toString() {
        return getValue();
    }

    public boolean cancelReviewNeeded() {
        return  equals(ReviewActionWhenPrClosed.CLOSE);
    }
}
