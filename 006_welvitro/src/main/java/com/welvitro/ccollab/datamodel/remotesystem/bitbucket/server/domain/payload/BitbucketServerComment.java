package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.domain.payload;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemComment;

/**
 * A comment from a Bitbucket Server webhook. The commit it belongs to comes from the payload and
 * is set with setHash; a comment anchored to a line carries its file and line.
 */
public class BitbucketServerComment implements RemoteSystemComment {

    private long id;

    private String text;

    private Anchor anchor;

    /**
     * Not read from the comment's JSON; only setHash fills it.
     */
    @JsonIgnore
    private String hash;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Anchor getAnchor() {
        return anchor;
    }

    public void setAnchor(Anchor anchor) {
        this.anchor = anchor;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    @JsonIgnore
    @Override
    public boolean isOverallComment() {
        // A comment with no anchor, or with an anchor that names no line, counts as an overall
        // comment.
        return anchor == null || anchor.getLine() == null;
    }

    /**
     * The commit set from the payload, else the commit the anchor names.
     */
    @JsonIgnore
    @Override
    public String getCommitHash() {
        // A hash given through setHash wins over the anchor's toHash. With neither a hash nor an
        // anchor the result is null.
        return hash != null || anchor == null ? hash : anchor.getToHash();
    }

    @JsonIgnore
    @Override
    public String getPath() {
        return anchor == null ? null : anchor.getPath();
    }

    @JsonIgnore
    @Override
    public int getLineNumber() {
        // -1 marks an overall comment. The check comes first, so a null Integer line is never
        // unboxed.
        return isOverallComment() ? -1 : anchor.getLine();
    }

    @JsonIgnore
    @Override
    public int getLineNumberEnd() {
        // A comment covers a single line, so its start and end are the same.
        return getLineNumber();
    }

    public static class Anchor {

        private String path;

        private Integer line;

        private String lineType;

        private String toHash;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public Integer getLine() {
            return line;
        }

        public void setLine(Integer line) {
            this.line = line;
        }

        public String getLineType() {
            return lineType;
        }

        public void setLineType(String lineType) {
            this.lineType = lineType;
        }

        public String getToHash() {
            return toHash;
        }

        public void setToHash(String toHash) {
            this.toHash = toHash;
        }
    }
}
