package com.welvitro.ccollab.datamodel.remotesystem.jira.domain;

import com.fasterxml.jackson.annotation.JsonRootName;
import com.welvitro.ccollab.datamodel.Review;

/**
 * A Jira remote link from an issue to a review. The Jira client writes it wrapped under its root
 * name, which gives the {"object": {...}} body Jira expects.
 */
@JsonRootName("object")
public class JiraIssueLink {

    /**
     * These three fields are written inside the "object" wrapper.
     */
    private String url;

    private String title;

    private String summary;

    /**
     * Leaves all fields null.
     */
    public JiraIssueLink() {
    }

    /**
     * Link to the review's page, titled with its id and title, its phase as summary.
     */
    public JiraIssueLink(Review review) {
        this.url = review.getWebLink();
        // E.g. id 12 and title "Fix login" give "Review #12: Fix login".
        this.title = "Review #" + review.getId() + ": " + review.getTitle();
        // The review must have a phase, or this throws.
        this.summary = review.getPhase().getName();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
