package com.welvitro.ccollab.datamodel;

import com.google.common.base.Function;
import com.google.common.collect.Iterables;
import com.google.common.collect.Iterators;
import com.google.common.collect.Sets;
import com.welvitro.ccollab.database.ICollaboratorStoredProcedures;
import com.welvitro.ccollab.database.IQueryResultStream;
import com.welvitro.ccollab.database.QueryResultStreamUtils;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemGroupInfo;
import com.welvitro.collections.IterableIterator;
import com.welvitro.util.SmartBearUtils;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.commons.lang.Validate;

public final class Engine {
    public enum ReviewTemplateActiveState {allTypes, onlyActive, onlyDisable};
    private final IEngineImplementation engineImpl;
    private final IEngineImplementationDataStore engineData;

    private static final Map<GroupDescription.GroupType, Integer> builtInGroupIdCache;
    private static final Map<GroupDescription, Set<GroupDescription>> groupParentsCache;
    public static final Character CHAR_N;

    // Ordering of objects by id, used for batch fetching
    public enum ObjectIdOrdering {

        ASCENDING {
            @Override
            void setFilterAndOrder(Map<String, Object> criteria, int lastId) {
                // Only ids above the last one seen are asked for, so each batch picks up where the
                // previous one ended.
                criteria.put("id-greaterthan", lastId);
                criteria.put("sort1-asc",0);
            }

            @Override
            int getLatestId(int currentLatest, int proposedLatest) {
                // For ascending order the next batch continues after the largest id seen so far,
                // e.g. 10 and 17 give 17.
                return Math.max(currentLatest, proposedLatest);
            }
        },

        DESCENDING {
            @Override
            void setFilterAndOrder(Map<String, Object> criteria, int lastId) {
                // A lastId of zero or less means no page has been read yet, so no upper bound is
                // set and the first batch starts from the highest ids.
                if(lastId > 0) {
                    criteria.put("id-lessthan", lastId);
                }
                criteria.put("sort1_desc",0);
            }

            @Override
            int getLatestId(int currentLatest, int proposedLatest) {
                // For descending order the zero start value means "nothing seen yet", so the first
                // id replaces it; after that the smallest id seen is kept, e.g. 0 then 40 gives
                // 40, then 40 and 25 give 25.
                return currentLatest == 0 ? proposedLatest : Math.min(currentLatest, proposedLatest);
            }
        };

        abstract void setFilterAndOrder(Map<String, Object> criteria, int lastId);
        abstract int getLatestId(int currentLatest, int proposedLatest);
    }

    //
    // Group
    //

    /**
     * The first group will be a parent of the second. That is, a looks like: a {b, c}
     * @param group1
     * @param group2
     */
    public void groupMemberAdd(GroupDescription group1, GroupDescription group2) {
        groupMemberAdd(group1, group2, false);
    }

    public void groupMemberAdd(GroupDescription group1, GroupDescription group2, boolean forceAddMemberToSyncedGroup) {
        // Null groups or a group added to itself do nothing rather than fail.
        if (group1 == null || group2 == null || group1.getId().equals(group2.getId())) {
            return ;
        }
        Validate.isTrue(!group1.getType().isBuiltIn(), "Can not manually add members to built-in groups");
        // Both the parent and the child must not be synced from a remote system unless the force
        // flag is set.
        checkNotSyncedFromRemoteSystem(group1, forceAddMemberToSyncedGroup);
        checkNotSyncedFromRemoteSystem(group2, forceAddMemberToSyncedGroup);

        // When a proxy implementation exists the whole change is handed to it, and the local
        // checks and ancestry update below are skipped.
        if (getImplProxy() != null) {
            getImplProxy().groupMemberAdd(group1, group2);
            return;
        }

        Collection<GroupDescription> children = groupsByParentGroup(group1);
        for (GroupDescription child : children) {
            if (child.equals(group2))  {
                throw new DataModelException("Group '" +
                        group1.getGuid() + "' already has Group member '" +
                        group2.getGuid() + "'"
                );
            }
        }
        GroupGroupsData data = new GroupGroupsData();
        data.initialize(group1, group2);
        createHelper(data);
        // The parents cache is cleared after every membership change so that later cached parent
        // lookups read the new relation.
        clearGroupParentsCache();

        // We also need to add in the full ancestry for this new pair now.
        engineData.getStoredProcedures().addGroupAncestry(group1.getId(), group2.getId());
    }

