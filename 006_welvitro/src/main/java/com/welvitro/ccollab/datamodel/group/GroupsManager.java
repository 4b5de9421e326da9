package com.welvitro.ccollab.datamodel.group;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.GroupDescription;
import com.welvitro.ccollab.datamodel.IEngineImplementationDataStore;
import com.welvitro.ccollab.datamodel.User;

import java.util.HashSet;
import java.util.Set;

/**
 * Groups a review can be associated with: active groups that are not for reporting only. An
 * administrator may use all of them, any other user the groups he belongs to (also through other
 * groups) or administers.
 */
public class GroupsManager implements IGroupsManager {

    private final Engine engine;

    /**
     * Present on the server only; group membership is read through it.
     */
    private final IEngineImplementationDataStore engineData;

    public GroupsManager(Engine engine, IEngineImplementationDataStore engineData) {
        this.engine = engine;
        this.engineData = engineData;
    }

    @Override
    public Set<GroupDescription> groupsUserCanAssociateWithReviews(User user) {
        return groupsUserCanAssociateWithReviews(user, false);
    }

    @Override
    public Set<GroupDescription> groupsUserCanAssociateWithReviews(User user, boolean includeAllGroupsForNonAdmin) {
        Set<GroupDescription> candidates = new HashSet<>();
        // Administrators, or callers passing the flag, start from every group.
        if (includeAllGroupsForNonAdmin || user.isAdministrator()) {
            for (GroupDescription group : engine.groupsFind()) {
                candidates.add(group);
            }
        } else {
            // On the server, membership is read with groupsFind(user); elsewhere with
            // groupsByUser.
            if (engineData != null) {
                candidates.addAll(engine.groupsFind(user));
            } else {
                for (GroupDescription group : engine.groupsByUser(user)) {
                    candidates.add(group);
                }
            }
            // Administered groups are offered even when the user is not a member of them.
            for (GroupDescription group : engine.groupsByAdmin(user)) {
                candidates.add(group);
            }
        }
        Set<GroupDescription> groups = new HashSet<>();
        for (GroupDescription group : candidates) {
            // Applied to every user, administrators included: null, inactive and reporting-only
            // groups are always dropped.
            if (group != null && group.isActive() && !group.isReportingOnly()) {
                groups.add(group);
            }
        }
        return groups;
    }

    @Override
    public boolean groupCanBeAssociatedWithReviewByUser(User user, GroupDescription group) {
        // Uses the default set, so for a non-administrator only his own or administered groups
        // count.
        return groupsUserCanAssociateWithReviews(user).contains(group);
    }
}
