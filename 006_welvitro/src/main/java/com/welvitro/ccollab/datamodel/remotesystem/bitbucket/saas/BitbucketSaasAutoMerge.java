/*
 * Lists the auto-merge choices for Bitbucket Cloud pull requests, and each choice's display label
 * doubles as its JSON value. Jackson writes a constant as its label through getValue and reads it
 * back through forValue. forValue looks the label up in a static map that is filled once when the
 * class loads. The other methods work out from the constant whether to merge, whether to close the
 * branch, and which MergeType to use.
 */
package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.saas;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.welvitro.ccollab.datamodel.client.IDropDownItem;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.MergeType;

import java.util.HashMap;
import java.util.Map;

public enum BitbucketSaasAutoMerge implements IDropDownItem {
    IGNORE("Do nothing"),
    MERGE("Merge Pull Request"),
    MERGE_DELETE_BRANCH("Merge Pull Request, Close Branch"),
    SQUASH("Squash Pull Request"),
    SQUASH_DELETE_BRANCH("Squash Pull Request, Close Branch"),
    MERGE_FAST_FORWARD("Merge Fast Forward Pull Request"),
    MERGE_FAST_FORWARD_DELETE_BRANCH("Merge Fast Forward Pull Request, Close Branch");

    private String value;

    /**
     * Keyed by display label; it must hold an entry for each constant, or forValue cannot read
     * that constant back.
     */
    private static Map<String, BitbucketSaasAutoMerge> names;
    static {
        names = new HashMap<String, BitbucketSaasAutoMerge>(7);
        names.put(IGNORE.getDisplayName(), IGNORE);
        names.put(MERGE.getDisplayName(), MERGE);
        names.put(MERGE_DELETE_BRANCH.getDisplayName(), MERGE_DELETE_BRANCH);
        names.put(SQUASH.getDisplayName(), SQUASH);
        names.put(SQUASH_DELETE_BRANCH.getDisplayName(), SQUASH_DELETE_BRANCH);
        names.put(MERGE_FAST_FORWARD.getDisplayName(), MERGE_FAST_FORWARD);
        names.put(MERGE_FAST_FORWARD_DELETE_BRANCH.getDisplayName(), MERGE_FAST_FORWARD_DELETE_BRANCH);
    }

    BitbucketSaasAutoMerge(String value) {
        this.value = value;
    }

    @JsonValue
    public String getValue() {
        return value;
    }

    public String getDisplayName() {
        return value;
    }

    public String getHelpText() {
        return null;
    }

    @JsonCreator
    public static BitbucketSaasAutoMerge forValue(String value) {
        // Matching is exact and case-sensitive; an unknown label such as "Merge" returns null
        // rather than throwing.
        return names.get(value);
    }

    public String toString() {
        return getValue();
    }

    public boolean isMerge() {
        // Every constant except IGNORE counts as a merge.
        return !equals(BitbucketSaasAutoMerge.IGNORE);
    }

    /**
     * True only for the three constants whose label ends in "Close Branch".
     */
    public boolean deleteBranchNeeded() {
        return equals(BitbucketSaasAutoMerge.MERGE_DELETE_BRANCH) || equals(BitbucketSaasAutoMerge.SQUASH_DELETE_BRANCH) || equals(BitbucketSaasAutoMerge.MERGE_FAST_FORWARD_DELETE_BRANCH);
    }
    
    /**
     * Pairs each plain constant with its close-branch twin: both merge variants map to the merge
     * type, both squash variants to squash, and both fast-forward variants to fast-forward.
     */
    public MergeType getDefaultMergeType() {
        switch (this) {
            case MERGE:
            case MERGE_DELETE_BRANCH:
                return MergeType.BITBUCKET_SAAS_MERGE;
            case SQUASH:
            case SQUASH_DELETE_BRANCH:
                return MergeType.BITBUCKET_SAAS_SQUASH;
            case MERGE_FAST_FORWARD:
            case MERGE_FAST_FORWARD_DELETE_BRANCH:
                return MergeType.BITBUCKET_SAAS_FAST_FORWARD;
            case IGNORE:
                return MergeType.NO_MERGE;
            default:
                return null;
        }
    }
}
