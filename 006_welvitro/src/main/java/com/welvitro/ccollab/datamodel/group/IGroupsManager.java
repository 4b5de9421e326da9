package com.welvitro.ccollab.datamodel.group;

import com.welvitro.ccollab.datamodel.GroupDescription;
import com.welvitro.ccollab.datamodel.User;

import java.util.Set;

/**
 * Which groups a user may associate reviews with.
 */
public interface IGroupsManager {

    /**
     * Inactive and reporting-only groups are never included.
     */
    Set<GroupDescription> groupsUserCanAssociateWithReviews(User user);

    /**
     * @param includeAllGroupsForNonAdmin offer every group, as to an administrator
     */
    Set<GroupDescription> groupsUserCanAssociateWithReviews(User user, boolean includeAllGroupsForNonAdmin);

    /**
     * Checks the default set, without offering all groups to non-administrators.
     */
    boolean groupCanBeAssociatedWithReviewByUser(User user, GroupDescription group);
}
