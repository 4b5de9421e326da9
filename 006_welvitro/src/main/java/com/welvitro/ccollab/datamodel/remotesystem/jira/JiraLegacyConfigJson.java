/*
 * Holds the settings for the older JIRA integration (server URL, admin credentials, update
 * switches, project list and issue type) and uses them to talk to JIRA's REST API version 2. Each
 * setter carries ValidateBean annotations that give its label, order and description for the
 * settings form. getCleanUrl is the common base for every request and link, so the trailing-slash
 * handling there affects testConnection, serverJiraProjects, getRepoUri and getJiraTicketLink
 * alike. testConnection and serverJiraProjects each send a GET through JiraApiClient with the
 * configured username and password and turn the status or body into messages or project keys.
 */
package com.welvitro.ccollab.datamodel.remotesystem.jira;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.datamodel.manager.DataPackageUtils;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemConfig;
import com.welvitro.ccollab.datamodel.remotesystem.service.connection.TestConnectionConfig;
import com.welvitro.collaborator.client.CollabHttpClient;

import java.beans.Transient;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;

/**
 * Configuration for the legacy JIRA integration.
 */
@Deprecated
public class JiraLegacyConfigJson extends RemoteSystemConfig implements TestConnectionConfig {
	public static final String CUSTOM_FIELD_REVIEWID =  "Review Id";
	public static final String CUSTOM_FIELD_REVIEWPHASE = "Review Phase";
	public static final String CUSTOM_FIELD_REVIEWPARTICIPANTS = "Review Participants";

	/**
	 * The REST paths are built from version 2, so REST_PROJECT_LIST is "/rest/api/2/project/";
	 * each path starts with a slash and is appended to getCleanUrl(), which is why a trailing
	 * slash is stripped from the URL first.
	 */
	public final int REST_VERSION = 2;
	public final String REST_APPLICATION_PROPERTIES = "/rest/api/" + REST_VERSION + "/application-properties/";
	public final String REST_ISSUE_UPDATE = "/rest/api/" + REST_VERSION + "/issue/";
	public final String REST_PROJECT_LIST = "/rest/api/" + REST_VERSION + "/project/";

	private String url;
	private String username;
	private String password;

	@ValidateBean.Optional
	@ValidateBean.Label("Server URI")
	@ValidateBean.Ordering(2)
	@ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
	@ValidateBean.Description("JIRA public URI")
	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	@ValidateBean.Optional
	@ValidateBean.Label("Admin username")
	@ValidateBean.Ordering(3)
	@ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
	@ValidateBean.Description("JIRA administrator user name")
	public void setUsername(String username) {
		this.username = username;
	}

	public String getUsername() {
		return username;
	}

	@ValidateBean.Optional
	@ValidateBean.Label("Admin password")
	@ValidateBean.Ordering(4)
	@ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
	@ValidateBean.Description("JIRA administrator password")
	@ValidateBean.Password
	public void setPassword(String password) {
		this.password = password;
	}

	public String getPassword() {
		return password;
	}

	@ValidateBean.Optional
	@ValidateBean.Label("Update review phase")
	@ValidateBean.Ordering(5)
	@ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
	@ValidateBean.Description("Whether to update review phase in jira issue")
	public void setUpdateReviewPhase(Boolean updateReviewPhase) {
		this.updateReviewPhase = updateReviewPhase;
	}

	public Boolean isUpdateReviewPhase() {
		return updateReviewPhase;
	}

	/**
	 * Defaults to true, so a config whose setter is never called still updates the review phase;
	 * the setter accepts null, which isUpdateReviewPhase then returns unchanged.
	 */
	private Boolean updateReviewPhase = true;

	@ValidateBean.Optional
	@ValidateBean.Label("Update review participants")
	@ValidateBean.Ordering(6)
	@ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
	@ValidateBean.Description("Whether to update review participants in jira issue")
	public void setUpdateReviewParticipants(Boolean updateReviewParticipants) {
		this.updateReviewParticipants = updateReviewParticipants;
	}

	public Boolean isUpdateReviewParticipants() {
		return updateReviewParticipants;
	}

	/**
	 * Defaults to true in the same way as updateReviewPhase.
	 */
	private Boolean updateReviewParticipants = true;

	private String projects;

	@ValidateBean.Optional
	@ValidateBean.Label("Project List")
	@ValidateBean.Ordering(7)
	@ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
	@ValidateBean.Description("JIRA project list, use ',' as delimeter. Example: TEST, TEST1")
	public void setProjects(String projects) {
		this.projects = projects;
	}

	public String getProjects() {
		return projects;
	}

	private String issueType;

	@ValidateBean.Optional
	@ValidateBean.Label("Issue Type")
	@ValidateBean.Ordering(8)
	@ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
	@ValidateBean.Description("JIRA issue type. Example: Bug, Story Task")
	public void setIssueType(String issueType) {
		this.issueType = issueType;
	}