    public void groupMemberRemove(GroupDescription group1, GroupDescription group2) {
        if (group1 == null || group2 == null || group1.getId().equals(group2.getId())) {
            return;
        }
        Validate.isTrue(!group1.getType().isBuiltIn(), "Can not manually remove members from built-in groups");
        if (getImplProxy() != null) {
            getImplProxy().groupMemberRemove(group1, group2);
            return;
        }

        // Note that there could be more than one group groups dao for the same pair.
        // This might happen when one group is a member of another through multiple
        // paths.
        engineData.getStoredProcedures().removeGroupAncestry(group1.getId(), group2.getId());
        Map<Object, Object> criteria = engineImpl.createMap();
        criteria.put("parentId", getId(group1));
        criteria.put("childId", getId(group2));

        List<GroupGroups> groupGroupsList = queryObjectsSimpleCorrectMap(GroupGroupsData.class,
                criteria,
                100);
        DataModelUtils.delete(groupGroupsList);
        clearGroupParentsCache();
    }

    public void groupMemberAdd(GroupDescription group, User user) {
        groupMemberAdd(group, user, false);
    }

    public void groupMemberAdd(GroupDescription group, User user, boolean forceAddMemberToSyncedGroup){
        if (group == null || user == null) {
            return;
        }
        Validate.isTrue(!group.getType().isBuiltIn(), "Can not manually add members to built-in groups");
        checkNotSyncedFromRemoteSystem(group, forceAddMemberToSyncedGroup);

        // Only direct memberships are checked here; adding a user who is already a direct member
        // throws instead of creating a second row.
        Iterable<GroupDescription> children = groupsByUser(user);
        for (GroupDescription child : children) {
            if (child.equals(group))  {
                throw new DataModelException("Group '" +
                        group.getGuid() + "' already has User member '" +
                        user.getLogin() + "'"
                );
            }
        }
        GroupUsersData data = new GroupUsersData();
        data.initialize(group, user);
        createHelper(data);
    }

    public void groupMemberRemove(GroupDescription group, User user) {
        if (group == null || user == null) {
            return;
        }

        Validate.isTrue(!group.getType().isBuiltIn(), "Can not manually remove members from built-in groups");

        Map<Object, Object> criteria = engineImpl.createMap();
        criteria.put("groupId", getId(group));
        criteria.put("userId", getId(user));

        List<GroupUsers> groupUsersList = queryObjectsSimpleCorrectMap(GroupUsersData.class,
                criteria,
                100);
        DataModelUtils.delete(groupUsersList);

        // Removing the user also deletes the user's subscription to the group, if one exists.
        Subscription sub = user.getSubscriptionForGroup(group);
        if (null != sub) {
            sub.delete();
        }
    }

    public void groupMemberAdminAdd(GroupDescription group, User groupAdmin) {
        if (group == null || groupAdmin == null) {
            return;
        }
        Validate.isTrue(!group.getType().isBuiltIn(), "Can not manually add members to built-in groups");

        GroupAdminsData data = new GroupAdminsData();
        data.initialize(group, groupAdmin);
        createHelper(data);
    }

    public void groupMemberAdminRemove(GroupDescription group, User groupAdmin) {
        if (group == null || groupAdmin == null) {
            return;
        }
        Validate.isTrue(!group.getType().isBuiltIn(), "Can not manually remove members from built-in groups");

        Map<Object, Object> criteria = engineImpl.createMap();
        criteria.put("groupId", getId(group));
        criteria.put("adminUserId", getId(groupAdmin));

        List<GroupAdmins> groupAdminsList = queryObjectsSimpleCorrectMap(GroupAdminsData.class,
                criteria,
                100);
        DataModelUtils.delete(groupAdminsList);
    }

