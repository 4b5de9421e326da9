/*
 * Runs the "list" command, which prints auto pulling configurations through the progress monitor.
 * After the admin check it sends the optional comma separated ids in a HasIds request to the list
 * endpoint. It then sorts the returned configurations by id and writes each one as a block of
 * subtask lines. An empty result produces a single message instead of the list.
 */
package com.welvitro.ccollab.client.commands.admin.remotesystemautopulling;

import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.client.CollabClientMustBeAdminException;
import com.welvitro.ccollab.client.commands.Command;
import com.welvitro.ccollab.client.commands.ICommandDescriptor;
import com.welvitro.ccollab.client.commands.SimpleCommandDescriptor;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.interfaces.HasIds;
import com.welvitro.collaborator.json.interfaces.remotesystemautopulling.response.RemoteSystemAutoPullingResponse;
import com.welvitro.collaborator.json.interfaces.remotesystemautopulling.response.RemoteSystemAutoPullingsResponse;
import com.welvitro.collaborator.json.utils.JsonUtils;
import com.welvitro.util.NumberUtils;

import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.IProgressMonitor;

public class CommandRemoteSystemAutoPullingList extends Command {

    public static final ICommandDescriptor DESCRIPTOR = new SimpleCommandDescriptor(CommandRemoteSystemAutoPullingList.class, "list",
            "Get list of existing remote system auto pulling configurations",
            "Get list of remote system auto pulling configurations. " +
                    "You must be an Administrator to get list remote system auto pulling configurations.");

    /**
     * Optional filter; it is passed unchanged to NumberUtils.parseCommaSeparatedString, so null
     * handling is decided there.
     */
    private String ids;

    @ValidateBean.Optional
    @ValidateBean.Description("Id(s) of remote system auto pulling configurations")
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
        request.setIds(NumberUtils.parseCommaSeparatedString(getIds()));

        RemoteSystemAutoPullingsResponse response = this.createJsonApi().systemAdminApi().remoteSystemAutoPullingApi().list(request);

        List<RemoteSystemAutoPullingResponse> autoPullings = response.getAutoPullingConfigurations();

        // One unit of work is reported once the response has arrived, before any output is
        // written.
        monitor.worked(1);

        if (autoPullings.isEmpty()) {
            monitor.subTask("No remote system auto pulling configured.");
        } else {
            monitor.subTask("Remote system auto pulling configurations list:\n");
            // The response list is sorted in place by ascending id, so output order does not
            // follow server order; for example ids 5, 2 and 9 print as 2, 5 and 9.
            autoPullings.sort(Comparator.comparingInt(RemoteSystemAutoPullingResponse::getId));
            for (RemoteSystemAutoPullingResponse autoPulling : autoPullings) {
                // Each block prints the id, the server URI, the username when non-empty, the
                // password as returned, and the scope when non-empty. A "\n" subtask then
                // separates it from the next block.
                monitor.subTask("id:" + autoPulling.getId());
                monitor.subTask("serverUri: " + autoPulling.getServerUri());
                // StringUtils.isNotEmpty treats null and "" alike, so either one skips the line.
                if (StringUtils.isNotEmpty(autoPulling.getUsername())) {
                    monitor.subTask("username: " + autoPulling.getUsername());
                }
                monitor.subTask("password: " + autoPulling.getPassword());
                if (StringUtils.isNotEmpty(autoPulling.getScope())) {
                    monitor.subTask("scope: " + autoPulling.getScope());
                }

                monitor.subTask("\n");
            }
        }

        // Reached on both the empty and the non-empty branch.
        monitor.done();
    }
}
