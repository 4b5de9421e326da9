/*
 * Lists the automatic merge choices for Azure Git pull requests, each with one display string that
 * serves as its JSON form and its drop-down label. Jackson writes a constant as that string
 * through getValue and reads it back through forValue, which looks the text up in a static map.
 * isMerge, deleteBranchNeeded and getDefaultMergeType then turn the chosen constant into the merge
 * kind and the branch cleanup to apply.
 */
package com.welvitro.ccollab.datamodel.remotesystem.azure.domain;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.welvitro.ccollab.datamodel.client.IDropDownItem;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.MergeType;

import java.util.HashMap;
import java.util.Map;

public enum AzureGitAutoMerge implements IDropDownItem {
    IGNORE("Do nothing"),
    MERGE("Merge Pull Request"),
    MERGE_DELETE_BRANCH("Merge Pull Request, Delete Branch"),
    SQUASH("Squash and Merge Pull Request"),
    SQUASH_DELETE_BRANCH("Squash and Merge Pull Request, Delete Branch"),
    REBASE("Rebase and Fast-forward Pull Request"),
    REBASE_DELETE_BRANCH("Rebase and Fast-forward Pull Request, Delete Branch"),
    MERGE_SEMI_LINEAR("Semi-linear Merge Pull Request"),
    MERGE_SEMI_LINEAR_DELETE_BRANCH("Semi-linear Merge Pull Request, Delete Branch");

    private String value;
    /**
     * Filled once in the static block, which runs after every constant exists; keys are the
     * display strings, so lookups are exact and case-sensitive.
     */
    private static Map<String, AzureGitAutoMerge> names;

    private AzureGitAutoMerge(String value) {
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

    static {
        // Sized to the nine constants; each key comes from getDisplayName, which returns the same
        // text as getValue, so this map reverses serialization.
        names = new HashMap<>(AzureGitAutoMerge.values().length);

        names.put(IGNORE.getDisplayName(), IGNORE);
        names.put(MERGE.getDisplayName(), MERGE);
        names.put(MERGE_DELETE_BRANCH.getDisplayName(), MERGE_DELETE_BRANCH);
        names.put(SQUASH.getDisplayName(), SQUASH);
        names.put(SQUASH_DELETE_BRANCH.getDisplayName(), SQUASH_DELETE_BRANCH);
        names.put(REBASE.getDisplayName(), REBASE);
        names.put(REBASE_DELETE_BRANCH.getDisplayName(), REBASE_DELETE_BRANCH);
        names.put(MERGE_SEMI_LINEAR.getDisplayName(), MERGE_SEMI_LINEAR);
        names.put(MERGE_SEMI_LINEAR_DELETE_BRANCH.getDisplayName(), MERGE_SEMI_LINEAR_DELETE_BRANCH);
    }

    @JsonCreator
    public static AzureGitAutoMerge forValue(String value) {
        // Returns null for any text that is not one of the nine labels: "Squash and Merge Pull
        // Request" gives SQUASH, while "squash" gives null.
        return names.get(value);
    }

    @Override
    public String toString() {
        return getValue();
    }

    public boolean isMerge() {
        // True for every constant except IGNORE, including the delete-branch variants.
        return !this.equals(IGNORE);
    }

    public boolean deleteBranchNeeded() {
        // True only for the four *_DELETE_BRANCH constants; the merge kind itself comes from
        // getDefaultMergeType.
        return this.equals(MERGE_DELETE_BRANCH)
                || this.equals(SQUASH_DELETE_BRANCH)
                || this.equals(REBASE_DELETE_BRANCH)
                || this.equals(MERGE_SEMI_LINEAR_DELETE_BRANCH);
    }

    public MergeType getDefaultMergeType() {
        // Each delete-branch constant maps to the same MergeType as its plain twin, so SQUASH and
        // SQUASH_DELETE_BRANCH both give AZURE_SQUASH, and IGNORE gives NO_MERGE.
        switch (this) {
            case MERGE:
            case MERGE_DELETE_BRANCH:
                return MergeType.AZURE_MERGE;
            case SQUASH:
            case SQUASH_DELETE_BRANCH:
                return MergeType.AZURE_SQUASH;
            case REBASE:
            case REBASE_DELETE_BRANCH:
                return MergeType.AZURE_REBASE;
            case MERGE_SEMI_LINEAR:
            case MERGE_SEMI_LINEAR_DELETE_BRANCH:
                return MergeType.AZURE_MERGE_SEMI_LINEAR;
            case IGNORE:
                return MergeType.NO_MERGE;
            default:
                return null;
        }
    }

}
