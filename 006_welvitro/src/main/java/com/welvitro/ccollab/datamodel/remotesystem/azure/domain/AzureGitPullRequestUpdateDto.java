/*
 * Builds the JSON body sent to update an Azure Git pull request, either to complete it with merge
 * options or to abandon it. Null fields are left out when serializing, so each action method nulls
 * the fields that must not be sent. createdBy must be set before update, which copies its id into
 * autoCompleteSetBy.
 */
package com.welvitro.ccollab.datamodel.remotesystem.azure.domain;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.HashMap;
import java.util.Map;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class AzureGitPullRequestUpdateDto {
    private Map<String, String> completionOptions;
    private Map<String, String> autoCompleteSetBy;
    private String status;

    private AzureGitUser createdBy;

    public Map<String, String> getCompletionOptions() {
        return completionOptions;
    }

    public void setCompletionOptions(Map<String, String> completionOptions) {
        this.completionOptions = completionOptions;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void update(String mergeStrategy, String mergeCommitMessage, boolean deleteSourceBranch, Boolean autoCloseRelatedWorkitems) {
        // Clearing status keeps it out of the body, so only the completion settings are sent.
        status = null;
        if (completionOptions == null) {
            completionOptions = new HashMap<String, String>();
        }
        autoCompleteSetBy = new HashMap<String, String>();
        autoCompleteSetBy.put("id", createdBy.getId());
        // Always "false", because the merge kind travels in mergeStrategy. The flags are stored as
        // text, and a null autoCloseRelatedWorkitems becomes the text "null".
        completionOptions.put("squashMerge", "false");
        completionOptions.put("mergeStrategy", mergeStrategy);
        completionOptions.put("mergeCommitMessage", mergeCommitMessage);
        completionOptions.put("deleteSourceBranch", String.valueOf(deleteSourceBranch));
        completionOptions.put("transitionWorkItems", String.valueOf(autoCloseRelatedWorkitems));
        // Dropped once its id is copied, so the creator object itself is not serialized.
        createdBy = null;
    }

    public void close(boolean deleteSourceBranch) {
        // Starting from a null completionOptions, close(true) leaves only status "abandoned" and
        // completionOptions {deleteSourceBranch: "true"} in the body.
        status = "abandoned";
        if (completionOptions == null) {
            completionOptions = new HashMap<String, String>();
        }
        completionOptions.put("deleteSourceBranch", String.valueOf(deleteSourceBranch));
        autoCompleteSetBy = null;
        createdBy = null;
    }

    public Map<String, String> getAutoCompleteSetBy() {
        return autoCompleteSetBy;
    }

    public void setAutoCompleteSetBy(Map<String, String> autoCompleteSetBy) {
        this.autoCompleteSetBy = autoCompleteSetBy;
    }

    public AzureGitUser getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(AzureGitUser createdBy) {
        this.createdBy = createdBy;
    }
}
