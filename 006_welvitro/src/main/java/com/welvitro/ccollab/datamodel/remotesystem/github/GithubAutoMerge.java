/*
 * Lists the actions that can be taken on a pull request when its review completes. Each action's
 * display text serves as its JSON value, its drop-down label and the key forValue looks it up by.
 * Helper methods tell whether an action merges, whether it also deletes the branch and which merge
 * type it maps to.
 */
package com.welvitro.ccollab.datamodel.remotesystem.github;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.welvitro.ccollab.datamodel.client.IDropDownItem;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.MergeType;

import java.util.HashMap;
import java.util.Map;

public enum GithubAutoMerge implements IDropDownItem {
    IGNORE("Do nothing"),
    MERGE("Merge Pull Request"),
    MERGE_DELETE_BRANCH("Merge Pull Request, Delete Branch"),
    SQUASH("Squash and Merge Pull Request"),
    SQUASH_DELETE_BRANCH("Squash and Merge Pull Request, Delete Branch"),
    REBASE("Rebase and Merge Pull Request"),
    REBASE_DELETE_BRANCH("Rebase and Merge Pull Request, Delete Branch");

    private String value;
    /**
     * Filled by the static block below once the constants exist, and keyed by display text.
     */
    private static Map<String, GithubAutoMerge> names = new HashMap<String, GithubAutoMerge>(7);

    static {
        names.put(IGNORE.getDisplayName(), IGNORE);
        names.put(MERGE.getDisplayName(), MERGE);
        names.put(MERGE_DELETE_BRANCH.getDisplayName(), MERGE_DELETE_BRANCH);
        names.put(SQUASH.getDisplayName(), SQUASH);
        names.put(SQUASH_DELETE_BRANCH.getDisplayName(), SQUASH_DELETE_BRANCH);
        names.put(REBASE.getDisplayName(), REBASE);
        names.put(REBASE_DELETE_BRANCH.getDisplayName(), REBASE_DELETE_BRANCH);
    }

    GithubAutoMerge(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public String getValue() {
        return value;
    }

    @Override
    public String getDisplayName() {
        return value;
    }

    @Override
    public String getHelpText() {
        return null;
    }

    @JsonCreator
    public static GithubAutoMerge forValue(String value) {
        // The match is exact and case-sensitive, so an unknown string, or null (HashMap.get allows
        // it), returns null rather than IGNORE.
        return names.get(value);
    }

    @Override
    public String toString() {
        return getValue();
    }

    /**
     * True for all six constants except IGNORE.
     */
    public boolean isMerge() {
        return !this.equals(IGNORE);
    }

    public boolean deleteBranchNeeded() {
        return this.equals(MERGE_DELETE_BRANCH)
                || this.equals(SQUASH_DELETE_BRANCH)
                || this.equals(REBASE_DELETE_BRANCH);
    }

    /**
     * Each merge flavor and its delete-branch variant share one merge type, for example
     * SQUASH_DELETE_BRANCH gives GITHUB_SQUASH, and IGNORE gives NO_MERGE.
     */
    public MergeType getDefaultMergeType() {
        switch (this) {
            case MERGE:
            case MERGE_DELETE_BRANCH:
                return MergeType.GITHUB_MERGE;
            case SQUASH:
            case SQUASH_DELETE_BRANCH:
                return MergeType.GITHUB_SQUASH;
            case REBASE:
            case REBASE_DELETE_BRANCH:
                return MergeType.GITHUB_REBASE;
            case IGNORE:
                return MergeType.NO_MERGE;
            default:
                return null;
        }
    }
}
