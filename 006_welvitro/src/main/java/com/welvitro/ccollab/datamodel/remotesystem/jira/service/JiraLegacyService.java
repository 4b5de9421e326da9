/*
 * Creates and updates JIRA issues for reviews through JIRA's REST API v2, using the first stored
 * JIRA_LEGACY remote-system configuration. checkConfiguration parses that configuration and is the
 * gate for every public method. createJiraTicket builds one issue JSON per user and POSTs it
 * through setJiraIssueFields, then records an assignment from the returned id and key.
 * updateReviewPhase and updateParticipants read the review's stored issue id and resolve custom
 * field ids with getReviewCustomFieldMap. They then PUT the new values through setJiraIssueFields,
 * which turns any non-2xx reply into an exception carrying a readable message.
 */
package com.welvitro.ccollab.datamodel.remotesystem.jira.service;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.common.base.Strings;
import com.google.common.collect.Multimap;
import com.welvitro.ccollab.datamodel.Assignment;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemToken;
import com.welvitro.ccollab.datamodel.remotesystem.jira.JiraApiClient;
import com.welvitro.ccollab.datamodel.remotesystem.jira.JiraLegacyConfigJson;
import com.welvitro.collaborator.client.CollabHttpClient;
import com.welvitro.collaborator.json.utils.JsonUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.http.HttpEntity;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;

public class JiraLegacyService {

    private static final Log LOG = LogFactory.getLog(JiraLegacyService.class);
    /**
     * Returned when no usable configuration exists, or when a creation failure carries an empty
     * message.
     */
    private final String JIRA_ERROR_MESSAGE = "Unable to create a new JIRA item.\n" +
            "The specified JIRA server was not found (most likely, the URL is incorrect).\n" +
            "Log in as Admin, go to Admin > Remote System Integration and\n check your JIRA configuration properties.";

    public JiraLegacyService() {
        super();
    }

    /**
     * Creates new JIRA point for Collaborator review and assigns it to the given users
     *
     * @param review      - Collaborator review that creates new JIRA point
     * @param project     - Key of project in remote system
     * @param userIds     - list of review's participants who would be assigned to created point
     * @param externalUrl - Collaborator server url
     * @return error message in case of failed issue creation, null if legacy issue was created successfully
     */
    public String createJiraTicket(Review review, String project, int[] userIds, String externalUrl) {
        // A null config means no readable JIRA_LEGACY remote system, so no request is sent and the
        // generic message is returned.
        JiraLegacyConfigJson config = checkConfiguration(review.getEngine());
        String errorMsg = null;
        if(config != null) {
            // One issue is created per user id; an empty array sends nothing and returns null.
            for (int userId : userIds) {
                ObjectMapper mapper = new ObjectMapper();
                ObjectNode mainNode = mapper.createObjectNode();
                ObjectNode fieldsNode = mapper.createObjectNode();
                mainNode.put("fields", fieldsNode);

                ObjectNode projectNode = mapper.createObjectNode();
                // The key is upper-cased, so "proj" becomes "PROJ"; a null project is written as a
                // JSON null key.
                if(project != null) {
                	project = project.toUpperCase();
                }
                projectNode.put("key", project);
                fieldsNode.put("project", projectNode);

                fieldsNode.put("summary",  "Collaborator Review: " + review.getTitle());
                // With base URL X and review id 42 the first line reads "Review X/ui#review:id=42
                // is waiting for your participation", followed by the review overview on the next
                // line; a trailing slash on X would produce a double slash.
                StringBuilder description = new StringBuilder();
                description.append("Review ");
                description.append(externalUrl);
                description.append("/ui#review:id=");
                description.append(review.getId());
                description.append(" is waiting for your participation");
                description.append("\n");
                description.append(review.getOverview());
                fieldsNode.put("description", description.toString());

                ObjectNode issueTypeNode = mapper.createObjectNode();

                issueTypeNode.put("name", config.getIssueType());
                fieldsNode.put("issuetype", issueTypeNode);

                ObjectNode assigneeNode = mapper.createObjectNode();

                User user = review.getEngine().loadEngineObjectById(User.class, userId);
                // Remote logins are keyed by the remote system id as a string, so the mapping must
                // match the id attached in checkConfiguration.
                Multimap<String, String> remoteMapping = user.getEngine().getUserRemoteUserMapping(user, null);
                // Without a mapping entry for this remote system, the local login is used as the
                // JIRA assignee name.
                if (!remoteMapping.containsKey(config.getRemoteSystemId().toString()) ||
                        StringUtils.isEmpty(remoteMapping.get(config.getRemoteSystemId().toString()).toString())) {
                    assigneeNode.put("name", user.getLogin());
                } else {
                    // Each identifier overwrites the previous "name", so when several are mapped,
                    // the last one iterated becomes the assignee.
                    for (String userIdentifier : remoteMapping.get(config.getRemoteSystemId().toString())) {
                        assigneeNode.put("name", userIdentifier);
                    }
                }
                fieldsNode.put("assignee", assigneeNode);

                try {
                    // Passing a null issue id makes setJiraIssueFields POST a new issue instead of
                    // updating one.
                    String response = setJiraIssueFields(config, mapper, mainNode, null);

                    JsonNode respNode = mapper.readTree(response);

                    // The create response carries the numeric "id" and the "key"; both are stored
                    // with the user and review so later updates can find the issue.
                    int issueId = Integer.parseInt(respNode.get("id").asText());
                    String issueKey = respNode.get("key").asText();
                    review.getEngine().jiraAssignmentCreate(userId, review.getId(), issueId, issueKey, config.getRemoteSystemId());

                } catch (Exception e) {
                    // A failure does not stop the loop; errorMsg keeps the latest failure and is
                    // not cleared by later successes.
                    LOG.error(e);
                    errorMsg = e.getMessage();
                    // An empty message, for example from an error reply with an empty body,
                    // returns the generic text at once and skips the remaining users.
                    if (StringUtils.isEmpty(errorMsg)) {
                        return JIRA_ERROR_MESSAGE;
                    }
                }
            }
        } else {
            errorMsg = JIRA_ERROR_MESSAGE;
        }
        // Null here means every requested issue was created, or no users were given.
        return errorMsg;
    }

