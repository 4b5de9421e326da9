/*
 * Applies the same Jira access restriction to review relations with remote systems. The base class
 * chooses the path, and this class identifies Jira relations and keeps only those in allowed
 * projects.
 */
package com.welvitro.ccollab.datamodel.filter.remoteaccess;

import com.welvitro.ccollab.datamodel.RemoteAccess;
import com.welvitro.ccollab.datamodel.RemoteSystemReviewRelation;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.dao.RemoteAccessDao;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemToken;

import java.util.List;
import java.util.stream.Collectors;

public class ReviewRelationAccessFilter extends RemoteAccessFilter<RemoteSystemReviewRelation> {

    public ReviewRelationAccessFilter(User user) {
        this.engine = user.getEngine();
        this.dao = new RemoteAccessDao(engine);
        this.user = user;
    }

    @Override
    protected boolean isJiraItem(RemoteSystemReviewRelation remoteSystemReviewRelation) {
        // The remote system is read without a null check, so each relation must have one.
        return RemoteSystemToken.JIRA.name().equals(remoteSystemReviewRelation.getRemoteSystem().getToken());
    }

    @Override
    protected List<RemoteSystemReviewRelation> removeNotAccessedJiraItemsFromList(List<RemoteSystemReviewRelation> remoteSystemReviewRelations, RemoteAccess remoteAccess) {
        List<String> projects = remoteAccess.getJiraProjects();
        return remoteSystemReviewRelations.stream()
                .filter(relation -> !isJiraItem(relation) || projects.contains(relation.getJiraProjectKey()))
                .collect(Collectors.toList());
    }
}
