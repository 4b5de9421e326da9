package com.welvitro.scm.impl.clearcase;

import com.welvitro.cmdline.ScmCommunicationException;

/**
 * A version-extended path name such as /vobs/proj/file.c@@/main/3: the file name and, after the
 * "@@", the version.
 */
public class ClearCaseDecoratedName {
    static final String SEPARATOR = "@@";

    private final String filename;
    private final String version;

    public ClearCaseDecoratedName(String name) throws ScmCommunicationException {
        // Null and blank names are rejected, so filename is never empty.
        if (name == null || name.trim().isEmpty())
            throw new ScmCommunicationException("Empty ClearCase path name");
        // Splits at the first "@@": "a.c@@/main/3" gives "a.c" and "/main/3".
        int at = name.indexOf(SEPARATOR);
        filename = at < 0 ? name.trim() : name.substring(0, at).trim();
        // No "@@", or "@@" at the very end, gives a null version.
        version = at < 0 || at + SEPARATOR.length() == name.length() ? null : name.substring(at + SEPARATOR.length()).trim();
    }

    /** FILE@@VERSION. */
    public static String joinParts(String filename, String version) {
        // Neither part is checked.
        return filename + SEPARATOR + version;
    }

    public static boolean isDecorated(String name) {
        // Null is treated as undecorated.
        return name != null && name.contains(SEPARATOR);
    }

    public String getFilename() {
        return filename;
    }

    /** The version after the "@@", or null. */
    public String getVersion() {
        return version;
    }

    /** The parsed version, or null when there is none. */
    ClearCaseVersion getClearCaseVersion() throws ScmCommunicationException {
        return version == null ? null : new ClearCaseVersion(version);
    }

    @Override
    public String toString() {
        return version == null ? filename : filename + SEPARATOR + version;
    }
}
