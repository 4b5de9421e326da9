/*
 * Runs the "create" command, which sends a new remote system auto pulling configuration to the
 * server. executeJson first checks that the current user is a remote system admin. It then builds
 * a create request from the inherited connection settings plus the remote system type, and calls
 * the system admin API. Success is reported as a subtask message on the monitor.
 */
package com.welvitro.ccollab.client.commands.admin.remotesystemautopulling;

import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.client.CollabClientMustBeAdminException;
import com.welvitro.ccollab.client.commands.ICommandDescriptor;
import com.welvitro.ccollab.client.commands.SimpleCommandDescriptor;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.interfaces.remotesystemautopulling.request.RemoteSystemAutoPullingCreateRequest;
import com.welvitro.collaborator.json.utils.JsonUtils;

import org.eclipse.core.runtime.IProgressMonitor;

public class CommandRemoteSystemAutoPullingCreate extends AbstractRemoteSystemAutoPullingCommand {

    /**
     * Ties this class to the command name "create" together with its short and long help texts.
     */
    public static final ICommandDescriptor DESCRIPTOR = new SimpleCommandDescriptor(CommandRemoteSystemAutoPullingCreate.class, "create",
            "Create remote system auto pulling configuration",
            "Create remote system auto pulling configuration. " +
                    "You must be an Administrator to create remote system auto pulling configuration.");

    /**
     * Sent as the request's remote system token; unlike username and scope it carries no Optional
     * annotation.
     */
    private String typeToken;

    @ValidateBean.Description("Type of remote system, e.g. github, gitlab, bitbucket, bitbucket_server, azure_git")
    public void setRemoteSystemType(String typeToken) {
        this.typeToken = typeToken;
    }

    public String getRemoteSystemType() {
        return this.typeToken;
    }

    @Override
    protected void executeJson(IProgressMonitor monitor) throws CollabClientException {
        // The admin check runs before any request is built, so a non-admin gets
        // CollabClientMustBeAdminException and no server call is made.
        if (!getCurrentUserInfo().getRemoteSystemAdmin()) {
            throw new CollabClientMustBeAdminException("You must be an administrator to use this command.");
        }

        RemoteSystemAutoPullingCreateRequest request = JsonUtils.create(RemoteSystemAutoPullingCreateRequest.class);

        request.setServerUri(getServerUri());
        // Username and scope are copied only when set, while server URI, password and type are
        // passed through even when null.
        if (getUsername() != null) {
            request.setUsername(getUsername());
        }
        request.setPassword(getPassword());
        if (getScope() != null) {
            request.setScope(getScope());
        }
        request.setRemoteSystemToken(getRemoteSystemType());

        this.createJsonApi().systemAdminApi().remoteSystemAutoPullingApi().create(request);

        monitor.subTask("Remote system auto pulling configuration created");
    }
}
