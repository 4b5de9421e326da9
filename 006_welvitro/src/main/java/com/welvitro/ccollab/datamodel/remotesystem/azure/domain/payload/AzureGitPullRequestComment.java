/*
 * Jackson-mapped Azure DevOps pull request comment, read through RemoteSystemComment. It carries
 * only the text (JSON key "content") and the author. isOverallComment is fixed to true, and the
 * commit, path and line getters return null or 0. So every such comment counts as one on the whole
 * pull request, not on a file position.
 */
package com.welvitro.ccollab.datamodel.remotesystem.azure.domain.payload;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.AzureGitUser;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemComment;

public class AzureGitPullRequestComment implements RemoteSystemComment {

    @JsonProperty("content")
    private String text;
    private AzureGitUser author;

    public AzureGitUser getAuthor() {
        return author;
    }

    public void setAuthor(AzureGitUser author) {
        this.author = author;
    }

    @Override
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    @JsonIgnore
    public boolean isOverallComment() {
        return true;
    }

    @Override
    @JsonIgnore
    public String getCommitHash() {
        return null;
    }

    @Override
    @JsonIgnore
    public String getPath() {
        return null;
    }

    @Override
    @JsonIgnore
    public int getLineNumberEnd() {
        return 0;
    }

    @Override
    @JsonIgnore
    public int getLineNumber() {
        return 0;
    }
}
