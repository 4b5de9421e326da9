/*
 * Holds the connection settings shared by the create and edit auto pulling commands: server URI,
 * optional username, password and optional scope. The ValidateBean annotations give each setter an
 * order and a description, and mark username and scope as optional. executeJson does nothing here;
 * the create and edit subclasses override it and read these values back through the getters to
 * fill their request objects.
 */
package com.welvitro.ccollab.client.commands.admin.remotesystemautopulling;

import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.client.commands.Command;
import com.welvitro.collaborator.client.exceptions.CollabClientException;

import org.eclipse.core.runtime.IProgressMonitor;

public class AbstractRemoteSystemAutoPullingCommand extends Command {
    /**
     * Empty body; the create and edit commands each override it with their own server call.
     */
    @Override
    protected void executeJson(IProgressMonitor monitor) throws CollabClientException {

    }

    private String serverUri;
    private String username;
    private String password;
    private String scope;

    @ValidateBean.Ordering(1)
    @ValidateBean.Description("Server uri address for pulling. Can include organization/group/team/user part")
    public void setServerUri(String serverUri) {
        this.serverUri = serverUri;
    }

    public String getServerUri() {
        return this.serverUri;
    }

    @ValidateBean.Ordering(2)
    @ValidateBean.Optional
    @ValidateBean.Description("Required for Bitbucket and Bitbucket Server. Username for authentication")
    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return this.username;
    }

    @ValidateBean.Ordering(3)
    @ValidateBean.Description("Password/token for authentication")
    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return this.password;
    }

    @ValidateBean.Ordering(4)
    @ValidateBean.Optional
    @ValidateBean.Description("Scope of user repositories. Options for GitHub: Owner(default), Collaborator, Organization member. " +
            "Options for Bitbucket: Owner(default), Member, Contributor, Admin.")
    public void setScope(String scope) {
        // Stored as given; both subclasses copy scope, like username, into the request only when
        // it is not null, so an unset value leaves that request field unset.
        this.scope = scope;
    }

    public String getScope() {
        return this.scope;
    }

}
