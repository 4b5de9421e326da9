package com.welvitro.util;

/**
 * A separator for building lists in text: appended before each element, it gives nothing the first
 * time and its text every time after.
 */
public class Separator {

    private final String text;
    private boolean first = true;

    public Separator(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        // The first call uses up the empty result, so each Separator serves one list only.
        if (first) {
            first = false;
            return "";
        }
        return text;
    }
}
