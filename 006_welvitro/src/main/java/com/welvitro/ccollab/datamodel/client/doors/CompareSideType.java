/*
 * Two-sided enum naming which side of a comparison is meant, each constant carrying a lowercase
 * string value.
 */
package com.welvitro.ccollab.datamodel.client.doors;

import java.util.Arrays;

public enum CompareSideType {
    BEFORE("before"),
    AFTER("after");

    private String value;

    CompareSideType(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Matches against the constant name ignoring case, so "after" gives AFTER; null or unknown
     * text throws a RuntimeException.
     */
    public static CompareSideType fromStringValue(String value) {
        return Arrays.stream(CompareSideType.values()).filter(compareSideType ->
            compareSideType.name().equalsIgnoreCase(value)).findFirst().orElseThrow(() ->
                new RuntimeException("enum CompareSideType haven't such value " + value));
    }
}
