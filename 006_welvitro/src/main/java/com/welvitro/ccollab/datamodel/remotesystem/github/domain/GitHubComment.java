/*
 * Maps a GitHub comment JSON object onto RemoteSystemComment through Jackson, renaming fields such
 * as body and commit_id. The getters reshape GitHub's data: a missing path marks an overall
 * comment, the original commit wins over the current one, and start_line and line are folded into
 * a start and end line.
 */
package com.welvitro.ccollab.datamodel.remotesystem.github.domain;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemComment;

public class GitHubComment implements RemoteSystemComment {

    @JsonProperty("body")
    private String text;

    @JsonProperty("commit_id")
    private String commitHash;

    @JsonProperty("original_commit_id")
    private String originalCommitHash;

    private String path;

    private int line;

    @JsonProperty("original_position")
    private int originalPosition;

    @JsonProperty("start_line")
    private int startLine;

    @Override
    public String getText() {
        return text;
    }

    /**
     * A comment with no file path counts as an overall comment rather than one tied to a file
     * position.
     */
    @Override
    public boolean isOverallComment() {
        return path == null;
    }

    /**
     * Prefers original_commit_id and falls back to commit_id only when the original is null.
     */
    @Override
    public String getCommitHash() {
        if (originalCommitHash != null) {
            return originalCommitHash;
        }

        return commitHash;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public int getLineNumber() {
        return startLine == 0 ? line : startLine;
    }

    /**
     * Returns 0 for a single-line comment, otherwise line as the end of the range, so the example
     * above yields 10 to 14.
     */
    @Override
    public int getLineNumberEnd() {
        return startLine == 0 ? 0 : line;
    }

    public void setCommitHash(String commitHash) {
        this.commitHash = commitHash;
    }

    public void setLine(int line) {
        this.line = line;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getOriginalPosition() {
        return originalPosition;
    }

    public void setOriginalPosition(int originalPosition) {
        this.originalPosition = originalPosition;
    }

    public String getOriginalCommitHash() {
        return originalCommitHash;
    }

    public void setOriginalCommitHash(String originalCommitHash) {
        this.originalCommitHash = originalCommitHash;
    }
}
