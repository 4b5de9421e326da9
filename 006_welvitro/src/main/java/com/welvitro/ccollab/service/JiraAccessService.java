/*
 * Declares refreshing a user's Jira project access and checking an issue against it.
 */
package com.welvitro.ccollab.service;

public interface JiraAccessService {
    void updateProjectAccess();

    boolean isProjectAccessible(String jiraIssue);
}
