package com.welvilix.util;

import java.util.Locale;

/**
 * The operating system this program runs on, from the os.name property.
 */
public final class Platform {
    public static final String MAC_OS_X = "mac os x";

    private Platform() {
    }

    /** Whether the running system's name starts with platform (case ignored). */
    public static boolean isCurrentPlatform(String platform) {
        // Locale.ROOT keeps the lowercasing the same in every default locale, so MAC_OS_X matches.
        return System.getProperty("os.name", "").toLowerCase(Locale.ROOT).startsWith(platform);
    }
}
