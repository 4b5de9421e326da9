package com.welvitro.ccollab.datamodel.remotesystem.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * A commit read from a remote system. Commits order by commit date.
 */
public abstract class RemoteSystemCommit implements Comparable<RemoteSystemCommit> {

    /**
     * Set for a merge commit whose merged-in parent is part of the same set of commits, so it is
     * handled like an ordinary commit (its first parent is its parent).
     */
    @JsonIgnore
    protected boolean treatMergeAsUsualCommit;

    public abstract String getHash();

    public abstract String getMessage();

    public abstract Date getDate();

    public abstract Date getCommitDate();

    public abstract String getParentHash();

    public abstract List<String> getParentHashes();

    public abstract Date getParentDate();

    public abstract String getUrl();

    public abstract boolean isMerge();

    public abstract String getAuthorName();

    public abstract List<String> getAuthorAliases();

    public abstract boolean isSubmoduleCommit();

    public void setTreatMergeAsUsualCommit(boolean treatMergeAsUsualCommit) {
        this.treatMergeAsUsualCommit = treatMergeAsUsualCommit;
    }

    /**
     * First 12 characters of the hash, the form used to compare heads.
     */
    @JsonIgnore
    public String getHash12() {
        // StringUtils.left gives null for a null hash and the whole hash when it is shorter than
        // 12.
        return StringUtils.left(getHash(), 12);
    }

    @Override
    public int compareTo(RemoteSystemCommit other) {
        Date mine = getCommitDate();
        Date theirs = other.getCommitDate();
        if (mine == null || theirs == null) {
            // A null commit date sorts before any date; two null dates compare equal.
            return mine == null ? (theirs == null ? 0 : -1) : 1;
        }
        return mine.compareTo(theirs);
    }
}
