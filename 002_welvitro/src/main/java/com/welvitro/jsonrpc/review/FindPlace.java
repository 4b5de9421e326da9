/*
 * Lists where a review search looks, each place paired with a fixed integer key that getFrom maps
 * back to a constant.
 */
package com.welvitro.jsonrpc.review;

public enum FindPlace {
    EVERYWHERE(0),
    REVIEW_TITLES(1),
    USER_COMMENTS(2),
    CUSTOM_FIELDS(3),
    REVIEW_ID(4);

    private int key;

    FindPlace(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }

    /**
     * Only null yields defaultValue; any other unknown number, such as 7, yields EVERYWHERE.
     */
    public static FindPlace getFrom(Integer value, FindPlace defaultValue) {
        if (value == null) return defaultValue;

        switch (value) {
            case 0:
                return EVERYWHERE;
            case 1:
                return REVIEW_TITLES;
            case 2:
                return USER_COMMENTS;
            case 3:
                return CUSTOM_FIELDS;
            case 4:
                return REVIEW_ID;
            default:
                return EVERYWHERE;
        }
    }

}
