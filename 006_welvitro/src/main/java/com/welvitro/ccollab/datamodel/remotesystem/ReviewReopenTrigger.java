/*
 * Lists the pull request events that can reopen a review, each with a short name, a description
 * and a phrasing for users, exposed through MultipleOptionsContainerItem.
 */
package com.welvitro.ccollab.datamodel.remotesystem;

public enum ReviewReopenTrigger implements MultipleOptionsContainerItem {
    PR_UPDATE("pr update", "Push to a pull request", "pushes to a pull request"),
    COMMENT("comment", "Comment is added to a pull request", "comments added to a pull request"),
    COMMIT_COMMENT("commit comment", "Comment on a commit is part of a pull request", "comments on a commit that are part of a pull request");

    private String name;
    private String description;
    private String userDescription;

    ReviewReopenTrigger(String name, String description, String userDescription) {
        this.name = name;
        this.description = description;
        this.userDescription = userDescription;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getDescriptionForUser() {
        return userDescription;
    }

    /**
     * True for COMMENT and COMMIT_COMMENT; PR_UPDATE is the only constant that returns false.
     */
    public boolean isComment() {
        return equals(COMMENT) || equals(COMMIT_COMMENT);
    }
}
