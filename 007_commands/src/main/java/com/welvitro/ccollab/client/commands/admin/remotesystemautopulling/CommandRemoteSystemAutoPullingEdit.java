/*
 * Runs the "edit" command, which changes one existing auto pulling configuration. It reuses the
 * connection settings of AbstractRemoteSystemAutoPullingCommand and adds the configuration id;
 * unlike create, it sends no remote system type. executeJson checks admin rights, builds an update
 * request with the id and the settings, and calls the edit endpoint. Success is reported as a
 * subtask message.
 */
package com.welvitro.ccollab.client.commands.admin.remotesystemautopulling;

import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.client.CollabClientMustBeAdminException;
import com.welvitro.ccollab.client.commands.ICommandDescriptor;
import com.welvitro.ccollab.client.commands.SimpleCommandDescriptor;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.interfaces.remotesystemautopulling.request.RemoteSystemAutoPullingUpdateRequest;
import com.welvitro.collaborator.json.utils.JsonUtils;

import org.eclipse.core.runtime.IProgressMonitor;

public class CommandRemoteSystemAutoPullingEdit extends AbstractRemoteSystemAutoPullingCommand {

    public static final ICommandDescriptor DESCRIPTOR = new SimpleCommandDescriptor(CommandRemoteSystemAutoPullingEdit.class, "edit",
            "Edit remote system auto pulling configuration",
            "Edit remote system auto pulling configuration. " +
                    "You must be an Administrator to edit remote system auto pulling configuration.");

    /**
     * Held as the raw string from the command and converted to an Integer only in executeJson.
     */
    private String id;

    @ValidateBean.Description("Id of remote system auto pulling configuration")
    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    @Override
    protected void executeJson(IProgressMonitor monitor) throws CollabClientException {
        if (!getCurrentUserInfo().getRemoteSystemAdmin()) {
            throw new CollabClientMustBeAdminException("You must be an administrator to use this command.");
        }

        RemoteSystemAutoPullingUpdateRequest request = JsonUtils.create(RemoteSystemAutoPullingUpdateRequest.class);

        // Integer.valueOf throws NumberFormatException for a null or non-numeric id such as "abc",
        // so a bad id fails before the server is contacted.
        request.setId(Integer.valueOf(getId()));
        request.setServerUri(getServerUri());
        // As in create, username and scope are copied only when set, whereas server URI and
        // password are always set, even to null.
        if (getUsername() != null) {
            request.setUsername(getUsername());
        }
        request.setPassword(getPassword());
        if (getScope() != null) {
            request.setScope(getScope());
        }

        this.createJsonApi().systemAdminApi().remoteSystemAutoPullingApi().edit(request);

        monitor.subTask("Remote system auto pulling configuration edited");
    }
}