    private void checkNotSyncedFromRemoteSystem(GroupDescription group, boolean forceEditMemberOfSyncedGroup) {
        Validate.isTrue(forceEditMemberOfSyncedGroup || !group.syncedFromRemoteSystem(),
                "Can not manually add/remove members to groups synced from remote systems");
    }

    public void groupTemplateAdd(GroupDescription group, ReviewTemplate reviewTemplate) {
        if (group == null || reviewTemplate == null) {
            return;
        }
        Validate.isTrue(!group.getType().isBuiltIn(), "Can not manually add members to built-in groups");

        GroupTemplatesData data = new GroupTemplatesData();
        data.initialize(group, reviewTemplate);
        createHelper(data);
    }

    public void groupTemplatesAddAll(GroupDescription group) {
        final int maxResults = 1000;
        final ReviewTemplateActiveState templateType = ReviewTemplateActiveState.onlyActive;
        // Only the first 1000 active templates are linked; inactive templates are never added.
        List<ReviewTemplate> activeTemplates = getReviewTemplatesList(templateType, maxResults);
        for (ReviewTemplate template : activeTemplates) {
            groupTemplateAdd(group, template);
        }
    }

    public void groupTemplateRemove(GroupDescription group, ReviewTemplate reviewTemplate) {
        if (group == null || reviewTemplate == null) {
            return;
        }
        
        Validate.isTrue(!group.getType().isBuiltIn(), "Can not manually remove members from built-in groups");
        
        // The group is read again by guid, and its all-templates flag is cleared and saved, before
        // the single template link is removed, so the group no longer counts as having every
        // template.
        GroupDescription groupDescription = groupByGuid(group.getGuid());
        if(groupDescription != null) {
        	groupDescription.setAllTemplates(false);
        	groupDescription.save();
        }
        
        Map<Object, Object> criteria = engineImpl.createMap();
        criteria.put("groupId", getId(group));
        criteria.put("reviewTemplateId", getId(reviewTemplate));

        List<GroupTemplates> groupTemplatesList = queryObjectsSimpleCorrectMap(GroupTemplatesData.class,
                criteria,
                100);
        DataModelUtils.delete(groupTemplatesList);
    }
    
    
    public void groupTemplatesRemoveAll(GroupDescription group) {
        final int maxResults = 1000;
        final ReviewTemplateActiveState templateType = ReviewTemplateActiveState.onlyActive;
        // Only active templates are unlinked, and each call also clears the group's all-templates
        // flag.
        List<ReviewTemplate> activeTemplates = getReviewTemplatesList(templateType, maxResults);
        for (ReviewTemplate template : activeTemplates) {
            groupTemplateRemove(group, template);
        }
    }

    public Iterable<GroupDescription> groupsFind(){
        @SuppressWarnings({"unchecked"})
        final Map<Object, Object> criteria = engineImpl.createMap();
        return getObjectIterable(this, GroupDescriptionData.class, criteria);
    }

    /**
     * Find all groups matching the provided filter
     * @param filterText  filter
     * @return iterator returning all groups matching the provided filter
     */
    public Iterable<GroupDescription> groupsFindByTitle(String filterText){
        ICollaboratorStoredProcedures storedProcedures = engineData.getStoredProcedures();

        IQueryResultStream groupTitleRows = storedProcedures.searchGroupsByTitle(filterText);
        List <GroupDescription> groupDescriptionsList = new ArrayList<GroupDescription>();

        // The result stream is closed even if loading a group fails partway through.
        try{
            Object[] row;
            while ((row = groupTitleRows.read()) != null) {
                // The first column holds the group id; it is read as a Number so any numeric type
                // the driver returns works.
                Integer groupDescriptionId = ((Number)row[0]).intValue();
                GroupDescription groupDescription = (GroupDescription) loadById(GroupDescriptionData.class, groupDescriptionId);
                groupDescriptionsList.add(groupDescription);
            }
        } finally{
             groupTitleRows.close();
        }

        return groupDescriptionsList;
    }

