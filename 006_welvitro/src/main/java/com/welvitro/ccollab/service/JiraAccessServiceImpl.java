/*
 * Keeps a per-user record of accessible Jira projects and answers whether an issue key falls in
 * one of them. The constructor binds the user's engine, DAO and login ticket; updateProjectAccess
 * asks each Jira remote system for the user's projects and stores the combined string, and
 * isProjectAccessible reads that stored record, so checks see only what the last update saved.
 */
package com.welvitro.ccollab.service;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.LoginTicket;
import com.welvitro.ccollab.datamodel.LoginTicketSource;
import com.welvitro.ccollab.datamodel.RemoteAccess;
import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.dao.RemoteAccessDao;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemToken;
import com.welvitro.ccollab.datamodel.remotesystem.dao.DatabaseWrapper;
import com.welvitro.ccollab.datamodel.remotesystem.jira.JiraProcessor;
import com.welvitro.ccollab.datamodel.sso.loginoptions.RemoteLoginOptionUtil;

import java.util.List;

public class JiraAccessServiceImpl implements JiraAccessService {
    private RemoteAccessDao dao;
    private RemoteLoginOptionUtil remoteLoginOptionUtil;
    private Engine engine;
    private User user;
    private LoginTicket loginTicket;

    public JiraAccessServiceImpl(User user) {
        this.engine = user.getEngine();
        this.dao = new RemoteAccessDao(this.engine);
        this.remoteLoginOptionUtil = new RemoteLoginOptionUtil(this.engine);
        this.user = user;
        // Fetched once here; a ticket created or changed after construction is not seen by this
        // instance.
        this.loginTicket = this.engine.loginTicketFindByUser(user);
    }

    @Override
    public void updateProjectAccess() {
        // With no restriction, no ticket or a non-Atlassian ticket source, nothing is stored and
        // any existing record stays as it was.
        if (!remoteLoginOptionUtil.restrictAccessToAtlassianWorkItems() || this.loginTicket == null || !(LoginTicketSource.isAnyAtlassian(this.loginTicket.getSource()))) {
            return;
        }

        List<RemoteSystem> remoteSystems = engine.remoteSystemsFind(0, RemoteSystemToken.JIRA.name());
        StringBuilder jiraProjectsForUser = new StringBuilder();
        for (RemoteSystem remoteSystem: remoteSystems) {
            JiraProcessor processor = new JiraProcessor(
                    remoteSystem.getJsonConfig(),
                    new DatabaseWrapper(engine),
                    this.loginTicket.getUid());
            // Results are joined with ", ": two systems returning A and B store "A, B".
            if (jiraProjectsForUser.length() != 0) {
                jiraProjectsForUser.append(", ");
            }
            jiraProjectsForUser.append(processor.serverJiraProjectsNoLogging());
        }
        dao.createOrUpdate(this.user, jiraProjectsForUser.toString());
    }

    @Override
    public boolean isProjectAccessible(String jiraIssue) {
        // Without the restriction every issue counts as accessible; with it, a missing or
        // non-Atlassian ticket or no stored record denies access.
        if (!remoteLoginOptionUtil.restrictAccessToAtlassianWorkItems()) {
            return true;
        }

        if (this.loginTicket == null || !(LoginTicketSource.isAnyAtlassian(this.loginTicket.getSource()))) {
            return false;
        }

        RemoteAccess access = dao.find(this.user);
        if (access == null) {
            return false;
        }

        List<String> projectKeys = access.getJiraProjects();
        // The key is the text before the first hyphen, upper-cased: "abc-123" gives "ABC", a
        // string without a hyphen is used whole, and a null jiraIssue throws NullPointerException.
        String projectKey = jiraIssue.toUpperCase().split("-")[0];

        return projectKeys.contains(projectKey);
    }
}
