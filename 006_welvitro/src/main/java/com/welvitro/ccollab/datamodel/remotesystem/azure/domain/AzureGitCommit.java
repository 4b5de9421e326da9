/*
 * Holds one Azure Git commit as decoded from JSON, with remoteUrl, commitId and comment mapped
 * onto url, hash and message, and presents it through the RemoteSystemCommit view. Dates come from
 * the nested author and committer records, and merge detection and parent lookup come from the
 * parents list.
 */
package com.welvitro.ccollab.datamodel.remotesystem.azure.domain;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gwt.thirdparty.guava.common.collect.Iterables;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemCommit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AzureGitCommit extends RemoteSystemCommit {

    @JsonProperty("remoteUrl")
    private String url;

    @JsonProperty("commitId")
    private String hash;

    private AzureGitCommitAuthor author;
    private AzureGitCommitAuthor committer;

    @JsonProperty("comment")
    private String message;

    /**
     * Starts empty so that isMerge and getParentHash still work when the JSON has no parents
     * field.
     */
    private List<String> parents = Collections.emptyList();
    private Date parentDate;

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Date getDate() {
        // The authored date is read from author, while getCommitDate reads committer, so the
        // matching record must be set before either call.
        return author.getDate();
    }

    public Date getCommitDate() {
        return committer.getDate();
    }

    public String getParentHash() {
        // Returns the last listed parent: parents ["a", "b"] gives "b", and a null or empty list
        // gives null.
        return parents != null && !parents.isEmpty() ? Iterables.getLast(parents) : null;
    }

    @Override
    public List<String> getParentHashes() {
        return parents;
    }

    public Date getParentDate() {
        return parentDate;
    }

    public void setParentDate(Date parentDate) {
        this.parentDate = parentDate;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public boolean isMerge() {
        // Two or more parents count as a merge; one or none does not.
        return parents.size() > 1;
    }

    @Override
    public String getAuthorName() {
        // Takes the name from the committer record, not from author.
        return this.committer.getName();
    }

    @Override
    public boolean isSubmoduleCommit() {
        return false;
    }

    @Override
    public List<String> getAuthorAliases() {
        // A set, so a name equal to the email is kept once; the returned list has no fixed order,
        // and a null author gives an empty list.
        Set<String> authorAliases = new HashSet<>();
        if (author != null) {
            authorAliases.add(author.getName());
            authorAliases.add(author.getEmail());
        }
        return new ArrayList<>(authorAliases);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public AzureGitCommitAuthor getAuthor() {
        return author;
    }

    public void setAuthor(AzureGitCommitAuthor author) {
        this.author = author;
    }

    public AzureGitCommitAuthor getCommitter() {
        return committer;
    }

    public void setCommitter(AzureGitCommitAuthor committer) {
        this.committer = committer;
    }

    public List<String> getParents() {
        return parents;
    }

    public void setParents(List<String> parents) {
        this.parents = parents;
    }
}