    public GroupDescription groupByGuid(String guid) {
        Map<String, String> criteria = Collections.singletonMap("guid", guid);
        // Two rows are asked for so a duplicate guid can be detected without reading every match.
        List<GroupDescription> groups = queryObjectsSimple(GroupDescriptionData.class, criteria, 2);

        if (groups.size() > 1) {
            throw new RuntimeException("More than one group with guid '" + guid + "'");
        }

        if (groups.size() < 1) {
            return null;
        }

        return groups.get(0);
    }

    public GroupDescription getGroupByLdapDn(String dn) {
        // A null name returns null without running a query.
        if (dn == null) {
            return null;
        }
        Map<String, String> criteria = Collections.singletonMap("ldapDN", dn);
        // As with guid lookups, two rows are enough to detect a duplicate distinguished name.
        List<GroupDescription> groups = queryObjectsSimple(GroupDescriptionData.class, criteria, 2);
        if (groups.size() > 1) {
            throw new RuntimeException("More than one group with guid '" + dn + "'");
        }
        if (groups.size() < 1) {
            return null;
        }
        return groups.get(0);
    }
        
    public int getGroupsCountByTitle(String title) {
    	// A null title counts as zero matches, so isGroupNameUnique returns true for null.
    	if (title == null) {
            return 0;
    	}
        final Map<Object, Object> criteria = Collections.singletonMap("title", title);
        return getObjectDataCount(GroupDescriptionData.class, criteria);
    }
    
    public boolean isGroupNameUnique(String title) {
    	return (getGroupsCountByTitle(title) == 0);
    }

    /**
     * Get all the group by the requested type
     *
     * @param type the type you are searching for
     * @return an iterator over the groups that match
     */
    public Iterable<GroupDescription> groupsByType(GroupDescription.GroupType type){
		Map<Object, Object> criteria = Collections.singletonMap(
				"type",
				String.valueOf(type.getCode())
				);
		return getObjectIterable(this, GroupDescriptionData.class, criteria);
    }


    //A utility to get the built in group for a particular type
    public GroupDescription groupFindBuiltIn(GroupDescription.GroupType builtInGroupType){
    	// A cached built-in group id is loaded directly; the type check and the count check below
    	// run only on the first lookup for each type.
    	if (builtInGroupIdCache.containsKey(builtInGroupType)) {
			return loadEngineObjectById(GroupDescription.class, builtInGroupIdCache.get(builtInGroupType));
		}
        Validate.isTrue(builtInGroupType.isBuiltIn(), "Group type is not 'built-in'");
        Map<Object, Object> criteria = Collections.singletonMap(
                "type",
                builtInGroupType.getCode());
        // The query asks for at most one row, so the check below can only catch the case where no
        // built-in group of this type is found.
        List<GroupDescription> groups = queryObjectsSimple(GroupDescriptionData.class, criteria, 1);
        if (groups.size() != 1) {
            throw new RuntimeException("Unexpected number of built-in groups of type '" + builtInGroupType + "': " + groups.size());
        }
        // The cache is static, so the id found here is shared by every Engine instance.
        builtInGroupIdCache.put(builtInGroupType, groups.get(0).getId());
        return groups.get(0);
    }

    /**
     * Returns whether there is any user-configured group other than built-in ones
     * @param forReports true to also count groups flagged as reporting only
     * @return whether there is any user-configured group other than built-in ones
     */
    public boolean groupsUserConfiguredExist(boolean forReports){
        Map<Object, Object> criteria = engineImpl.createMap();
        Set <Character> groupTypes  = new HashSet<Character>();
        for(GroupDescription.GroupType groupType : GroupDescription.GroupType.values()){
            if(!groupType.isBuiltIn()){
                groupTypes.add(groupType.getCode());
            }
        }
        // Every non-built-in type is used as a filter, so new group types are picked up without a
        // change here.
        criteria.put("type-in", groupTypes);
        if (!forReports){
            // Unless the check is for reports, groups flagged as reporting only are left out.
            criteria.put("reportingOnly", CHAR_N);
        }
        // One row is enough to answer whether any such group exists.
        return !SmartBearUtils.isEmpty(queryObjectsSimpleCorrectMap(GroupDescriptionData.class,
                criteria,1));
    }

