/*
 * Adapts a Bitbucket comment to RemoteSystemComment. The optional Inline anchor decides whether
 * the comment counts as overall or line-specific, and it supplies the path and line number. The
 * commit supplies the hash. The raw text comes from the content object.
 */
package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain;

import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.saas.domain.BitbucketSaasCommit;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemComment;

public class BitbucketComment implements RemoteSystemComment {
    private BitbucketCommentContent content;
    private Inline inline;
    private BitbucketSaasCommit commit;

    public BitbucketCommentContent getContent() {
        return content;
    }

    public void setContent(BitbucketCommentContent content) {
        this.content = content;
    }

    public Inline getInline() {
        return inline;
    }

    public void setInline(Inline inline) {
        this.inline = inline;
    }

    public BitbucketSaasCommit getCommit() {
        return commit;
    }

    public void setCommit(BitbucketSaasCommit commit) {
        this.commit = commit;
    }

    /**
     * Anchor of an inline comment: the file path plus from and to line numbers, either of which
     * may be null.
     */
    public static class Inline {
        private String path;
        private Integer from;
        private Integer to;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public Integer getFrom() {
            return from;
        }

        public void setFrom(Integer from) {
            this.from = from;
        }

        public Integer getTo() {
            return to;
        }

        public void setTo(Integer to) {
            this.to = to;
        }

    }

    @Override
    public String getText() {
        // Needs content to be set, otherwise it throws NullPointerException.
        return getContent().getRaw();
    }

    @Override
    public boolean isOverallComment() {
        // Overall when there is no inline block or when neither line is set. For example, an
        // inline with a path but from and to both null still counts as overall.
        return getInline() == null || (getInline().getFrom() == null && getInline().getTo() == null);
    }

    @Override
    public String getCommitHash() {
        // Needs commit to be non-null.
        return commit.getHash();
    }

    @Override
    public String getPath() {
        // Unlike getLineNumber, this has no guard for a missing inline, so an overall comment with
        // no inline block throws NullPointerException here.
        return inline.getPath();
    }

    @Override
    public int getLineNumber() {
        // Prefers from over to. For example, from=5 and to=7 gives 5, and from=null with to=12
        // gives 12. With no inline block it returns -1. An inline block with both lines null
        // unboxes null and throws NullPointerException.
        return getInline() == null ? -1 : (getInline().getFrom() == null ? getInline().getTo() : getInline().getFrom());
    }

    @Override
    public int getLineNumberEnd() {
        // Always 0, because no end line is tracked for Bitbucket comments.
        return 0;
    }
}
