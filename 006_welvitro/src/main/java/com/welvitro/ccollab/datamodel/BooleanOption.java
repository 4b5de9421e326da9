package com.welvitro.ccollab.datamodel;

/**
 * A yes/no setting that may also defer to the system default. Stored as "Y", "N" or "D".
 */
public enum BooleanOption {
    ENABLED("Y"),
    DISABLED("N"),
    DEFAULT("D");

    private final String value;

    BooleanOption(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** The stored character for a plain boolean. */
    public static char getValue(boolean enabled) {
        // Never gives 'D', e.g. true gives 'Y'.
        return (enabled ? ENABLED : DISABLED).value.charAt(0);
    }

    /** 'Y' is true and 'N' false; any other character gives the default. */
    public static boolean getBooleanFromChar(char value, boolean defaultValue) {
        if (value == ENABLED.value.charAt(0))
            return true;
        if (value == DISABLED.value.charAt(0))
            return false;
        // 'D' and any other character fall back to defaultValue.
        return defaultValue;
    }

    /** The option stored as the given text; unknown or missing text means DEFAULT. */
    public static BooleanOption fromString(String value) {
        for (BooleanOption option : values()) {
            if (option.value.equals(value))
                return option;
        }
        // Null text also gives DEFAULT, since equals with null returns false.
        return DEFAULT;
    }
}