    public boolean isGroupsWithAllUsersExist(){
             GroupDescription allUsersBuiltInGroup = groupFindBuiltIn(GroupDescription.GroupType.ALL_USERS);
              List<GroupDescription> groupsWithAllUsers = groupsByChildGroup(allUsersBuiltInGroup);
             return (!groupsWithAllUsers.isEmpty());
   }

    public Set<GroupDescription> groupsFind(User user) {

        // The stored procedure returns groups reached through nested membership, not only direct
        // ones.
        List<Integer> groupIds = QueryResultStreamUtils.queryToIdList(
                engineData.getStoredProcedures().queryGroupsDeepByUser(user.getId()));

        Set<GroupDescription> groups = new HashSet<GroupDescription>();
        for (Integer groupId : groupIds) {
            groups.add(loadEngineObjectById(GroupDescription.class, groupId));
        }

        return groups;
    }

    public List<GroupDescription> groupsFind(int maxResults, String title_like, com.welvitro.ccollab.datamodel.GroupDescription.GroupSource source, String ldap_dn) {
        final Map<Object, Object> criteria = engineImpl.createMap();

        if (title_like != null) {
            criteria.put("title", title_like);
        }

        if (source != null) {
            criteria.put("source", source.getCode());
        }

        if (ldap_dn != null) {
            criteria.put("ldapDN", ldap_dn);
        }

        List<GroupDescription> groups = queryObjectsSimple(GroupDescriptionData.class, criteria, maxResults);
        return groups;
   }

    public Set<GroupDescription> groupsByTemplate(ReviewTemplate reviewtemplate) {

        List<Integer> groupIds = QueryResultStreamUtils.queryToIdList(
                engineData.getStoredProcedures().getGroupsByTemplate(reviewtemplate.getId()));

        Set<GroupDescription> groups = new HashSet<GroupDescription>();

        for (Integer groupId : groupIds) {
            groups.add(loadEngineObjectById(GroupDescription.class, groupId));
        }

        return groups;
    }

    public Set<GroupDescription> getGroupsByAllTemplatesFlag(boolean allTemplatesValue) {
        List<Integer> groupIds = QueryResultStreamUtils.queryToIdList(
                engineData.getStoredProcedures().getGroupsByAllTemplatesFlag(allTemplatesValue));

        Set<GroupDescription> groups = new HashSet<GroupDescription>();

        for (Integer groupId : groupIds) {
            groups.add(loadEngineObjectById(GroupDescription.class, groupId));
        }

        return groups;
    }

    public Iterable<GroupDescription> groupsByUser(User user) {

        Map<Object, Object> criteria = engineImpl.createMap();
        criteria.put("userId", getId(user));

        Iterator<GroupUsers> groupUsersIterator = getObjectIterator(
                this,
                GroupUsersData.class,
                criteria,
                ObjectIdOrdering.ASCENDING,
                getBatchFetchSize());

        // Create a function that knows how to transform a GroupUsers object into a group
        Function<GroupUsers, GroupDescription> transform = new Function<GroupUsers, GroupDescription>() {
            @Override
            public GroupDescription apply(GroupUsers groupUser) {
                // Each group is loaded lazily while the caller iterates, so one load happens per
                // membership row.
                return loadEngineObjectById(GroupDescription.class, ((GroupUsersData)groupUser.data).groupId);
            }
        };

        return new IterableIterator<GroupDescription>(Iterators.transform(groupUsersIterator, transform));
    }


