package com.welvitro.ccollab.datamodel.remotesystem.gitlab.domain;

import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemCommit;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * A commit of a GitLab merge request as far as statuses and comments need it: its hash, web
 * address and message. GitLab's merge request commit list carries no parents, so each is taken as
 * an ordinary commit.
 */
public class GitLabCommitInfo extends RemoteSystemCommit {

    private String hash;

    private String url;

    private String message;

    /**
     * Leaves all fields null.
     */
    public GitLabCommitInfo() {
    }

    /**
     * The message stays null until setMessage is called.
     */
    public GitLabCommitInfo(String hash, String url) {
        this.hash = hash;
        this.url = url;
    }

    @Override
    public String getHash() {
        return hash;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The commits are built from hash, address and message only; they carry no date.
     */
    @Override
    public Date getDate() {
        return null;
    }

    @Override
    public Date getCommitDate() {
        return null;
    }

    /**
     * Parents are unknown, so there is no parent hash.
     */
    @Override
    public String getParentHash() {
        return null;
    }

    @Override
    public List<String> getParentHashes() {
        // Empty rather than null, so callers can iterate it without a check.
        return Collections.emptyList();
    }

    @Override
    public Date getParentDate() {
        return null;
    }

    @Override
    public boolean isMerge() {
        // Always false, since without parents a merge commit cannot be recognised.
        return false;
    }

    @Override
    public String getAuthorName() {
        // No author is known, and the alias list is empty, so author matching finds nothing for
        // these commits.
        return null;
    }

    @Override
    public List<String> getAuthorAliases() {
        return Collections.emptyList();
    }

    @Override
    public boolean isSubmoduleCommit() {
        return false;
    }
}
