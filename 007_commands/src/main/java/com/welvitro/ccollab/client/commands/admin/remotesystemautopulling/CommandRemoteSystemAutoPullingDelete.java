/*
 * Runs the "delete" command, which removes auto pulling configurations by id. It extends Command
 * directly, so it takes only an ids string and none of the connection settings. After the admin
 * check, the comma separated ids are parsed into numbers and wrapped in a HasIds request. That
 * request goes to the delete endpoint, and a subtask message reports completion.
 */
package com.welvitro.ccollab.client.commands.admin.remotesystemautopulling;

import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.client.CollabClientMustBeAdminException;
import com.welvitro.ccollab.client.commands.Command;
import com.welvitro.ccollab.client.commands.ICommandDescriptor;
import com.welvitro.ccollab.client.commands.SimpleCommandDescriptor;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.interfaces.HasIds;
import com.welvitro.collaborator.json.utils.JsonUtils;
import com.welvitro.util.NumberUtils;

import org.eclipse.core.runtime.IProgressMonitor;

public class CommandRemoteSystemAutoPullingDelete extends Command {

    public static final ICommandDescriptor DESCRIPTOR = new SimpleCommandDescriptor(CommandRemoteSystemAutoPullingDelete.class, "delete",
            "Delete existing remote system auto pulling configuration(s)",
            "Delete remote system auto pulling configuration(s). " +
                    "You must be an Administrator to delete remote system auto pulling configuration(s).");

    /**
     * Marked optional, so it may still be null when executeJson runs;
     * NumberUtils.parseCommaSeparatedString receives it unchanged and decides what null yields.
     */
    private String ids;

    @ValidateBean.Optional
    @ValidateBean.Description("Id(s) of remote system auto pulling configurations to delete")
    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getIds() {
        return this.ids;
    }

    @Override
    protected void executeJson(IProgressMonitor monitor) throws CollabClientException {
        if (!getCurrentUserInfo().getRemoteSystemAdmin()) {
            throw new CollabClientMustBeAdminException("You must be an administrator to use this command.");
        }

        HasIds request = JsonUtils.create(HasIds.class);
        // A value such as "3,7" is split on its commas into the numeric ids sent to the server.
        request.setIds(NumberUtils.parseCommaSeparatedString(getIds()));

        this.createJsonApi().systemAdminApi().remoteSystemAutoPullingApi().delete(request);

        monitor.subTask("Remote system auto pulling configuration deleted");
    }
}
