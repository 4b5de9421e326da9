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

    private Date date;

    public GitLabCommitInfo() {
    }

    public GitLabCommitInfo(String hash, String url) {
        this.hash = hash;
        this.url = url;
    }

    @Override
    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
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

    @Override
    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    public Date getCommitDate() {
        return date;
    }

    @Override
    public String getParentHash() {
        return null;
    }

    @Override
    public List<String> getParentHashes() {
        return Collections.emptyList();
    }

    @Override
    public Date getParentDate() {
        return null;
    }

    @Override
    public boolean isMerge() {
        return false;
    }

    @Override
    public String getAuthorName() {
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