    /**
     * Updates Review Phase field of jira issue that is connected to specified review.
     * Does nothing if configuration of JIRA_LEGACY remote system is absent or disabled.
     *
     * @param review   - Collaborator review that is connected to jira ticket
     * @param newPhase - the new phase of review.
     */
    public void updateReviewPhase(Review review, Phase newPhase) {
        JiraLegacyConfigJson config = checkConfiguration(review.getEngine());
        // Boolean.TRUE.equals treats an unset flag as disabled.
        if(config != null && Boolean.TRUE.equals(config.isUpdateReviewPhase())) {
            String jiraIssueId = getJiraIssueId(review);
            if (!Strings.isNullOrEmpty(jiraIssueId)) {
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    ObjectNode mainNode = mapper.createObjectNode();
                    ObjectNode fieldsNode = mapper.createObjectNode();
                    mainNode.put("fields", fieldsNode);

                    // The custom field ids are looked up with a separate GET on every call,
                    // because the phase is written under JIRA's field id, not its display name.
                    Map<String, String> reviewCustomFieldNames = getReviewCustomFieldMap(config, jiraIssueId);

                    fieldsNode.put(reviewCustomFieldNames.get("Review Phase"), review.getPhase().getName());

                    // Failures are only logged; callers get no signal.
                    setJiraIssueFields(config, mapper, mainNode, jiraIssueId);
                } catch (Exception e) {
                    LOG.error(e);
                }
            }
        }
    }

    /**
     * Updates Review Participants field of jira issue that is connected to specified review.
     * Does nothing if configuration of JIRA_LEGACY remote system is absent or disabled.
     *
     * @param review - Collaborator review that is connected to jira ticket
     */
    public void updateParticipants(Review review) {
        JiraLegacyConfigJson config = checkConfiguration(review.getEngine());
        if(config != null && Boolean.TRUE.equals(config.isUpdateReviewParticipants())) {
            String jiraIssueId = getJiraIssueId(review);
            if (!Strings.isNullOrEmpty(jiraIssueId)) {

                // Display names are joined with ", ", so two assignments give "A, B"; no
                // assignments give an empty string.
                StringBuilder participants = new StringBuilder();
                for(Assignment assignment : review.getAllAssignments()) {
                    if(participants.length() != 0) participants.append(", ");
                    participants.append(assignment.getUser().getDisplayName());
                }

                ObjectMapper mapper = new ObjectMapper();
                ObjectNode mainNode = mapper.createObjectNode();
                ObjectNode fieldsNode = mapper.createObjectNode();
                mainNode.put("fields", fieldsNode);

                // This call sits outside the try because it catches its own exceptions and returns
                // a possibly empty map.
                Map<String, String> reviewCustomFieldNames = getReviewCustomFieldMap(config, jiraIssueId);

                fieldsNode.put(reviewCustomFieldNames.get("Review Participants"), participants.toString());

                try {
                    setJiraIssueFields(config, mapper, mainNode, jiraIssueId);
                } catch (Exception e) {
                    LOG.error(e);
                }
            }
        }
    }

    /**
     * Sends mainNode as JSON and returns the response body on 200, 201 or 202. A null issue id
     * POSTs to create an issue; otherwise it PUTs to that issue. A 400 reply is rebuilt from the
     * JIRA "errors" object, a 401 reply gets a fixed credentials message, and any other status
     * throws with the raw body. A null mainNode throws IllegalArgumentException before any
     * request.
     */
    private String setJiraIssueFields(JiraLegacyConfigJson config, ObjectMapper mapper, ObjectNode mainNode,
			String jiraIssueId) throws Exception {
		String response = "";
		if (mainNode != null) {
			// With a clean URL X and id 10001 this gives "X/rest/api/2/issue/10001"; with a null
			// id the URL ends in "issue/".
			String url = config.getCleanUrl() + "/rest/api/2/issue/" + (jiraIssueId != null ? jiraIssueId : "");
			HttpRequestBase updateJiraIssueFields = null;
			if (jiraIssueId == null) {
			    updateJiraIssueFields = new HttpPost(url);
			} else {
			    updateJiraIssueFields = new HttpPut(url);
			}
			try {
				String jsonString = mapper.writeValueAsString(mainNode);
				HttpEntity stringEntity = new StringEntity(jsonString, ContentType.APPLICATION_JSON);
				((HttpEntityEnclosingRequestBase) updateJiraIssueFields).setEntity(stringEntity);

			    CollabHttpClient.ResponseInfo responseInfo = JiraApiClient.execute(config.getUsername(), config.getPassword(), updateJiraIssueFields, true, null);
			    int status = responseInfo.getStatus();
			    response = responseInfo.getResponseBody();

			    if (status != HttpStatus.SC_ACCEPTED && status != HttpStatus.SC_CREATED
			            && status != HttpStatus.SC_OK) {
			        if (status == HttpStatus.SC_BAD_REQUEST) {
			            JsonNode node;
			            StringBuilder builder;
			            node = mapper.readTree(response);
			            node = node.get("errors");
			            // Each value of the "errors" object becomes one line, so
			            // {"summary":"summary is required"} yields "Summary is required"; values
			            // of one character are kept as they are.
			            Iterator<JsonNode> errorMessageIter = node.elements();
			            String errorMessage;
			            builder = new StringBuilder();
			            builder.append("Unable to create a new JIRA item.\n");
			            builder.append("Error message from JIRA server:\n");
			            while (errorMessageIter.hasNext()) {
			                errorMessage = errorMessageIter.next().asText();
			                if(errorMessage != null && errorMessage.length() > 1)
			                	errorMessage = Character.toUpperCase(errorMessage.charAt(0)) + errorMessage.substring(1);
			                builder.append(errorMessage);
			                builder.append(("\n"));
			            }
			            throw new Exception(builder.toString());
			        } else if (status == HttpStatus.SC_UNAUTHORIZED) {
			            StringBuilder builder = new StringBuilder();
			            builder.append("Unable to create new JIRA item. An authorization error occurred.\n");
			            builder.append("The specified JIRA user's name or password is invalid, or\n");
			            builder.append("the user has no permissions for creating new items in JIRA.\n");
			            builder.append("Log in as Admin, go to Admin > Remote System Integration and\n");
			            builder.append("check the user name and password in your JIRA configuration properties.");
			            throw new Exception(builder.toString());
			        } else {
			            // An empty body gives an exception with an empty message, which
			            // createJiraTicket replaces with its generic text.
			            throw new Exception(response);
			        }
			    }
			} finally {
			    // Releasing in finally returns the connection even when one of the exceptions
			    // above is thrown.
			    if (updateJiraIssueFields != null){
			        updateJiraIssueFields.releaseConnection();
			    }
			}
		} else {
			throw new IllegalArgumentException();
		}
		return response;
	}

    /**
     * Returns map of JIRA field ids of all Collaborator review's custom JIRA fields, keyed by field name
     *
     * @param config
     * @param jiraIssueId ID of jira issue
     * @return Map of JIRA field ids with names of Collaborator review's custom fields as a key
     */
    private Map<String, String> getReviewCustomFieldMap(JiraLegacyConfigJson config, String jiraIssueId) {
        // expand=names makes the reply include a "names" object that maps field ids to display
        // names, and the loop below inverts it.
        String url = config.getCleanUrl() + "/rest/api/2/issue/" + jiraIssueId + "?expand=names";
        HttpGet hostGet = new HttpGet(url);
        CollabHttpClient.ResponseInfo responseInfo;
        int status;
        String responseBody;
        Map<String, String> reviewCustomFieldMap = new HashMap<>();
        try {
            responseInfo = JiraApiClient.execute(config.getUsername(), config.getPassword(), hostGet, true, null);
            status = responseInfo.getStatus();
            responseBody = responseInfo.getResponseBody();

            if (status == HttpStatus.SC_ACCEPTED || status == HttpStatus.SC_CREATED
                    || status == HttpStatus.SC_OK) {
                ObjectMapper mapper = new ObjectMapper();
                JsonNode node = mapper.readTree(responseBody);
                // findValue returns the first "names" node found anywhere in the tree.
                node = node.findValue("names");
                Iterator<Map.Entry<String, JsonNode>> iter = node.fields();
                String value;
                while (iter.hasNext()) {
                    Map.Entry<String, JsonNode> entry = iter.next();
                    value = entry.getValue().asText();
                    // For an entry "customfield_1":"Review Phase" the map gets "Review Phase" ->
                    // "customfield_1"; if several fields share a name, the last one iterated wins.
                    if ("Review Id".equals(value)) {
                        reviewCustomFieldMap.put("Review Id", entry.getKey());
                    }
                    if ("Review Phase".equals(value)) {
                        reviewCustomFieldMap.put("Review Phase", entry.getKey());
                    }
                    if ("Review Participants".equals(value)) {
                        reviewCustomFieldMap.put("Review Participants", entry.getKey());
                    }
                }
            }  else {
                // A non-success status is only logged and leaves the map empty.
                LOG.warn(responseInfo.getResponseBody());
            }
        } catch (Exception e) {
            LOG.error(e);
        } finally {
            // The warning also fires after an exception, since the map is still empty then;
            // callers always receive a map, never null.
            if (reviewCustomFieldMap.isEmpty())
                LOG.warn("Review Custom fields were not found for issue with id " + jiraIssueId);
        }

        return reviewCustomFieldMap;
    }

    /**
     * Checks {@link JiraLegacyConfigJson} configuration of {@link RemoteSystem}.
     *
     * @return configuration if it is set and readable; null otherwise.
     */
    public JiraLegacyConfigJson checkConfiguration(Engine engine) {
        // Looks up stored remote systems registered under the JIRA_LEGACY token.
        List<RemoteSystem> remoteSystemList = engine.remoteSystemsFind(1, RemoteSystemToken.JIRA_LEGACY.name());
        if(remoteSystemList.isEmpty()) {
            LOG.debug("JIRA_LEGACY Remote System instance is absent in DB");
            return null;
        }

        // When several exist, only the first in the list is used.
        if(remoteSystemList.size() > 1) {
            LOG.warn("JIRA_LEGACY Remote System has several configurations in DB");
        }

        ObjectMapper mapper = JsonUtils.createObjectMapper();
        JiraLegacyConfigJson jiraLegacyConfigJson = null;
        try {
            RemoteSystem remoteSystem = remoteSystemList.get(0);
            // A parse failure is logged and null is returned, which callers treat as no
            // configuration.
            jiraLegacyConfigJson = mapper.readValue(remoteSystem.getConfig(), JiraLegacyConfigJson.class);
            // The remote system id is attached so user mappings and assignments can be keyed by
            // it.
            jiraLegacyConfigJson.setRemoteSystemId(remoteSystem.getId());
        }
        catch (Exception e) {
            LOG.error(e);
        }
        return jiraLegacyConfigJson;
    }

    /**
     * @param review  A {@link Review} that may be connected to a JIRA ticket
     * @return null or empty if the Review was never sent to a JIRA ticket, otherwise the Id of JIRA ticket
     */
    private String getJiraIssueId(Review review) {
        // Missing ids are only logged; the null or empty value is returned and callers skip the
        // update.
        String jiraId = review.getJiraIssueId();
        if (Strings.isNullOrEmpty(jiraId)) {
            LOG.info("The Review with ID " + review.getId() + " does not have a JIRA ticket Id. " +
                    "If the review was automatically generated, make sure you are using the latest plug-in release compatible with the server.");
        }
        return jiraId;
    }

}