    public Iterable<GroupDescription> groupsByAdmin(User groupAdmin) {

        @SuppressWarnings({"unchecked"})
        Map<Object, Object> criteria = engineImpl.createMap();
        criteria.put("adminUserId", getId(groupAdmin));

        // Retrieve an iterator for the GroupAdmins associations that belong to this admin
        Iterator<GroupAdmins> groupAdminsIterator = getObjectIterator(
                this,
                GroupAdminsData.class,
                criteria, ObjectIdOrdering.ASCENDING,
                getBatchFetchSize());

        // Create a function that knows how to transform a GroupAdmin object into a group
        Iterator groupItr = Iterators.transform(groupAdminsIterator, new Function<GroupAdmins, GroupDescription>() {
            @Override
            public GroupDescription apply(GroupAdmins groupAdmin) {
                return loadEngineObjectById(GroupDescription.class, ((GroupAdminsData)groupAdmin.data).groupId);
            }
        });

        return new IterableIterator<GroupDescription>(groupItr);
    }

    /**
     * Get all the groups that are a child of this parent group
     *
     * @param parent the group you are searching on
     * @return a (possibly empty) list of those child groups
     */
    public List<GroupDescription> groupsByParentGroup(GroupDescription parent){
        Map<String, Integer> criteria = Collections.singletonMap(
                "parentId",
                getId(parent));
        // The child list is capped at 100000 relation rows.
        List<GroupGroups> groupGroups = queryObjectsSimple(GroupGroupsData.class, criteria, 100000);

        // extract the child groups from the list of group parent relationships
        ArrayList<GroupDescription> groups = new ArrayList<GroupDescription>(groupGroups.size());
        for (GroupGroups groupGroup : groupGroups) {
            groups.add(groupGroup.getChild());
        }

        return groups;
    }
    
    /**
     * Get all the groups that are a parent of this child group
     *
     * @param child the branch you are searching on
     * @return a (possibly empty) list of those parent groups
     */
    public List<GroupDescription> groupsByChildGroup(GroupDescription child){
        Map<String, Integer> criteria = Collections.singletonMap(
                "childId",
                getId(child));
        List<GroupGroups> groupGroups = queryObjectsSimple(GroupGroupsData.class, criteria, 100000);

        // extract the parent groups from the list of group parent relationships
        ArrayList<GroupDescription> groups = new ArrayList<GroupDescription>(groupGroups.size());
        for(GroupGroups groupGroup : groupGroups){
            groups.add(groupGroup.getParent());
        }

        return groups;
    }

    private Iterable<GroupGroups> groupsRelate(Collection<GroupDescription> groups){
        // Duplicate groups in the input collapse to one id here, so the "in" lists and the 3000
        // threshold count each group once.
        Set<Integer> deDupGroups = new HashSet<Integer>(getIds(groups));

        // A set is used so that a relation read twice through the scan or the query is returned
        // only once.
        Set<GroupGroups> relatedGroupGroups = new HashSet<GroupGroups>();
        // Above 3000 distinct ids the relations are not filtered by an "in" list; every
        // GroupGroups row is scanned and only pairs whose parent and child are both in the set are
        // kept.
        if (deDupGroups.size() > 3000) {
            // With many groups, iterate over all relations and filter in memory instead of in the query.
            for (GroupGroups gg : getObjectIterable(this, GroupGroupsData.class, engineImpl.createMap())) {
                Integer parentId = gg.getParentId();
                Integer childId = gg.getChildId();
                if (deDupGroups.contains(parentId) && deDupGroups.contains(childId)) {
                    relatedGroupGroups.add(gg);
                }
            }

        } else {
            Map<Object, Object> criteria = engineImpl.createMap();
            criteria.put("childId-in", deDupGroups);
            criteria.put("parentId-in", deDupGroups);

            Iterables.addAll(relatedGroupGroups, getObjectIterable(this, GroupGroupsData.class, criteria));
        }

        return relatedGroupGroups;
    }

