package com.welvilix.util;

/**
 * Argument checks that fail with IllegalArgumentException.
 */
public final class Check {
    private Check() {
    }

    public static void notNull(Object value, String name) {
        if (value == null) {
            // IllegalArgumentException rather than NullPointerException, so every check here fails
            // with the same exception type.
            throw new IllegalArgumentException(name + " must not be null");
        }
    }

    public static void notNull(Object value) {
        if (value == null) {
            throw new IllegalArgumentException("argument must not be null");
        }
    }

    public static void isTrue(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException("condition violated");
        }
    }
}
