/*
 * Defines the admin command that deletes one remote system integration by its numeric ID. The ID
 * arrives as the single ordered argument. executeJson refuses callers without the remote-system
 * admin flag, wraps the ID in a delete request and sends it through the system admin JSON API. It
 * reports one unit of progress, with the ID in both the start and finish messages.
 */
package com.welvitro.ccollab.client.commands.admin.remotesystem;

import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.client.CollabClientMustBeAdminException;
import com.welvitro.ccollab.client.commands.Command;
import com.welvitro.ccollab.client.commands.ICommandDescriptor;
import com.welvitro.ccollab.client.commands.SimpleCommandDescriptor;
import com.welvitro.ccollab.client.commands.admin.config.AbstractConfigCommand;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemToken;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.interfaces.remotesystem.request.RemoteSystemIntegrationDeleteRequest;
import com.welvitro.collaborator.json.utils.JsonUtils;

import org.eclipse.core.runtime.IProgressMonitor;

public class CommandRemoteSystemIntegrationDelete extends AbstractConfigCommand {

  public static final ICommandDescriptor DESCRIPTOR = new SimpleCommandDescriptor(
      CommandRemoteSystemIntegrationDelete.class, "delete",
      "Delete an existing remote system integration (e.g. " + RemoteSystemToken.titlesToString() + ")");

  private Integer remoteSystemId;

  @Command.Argument
  @ValidateBean.Ordering(1)
  @ValidateBean.Description("ID of the custom field to delete")
  public void setRemoteSystemId(Integer remoteSystemId) {
    this.remoteSystemId = remoteSystemId;
  }

  public Integer getRemoteSystemId() {
    return remoteSystemId;
  }

  @Override
  protected void executeJson(IProgressMonitor monitor) throws CollabClientException {
    if (!getCurrentUserInfo().getRemoteSystemAdmin())
      throw new CollabClientMustBeAdminException("You must be an administrator to use this command.");

    // Read once so the begin message, the request and the completion message all show the same ID;
    // no null or range check is made here.
    final Integer rsID = getRemoteSystemId();
    monitor.beginTask("Deleting remote system integration ID #" + rsID, 1);

    RemoteSystemIntegrationDeleteRequest request = JsonUtils.create(RemoteSystemIntegrationDeleteRequest.class);
    request.setId(rsID);

    // Any failure from the server call propagates as an exception before worked and done are
    // reached.
    createJsonApi().systemAdminApi()
        .remoteSystemIntegrationApi()
        .delete(request);

    monitor.worked(1);
    monitor.subTask("Deletion complete for remote system integration ID #" + rsID);
    monitor.done();
  }
}
