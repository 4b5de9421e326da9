package com.welvitro.ccollab.datamodel.remotesystem.github;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.welvitro.ccollab.datamodel.remotesystem.domain.workItem.WorkItem;

import org.apache.commons.lang.StringUtils;

/**
 * A commit status (a build or check) on GitHub. Statuses are told apart by their context, which is
 * therefore their id.
 */
public class GitHubStatus implements WorkItem {

    /**
     * The API's numeric "id" lands here, because getId is taken by the context.
     */
    @JsonProperty("id")
    private Long statusId;

    private String state;

    private String description;

    private String context;

    @JsonProperty("target_url")
    private String targetUrl;

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public Long getStatusId() {
        return statusId;
    }

    public void setStatusId(Long statusId) {
        this.statusId = statusId;
    }

    /**
     * Two statuses with the same context on a commit count as the same work item, whatever their
     * numeric ids.
     */
    @JsonIgnore
    @Override
    public String getId() {
        return context;
    }

    /**
     * The context, followed by the description when there is one.
     */
    @JsonIgnore
    @Override
    public String getTitle() {
        // Example: context "ci/build" with description "Tests passed" gives "ci/build: Tests
        // passed"; a null or empty description gives just "ci/build".
        return StringUtils.isEmpty(description) ? context : context + ": " + description;
    }

    @JsonIgnore
    @Override
    public String getStatus() {
        return state;
    }

    @JsonIgnore
    @Override
    public Integer getLinkId() {
        // A status without a numeric id has no link id.
        return statusId == null ? null : statusId.intValue();
    }

    @JsonIgnore
    public boolean isPending() {
        // Exact, case-sensitive match; a null state is not pending.
        return "pending".equals(state);
    }
}
