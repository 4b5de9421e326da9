package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.database.ICollaboratorStoredProcedures;
import com.welvitro.ccollab.database.IQueryResultStream;
import com.welvitro.ccollab.database.QueryResultStreamUtils;
import com.welvitro.ccollab.datamodel.remotesystem.PrRemoteSystemConfig;
import com.welvitro.ccollab.diagnostics.IDiagnosticRunner;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.IScmChangelist;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.IScmSystem;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.ScmConfigurationException;
import com.welvitro.util.SmartBearUtils;
import java.util.ArrayList;
import java.util.Collections;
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

	private final IEngineImplementation engineImpl;
	private final IEngineImplementationDataStore engineData;

	private SystemGlobals systemGlobals;

	public static final Character CHAR_N;
	public static final Character CHAR_Y;

	/**
	 * Returns null instead of throwing when the SCM configuration cannot be read or the server
	 * cannot be reached; callers must check for null.
	 */
	public Scm scmByLocalCheckout(IScmLocalCheckout localCheckout) {
		try {
			return scmByServerConfiguration(localCheckout.getClientConfiguration().getScmSystem(),
					localCheckout.getClientConfiguration().getServerConfiguration(localCheckout, null, null));
		} catch (ScmConfigurationException e) {
			log.error("unable to load SCM by local check-out file " + localCheckout.getLocalPath().getAbsolutePath(), e);
			return null;
		} catch (ScmCommunicationException e) {
			log.error("unable to load SCM by local check-out file " + localCheckout.getLocalPath().getAbsolutePath(), e);
			return null;
		}
	}

	public Scm scmByVersion(IScmVersion version) {
		try {
			IScmClientConfiguration clientConfig = version.getClientConfiguration();
			return scmByServerConfiguration(clientConfig.getScmSystem(), clientConfig.getServerConfiguration(null, version, null));
		} catch (ScmConfigurationException e) {
			log.error("unable to load SCM by server path " + version.getDepotPath(), e);
			return null;
		} catch (ScmCommunicationException e) {
			log.error("unable to load SCM by server path " + version.getDepotPath(), e);
			return null;
		}
	}

	/**
	 * Both failures fall through to return null after logging the changelist id.
	 */
	public Scm scmByAtomicChange(IScmChangelist changelist) {
		try {
			return scmByServerConfiguration(changelist.getClientConfiguration().getScmSystem(),
					changelist.getClientConfiguration().getServerConfiguration(null, null, changelist));

		} catch (ScmConfigurationException e) {
			log.error("unable to load SCM by atomic changelist " + changelist.getId(), e);
		} catch (ScmCommunicationException e) {
			log.error("unable to load SCM by atomic changelist " + changelist.getId(), e);
		}
		return null;
	}

	public Scm scmCreate() {
		// The SCM cache is purged before creating so later lookups see the new row.
		purgeScmCache();
		ScmData data = new ScmData();
		return loadEngineObjectById(Scm.class, createHelper(data));
	}

	public List<Scm> scmFind(IScmSystem provider) {
		Map criteria;
		// A null provider gives empty criteria and so returns every SCM with no limit (0).
		if (provider != null) {
			criteria = Collections.singletonMap("provider", provider.getToken());
		} else {
			criteria = Collections.emptyMap();
		}
		return queryObjectsSimple(ScmData.class, criteria, 0);
	}

    public ScmConfig scmConfigCreate(IScmSystem scmSystem) {
        ScmConfigData data = new ScmConfigData();
        data.initialize(scmSystem);
        ScmConfig scmConfig = loadEngineObjectById(ScmConfig.class, createHelper(data));

        // The template is loaded after the config is created, and its settings are copied only if
        // the new config loaded back successfully.
        final ScmConfigTemplate template = ScmConfigTemplate.loadInstance(scmSystem, this);
        if (scmConfig != null) {
			scmConfig.setConfiguration(template.getConfiguration());
			scmConfig.setEnforceAccessPermission(template.isEnforceAccessPermission());
        }
        return scmConfig;
    }

    @SuppressWarnings("unchecked")
	public List<ScmConfig> scmConfigsFind(IScmSystem scmSystem, Boolean allowAttachFromServer) {
	    // At most 1000 configs are returned; any beyond that are not seen by callers. The list is
	    // sorted in place after the query.
	    final int MAX_CONFIGS = 1000;
        Map criteria = getScmConfigCriteria(scmSystem, allowAttachFromServer);
	    List<ScmConfig> configs = queryObjectsSimpleCorrectMap(ScmConfigData.class, criteria, MAX_CONFIGS);
		Collections.sort(configs);
	    return configs;
    }

    /**
     * Uses the same criteria as scmConfigsFind, so the count and the list agree apart from the
     * 1000-row cap.
     */
    public int scmConfigsGetQuantity(IScmSystem scmSystem, Boolean allowAttachFromServer) {
        return getObjectDataCount(ScmConfigData.class, getScmConfigCriteria(scmSystem, allowAttachFromServer));
    }

	@SuppressWarnings({ "unchecked", "rawtypes" })
    private Map getScmConfigCriteria(IScmSystem scmSystem, Boolean allowAttachFromServer) {
	    Map criteria = engineImpl.createMap();
	    if (scmSystem != null) {
	        criteria.put("provider", scmSystem.getToken());
	    }
	    if (allowAttachFromServer != null) {
	        // The attachFromServer flag is stored as a Y/N character, not a boolean; a null
	        // argument leaves the filter out and matches both.
	        criteria.put("attachFromServer", allowAttachFromServer ? CHAR_Y : CHAR_N);
	    }
	    return criteria;
    }

    public SystemGlobals getSystemGlobals() {
		// Created lazily on first use with no locking, so concurrent first calls may build
		// separate instances.
		if (systemGlobals == null) {
			systemGlobals = new SystemGlobals(this);
		}
		return systemGlobals;
	}

	public int getServerBuild() {
		// Through a client proxy the server reports its own build; otherwise this process is the
		// server and its product build is used.
		if (getImplProxy() != null) {
			return getImplProxy().getServerBuild();
		}
		return Product.current.getProductBuild();
	}

	/**
	 * Returns an empty string, never null, when connection info is missing or the entry is absent
	 * or not a String.
	 */
	public String getDatabaseServerName() {
		String result = ""; // default to empty string in case anything deviates from replacing this string further down
		Map map = getConnectionInfo();

		if (map == null) {
			return result;
		}

		Object objectName = map.get("Database Server");
		
		if (objectName == null) {
			return result;
		}
		if (!(objectName instanceof String)) {
			return result;
		}
		
		return (String)objectName;
	}

	public void fixDatabaseData(IDiagnosticRunner runner) {
		// Repair routines run stored procedures directly, so they are refused on client proxy
		// connections.
		if (getImplData() == null) {
			throw new IllegalStateException(Engine.class + ".fixDatabaseData() only available on direct database connections");
		}
		getImplData().getStoredProcedures().fixDatabaseData(runner);
	}

	/**
	 * Repair user account logins that only differ by case
	 *
	 * @param runner Diagnostic runner to report back to
	 */
	public void fixUserLoginsDifferingByCase(IDiagnosticRunner runner) {
		if (getImplData() == null) {
			throw new IllegalStateException(Engine.class + ".fixUserLoginsDifferingByCase() only available on direct database connections");
		}
		getImplData().getStoredProcedures().fixUserLoginsDifferingByCase(runner);
	}

	/**
	 * Repair missing user member records
	 *
	 * @param runner Diagnostic runner to report back to
	 */
	public void fixAllUsersMissingMembers(IDiagnosticRunner runner) {
		if (getImplData() == null) {
			throw new IllegalStateException(Engine.class + ".fixAllUsersMissingMembers() only available on direct database connections");
		}
		getImplData().getStoredProcedures().fixAllUsersMissingMembers(runner);
	}

	/**
	 * Get the minimum Java client build number required for client to connect to this server
	 *
	 * @return Minimum Java client build number required
	 */
	public int getMinimumJavaClientBuild() {
		// Through a client proxy the server is asked; on a direct connection the value comes from
		// system globals.
		if (getImplProxy() != null) {
			return getImplProxy().getMinimumJavaClientBuild(this);
		}
		return getSystemGlobals().getMinimumJavaClientBuild();
	}

	public Subscription subscriptionCreate(User subscriber, GroupDescription subscriberGroup,
										   Role role, User creator, String filePattern, ReviewTemplate template) {
		// A subscription needs at least one trigger: an author, a non-empty file pattern or a
		// template. With all three absent it is rejected.
		if (creator == null && StringUtils.isEmpty(filePattern) && template == null) {
			throw new DataModelException("Subscriptions must have an author to subscribe to or a file pattern to match or template to subscribe");
		}
		SubscriptionData data = new SubscriptionData();
		data.initialize(subscriber, subscriberGroup, role, creator, filePattern, template, null);
		return loadEngineObjectById(Subscription.class, createHelper(data));
	}

	/**
	 * Group-authored subscriptions store the group instead of a creator, and no trigger check is
	 * made here.
	 */
	public Subscription groupSubscriptionCreate(User subscriber, GroupDescription subscriberGroup, Role role, GroupDescription group, String filePattern, ReviewTemplate template) {
		SubscriptionData data = new SubscriptionData();
		data.initialize(subscriber, subscriberGroup, role, null, filePattern, template, group);
		return loadEngineObjectById(Subscription.class, createHelper(data));
	}

	@SuppressWarnings("unchecked")
	public List<Subscription> findSubscriptionsBySubscribedUser(User subscriber) {
		// A null subscriber yields an empty list instead of a query matching every subscription.
		// At most 1000 rows are returned, sorted.
		if (subscriber == null) {
			return Collections.emptyList();
		}
		Map criteria = Collections.singletonMap("subscriberId", subscriber.getId());
		List<Subscription> subscriptions = queryObjectsSimple(SubscriptionData.class, criteria, 1000);

		Collections.sort(subscriptions);
		return subscriptions;
	}

	public List<Subscription> findSubscriptionsBySubscribedGroup(GroupDescription subscriberGroup) {
		// A null group yields an empty list; at most 1000 rows are returned, sorted.
		if (subscriberGroup == null) {
			return Collections.emptyList();
		}
		Map criteria = Collections.singletonMap("subscriberGroupId", subscriberGroup.getId());
		List<Subscription> subscriptions = queryObjectsSimple(SubscriptionData.class, criteria, 1000);

		Collections.sort(subscriptions);
		return subscriptions;
	}

	/**
	 * Results are concatenated from user, group and group-author lookups with no de-duplication,
	 * so one subscription may appear more than once. Works only on a direct database connection,
	 * since each lookup throws on a client.
	 */
	public List<Subscription> findSubscriptionsByAuthor(User author) {
		List<Subscription> results = new ArrayList<Subscription>();
		List<Subscription> userSubscriptions = findUserSubscriptionsByAuthor(author);
		if (!SmartBearUtils.isEmpty(userSubscriptions)) {
			results.addAll(userSubscriptions);
		}
		List<Subscription> groupSubscriptions = findGroupSubscriptionsByAuthor(author);
		if (!SmartBearUtils.isEmpty(groupSubscriptions)) {
			results.addAll(groupSubscriptions);
		}
		List<Subscription> subscriptionsFromGroupAuthors = findSubscriptionsByGroup(author);
		if (!SmartBearUtils.isEmpty(subscriptionsFromGroupAuthors)){
			results.addAll(subscriptionsFromGroupAuthors);
		}
		return results;
	}


	/**
	 * Find subscriptions where the author passed in is a member of a group
	 * @param author author
	 * @return list of subscriptions which will match
	 */

	public List<Subscription> findSubscriptionsByGroup(User author){
		// Needs the stored procedures of a direct database connection, so it throws when running
		// through a client proxy.
		if (getImplProxy() != null) {
			throw new DataModelException("Cannot retrieve review pool author subscriptions from a client");
		}
		ICollaboratorStoredProcedures sp = engineData.getStoredProcedures();
		IQueryResultStream queryResults = sp.querySubscriptionsContainsGroups();
		List<Integer> subscriptionIds = QueryResultStreamUtils.queryToIdList(queryResults);

		List<User> users = new ArrayList<User>();
		// reviewAuthorsInGroup takes a list, so the single author is wrapped in one.
		users.add(author);
		List<Subscription> results = new ArrayList<Subscription>();
		// Every subscription that has groups is loaded one at a time and kept only if the author
		// belongs to its group; cost grows with the number of group subscriptions.
		for (Integer id : subscriptionIds) {
			Subscription subscription = loadById(SubscriptionData.class, id);

			if(subscription == null){
				continue;
			}

			GroupDescription groupDescription = subscription.getGroup();
			if(groupDescription==null){
				continue;
			}else{
				if(reviewAuthorsInGroup(groupDescription, users)){
					results.add(subscription);
				}
			}
		}
		return results;
	}

    public List<Subscription> findSubscriptionsByFilesAdded(String[] filesAdded, Review review) {
        List<Subscription> results = new ArrayList<Subscription>();

        // get the repoNames that are mentioned in this change, strip the server part
        Set<String> repoNames = new HashSet<String>();

        for (RemoteSystemReviewRelation remoteSystemReviewRelation : review.getRemoteSystemItems()) {
            // for each linked remote system of type pull request, add the repoName to our lookup list
            if (remoteSystemReviewRelation.getRemoteSystem().getJsonConfig() instanceof PrRemoteSystemConfig) {
                PrRemoteSystemConfig config = (PrRemoteSystemConfig)remoteSystemReviewRelation.getRemoteSystem().getJsonConfig();
                // Only the part after the last slash is kept, so "server/team/repo" becomes
                // "repo"; subscriptions are matched on this short name.
                final String repoName = config.getRepoName().replaceAll("^.*/","");
                repoNames.add(repoName);
            }
        }

        List<Subscription> userSubscriptions = findUserSubscriptionsByFilesAdded(filesAdded, repoNames.toArray(new String[repoNames.size()]));
        if (!SmartBearUtils.isEmpty(userSubscriptions)) {
            results.addAll(userSubscriptions);
        }
        List<Subscription> groupSubscriptions = findGroupSubscriptionsByFilesAdded(filesAdded, repoNames.toArray(new String[repoNames.size()]));
        if (!SmartBearUtils.isEmpty(groupSubscriptions)) {
            results.addAll(groupSubscriptions);
        }

        return results;
    }

    public List<Subscription> findUserSubscriptionsByFilesAdded(String[] filesAdded, String repoNames[]) {
        if (getImplProxy() != null) {
            throw new DataModelException("Cannot retrieve added files subscriptions from a client");
        }

        // An empty file list returns nothing without checking repository names, so repo-only
        // subscriptions never fire for a change with no added files.
        if (filesAdded.length == 0) {
            return Collections.emptyList();
        }

        ICollaboratorStoredProcedures sp = engineData.getStoredProcedures();
        IQueryResultStream queryResults = sp.queryUserSubscriptionsByFilesAdded(filesAdded);
        List<Integer> subscriptionIds = QueryResultStreamUtils.queryToIdList(queryResults);
        List<Subscription> results = new ArrayList<Subscription>(subscriptionIds.size());
        Map<Integer, Subscription> integerSubscriptionMap = loadByIds(SubscriptionData.class, subscriptionIds);
        if (integerSubscriptionMap != null) {
            results.addAll(integerSubscriptionMap.values());
        }
        List<Subscription> subscriptions = new ArrayList<Subscription>();
        for (Subscription subscription : results) {
            if (subscription.matchesFiles(filesAdded)) {
                subscriptions.add(subscription);
            }
        }

        // add subscriptions that match pull requests and remote systems
        queryResults = sp.queryUserSubscriptionsByFilesAdded(repoNames);
        subscriptionIds = QueryResultStreamUtils.queryToIdList(queryResults);
        results = new ArrayList<Subscription>(subscriptionIds.size());
        Map<Integer, Subscription> integerSubscriptionRepoMap = loadByIds(SubscriptionData.class, subscriptionIds);
        if (integerSubscriptionRepoMap != null) {
            results.addAll(integerSubscriptionRepoMap.values());
        }
        for (Subscription subscription : results) {
            if (subscription.matchesFilesWithRepoName(filesAdded, repoNames)) {
                subscriptions.add(subscription);
            }
        }

        return subscriptions;
    }

    private List<Subscription> findGroupSubscriptionsByFilesAdded(String[] filesAdded, String repoNames[]) {
        if (getImplProxy() != null) {
            throw new DataModelException("Cannot retrieve review pool added files subscriptions from a client");
        }

        // An empty file list returns nothing, skipping the repository-name pass as well.
        if (filesAdded.length == 0) {
            return Collections.emptyList();
        }

        ICollaboratorStoredProcedures sp = engineData.getStoredProcedures();
        IQueryResultStream queryResults = sp.queryGroupSubscriptionsByFilesAdded(filesAdded);
        List<Integer> subscriptionIds = QueryResultStreamUtils.queryToIdList(queryResults);
        List<Subscription> results = new ArrayList<Subscription>(subscriptionIds.size());
        Map<Integer, Subscription> integerSubscriptionMap = loadByIds(SubscriptionData.class, subscriptionIds);
        if (integerSubscriptionMap != null) {
            results.addAll(integerSubscriptionMap.values());
        }
        List<Subscription> subscriptions = new ArrayList<Subscription>();
        for (Subscription subscription : results) {
            if (subscription.matchesFiles(filesAdded)) {
                subscriptions.add(subscription);
            }
        }

        // add subscriptions that match pull requests and remote systems
        queryResults = sp.queryGroupSubscriptionsByFilesAdded(repoNames);
        subscriptionIds = QueryResultStreamUtils.queryToIdList(queryResults);
        results = new ArrayList<Subscription>(subscriptionIds.size());
        Map<Integer, Subscription> integerSubscriptionRepoMap = loadByIds(SubscriptionData.class, subscriptionIds);
        if (integerSubscriptionRepoMap != null) {
            results.addAll(integerSubscriptionRepoMap.values());
        }
        for (Subscription subscription : results) {
            if (subscription.matchesFilesWithRepoName(filesAdded, repoNames)) {
                subscriptions.add(subscription);
            }
        }

        return subscriptions;
    }

    /**
	 * Find user and group subscriptions based on a specific review template.
	 * @param template Review template which is targetted by the subscription
	 * @return List of Subscription objects targetted to the specified template
	 */
	public List<Subscription> findSubscriptionsByTemplate(ReviewTemplate template) {
		// Defaults to review pools only for group subscriptions.
		return findSubscriptionsByTemplate(template, true);
	}


	/**
	 * Find user and group subscriptions based on a specific review template.
	 * @param template Review template which is targetted by the subscription
	 * @param reviewPoolsOnly whether or not to only include review pools
	 * @return List of Subscription objects targetted to the specified template
	 */
	public List<Subscription> findSubscriptionsByTemplate(ReviewTemplate template, boolean reviewPoolsOnly) {
		List<Subscription> results = new ArrayList<Subscription>();
		List<Subscription> userSubscriptions = findUserSubscriptionsByTemplate(template);

		if (!SmartBearUtils.isEmpty(userSubscriptions)) {
			results.addAll(userSubscriptions);
		}
		List<Subscription> groupSubscriptions = findGroupSubscriptionsByTemplate(template, reviewPoolsOnly);
		if (!SmartBearUtils.isEmpty(groupSubscriptions)) {
			results.addAll(groupSubscriptions);
		}
		return results;
	}

	@SuppressWarnings("unchecked")
	private List<Subscription> findUserSubscriptionsByTemplate(ReviewTemplate template) {
		if (template == null) {
			return Collections.emptyList();
		}
		// Direct connections use the stored procedure; client proxies fall back to a generic query
		// below, filtering out inactive subscribers themselves.
		if (getImplData() != null) {
			ICollaboratorStoredProcedures sp = engineData.getStoredProcedures();
			IQueryResultStream queryResults = sp.queryUserSubscriptionsByTemplateId(template.getId());
			List<Integer> subscriptionIds = QueryResultStreamUtils.queryToIdList(queryResults);
			List<Subscription> results = new ArrayList<Subscription>(subscriptionIds.size());
			Map<Integer, Subscription> integerSubscriptionMap = loadByIds(SubscriptionData.class, subscriptionIds);
			if (integerSubscriptionMap != null) {
				results.addAll(integerSubscriptionMap.values());
			}
			return results;
		}
		if (getImplProxy() != null) {
			Map userTemplateSubscriptionsCriteria = engineImpl.createMap();
			userTemplateSubscriptionsCriteria.put("templateId", template.getId());
			// A subscriberGroupId of 0 selects subscriptions owned by a user rather than a group.
			userTemplateSubscriptionsCriteria.put("subscriberGroupId", 0);
			List<Subscription> userTemplateSubscriptions = queryObjectsSimpleCorrectMap(SubscriptionData.class, userTemplateSubscriptionsCriteria, 1000);

			List<Subscription> allowedUserTemplateSubscriptions = new ArrayList<Subscription>();
			for (Subscription userTemplateSubscription : userTemplateSubscriptions) {
				User user = userTemplateSubscription.getSubscriber();
				if (user.isActive()) {
					allowedUserTemplateSubscriptions.add(userTemplateSubscription);
				}
			}
			return allowedUserTemplateSubscriptions;
		}
		return Collections.emptyList();
	}

	@SuppressWarnings("unchecked")
	private List<Subscription> findGroupSubscriptionsByTemplate(ReviewTemplate template, boolean reviewPoolsOnly) {
		if (template == null) {
			return Collections.emptyList();
		}
		if (getImplData() != null) {
			ICollaboratorStoredProcedures sp = engineData.getStoredProcedures();
			IQueryResultStream queryResults = sp.queryGroupSubscriptionsByTemplateId(template.getId(), reviewPoolsOnly);
			List<Integer> subscriptionIds = QueryResultStreamUtils.queryToIdList(queryResults);
			List<Subscription> results = new ArrayList<Subscription>(subscriptionIds.size());
			Map<Integer, Subscription> integerSubscriptionMap = loadByIds(SubscriptionData.class, subscriptionIds);
			if (integerSubscriptionMap != null) {
				results.addAll(integerSubscriptionMap.values());
			}
			return results;
		}
		if (getImplProxy() != null) {
			Map groupTemplateSubscriptionsCriteria = engineImpl.createMap();
			groupTemplateSubscriptionsCriteria.put("templateId", template.getId());
			// A subscriberId of 0 selects subscriptions owned by a group rather than a user.
			groupTemplateSubscriptionsCriteria.put("subscriberId", 0);
			List<Subscription> groupTemplateSubscriptions = queryObjectsSimpleCorrectMap(SubscriptionData.class, groupTemplateSubscriptionsCriteria, 1000);


			List<Subscription> allowedGroupTemplateSubscriptions = new ArrayList<Subscription>();
			for (Subscription groupTemplateSubscription : groupTemplateSubscriptions) {
				GroupDescription group = groupTemplateSubscription.getSubscriberGroup();
				// On a client only active review pools are kept, whatever reviewPoolsOnly says;
				// the flag is passed only to the database query.
				if (group.isActive() && group.isReviewPool()) {
					allowedGroupTemplateSubscriptions.add(groupTemplateSubscription);
				}
			}
			return allowedGroupTemplateSubscriptions;
		}
		return Collections.emptyList();
	}

	private List<Subscription> findGroupSubscriptionsByAuthor(User author) {
		if (getImplProxy() != null) {
			throw new DataModelException("Cannot retrieve review pool author subscriptions from a client");
		}
		ICollaboratorStoredProcedures sp = engineData.getStoredProcedures();
		IQueryResultStream queryResults = sp.queryGroupSubscriptionsByAuthor(author.getId());
		List<Integer> subscriptionIds = QueryResultStreamUtils.queryToIdList(queryResults);
		List<Subscription> results = new ArrayList<Subscription>(subscriptionIds.size());
		Map<Integer, Subscription> integerSubscriptionMap = loadByIds(SubscriptionData.class, subscriptionIds);
		if (integerSubscriptionMap != null) {
			results.addAll(integerSubscriptionMap.values());
		}
		return results;
	}

	private List<Subscription> findUserSubscriptionsByAuthor(User author) {
		if (getImplProxy() != null) {
			throw new DataModelException("Cannot retrieve author subscriptions from a client");
		}
		ICollaboratorStoredProcedures sp = engineData.getStoredProcedures();
		IQueryResultStream queryResults = sp.queryUserSubscriptionsByAuthor(author.getId());
		List<Integer> subscriptionIds = QueryResultStreamUtils.queryToIdList(queryResults);
		List<Subscription> results = new ArrayList<Subscription>(subscriptionIds.size());
		Map<Integer, Subscription> integerSubscriptionMap = loadByIds(SubscriptionData.class, subscriptionIds);
		if (integerSubscriptionMap != null) {
			results.addAll(integerSubscriptionMap.values());
		}
		return results;
	}

	@SuppressWarnings("unchecked")
	public Todo todoCreate(User user, Todo.Action action, Review review) {
		TodoCache.getInstance().clearCache(review.getId());
		TodoData data = new TodoData();
		data.initialize(user, action, review);
		return loadEngineObjectById(Todo.class, createHelper(data));
	}


	@SuppressWarnings("unchecked")
	public List<Todo> todoFind(User user, Review review, Todo.Status status, Todo.Action action, int maxResults) {

		TodoCache.TodoCriteria todoCriteria = new TodoCache.TodoCriteria();
		Map criteria = engineImpl.createMap();

		if (user != null) {
			criteria.put("userId", user.getId());
			todoCriteria.setUserId(user.getId());
		}
		if (review != null) {
			criteria.put("reviewId", review.getId());
			todoCriteria.setReviewId(review.getId());
		}
		if (status != null) {
			criteria.put("statusCode", status.getCode().toString());
			todoCriteria.setStatusCode(status.getCode().toString());
		}
		if (action != null) {
			criteria.put("actionCode", action.getCode());
			todoCriteria.setActionCode(action.getCode());
		}

		List<Integer> ids = TodoCache.getInstance().getTodo(todoCriteria,
				() -> queryObjectsSimpleCorrectMap(TodoData.class, criteria, maxResults).stream()
						.map(EngineObjectBase::getId)
						.collect(Collectors.toList())
		);

		return queryObjectsByIds(TodoData.class, ids);
	}

}
