/*
 * Carries the list of Jira projects as the Jira form of remote-system issue metadata; the
 * no-argument constructor leaves the list null until it is set.
 */
package com.welvitro.ccollab.datamodel.remotesystem.jira.domain;

import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemIssueMeta;

import java.util.List;

public class JiraIssueMeta extends RemoteSystemIssueMeta {
    private List<JiraProject> projects;

    public JiraIssueMeta() {
    }

    public JiraIssueMeta(List<JiraProject> projects) {
        this.projects = projects;
    }

    public List<JiraProject> getProjects() {
        return projects;
    }

    public void setProjects(List<JiraProject> projects) {
        this.projects = projects;
    }
}
