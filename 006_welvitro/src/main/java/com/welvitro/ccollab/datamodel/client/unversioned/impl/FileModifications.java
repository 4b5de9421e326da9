package com.welvitro.ccollab.datamodel.client.unversioned.impl;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The versions of one file path in the changelists of a review's materials table: which version
 * each changelist holds. SCM changelists are named by their SCM identifier, others (uploads) by
 * their changelist id.
 */
public class FileModifications implements IsSerializable {
    private String filePath;
    private int latestVersionId;
    /**
     * SCM changelists and other changelists are kept in separate maps because one is keyed by
     * identifier and the other by id. Linked maps keep the order in which the changelists were
     * added.
     */
    private LinkedHashMap<String, Integer> scmChangelistToVersionId = new LinkedHashMap<String, Integer>();
    private LinkedHashMap<Integer, Integer> changelistIdToVersionId = new LinkedHashMap<Integer, Integer>();

    /** For serialization. */
    @SuppressWarnings("unused")
    private FileModifications() {
    }

    public FileModifications(String filePath, int latestVersionId) {
        this.filePath = filePath;
        this.latestVersionId = latestVersionId;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getLatestVersionId() {
        return latestVersionId;
    }

    /** The version of the file in an SCM changelist, named by its SCM identifier. */
    public void addChangelistToVersionId(String scmIdentifier, Integer versionId) {
        // Adding the same identifier again replaces its earlier version.
        scmChangelistToVersionId.put(scmIdentifier, versionId);
    }

    /** The version of the file in a changelist without SCM identifier, named by its id. */
    public void addChangelistToVersionId(Integer changelistId, Integer versionId) {
        changelistIdToVersionId.put(changelistId, versionId);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof FileModifications)) {
            return false;
        }
        FileModifications other = (FileModifications) obj;
        // Map equality ignores insertion order, so two objects that added the same changelists in
        // a different order are equal.
        return latestVersionId == other.latestVersionId
                && (filePath == null ? other.filePath == null : filePath.equals(other.filePath))
                && scmChangelistToVersionId.equals(other.scmChangelistToVersionId)
                && changelistIdToVersionId.equals(other.changelistIdToVersionId);
    }

    @Override
    public int hashCode() {
        // Only the path and latest version are hashed. Objects that are equal always share both,
        // so this stays consistent with equals.
        return (filePath == null ? 0 : filePath.hashCode()) * 31 + latestVersionId;
    }

    @Override
    public String toString() {
        // A HashMap is used only for display, so the order of the changelists is lost here. A
        // String key and an Integer key never collide.
        Map<Object, Integer> all = new HashMap<Object, Integer>(scmChangelistToVersionId);
        all.putAll(changelistIdToVersionId);
        return "FileModifications[" + filePath + " latest=" + latestVersionId + " " + all + "]";
    }
}
