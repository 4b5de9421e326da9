/*
 * Defines the admin command that lists remote system integrations, optionally narrowed by a type
 * token and a comma-separated ID string. executeJson checks the admin flag, validates the type and
 * builds a list request holding whichever filters are non-blank. It then calls the system admin
 * JSON API. Each returned integration is written to the progress monitor as a block of subTask
 * lines, in ascending ID order.
 */
package com.welvitro.ccollab.client.commands.admin.remotesystem;

import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.client.CollabClientMustBeAdminException;
import com.welvitro.ccollab.client.commands.ICommandDescriptor;
import com.welvitro.ccollab.client.commands.SimpleCommandDescriptor;
import com.welvitro.ccollab.client.commands.admin.config.AbstractConfigCommand;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemToken;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.interfaces.remotesystem.RemoteSystem;
import com.welvitro.collaborator.json.interfaces.remotesystem.request.RemoteSystemIntegrationsRequest;
import com.welvitro.collaborator.json.interfaces.remotesystem.response.RemoteSystemIntegrationsResponse;
import com.welvitro.collaborator.json.utils.JsonUtils;

import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.IProgressMonitor;

public class CommandRemoteSystemIntegrationList extends AbstractConfigCommand {

  public static final ICommandDescriptor DESCRIPTOR = new SimpleCommandDescriptor(
      CommandRemoteSystemIntegrationList.class, "list",
      "List of existing remote system integrations (e.g. " + RemoteSystemToken.titlesToString() + "), optionally filtered by type and/or ID list");

  private String type;
  /**
   * Sent as one string exactly as typed; nothing here splits or checks the comma-separated IDs.
   */
  private String ids;

  @ValidateBean.Optional
  @ValidateBean.Token("type")
  @ValidateBean.Description("Type of remote system integrations to query e.g. jira, github, gitlab, bitbucket, bitbucket_server")
  public void setType(String type) {
    this.type = type;
  }

  public String getType() { return this.type; }

  @ValidateBean.Optional
  @ValidateBean.Token("ids")
  @ValidateBean.Description("ID(s) of particular remote system integrations to query details for; comma-separated")
  public void setIds(String ids) {
    this.ids = ids;
  }

  public String getIds() { return this.ids; }

  @Override
  protected void executeJson(IProgressMonitor monitor) throws CollabClientException {
    if (!getCurrentUserInfo().getRemoteSystemAdmin())
      throw new CollabClientMustBeAdminException("You must be an administrator to use this command.");

    monitor.beginTask("Retrieving remote system integrations", 1);

    RemoteSystemIntegrationsRequest request = JsonUtils.create(RemoteSystemIntegrationsRequest.class);

    // Type is checked here at run time rather than in validate. An unknown value such as "svn" is
    // upper-cased for the RemoteSystemToken lookup, fails, and is reported as a
    // CollabClientException listing the allowed tokens. A valid type goes into the request in its
    // original casing.
    if (!StringUtils.isBlank(type)) {
      try {
        RemoteSystemToken.valueOf(type.toUpperCase());
      } catch (Exception e) {
        throw new CollabClientException(
            "The allowable values of the type parameter are: " + RemoteSystemToken.tokensToString());
      }
      request.setToken(type);
    }
    if (StringUtils.isNotBlank(getIds()))
      request.setIds(ids);

    RemoteSystemIntegrationsResponse response = createJsonApi().systemAdminApi()
        .remoteSystemIntegrationApi()
        .list(request);

    List<RemoteSystem> systems = response.getRemoteSystemIntegrations();

    monitor.worked(1);
    // An empty result prints one message and skips both the sorting and the per-integration
    // output.
    if (systems.isEmpty()) {
      monitor.subTask("No remote system integrations are configured.");
    } else {
      monitor.subTask("Remote system integration list:\n");

      // Sorts the returned list in place by integer ID, so the output order does not depend on the
      // server's order; for example, IDs 7, 2, 5 print as 2, 5, 7.
      systems.sort(Comparator.comparingInt(RemoteSystem::getId));

      for (RemoteSystem rs : systems) {
        monitor.subTask("Integration #" + rs.getId() + ":");
        monitor.subTask("\ttitle: " + rs.getTitle());
        // The type token is shown upper-cased, the same form the validation lookup uses.
        monitor.subTask("\ttype: " + rs.getToken().toUpperCase());
        monitor.subTask("\tconfig json: " + rs.getConfig() + "\n");
      }
    }

    monitor.done();
  }
}
