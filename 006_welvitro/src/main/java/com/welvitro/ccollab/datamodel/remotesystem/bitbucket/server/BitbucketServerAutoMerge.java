/*
 * Lists the actions offered when a review completes. Each label serves both as display text and as
 * the stored JSON value. Each action also tells whether to merge, whether to delete the branch,
 * and which MergeType is the default.
 */
package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.welvitro.ccollab.datamodel.client.IDropDownItem;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.MergeType;

import java.util.HashMap;
import java.util.Map;

public enum BitbucketServerAutoMerge implements IDropDownItem {
    IGNORE("Do nothing"),
    MERGE("Merge Pull Request"),
    MERGE_DELETE_BRANCH("Merge Pull Request, Delete Branch");

    private String value;

    /**
     * Maps each label back to its constant; the static block fills it so that forValue can decode
     * JSON.
     */
    private static Map<String, BitbucketServerAutoMerge> names = new HashMap<String, BitbucketServerAutoMerge>(3);

    static {
        names.put(IGNORE.getDisplayName(), IGNORE);
        names.put(MERGE.getDisplayName(), MERGE);
        names.put(MERGE_DELETE_BRANCH.getDisplayName(), MERGE_DELETE_BRANCH);
    }

    BitbucketServerAutoMerge(String value) {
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
    public static BitbucketServerAutoMerge forValue(String value) {

        // An unknown or null label gives null rather than an exception.
        return names.get(value);
    }

    @Override
    public String toString() {
        return getValue();
    }

    /**
     * Both merge options count as merging; only IGNORE does not.
     */
    public boolean isMerge() {
        return !this.equals(IGNORE);
    }

    public boolean deleteBranchNeeded() {
        return this.equals(MERGE_DELETE_BRANCH);
    }

    public MergeType getDefaultMergeType() {
        switch (this) {
            case IGNORE:
                return MergeType.NO_MERGE;

            case MERGE:
            case MERGE_DELETE_BRANCH:
                return MergeType.BITBUCKET_SERVER_MERGE ;

            // Unreachable while all three constants are listed above.
            default:
                return null;
        }
    }
}
