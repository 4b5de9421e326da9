package com.welvitro.ccollab.datamodel;

import com.google.common.base.Function;
import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;
import com.google.common.collect.Sets;
import com.welvitro.ccollab.database.ICollaboratorStoredProcedures;
import com.welvitro.ccollab.database.QueryResultStreamUtils;
import com.welvitro.ccollab.datamodel.remotesystem.utils.RemoteSystemUrlUtils;
import com.welvitro.ccollab.datamodel.triggers.TriggerFactory;
import com.welvitro.collections.Pair;
import com.welvitro.database.CriteriaFilter;
import com.welvitro.util.SmartBearUtils;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class Engine {
	private static final Log log = LogFactory.getLog(Engine.class);

	private static final Object userCreateLock;

	/**
	 * Cache of the possible review participants per group.
	 */
	private HashMap<GroupDescription, List<User>> possibleReviewParticipantsCache = new HashMap<GroupDescription, List<User>>();

	private final IEngineImplementation engineImpl;
	private final IEngineImplementationDataStore engineData;

	/**
	 * The object caches, one per data class.
	 */
	private final Map<Class<? extends DataObjectBase>, DataObjectCache> objectCaches;

	public static final Character CHAR_N;
	public static final Character CHAR_Y;

	/**
	 * Returns the list of user who are *currently* administrators. Warning: this list will always query the database for the latest.
	 * 
	 * @param includeRemoteSystemAdmins
	 *            whether to also include users allowed to create remote systems.
	 * @return A set of the users who currently have administrator access.
	 */
	public Set<User> usersFindAdmins(boolean includeRemoteSystemAdmins) {
		// Passing 0 as maxResults is used throughout for an unlimited query. A user who is both an
		// admin and allowed to create remote systems appears in both queries; the set removes the
		// duplicate.
		List<User> admins = queryObjectsSimple(UserData.class, Collections.singletonMap("admin", CHAR_Y), 0);
		if (includeRemoteSystemAdmins) {
			admins.addAll(queryObjectsSimple(UserData.class, Collections.singletonMap("createRemoteSystems", CHAR_Y), 0));
		}
		return Sets.newHashSet(admins);
	}

	/**
	 * Returns the user object representing the system administrator.
	 */
	public User userGetSystem() {
		return loadEngineObjectById(User.class, engineImpl.getSystemAdministratorId());
	}

	/**
	 * Returns the user for a given guid.
	 * 
	 * @param guid
	 *            The guid to search.
	 * @return The User with the given guid, null if no such user exists, or the guid was blank.
	 */
	public User userByGuid(String guid) {
		if (StringUtils.isBlank(guid)) {
			getLog().warn("userByGuid: no guid specified.");
			return null;
		}

		Map criteria = Collections.singletonMap("guid", guid);
		List<User> users = queryObjectsSimple(UserData.class, criteria, 1);

		return (User) SmartBearUtils.getFirstObject(users);
	}

	/**
	 * Equivalent to userByLogin(login, false);
	 */
	public User userByLogin(String login) {
		return userByLogin(login, false);
	}

	/**
	 * Returns the user for a given login. If the user does not exist, it will be null. Uses the cache to avoid creating new database connections.
	 * 
	 * @param login
	 *            The login to search on.
	 * @param onlyActive
	 *            Whether or not to restrict the search to active users.
	 * @return The object representing the user, or null if no user is associated with this login
	 */
	public User userByLogin(String login, boolean onlyActive) {
		if (StringUtils.isEmpty(login)) {
			getLog().warn("userByLogin: no login specified.");
			return null;
		}

		// look in the cache first
		User cachedUser = (User) loadDataFromCache(UserData.class,
				engineObject -> _lambda$userByLogin$22(login, onlyActive, (IEngineObject) engineObject),
				entry -> _lambda$userByLogin$23(login, onlyActive, (Map.Entry) entry));
		if (cachedUser != null) {
			return cachedUser;
		}

		Map criteria = engineImpl.createMap();
		criteria.put("login", login);

		// A "don't care" for active.
		if (onlyActive) {
			criteria.put("active", CHAR_Y);
		}

		List<User> users = queryObjectsSimple(UserData.class, criteria, 1);
		return (User) SmartBearUtils.getFirstObject(users);
	}

	/**
	 * Look up a user given their email address (using a case-insensitive search).
	 * 
	 * @param email
	 *            The email address of the user to be located.
	 * @return The user listed with the given address, otherwise null.
	 */
	public User userByEmail(String email) {
		return userByEmail(email, false);
	}


	/**
	 * Look up a user given their email address (using a case-insensitive search).
	 * 
	 * @param email
	 *            The email address of the user to be located.
	 * @param onlyActive
	 *            if set, return only active users.
	 * @return The user listed with the given address, otherwise null.
	 */
	public User userByEmail(String email, boolean onlyActive) {
		if (StringUtils.isEmpty(email)) {
			getLog().warn("userByEmail: no email specified.");
			return null;
		}
		// Linear search over the cached users first.
		Collection<User> cachedUsers = objectCaches.get(UserData.class).getCachedObjects();
		for (User user : cachedUsers) {
			if (email.equalsIgnoreCase(user.getEmail())) {
				if (onlyActive) {
					if (user.isActive()) {
						return user;
					}
				} else {
					return user;
				}
			}
		}

		Map criteria = engineImpl.createMap();
		criteria.put("email", email);

		// A don't care for active
		if (onlyActive) {
			criteria.put("active", CHAR_Y);
		}

		List<User> users = queryObjectsSimple(UserData.class, criteria, 1);
		return (User) SmartBearUtils.getFirstObject(users);
	}

	/**
	 * Create a new user with the specified login. A common application is to create a new user from an external system such as a login module.
	 * 
	 * @param login
	 *            The login of the user to be added.
	 * @return The user added by this engine, or null if no user could be created (empty login, existing login, and so on).
	 */
	public User userCreate(String login) {
		if ((login == null) || (login.length() == 0)) {
			log.warn("Attempt to create a user with no login.");
			return null;
		}

		// When a proxy is present it creates the user. A null result from the proxy falls through
		// to local creation.
		if (getImplProxy() != null) {
			User newUser = loadEngineObjectById(User.class, getImplProxy().userCreate(login));
			if (newUser != null) {
				return newUser;
			}
		}
		User newUser;
		// The existence check and the insert share one lock, so two callers in this engine cannot
		// both pass the check for the same login. The flush runs before the lock is released, so
		// the next caller's lookup sees the new row.
		synchronized (userCreateLock) {
			// prevent creating a user with login same as existing one. If such a user exist, do nothing and
			// return null. This method still returns null even if user existed but was inactive.
			if (userByLogin(login) != null) {
				log.warn("Attempt to create a user with an existing login: " + login);
				return null;
			}

			UserData data = new UserData();
			data.initialize(login);
			newUser = loadEngineObjectById(User.class, createHelper(data));
			engineData.flush();
		}
		// Group membership and the userCreated trigger are skipped when no user was loaded. They
		// run outside the lock.
		if (newUser == null) {
			return newUser;
		}

		// All new users belong to this "All users" group
		GroupDescription allUsers = groupFindBuiltIn(GroupDescription.GroupType.ALL_USERS);

		// Every user must belong to the built-in ALL_USERS group. If that group is missing,
		// creation throws even though the user row has already been flushed.
		if (null == allUsers) {
			throw new DataModelException("Could not associate user with built in group 'ALL USERS' because it doesn't exist");
		}

		associateUserWithGroup(newUser, allUsers);

		log.info("User " + newUser.getLogin() + " associated with group " + allUsers.getDisplayName());

		TriggerFactory.getTriggers().userCreated(newUser);

		return newUser;
	}

	/**
	 * Get a list of users associated with groups that are visible to this user. Optimizes if the groups that are visible is exactly that of the
	 * "All Users" group.
	 * 
	 * @param requestingUser
	 *            The user who is asking what other user's are visible to him/her.
	 * @return list of User objects
	 */
	public List<User> getVisibleUsers(User requestingUser) {
		Set<User> visibleUsers = new HashSet<User>();
		List<GroupDescription> allGroups = groupsFind(0, null, null, null);
		// If the only group in the system is ALL_USERS, every user is visible. Otherwise ALL_USERS
		// is ignored so that it does not make everyone visible, and only members of the
		// requester's other groups are returned.
		if ( allGroups.size() == 1 && allGroups.get(0).getType().equals(GroupDescription.GroupType.ALL_USERS) ) {
			visibleUsers = new HashSet<User>( usersFind( 0 ) );
		} else {
			// Filter out the "All users" group from the groups the user belongs to.
			Set<GroupDescription> groups = groupsFind( requestingUser ).stream().filter( g -> !g.getType().equals(GroupDescription.GroupType.ALL_USERS) ).collect( Collectors.toSet() );

			for (GroupDescription group : groups) {
				visibleUsers.addAll( usersByGroup(group) );
			}
			// The requester is always visible to themself, even with no other groups. Set
			// semantics remove duplicates across groups.
			visibleUsers.add( requestingUser );
		}
		return new ArrayList<User>(visibleUsers);
	}

	/**
	 * Returns a list of the users on the system up to a maximum number.
	 * 
	 * @param maxResults
	 *            The maximum number of entries to be returned.
	 * @return A list of User objects matching the given search criteria.
	 */
	public List<User> usersFind(int maxResults) {
		Map<String, Object> criteria = Collections.emptyMap();
		return queryObjectsSimple(UserData.class, criteria, maxResults);
	}
	
	public List<User> usersFind(String name, String firstName, String lastName, String email, String phone, String department, Boolean isAdmin, Boolean isEnabled, Boolean isLoggedIn) {
		Map<String, Object> criteria = new HashMap<>();

		if ( StringUtils.isNotEmpty(name) ) criteria.put("name", name);
		if ( StringUtils.isNotEmpty(firstName) ) criteria.put("firstName", firstName);
		if ( StringUtils.isNotEmpty(lastName) ) criteria.put("lastName", lastName);
		if ( StringUtils.isNotEmpty(phone) ) criteria.put("phone", phone);
		if ( StringUtils.isNotEmpty(email) ) criteria.put("email", email);
		if ( StringUtils.isNotEmpty(department) ) criteria.put("department", department);
		// Boolean flags are stored as the Y/N characters. A null flag means no criterion.
		if ( isAdmin != null ) criteria.put("admin", isAdmin ? CHAR_Y : CHAR_N);
		if ( isEnabled != null ) criteria.put("active", isEnabled ? CHAR_Y : CHAR_N);
		List<User> users = queryObjectsSimple(UserData.class, criteria, 0);

		// filter by isLoggedIn
		if ( isLoggedIn != null ) {
			// The logged-in filter runs in memory after the query, because it is not a stored
			// column criterion.
			users = users.stream().filter( isLoggedIn ? User::isLoggedIn : u -> !u.isLoggedIn() ).collect( Collectors.toList() );
		}
		return users;
	}
	
	public int findTotalNumObjectsWithFilter(Class<? extends EngineObjectBase<?,?>> engineObjectClass, List<CriteriaFilter> criteriaFilter) {
		ICollaboratorStoredProcedures sp = engineData.getStoredProcedures();
		return sp.countObjectsWithFilter(engineObjectClass, criteriaFilter);
	}
	
	public <E  extends EngineObjectBase<E, D>,  D extends DataObjectBase<E,D>> List<E>  findObjectsWithFilterSortLimit(Class<D> dataClass, Class<E> engineObjectClass, List<CriteriaFilter> criteriaFilter, Pair<List<String>, String> criteriaSort, int offset, int limit) {
		ICollaboratorStoredProcedures sp = engineData.getStoredProcedures();
		List<Integer> ids = QueryResultStreamUtils.queryToIdList(sp.queryObjectsWithFilterSortLimit(engineObjectClass, criteriaFilter, criteriaSort, offset, limit));
		List<E> results = new ArrayList<E>(ids.size());
		// The ids keep the order produced by the query's sort and offset, so results keep that
		// order. An id that fails to load adds null.
		for (Integer id : ids) {
			results.add((E) loadById(dataClass, id));
		}
		return results;
	}

	/**
	 * Returns the users that are found to be contributors to the given review.
	 * 
	 * @param review
	 *            The review for which the list of contributors is desired.
	 * @return A list of users who are contributors to the given review.
	 */
	public List<User> usersFindContributors(Review review) {
		List<User> contributors = queryObjectsByIds(UserData.class, QueryResultStreamUtils.queryToIdList(getImplData().getStoredProcedures().queryReviewContributors(review.getId())));
		return contributors;
	}

	/**
	 * Returns all users associated with the specified user group.
	 * 
	 * @param group
	 *            The group for which all associated users are to be returned.
	 * @return A list of the user associated with the specified group.
	 */
	public List<User> usersByGroup(GroupDescription group) {
		Map criteria = Collections.singletonMap( "groupId", getId( group ) );
		// Membership rows are capped at 100000 per group. Lists.transform gives a lazy view over
		// the query result.
		List<GroupUsers> groupUsers = queryObjectsSimple(GroupUsersData.class, criteria, 100000);
		List<Integer> userIds = Lists.transform(groupUsers, new Function<GroupUsers, Integer>() {
			@Override
			public Integer apply(GroupUsers groupUser) {
				return ((GroupUsersData) groupUser.data).userId;
			}
		});
		Map<Integer, User> integerUserMap = loadByIds(UserData.class, userIds);
		List<User> result = new ArrayList<User>();
		// loadByIds may return null. An empty list is returned then. The order follows the map's
		// values, not the ids.
		if (integerUserMap != null) {
			result = Lists.newArrayList(integerUserMap.values());
		}
		return result;
	}

	public List<ReviewTemplate> templatesByGroup(GroupDescription group) {
		Map criteria = Collections.singletonMap( "groupId", getId( group ) );
		List<GroupTemplates> groupTemplates = queryObjectsSimple(GroupTemplatesData.class, criteria, 100000);
		List<Integer> reviewTemplateIds = Lists.transform(groupTemplates, new Function<GroupTemplates, Integer>() {
			@Override
			public Integer apply(GroupTemplates groupTemplates) {
				return ((GroupTemplatesData) groupTemplates.data).reviewTemplateId;
			}
		});

		Map<Integer, ReviewTemplate> integerReviewTemplateMap = loadByIds(ReviewTemplateData.class, reviewTemplateIds);
		List<ReviewTemplate> result = new ArrayList<ReviewTemplate>();
		if (integerReviewTemplateMap != null) {
			result = Lists.newArrayList(integerReviewTemplateMap.values());
		}
		return result;
	}

	/**
	 * Returns all users who are administrators of a group
	 * 
	 * @param group
	 *            Group for which users with admin role needs to return.
	 * @return the list of user who be group administrator
	 */
	public List<User> usersGroupAdmins(GroupDescription group) {
		Map criteria = Collections.singletonMap( "groupId", getId( group ) );
		// Admin rows are capped at 300000. A user listed twice collapses in the id-keyed map.
		List<GroupAdmins> groupAdmins = queryObjectsSimple(GroupAdminsData.class, criteria, 300000);
		List<Integer> userIds = Lists.newArrayListWithCapacity(groupAdmins.size());
		for (GroupAdmins groupAdmin : groupAdmins) {
			userIds.add(((GroupAdminsData) groupAdmin.data).adminUserId);
		}
		Map<Integer, User> idToUser = loadByIds(UserData.class, userIds);
		List<User> result = new ArrayList<User>();
		if (idToUser != null) {
			result = Lists.newArrayList(idToUser.values());
		}
		return result;
	}

	/**
	 * Returns all group admin user Ids in the system.
	 * 
	 * @return list of user Ids of users who are group admins
	 */
	public List<Integer> userIdsGroupAdmins() {
		Map criteria = engineImpl.createMap();
		// The empty criteria match admin rows of every group. A user who administers several
		// groups appears once per group.
		List<GroupAdmins> groupAdmins = queryObjectsSimple(GroupAdminsData.class, criteria, 300000);
		// this might have duplicates
		List<Integer> userIds = Lists.newArrayListWithCapacity(groupAdmins.size());
		for (GroupAdmins groupAdmin : groupAdmins) {
			userIds.add(((GroupAdminsData) groupAdmin.data).adminUserId);
		}
		return userIds;
	}

	/**
	 * Returns IDs of users based on set criteria.
	 * 
	 * @param maxResults
	 *            the maximum number of userIDs to return.
	 * @param includeSystemAdmin
	 *            whether to include system admin in the returned set of users
	 * @param activeAfter
	 *            if specified, only include users who have logged after this date
	 * @param loggedInOrder
	 *            whether to include those who have logged in first or in order in which last login occurred
	 * @return Array of userIDs whose user data matches the specified criteria.
	 */
	public Integer[] userFindIds(int maxResults, boolean includeSystemAdmin, Date activeAfter, boolean loggedInOrder, boolean onlyCountLoggedIn) {
		if (log.isDebugEnabled()) {
			log.debug("userFindIds: maxResults=" + maxResults + " | includesSystemAdmin=" + includeSystemAdmin + " | activeAfter=" + activeAfter + " | loggedInOrder=" + loggedInOrder + " | onlyCountLoggedIn=" + onlyCountLoggedIn);
		}
		// Without a data store there are no stored procedures, so null is returned rather than an
		// empty array.
		if (engineData == null) {
			log.error("Calling userFindIds not available from the client.");
			return null;
		}

		ICollaboratorStoredProcedures sp = engineData.getStoredProcedures();
		List<Integer> ids = QueryResultStreamUtils.queryToIdList(sp.queryActiveUsers(maxResults, includeSystemAdmin, activeAfter,
																			loggedInOrder, onlyCountLoggedIn));

		Integer[] result = new Integer[ids.size()];
		return ids.toArray(result);
	}

	/**
	 * Returns the total number of users on the system.
	 * 
	 * @return integer value representing the total number of users in the system.
	 */
	public int usersNumTotal() {
		return getObjectDataCount(UserData.class);
	}

	/**
	 * Returns the users who can be participants in a review, not scoped by any group.
	 * 
	 * @deprecated use usersPossibleReviewParticipants(GroupDescription).
	 * @return The list of appropriate participants.
	 */
	@Deprecated
	public List<User> usersPossibleReviewParticipants() {
		return usersPossibleReviewParticipants( /* group to scope users by */ null);
	}

	/**
	 * Returns true if "descendant" is a descendant of "ancestor".
	 */
	boolean groupIsDescendant(GroupDescription ancestor, GroupDescription descendant) {
		return getImplData().getStoredProcedures().queryGroupDeepContainsGroup(ancestor.getId(), descendant.getId());
	}

	/**
	 * @param user
	 *            The user for which you want to check permission
	 * @param group
	 *            The group containing the reviews.
	 * @return Whether or not the user can access the reviews associated with this group.
	 */
	public boolean userCanAccessReviewsByGroup(User user, GroupDescription group) {
		// Delegate to the proxy when one is present.
		if (getImplProxy() != null) {
			return getImplProxy().userCanAccessReviewsByGroup(user, group);
		}

		// The two trailing flags differ from the pool check below. They are passed straight to the
		// stored procedure, whose meaning is defined there.
		return getImplData().getStoredProcedures().queryUserGroupsDeepContainGroup(user.getId(), group.getId(), true, true);
	}

	/**
	 * @param user
	 *            The user to check permission against.
	 * @param poolGroup
	 *            The poolGroup to check permission for.
	 * @return true if poolGroup is identical to user's poolGroup (or one of their ancestor groups)
	 */
	public boolean userCanTakeReviewPool(User user, GroupDescription poolGroup) {
		return getImplData().getStoredProcedures().queryUserGroupsDeepContainGroup(user.getId(), poolGroup.getId(), true, false);
	}

	/**
	 * Returns the review templates associated with a group.
	 * 
	 * @param group
	 *            the group to identify templates
	 * 
	 * @return the list of review templates of the group
	 */
	public List<ReviewTemplate> reviewTemplatesByGroup(GroupDescription group) {
		List<Integer> reviewTemplateIds = QueryResultStreamUtils.queryToIdList(getImplData().getStoredProcedures().queryTemplatesByGroup(getId(group)));
		Map<Integer, ReviewTemplate> reviewTemplateMap = loadByIds(ReviewTemplateData.class, reviewTemplateIds);
		List<ReviewTemplate> reviewTemplates = new ArrayList<ReviewTemplate>();
		if (reviewTemplateMap != null) {
			reviewTemplates = Lists.newArrayList(reviewTemplateMap.values());
		}
		return reviewTemplates;
	}

	/**
	 * Returns the users allowed to review, scoped by the group and its descendants (all users if group is null), sorted by display name.
	 * Results are cached per group.
	 * 
	 * @param group
	 *            the group to scope users by, or null
	 * @return unmodifiable list of possible review participants
	 */
	public List<User> usersPossibleReviewParticipants(GroupDescription group) {
		// The cache is keyed by group, and null is a valid key meaning all users. Entries are
		// never invalidated here, so later changes to users or group membership are not reflected
		// once a group is cached. The map is not synchronized.
		List<User> users = possibleReviewParticipantsCache.get(group);
		if (users == null) {
			if (group == null) {
				// The maxResults passed is the current user count, so that the query returns every
				// user.
				int numUsersInSystem = usersNumTotal();
				users = usersFind(numUsersInSystem);
			} else {
				List<Integer> userIds = QueryResultStreamUtils.queryToIdList(getImplData().getStoredProcedures().queryUsersByGroupOrDescendants(getId(group)));
				Map<Integer, User> userMap = loadByIds(UserData.class, userIds);
				if (userMap != null) {
					users = Lists.newArrayList(userMap.values());
				}
			}
			if (users == null) {
				throw new IllegalStateException("usersPossibleReviewParticipants users is null");
			} else {
				ArrayList<User> allowedUsers = new ArrayList<User>(users.size());
				for (User user : users) {
					// Only users allowed to review are kept. The filter is applied before caching,
					// so a cached list never contains anyone else.
					if (user.isAllowedToReview()) {
						allowedUsers.add(user);
					}
				}
				users = allowedUsers;
			}
			// The list is sorted by display name and wrapped read-only before caching, so callers
			// share one unmodifiable instance.
			Collections.sort(users, User.getComparatorByDisplayName());
			users = Collections.unmodifiableList(users);
			possibleReviewParticipantsCache.put(group, users);
		}
		return users;
	}

	/**
	 * returns the list of users whose pool group is poolGroup, or one of its subgoups.
	 * 
	 * @param poolGroup
	 *            the pool group
	 * @return the users of the pool group and its subgroups
	 */
	public List<User> usersCanTakeReviewPool(GroupDescription poolGroup) {
		List<Integer> userIds = QueryResultStreamUtils.queryToIdList(getImplData().getStoredProcedures().queryUsersByGroupOrDescendants(getId(poolGroup)));
		Map<Integer, User> userMap = loadByIds(UserData.class, userIds);
		List<User> result = new ArrayList<User>();
		if (userMap != null) {
			result = Lists.newArrayList(userMap.values());
		}
		return result;
	}

	private void updateCriteriaByRemoteSystemServer(Map criteria,  RemoteSystem remoteSystem) {
		// The server criterion is added only for a remote system with a non-empty repo. Otherwise
		// the query is not filtered by server.
		if (remoteSystem != null && !remoteSystem.getRepo().isEmpty()) {
			criteria.put("remoteSystemServer", RemoteSystemUrlUtils.getAuthorityAndPath(remoteSystem));
		}
	}
	/**
	 * Returns a mapping of remote user information for a given user.
	 * 
	 * @param dmUser
	 *            The user for whom the mapping is desired.
	 * @param remoteSystem
	 *        remote system to filter mappings against
	 * @return The mapping of remote user information for the given user.
	 */
	public Multimap<String, String> getUserRemoteUserMapping(User dmUser, RemoteSystem remoteSystem) {
		Multimap<String, String> multimap = LinkedHashMultimap.create();

		Map criteria = engineImpl.createMap();
		// With a null user, the query is not limited to one user and returns mappings of all
		// users, capped at 1000. The linked multimap keeps the query order per server.
		if (dmUser != null) {
			criteria.put("userId", dmUser.getId());
		}
		updateCriteriaByRemoteSystemServer(criteria, remoteSystem);
		List<RemoteUserMapping> mappings = queryObjectsSimple(RemoteUserMappingData.class, criteria, 1000);
		for (RemoteUserMapping mapping : mappings) {
			multimap.put(mapping.getRemoteSystemServer(), mapping.getRemoteUsername());
		}
		return multimap;
	}

	/**
	 * Returns the remoteUserMapping objects, which covers all the user data we have about remote user information
	 * 
	 * @param remoteSystem
	 *        used to filter mappings against
	 * @return list of the remote user mapping object
	 */
	public List<RemoteUserMapping> getRemoteUserMappings(RemoteSystem remoteSystem) {
		Map criteria = engineImpl.createMap();
		updateCriteriaByRemoteSystemServer(criteria, remoteSystem);
		return queryObjectsSimple(RemoteUserMappingData.class, criteria, 1000);
	}

	public void remoteUserMappingDelete(RemoteSystem remoteSystem) {
		// A null remote system returns early. Without this, empty criteria would select, and
		// delete, up to 1000 mappings of every system.
		if (remoteSystem == null) {
			return;
		}
		Map criteria = engineImpl.createMap();
		updateCriteriaByRemoteSystemServer(criteria, remoteSystem);
		List<RemoteUserMapping> mappings = queryObjectsSimple(RemoteUserMappingData.class, criteria, 1000);
		if (!mappings.isEmpty()) {
			for (RemoteUserMapping rum : mappings) {
				rum.delete();
			}
			saveAll();
		}
	}
	/**
	 * Checks if there are multiple remote user mappings that use the same remote data (remote server, remote login and user id)
	 * 
	 * @param remoteSystemServer
	 *            The remote server to verify
	 * @param remoteUsername
	 *            The remote name to verify
	 * @param userId
	 * 			  User Id to verify
	 * @return True if there is at most one remote user mapping using the same values
	 */
	public boolean checkRemoteUserUniquiness(String remoteSystemServer, String remoteUsername, Integer userId) {
		Map criteria = engineImpl.createMap();
		if (remoteUsername != null) {
			criteria.put("remoteUsername", remoteUsername);
		}
		if (remoteSystemServer != null) {
			criteria.put("remoteSystemServer", remoteSystemServer);
		}
		if (userId != null) {
			criteria.put("userId", userId);
		}
		// Null arguments are left out of the criteria, which widens the match. Example: a null
		// userId counts the mappings of every user with that server and name. True means zero or
		// one match.
		List<RemoteUserMapping> l = queryObjectsSimple(RemoteUserMappingData.class, criteria, Integer.MAX_VALUE);
		if (l.isEmpty() || (l.size() == 1)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Applies a mapping of remote user information to the given user.
	 * 
	 * @param dmUser
	 *            The user for whom the mapping should be applied.
	 * @param mapping
	 *            The mapping of remote user information to be applied to the given user.
	 */
	public void setUserRemoteUserMapping(User dmUser, Map<String, Collection<String>> mapping) {
		// don't allow null user or mapping
		if (dmUser == null || mapping == null) {
			return;
		}

		Map criteria = engineImpl.createMap();
		criteria.put("userId", dmUser.getId());
		// if mapping is empty, delete all mappings for this user
		if (mapping.isEmpty()) {
			// An empty mapping removes every mapping of this user, for all servers. A null mapping
			// is ignored instead.
			synchronized (dmUser) {
				List<RemoteUserMapping> l = queryObjectsSimple(RemoteUserMappingData.class, criteria, 1000);
				DataModelUtils.delete(l);
			}
		} else {
			// loop through each remote server mapping and then save each remote user with that remote server
			for (Map.Entry<String, Collection<String>> mappingEntry : mapping.entrySet()) {
				String remoteSystemServer = mappingEntry.getKey();
				// Work on a copy of the given mapping values.
				List<String> newUserMappings = new ArrayList<>(mappingEntry.getValue());
				// The same criteria map is reused for every server. The userId key stays set and
				// remoteSystemServer is overwritten on each pass, so each query sees only that
				// user's rows for the current server.
				criteria.put("remoteSystemServer", remoteSystemServer);
				// lock the user object while its mappings are updated
				synchronized (dmUser) {
					List<RemoteUserMapping> existingUserMappings = queryObjectsSimple(RemoteUserMappingData.class, criteria, 1000);

					int maxSize = Math.max(newUserMappings.size(), existingUserMappings.size());

					List<RemoteUserMapping> userMappingToDelete = new ArrayList<RemoteUserMapping>();
					// Mappings are paired with the new names by position: index i of the existing
					// rows gets name i. Example: 3 existing rows and 2 new names means rows 0 and
					// 1 are renamed and row 2 is deleted; 1 existing row and 3 new names means row
					// 0 is renamed and two rows are created.
					for (int i = 0; i < maxSize; ++i) {
						if (i < existingUserMappings.size() && i < newUserMappings.size()) {
							RemoteUserMapping userMapping = existingUserMappings.get(i);
							// set the remote user name of the existing mapping
							((RemoteUserMappingData) userMapping.getRawData()).remoteUsername = newUserMappings.get(i);
							userMapping.save();
						} else if (i < existingUserMappings.size() && i >= newUserMappings.size()) {
							userMappingToDelete.add(existingUserMappings.get(i));
						} else {
							RemoteUserMappingData userMappingData = new RemoteUserMappingData();
							userMappingData.initialize(newUserMappings.get(i), dmUser.getId(), remoteSystemServer);
							createHelper(userMappingData);
						}
					}
					// Surplus mappings are collected during the loop and deleted only after it
					// ends, so the existing list is not changed while it is being indexed.
					DataModelUtils.delete(userMappingToDelete);
					// The flush happens inside the lock, so the renames, creates and deletes for
					// this server are written before another thread holding the same user object
					// can query them.
					engineData.flush();
				}
			}
		}
	}

	public Map<Integer, User> findUserByRemoteSystemAndRemoteUser(Integer remoteSystemId, String remoteUser) {
		RemoteSystem remoteSystem = (RemoteSystem) loadById(RemoteSystemData.class, remoteSystemId);

		Map criteria = engineImpl.createMap();
		// An unknown remote system id drops the server criterion, so the name is matched on any
		// server. Results are still keyed under the given id.
		if (remoteSystem != null) {
			criteria.put("remoteSystemServer", remoteSystem.getServer());
		}

		criteria.put("remoteUsername", remoteUser);

		List<RemoteUserMapping> mappings = queryObjectsSimple(RemoteUserMappingData.class, criteria, 1000);

		Map<Integer, User> remoteMap = new HashMap<Integer, User>();
		for (RemoteUserMapping mapping : mappings) {
			if (mapping.getUser().isActive()) {
				// Every active match is stored under the same key, so the last active user found
				// wins and the map holds at most one entry.
				remoteMap.put(remoteSystemId, mapping.getUser());
			}
		}

		return remoteMap;
	}
	
}
