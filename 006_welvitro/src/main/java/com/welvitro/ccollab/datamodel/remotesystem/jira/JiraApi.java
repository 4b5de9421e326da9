/*
 * Calls a Jira REST v2 server. It builds endpoint URLs from the stored base URL, and for every
 * call it creates a fresh JiraApiClient with the stored user and password, the HTTP method and,
 * for POST and PUT, a JSON content type. Responses are read into JsonNode or the Jira domain
 * classes. Nothing is kept between calls except the three constructor values, and instances come
 * only from build.
 */
package com.welvitro.ccollab.datamodel.remotesystem.jira;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemApiClient;
import com.welvitro.ccollab.datamodel.remotesystem.jira.domain.JiraIssue;
import com.welvitro.ccollab.datamodel.remotesystem.jira.domain.JiraIssueCreate;
import com.welvitro.ccollab.datamodel.remotesystem.jira.domain.JiraIssueFields;
import com.welvitro.ccollab.datamodel.remotesystem.jira.domain.JiraIssueLink;
import com.welvitro.ccollab.datamodel.remotesystem.jira.domain.JiraIssueMeta;
import com.welvitro.ccollab.datamodel.remotesystem.jira.domain.JiraProjectIssueTypes;

import java.io.IOException;
import java.text.SimpleDateFormat;

public class JiraApi
{
   private static final int    REST_VERSION     = 2;
   private static final String REST_ISSUE_PREFIX = "/rest/api/" + REST_VERSION + "/issue/";
   private static final String REST_PROJECT_LIST = "/rest/api/" + REST_VERSION + "/project/";
   private static final String REST_PERM_SCHEME = "/rest/api/" + REST_VERSION + "/permissionscheme";

   private static final String CREATE_META = "/createmeta/";
   private static final String ISSUE_TYPES = "/issuetypes/";


   private String user;
   private String password;
   private String url;

   /**
    * Used here only to turn JiraIssueLink into JSON. WRAP_ROOT_VALUE nests that JSON under the
    * class's root name, and unknown properties are ignored when reading.
    */
   protected static final ObjectMapper MAPPER = new ObjectMapper();

   static
   {
       MAPPER.setDateFormat(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"));
       MAPPER.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
       MAPPER.enable(SerializationFeature.WRAP_ROOT_VALUE);
   }


   private String projectsUrl()
   {
      return url + REST_PROJECT_LIST;
   }

   private String issueUrl()
   {
      return url + REST_ISSUE_PREFIX;
   }

   private String issueUrl(String issueId)
   {
      return issueUrl() + issueId;
   }

   private String remoteLinkUrl(String issueId, String remoteId)
   {
      return remoteLinkUrl(issueId) + remoteId;
   }

   private String remoteLinkUrl(String issueId)
   {
      return url + REST_ISSUE_PREFIX + issueId + "/remotelink/";
   }


   private JiraApi(String user, String password, String host)
   {
      this.user = user;
      this.password = password;
      this.url = host;
   }

   public static JiraApi build(String user, String password, String host)
   {
      return new JiraApi(user, password, host);
   }


   /**
    * authenticate runs before method, so JiraApiClient.method already knows whether a user was set
    * when it decides on a Bearer header.
    */
   private JiraApiClient get()
   {
      return new JiraApiClient().authenticate(user, password).method(RemoteSystemApiClient.Method.GET);
   }

   private JiraApiClient post()
   {
      return new JiraApiClient().authenticate(user, password).method(RemoteSystemApiClient.Method.POST).header("Content-Type", "application/json; charset=UTF-8");
   }

   private JiraApiClient put()
   {
      return new JiraApiClient().authenticate(user, password).method(RemoteSystemApiClient.Method.PUT).header("Content-Type", "application/json; charset=UTF-8");
   }

   private JiraApiClient delete()
   {
      return new JiraApiClient().authenticate(user, password).method(RemoteSystemApiClient.Method.DELETE);
   }


   /**
    * Requests the permission scheme list with no result type, so the body is discarded and only
    * whether the request succeeds matters.
    */
   public void testConnection() throws IOException
   {
      get().to(url + REST_PERM_SCHEME, null);
   }


   public JsonNode getProjects() throws IOException
   {
      return get().to(projectsUrl(), JsonNode.class);
   }


   public JiraIssue getIssue(String issue) throws IOException
   {
      return get().withQueryParam("fields", "summary,status").to(issueUrl(issue), JiraIssue.class);
   }


   /**
    * Sends the issue under a "fields" body parameter and returns the new issue's key, or null when
    * the response has no key.
    */
   public String createJiraIssue(JiraIssueCreate issueCreate) throws IOException
   {
      JsonNode node = post().withBodyParam("fields", issueCreate).to(issueUrl(), JsonNode.class);
      JsonNode id = node.get("key");
      return id == null ? null : id.textValue();
   }

   /**
    * Sends the link as JSON written by this class's MAPPER, not as a body parameter. Returns the
    * new remote link's id, or 0 when the response has no id.
    */
   public int createIssueLink(JiraIssueLink link, String issueId) throws IOException
   {
      int remoteLinkId = 0;
      String linkJson = MAPPER.writeValueAsString(link);
      JsonNode node = post().withJsonBody(linkJson).to(remoteLinkUrl(issueId), JsonNode.class);
      JsonNode id = node.get("id");
      if (id != null)
      {
         remoteLinkId = id.intValue();
      }
      return remoteLinkId;
   }

   /**
    * Replaces remote link linkId on the issue with the serialised link; the response is discarded.
    */
   public void updateIssueLink(JiraIssueLink link, String issueId, String linkId) throws IOException
   {
      String body = MAPPER.writeValueAsString(link);
      put().withJsonBody(body).to(remoteLinkUrl(issueId, linkId), null);
   }


   public void deleteLink(String issueId, String linkId) throws IOException
   {
      delete().to(remoteLinkUrl(issueId, linkId), null);
   }

   /**
    * Strips spaces from the comma-separated keys, so "TEST, TEST1" is sent as "TEST,TEST1". It
    * also asks for each project's issue types and their fields to be expanded.
    */
   public JiraIssueMeta getIssueMeta(String projects) throws IOException
   {
      return get().withQueryParam("projectKeys", projects.replace(" ", "")).
              withQueryParam("expand", "projects.issuetypes.fields").to(issueUrl() + CREATE_META, JiraIssueMeta.class);
   }

   /**
    * Lists one project's issue types through the per-project createmeta path, without field
    * details.
    */
   public JiraProjectIssueTypes getIssueTypesShort(String project) throws IOException
   {
      return get().to(issueUrl() + CREATE_META + project + ISSUE_TYPES, JiraProjectIssueTypes.class);
   }

   /**
    * Returns the create fields of one issue type in one project.
    */
   public JiraIssueFields getIssueTypesFull(String project, String issueTypeId) throws IOException
   {
      return get().to(issueUrl() + CREATE_META + project + ISSUE_TYPES + issueTypeId, JiraIssueFields.class);
   }
}
