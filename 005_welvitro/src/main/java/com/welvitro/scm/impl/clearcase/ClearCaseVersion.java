package com.welvitro.scm.impl.clearcase;

import com.welvitro.cmdline.ScmCommunicationException;

/**
 * A ClearCase version identifier such as /main/dev/3: a branch and an ordinal on it, or the
 * checked-out version /main/dev/CHECKEDOUT.
 */
class ClearCaseVersion {
    static final String CHECKEDOUT = "CHECKEDOUT";

    private final String branch;
    private final String leaf;

    ClearCaseVersion(String versionString) throws ScmCommunicationException {
        // "/main/dev/3" splits at the last slash into branch "/main/dev" and leaf "3".
        int slash = versionString.lastIndexOf('/');
        // Rejected: no slash at all (-1), a slash only at the start (an empty branch), or a
        // trailing slash (an empty leaf).
        if (slash <= 0 || slash == versionString.length() - 1)
            throw new ScmCommunicationException("Invalid ClearCase version: " + versionString);
        branch = versionString.substring(0, slash);
        leaf = versionString.substring(slash + 1);
        // The leaf must be all digits unless it names the checked-out version.
        if (!isCheckedOut() && !leaf.matches("\\d+"))
            throw new ScmCommunicationException("Invalid ClearCase version: " + versionString);
    }

    String getBranch() {
        return branch;
    }

    /** The number on the branch; the highest for a checked-out version, the newest on it. */
    int getOrdinal() {
        return isCheckedOut() ? Integer.MAX_VALUE : Integer.parseInt(leaf);
    }

    boolean isCheckedOut() {
        // A prefix match, so any leaf starting with CHECKEDOUT counts as checked out.
        return leaf.startsWith(CHECKEDOUT);
    }

    String getVersionString() {
        return branch + '/' + leaf;
    }

    @Override
    public String toString() {
        return getVersionString();
    }
}
