/*
 * Performs JIRA work-item operations for reviews through a JiraApi client that the constructors
 * build from the configuration, using either the configured username and password or a token. The
 * overridden hooks test the connection, create, update and remove remote links between reviews and
 * issues, load issues and check issue references. createExternalDefect first creates an issue and
 * then, when an issue key comes back, records it as a work item for the review. The project-list
 * methods share callServerJiraProjects and differ only in how failures are logged.
 */
package com.welvitro.ccollab.datamodel.remotesystem.jira;

import com.fasterxml.jackson.databind.JsonNode;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.RemoteSystemReviewRelation;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.client.unversioned.IExternalIssueData;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemConfig;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemIntegrationException;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemToken;
import com.welvitro.ccollab.datamodel.remotesystem.WorkItemProcessor;
import com.welvitro.ccollab.datamodel.remotesystem.WorkItemRemoteSystemConfig;
import com.welvitro.ccollab.datamodel.remotesystem.dao.DatabaseWrapper;
import com.welvitro.ccollab.datamodel.remotesystem.domain.workItem.WorkItem;
import com.welvitro.ccollab.datamodel.remotesystem.jira.domain.JiraIssue;
import com.welvitro.ccollab.datamodel.remotesystem.jira.domain.JiraIssueCreate;
import com.welvitro.ccollab.datamodel.remotesystem.jira.domain.JiraIssueLink;
import com.welvitro.util.Strings;

import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.http.HttpStatus;

public class JiraProcessor extends WorkItemProcessor {

	/**
	 * validateWorkItem calls matches(), so the whole reference must fit this pattern, for example
	 * "TEST-1"; a reference with anything before or after the key does not pass.
	 */
	private Pattern PATTERN_ISSUE_ID = Pattern.compile("((?<!([A-Za_z0-9]{1,10})-?)[A-Za_z0-9]+-\\d+)");

	private JiraApi api;

	public JiraProcessor(RemoteSystemConfig rsConfig, Engine engine) {
		// Wraps the engine in a DatabaseWrapper and delegates to the credential-based constructor.
		this(rsConfig, new DatabaseWrapper(engine));
	}

	/**
	 * Builds the API from the username and password of the configuration.
	 */
	public JiraProcessor(RemoteSystemConfig rsConfig, DatabaseWrapper dao) {
		// api is null when buildApi does not receive a JiraConfigJson.
		api = buildApi(rsConfig);
		dbWrapper = dao;
		this.rsConfig = (WorkItemRemoteSystemConfig)rsConfig;
		remoteSystemToken = RemoteSystemToken.JIRA;
	}

	/**
	 * Builds the API from the given token instead of the configured credentials.
	 */
	public JiraProcessor(RemoteSystemConfig rsConfig, DatabaseWrapper dao, String token) {
		// The token is passed in the password position with a null username.
		api = buildApi((WorkItemRemoteSystemConfig) rsConfig, token);
		dbWrapper = dao;
		this.rsConfig = (WorkItemRemoteSystemConfig) rsConfig;
		remoteSystemToken = RemoteSystemToken.JIRA;
	}

	@Override
	protected void performAction() throws IOException {
		// The connection check is a single API call, and its IOException propagates to the caller.
		api.testConnection();
	}

	@Override
	protected List<String> appendStatusErrors(int responseCode, String message, List<String> errors) {
		// A 401 gets a message about the user name or token; every other code gets a generic
		// message that includes the code, and the given list is added to and returned.
		if (responseCode == HttpStatus.SC_UNAUTHORIZED) {
			errors.add("Authentication on JIRA server has failed. Check user name or token.");
		} else {
			errors.add("A non-successful HTTP status was returned when attempting to connect to the JIRA server (response code is " + responseCode + ")!");
		}
		return errors;
	}

	@Override
	protected WorkItem addWorkItemLink(WorkItem workItem, Review review) throws RemoteSystemIntegrationException {
		// The work item must be a JiraIssue; the link id returned by the API is stored on the
		// issue before it is returned.
		JiraIssue issue = (JiraIssue)workItem;
		try {
			Integer id = api.createIssueLink(new JiraIssueLink(review), issue.getId());
			issue.setLinkId(id);
			return issue;
		} catch (IOException e) {
			log.error(e.getMessage(), e);
			// The IOException is logged and rethrown as RemoteSystemIntegrationException naming
			// the issue id.
			throw new RemoteSystemIntegrationException("Can't create remote system link for Jira issue " + workItem.getId());
		}
	}

	/**
	 * Returns the joined project keys or "" on failure; a RemoteSystemIntegrationException is
	 * logged as a warning with its response code, and any other exception is logged as an error
	 * with the clean URL.
	 */
	public String serverJiraProjects() {
		JiraConfigJson config = (JiraConfigJson)rsConfig;
		try {
			return callServerJiraProjects();
		} catch (RemoteSystemIntegrationException e) {
			log.warn("JIRA server response has status " + e.getResponseCode() + ".\n " + e.getMessage());
		} catch (Exception e) {
			log.error("Something went wrong while loading projects from JIRA server " + config.getCleanUrl(), e);
		}
		return "";
	}

