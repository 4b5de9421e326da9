/*
 * Applies the Jira access restriction to external links. A link counts as a Jira item when its
 * remote system token equals JIRA, and the base class decides whether such items are all dropped
 * or kept by project.
 */
package com.welvitro.ccollab.datamodel.filter.remoteaccess;

import com.welvitro.ccollab.datamodel.ExternalLink;
import com.welvitro.ccollab.datamodel.RemoteAccess;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.dao.RemoteAccessDao;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemToken;

import java.util.List;
import java.util.stream.Collectors;

public class ExternalLinkAccessFilter extends RemoteAccessFilter<ExternalLink> {

    public ExternalLinkAccessFilter(User user) {
        this.engine = user.getEngine();
        this.dao = new RemoteAccessDao(engine);
        this.user = user;
    }

    @Override
    protected boolean isJiraItem(ExternalLink externalLink) {
        // A link with no remote system is never treated as Jira, so it always passes the filter.
        return externalLink.getRemoteSystem() != null && RemoteSystemToken.JIRA.name().equals(externalLink.getRemoteSystem().getToken());
    }

    @Override
    protected List<ExternalLink> removeNotAccessedJiraItemsFromList(List<ExternalLink> externalLinks, RemoteAccess remoteAccess) {
        List<String> allowedJiraProjects = remoteAccess.getJiraProjects();
        return externalLinks.stream()
                .filter(externalLink -> !isJiraItem(externalLink) || allowedJiraProjects.contains(externalLink.getJiraProjectKey()))
                .collect(Collectors.toList());

    }
}
