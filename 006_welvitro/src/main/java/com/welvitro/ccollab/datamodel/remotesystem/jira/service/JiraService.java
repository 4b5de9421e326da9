/*
 * Builds issue-creation metadata for one JIRA remote system and caches it per remote system id.
 * The constructor reads the system's JSON config and builds the API client. Projects whose issue
 * types are already cached are served without network calls. Otherwise the requested project is
 * fetched, with a per-issue-type fallback on 404, and merged with placeholder entries for the
 * other configured projects before caching.
 */
package com.welvitro.ccollab.datamodel.remotesystem.jira.service;

import com.google.common.cache.Cache;
import com.google.common.collect.Lists;
import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.client.IExternalIssueProjectInfo;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemIntegrationException;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemIssueMeta;
import com.welvitro.ccollab.datamodel.remotesystem.jira.JiraApi;
import com.welvitro.ccollab.datamodel.remotesystem.jira.JiraConfigJson;
import com.welvitro.ccollab.datamodel.remotesystem.jira.JiraDMTransformer;
import com.welvitro.ccollab.datamodel.remotesystem.jira.domain.JiraField;
import com.welvitro.ccollab.datamodel.remotesystem.jira.domain.JiraIssueFields;
import com.welvitro.ccollab.datamodel.remotesystem.jira.domain.JiraIssueMeta;
import com.welvitro.ccollab.datamodel.remotesystem.jira.domain.JiraIssueType;
import com.welvitro.ccollab.datamodel.remotesystem.jira.domain.JiraProject;
import com.welvitro.ccollab.datamodel.remotesystem.jira.domain.JiraProjectIssueTypes;
import com.welvitro.ccollab.service.CacheService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class JiraService {
	
	private RemoteSystem remoteSystem;
	private JiraConfigJson config;
	private JiraApi api;
	
	public JiraService(RemoteSystem remoteSystem) {
		this.remoteSystem = remoteSystem;
		// The cast throws ClassCastException if this remote system's JSON config is not a
		// JiraConfigJson.
		this.config = (JiraConfigJson) remoteSystem.getJsonConfig();
		this.api = JiraApi.build(config.getUsername(), config.getPassword(), config.getCleanUrl());
	}

	public List<IExternalIssueProjectInfo> getExternalIssueProjectInfos(String project) throws IOException {
		JiraIssueMeta issueMeta = null;
    	List<JiraProject> projects = Lists.newArrayList();
    	Cache<Integer, RemoteSystemIssueMeta> issueMetaCache = CacheService.REMOTE_SYSTEM_ISSUE_META_CACHE;
    	// The cache is a shared static instance, so every JiraService for the same remote system
    	// id sees the same entry.
    	RemoteSystemIssueMeta cachedIssueMeta = issueMetaCache.getIfPresent(remoteSystem.getId());

    	if(cachedIssueMeta != null) {
    		issueMeta = (JiraIssueMeta) cachedIssueMeta;
    		projects = issueMeta.getProjects();
    		Optional<JiraProject> projectOptional = projects.stream().filter(p -> p.getKey().equalsIgnoreCase(project)).findAny();
    		if(projectOptional.isPresent()) {
				// A cached project with loaded issue types is answered straight from the cache.
				if(!projectOptional.get().getIssueTypes().isEmpty()) {
					return JiraDMTransformer.transform(issueMeta);
				}
				// A placeholder entry without issue types is dropped so that the fetched version
				// replaces it.
				projects.remove(projectOptional.get());
			}
    	}

		try {
			issueMeta = api.getIssueMeta(project);
			// When no other projects are known, every other configured project is added with an
			// empty issue-type list, to be loaded on a later request.
			if(projects.isEmpty()) {
				for (String p : config.getProjectList()) {
					if(!p.equalsIgnoreCase(project)) {
						projects.add(new JiraProject(p, new ArrayList<>()));
					}
				}
			}
			issueMeta.getProjects().addAll(projects);
		} catch (RemoteSystemIntegrationException e) {
			// A 404 switches to listing the project's issue types, then loading each type's fields
			// keyed by field id.
			if(e.getResponseCode() == 404) {
		    	JiraProjectIssueTypes issueTypes = api.getIssueTypesShort(project);
		    	for (JiraIssueType issueType : issueTypes.getIssueTypes()) {
		    		JiraIssueFields issueFields = api.getIssueTypesFull(project, issueType.getId());
		    		Map<String, JiraField> fieldMap = new HashMap<>();
		    		for (JiraField field : issueFields.getFields()) {
						fieldMap.put(field.getFieldId(), field);
					}
		    		issueType.setFields(fieldMap);
				}

				if(projects.isEmpty()) {
					for (String p : config.getProjectList()) {
						if(!p.equalsIgnoreCase(project)) {
							projects.add(new JiraProject(p, new ArrayList<>()));
						}
					}
				}
				projects.add(new JiraProject(project, issueTypes.getIssueTypes()));
				// The projects are copied into a fresh list for the new metadata.
				issueMeta = new JiraIssueMeta(Lists.newArrayList(projects));
			} else {
				// Any other error is rethrown and leaves the cache unchanged.
				throw e;
			}
		}
    	// The put replaces any previous entry for this remote system.
    	issueMetaCache.put(remoteSystem.getId(), issueMeta);
    	return JiraDMTransformer.transform(issueMeta);
	}
}