	public String getIssueType() {
		return issueType;
	}

	@Override
	@JsonIgnore
	public String getRepoUri() {
		return getCleanUrl();
	}

	@JsonIgnore
	public ArrayList<String> getProjectList() {
		ArrayList<String> projectList = new ArrayList<String>();
		if (projects != null && projects.length() > 0) {
			String[] projArray = projects.split(",");

			for (String project : projArray) {
				projectList.add(project.trim());
			}
		}

		return projectList;
	}

	/**
	 * Returns null when either the URL or the key is null; otherwise the key TEST-1 gives the
	 * clean URL followed by "/browse/TEST-1", with no doubled slash.
	 */
	public String getJiraTicketLink(final String issueKey) {
		if (getUrl() == null || issueKey == null) {
			return null;
		}
		return getCleanUrl() + "/browse/" + issueKey;
	}

	private static final Log LOG = LogFactory.getLog(JiraLegacyConfigJson.class);

	@Override
	public List<String> testConnection() {
		List<String> errors = new ArrayList<String>();

		// The URL format is checked first; if it fails, that single error is returned without
		// contacting the server, and a null URL also ends here.
		try {
			new URL(getUrl());
		} catch (MalformedURLException e1) {
			errors.add("Server URI has incorrect format" + e1.getMessage());
			return errors;
		}

		try {
			String url = getCleanUrl() + REST_APPLICATION_PROPERTIES;
			HttpGet httpget = new HttpGet(url);

			// Requests application properties with the admin credentials; only status 200 counts
			// as success, and 401 is reported as a credentials problem, separate from other codes.
			CollabHttpClient.ResponseInfo responseInfo = JiraApiClient.execute(getUsername(), getPassword(), httpget, true, null);
			final int status = responseInfo.getStatus();
			if (status != HttpStatus.SC_OK) {
				if (status == HttpStatus.SC_UNAUTHORIZED) {
					errors.add("Authentication on JIRA server has failed. Check username/password!");
				} else {
					errors.add("A non-successful HTTP status was returned when attempting to connect to the JIRA server (response code is " + status + ")!");
				}
			}
		} catch (Exception e) {
			// Any exception from building or sending the request is logged and reported as one
			// generic no-connection message.
			LOG.error(e);
			errors.add("There is no connection with " + getUrl() + " server!");
		}

		return errors;
	}

	@JsonIgnore
	public String getCleanUrl() {
		if (getUrl() == null)
			return null;

		if (getUrl().endsWith("/"))
			return getUrl().substring(0, getUrl().length() - 1);
		else
			return getUrl();
	}

	/**
	 * Returns the project keys joined by ", ", for example keys TEST and TEST1 give "TEST, TEST1";
	 * a non-200 status is logged as a warning and leaves the result empty, and exceptions are
	 * logged as errors.
	 */
	public String serverJiraProjects() {
		StringBuilder result = new StringBuilder("");

		try {
			String url = getCleanUrl() + REST_PROJECT_LIST;

			HttpGet httpget = new HttpGet(url);

			CollabHttpClient.ResponseInfo responseInfo = JiraApiClient.execute(getUsername(), getPassword(), httpget, true, null);
			final int status = responseInfo.getStatus();

			if (status == HttpStatus.SC_OK) {
				ObjectMapper mapper = new ObjectMapper();
				String response = responseInfo.getResponseBody();
				JsonNode respNode = mapper.readTree(response);

				if (respNode.isArray()) {
					for (JsonNode objNode : respNode) {
						result.append(objNode.get("key").asText()).append(", ");
					}
					// Removes the final ", " separator; the length check skips this for an empty
					// array, where the start index would be negative.
					if (result.length() != 0)
						result.delete(result.length() - 2, result.length());
				}
			} else {
				LOG.warn("JIRA server response has status " + status + ".\n " + responseInfo.getResponseBody());
			}

		} catch (Exception e) {
			LOG.error("Something went wrong while loading projects from JIRA server " + getCleanUrl(), e);
		}

		return result.toString();
	}

	@Override
	public String validateMinimum() {
		String error = "";

		if (StringUtils.isBlank(getUrl())) {
			error = "JIRA URL must not be blank.";
		}

		try {
			new URL(getUrl());
		} catch (MalformedURLException e) {
			error = "The value given for JIRA's URL does not appear to be a valid URL.";
		}

		return error;

	}

	@Override
	public String getPass() {
		return getPassword();
	}

	@Override
	@Transient
	public void setPass(String pass) {
		password = pass;
	}

	@Override
	public void obfuscate() {
		if (StringUtils.isNotEmpty(getUsername())) {
			setUsername(DataPackageUtils.obfuscate(getUsername()));
		}

		if (StringUtils.isNotEmpty(getProjects())) {
			setProjects(DataPackageUtils.obfuscate(getProjects()));
		}
	}
}