    public Map<GroupDescription, Set<GroupDescription>> groupsRelateParents(Collection<GroupDescription> groups, boolean useCache){
        Map<GroupDescription, Set<GroupDescription>> parentsMap;
        if (useCache) {
            // The returned map is the shared static cache itself, so a caller that changes it
            // changes what later cached calls see.
            parentsMap = groupParentsCache;
        } else {
            parentsMap = new HashMap<GroupDescription, Set<GroupDescription>>();
        }
        // The relations are loaded only while the map is empty; once the shared cache holds
        // entries it is returned as is, whatever groups are passed in this time.
        if (parentsMap.isEmpty()) {
            for (GroupGroups groupGroup : groupsRelate(groups)) {
                GroupDescription parentGroup = groupGroup.getParent();
                GroupDescription childGroup = groupGroup.getChild();
                if (!parentsMap.containsKey(childGroup)) {
                    parentsMap.put(childGroup, new HashSet<GroupDescription>());
                }
                parentsMap.get(childGroup).add(parentGroup);
            }
            // The symmetric difference adds an empty parent set for each passed group that has no
            // parents, and also for any parent-map key not in the passed collection.
            for (GroupDescription group : Sets.symmetricDifference(Sets.newHashSet(groups), Sets.newHashSet(parentsMap.keySet()))) {
                parentsMap.put(group, Collections.<GroupDescription>emptySet());
            }
        }
        return parentsMap;
    }

    public Map<GroupDescription, Set<GroupDescription>> groupsRelateChildren(Collection<GroupDescription> groups){
        Map<GroupDescription, Set<GroupDescription>> childrenMap = new HashMap<GroupDescription, Set<GroupDescription>>();
        for (GroupGroups groupGroup : groupsRelate(groups)) {
            GroupDescription parentGroup = groupGroup.getParent();
            GroupDescription childGroup = groupGroup.getChild();
            if (!childrenMap.containsKey(parentGroup)) {
                childrenMap.put(parentGroup, new HashSet<GroupDescription>());
            }
            childrenMap.get(parentGroup).add(childGroup);
        }
        // Groups with no children end up mapped to an immutable empty set rather than being
        // absent.
        Map <GroupDescription, Set<GroupDescription>> childrenMapCopy = new HashMap<GroupDescription, Set<GroupDescription>>();
        childrenMapCopy.putAll(childrenMap);
        // The key set is taken from a copy because entries are put into childrenMap while the
        // difference view is being iterated; iterating a view backed by the map it writes to could
        // fail.
        for(GroupDescription group : Sets.symmetricDifference(Sets.newHashSet(groups), childrenMapCopy.keySet())){
            childrenMap.put(group, Collections.<GroupDescription>emptySet());
        }
        return childrenMap;
    }

    public RemoteSystemGroupInfo groupsByRemoteSystem(RemoteSystem remoteSystem) {

        GroupDescription parent = loadEngineObjectById(GroupDescription.class, remoteSystem.getGroupId());
        // A missing or inactive group yields an empty info; inactive child groups are left out
        if (parent != null && parent.isActive()) {
            List<GroupDescription> children = groupsByParentGroup(parent);
            Iterator<GroupDescription> iterator = children.iterator();
            while (iterator.hasNext()) {
                GroupDescription child = iterator.next();
                // Inactive child groups are dropped from the returned list.
                if (!child.isActive()) {
                    iterator.remove();
                }
            }
            return new RemoteSystemGroupInfo(parent, children);
        } else {
            return new RemoteSystemGroupInfo();
        }
    }
    /**
     * Checks whether at least one of the review authors belongs to the group.
     * @param group Group to check if its users are review authors
     * @param users List of review authors
     * @return True if at least one of the review authors belongs to the group.
     */
    public boolean reviewAuthorsInGroup(GroupDescription group, List<User> users){
        // An empty user list returns false.
        for(User user : users){
            Iterable<GroupDescription> groupDescriptions = groupsByUser(user);
            for(GroupDescription groupDescription : groupDescriptions){
                // Only direct memberships count; a user who belongs to the group through a nested
                // group does not match.
                if(groupDescription.getId().compareTo(group.getId()) == 0){
                    return true;
                }
            }
        }
        return false;
    }

}