	/**
	 * Returns the same result as serverJiraProjects but discards every exception without logging.
	 */
	public String serverJiraProjectsNoLogging() {
		try {
			return callServerJiraProjects();
		} catch (Exception e) {
			//Do nothing when we are unable to get a list of projects.
		}
		return "";
	}

	private String callServerJiraProjects() throws IOException {
		JiraConfigJson config = (JiraConfigJson)rsConfig;
		StringBuilder result = new StringBuilder();
		// With no URL configured this returns "" without calling the API.
		if(Strings.isNullOrEmpty(config.getUrl())) {
			return result.toString();
		}
		JsonNode respNode = api.getProjects();
		if (respNode.isArray()) {
			// Keys are joined with ", ", so projects TEST and TEST1 give "TEST, TEST1"; a response
			// that is not an array gives "".
			for (JsonNode objNode : respNode) {
				result.append(objNode.get("key").asText()).append(", ");
			}
			// Drops the trailing ", "; the length check skips this for an empty array.
			if (result.length() != 0)
				result.delete(result.length() - 2, result.length());
		}
		return result.toString();
	}

	@Override
	protected void removeRemoteSystemLink(RemoteSystemReviewRelation remoteSystemItem) {
		// Both failure kinds are logged and swallowed, so a failed removal does not stop the
		// caller.
		try {
			api.deleteLink(remoteSystemItem.getRef(), remoteSystemItem.getRemoteId().toString());
		} catch (RemoteSystemIntegrationException e) {
			log.warn("Received status "  + e.getResponseCode() + " while removing remote JIRA issue link for " + remoteSystemItem.getRef() + "\n" + e.getMessage());
		} catch (IOException e) {
			log.error("Something went wrong while removing from JIRA " + remoteSystemItem.getRef() + " remote link with id " + remoteSystemItem.getRemoteId(), e);
		}
	}

	@Override
	protected void updateWorkItemLink(RemoteSystemReviewRelation remoteSystemItem) throws IOException {
		// Rebuilds the link from the review's current state and replaces the remote link
		// identified by the issue reference and the stored remote id.
		JiraIssueLink link = new JiraIssueLink(remoteSystemItem.getReview());
		api.updateIssueLink(link, remoteSystemItem.getRef(), remoteSystemItem.getRemoteId().toString());
	}

	@Override
	public String createExternalDefect(Engine engine, IExternalIssueData externalIssueData) throws Exception {
		// A work item is recorded only when a non-empty issue key comes back; the key, even if
		// empty, is returned either way.
		String issueId = createJiraIssue(externalIssueData);
		if (StringUtils.isNotEmpty(issueId)) {
			Review review = engine.loadEngineObjectById(Review.class, externalIssueData.getReviewId());
			createWorkItem(review, issueId);
		}
		return issueId;
	}

	private String createJiraIssue(IExternalIssueData externalIssueData) throws IOException {

		JiraIssueCreate createJiraIssue = new JiraIssueCreate(new JiraIssueCreate.KeyObject(externalIssueData.getProject()),
				new JiraIssueCreate.NameObject(externalIssueData.getIssueType()), externalIssueData.getSummary(), externalIssueData.getDescription(), externalIssueData.getRequiredFields());

		return api.createJiraIssue(createJiraIssue);
	}

	@Override
	protected WorkItem loadWorkItem(String issueId) {
		try {
			// The requested id is set on the loaded issue; an IOException yields null instead of
			// an exception.
			JiraIssue issue = api.getIssue(issueId);
			issue.setIssueId(issueId);
			return issue;
		} catch (IOException e) {
			return null;
		}
	}

	@Override
	protected void validateWorkItem(String issueId) throws Exception {
		Matcher matcher = PATTERN_ISSUE_ID.matcher(issueId);
		if(!matcher.matches()) {
			throw new Exception("Reference " + issueId + " is invalid for JIRA remote system. E.g. TEST-1");
		}
	}


	/**
	 * Only a JiraConfigJson produces an API; any other config type gives null.
	 */
	private JiraApi buildApi(RemoteSystemConfig config) {
		if (config instanceof JiraConfigJson) {
			JiraConfigJson cfg = (JiraConfigJson) config;
			return JiraApi.build(cfg.getUsername(), cfg.getPassword(), cfg.getCleanUrl());
		}
		return null;
	}

	private JiraApi buildApi(WorkItemRemoteSystemConfig config, String token) {
		if (config instanceof JiraConfigJson) {
			JiraConfigJson cfg = (JiraConfigJson) config;
			return JiraApi.build(null, token, cfg.getCleanUrl());
		}
		return null;
	}

}
