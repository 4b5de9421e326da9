package com.welvitro.ccollab.datamodel.remotesystem.azure.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * A comment thread of an Azure DevOps pull request; a new thread starts with one comment.
 */
public class AzureGitCommentThread {

    /**
     * Null for a thread built here and not yet created on the server.
     */
    private Integer id;

    private String status;

    /**
     * Starts empty so the text constructor can add to it; setComments replaces the list itself.
     */
    private List<Comment> comments = new ArrayList<>();

    /**
     * For JSON reading; leaves the id and status null and the comment list empty.
     */
    public AzureGitCommentThread() {
    }

    public AzureGitCommentThread(String text) {
        Comment comment = new Comment();
        comment.setParentCommentId(0);
        comment.setContent(text);
        comment.setCommentType(1);
        comments.add(comment);
        status = "active";
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    public static class Comment {

        private Integer parentCommentId;

        private String content;

        private Integer commentType;

        public Integer getParentCommentId() {
            return parentCommentId;
        }

        public void setParentCommentId(Integer parentCommentId) {
            this.parentCommentId = parentCommentId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public Integer getCommentType() {
            return commentType;
        }

        public void setCommentType(Integer commentType) {
            this.commentType = commentType;
        }
    }
}
