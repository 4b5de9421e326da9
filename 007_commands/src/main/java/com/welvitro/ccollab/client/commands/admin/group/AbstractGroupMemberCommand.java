/*
 * Holds the argument handling, validation and request building shared by the group member add and
 * remove commands. A positional guid names the group being changed, and exactly one of --user,
 * --admin, --group, --all-users or --all-admins names the member. executeJson builds a request
 * whose type matches the chosen option and stamps the group's GUID on it. It then passes the
 * request to the subclass's executeRequest and reports the subclass's successMessage. Subclasses
 * must test the target fields in the same order as createRequest so that their casts match the
 * request type built here.
 */
package com.welvitro.ccollab.client.commands.admin.group;

import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.client.commands.Command;
import com.welvitro.ccollab.client.commands.argrefs.IGroupRef;
import com.welvitro.ccollab.client.commands.argrefs.IUserRef;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.interfaces.HasGuid;
import com.welvitro.collaborator.json.interfaces.group.request.AllUsersMemberRequest;
import com.welvitro.collaborator.json.interfaces.group.request.GroupMemberRequest;
import com.welvitro.collaborator.json.interfaces.group.request.UserMemberRequest;
import com.welvitro.collaborator.json.utils.JsonUtils;
import com.welvitro.util.commons.ObjectUtils;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class AbstractGroupMemberCommand
    extends Command
{
    /**
     * The group whose membership changes; executeJson sets its GUID on every request.
     */
    protected IGroupRef groupRef;

    protected IUserRef targetUser;

    protected IUserRef targetAdmin;

    protected IGroupRef targetGroup;

    /**
     * Nullable Booleans: null means the flag was not given, which validate treats differently from
     * an explicit false.
     */
    protected Boolean targetAllUsers;

    protected Boolean targetAllAdmins;

    @Argument
    @ValidateBean.Ordering( 1 )
    @ValidateBean.Token( "guid" )
    @ValidateBean.Description( "GUID (Globally Unique IDentifier) of the group" )
    public void setGroup( IGroupRef groupRef )
    {
        this.groupRef = groupRef;
    }

    public IGroupRef getGroup()
    {
        return groupRef;
    }

    @ValidateBean.Optional
    @ValidateBean.Description( "Login of the member user to specify" )
    public void setUser( IUserRef user )
    {
        this.targetUser = user;
    }

    public IUserRef getUser()
    {
        return targetUser;
    }

    @ValidateBean.Optional
    @ValidateBean.Description( "Login of the group admin user to specify" )
    public void setAdmin( IUserRef admin )
    {
        this.targetAdmin = admin;
    }

    public IUserRef getAdmin()
    {
        return targetAdmin;
    }

    @ValidateBean.Token( "group" )
    @ValidateBean.Optional
    @ValidateBean.Description( "Guid of the group to specify" )
    public void setTargetGroup( IGroupRef guid )
    {
        this.targetGroup = guid;
    }

    public IGroupRef getTargetGroup()
    {
        return targetGroup;
    }

    @ValidateBean.Optional
    @ValidateBean.BooleanStyle( ValidateBean.BooleanStyleType.FLAG )
    @ValidateBean.Description( "Specify All Users" )
    public void setAllUsers( Boolean enabled )
    {
        this.targetAllUsers = enabled;
    }

    public Boolean getAllUsers()
    {
        return this.targetAllUsers;
    }

    @ValidateBean.Optional
    @ValidateBean.BooleanStyle( ValidateBean.BooleanStyleType.FLAG )
    @ValidateBean.Description( "Specify All Admins" )
    public void setAllAdmins( Boolean enabled )
    {
        this.targetAllAdmins = enabled;
    }

    public Boolean getAllAdmins()
    {
        return this.targetAllAdmins;
    }

    @Override
    public void validate()
        throws ValidateBean.ValidationException
    {
        // Base validation runs first, so argument-level errors are reported before the target
        // checks.
        super.validate();

        // A flag set to false is non-null, so it passes this check even though the counting below
        // ignores it.
        if ( targetUser == null && targetGroup == null && targetAdmin == null && targetAllUsers == null
            && targetAllAdmins == null )
        {
            throw new ValidateBean.ValidationException(
                "Must specify one of --user, --group, --admin, --all-users or --all-admins." );
        }
        // Counts only the targets that are actually selected. For example, --user plus --all-users
        // gives 2 and fails, while --user alone gives 1 and passes.
        int count = 0;
        if ( targetUser != null )
        {
            count++;
        }
        if ( targetAdmin != null )
        {
            count++;
        }
        if ( targetGroup != null )
        {
            count++;
        }
        if ( ObjectUtils.defaultIfNull( targetAllUsers, false ) )
        {
            count++;
        }
        if ( ObjectUtils.defaultIfNull( targetAllAdmins, false ) )
        {
            count++;
        }
        if ( count > 1 )
        {
            throw new ValidateBean.ValidationException(
                "You may only specify one of --user, --group, --admin, --all-users or --all-admins" );
        }
    }

    @Override
    protected void executeJson( IProgressMonitor monitor )
        throws CollabClientException
    {
        monitor.beginTask( "Executing group member command", 100 );
        HasGuid request = createRequest();
        // The group GUID is set after createRequest, so every request type receives it through the
        // shared HasGuid interface.
        request.setGuid( this.groupRef.getGuid() );
        executeRequest( request );
        // The message is built from the same request object that was sent, so it shows the login
        // or GUID actually submitted.
        monitor.subTask( successMessage( request ) );
        monitor.done();
    }

    /**
     * Tests targets in the order user, group, admin, all-users, all-admins. validate leaves at
     * most one selected, and subclasses rely on this same order for their casts.
     */
    private HasGuid createRequest()
        throws CollabClientException
    {
        HasGuid request;
        if ( targetUser != null )
        {
            UserMemberRequest userMember = JsonUtils.create( UserMemberRequest.class );
            // The user reference's getRef value is sent as the member login.
            userMember.setMemberLogin( targetUser.getRef() );
            request = userMember;
        }
        else if ( targetGroup != null )
        {
            GroupMemberRequest groupRequest = JsonUtils.create( GroupMemberRequest.class );
            groupRequest.setMemberGuid( targetGroup.getGuid() );
            request = groupRequest;
        }
        else if ( targetAdmin != null )
        {
            UserMemberRequest adminRequest = JsonUtils.create( UserMemberRequest.class );
            adminRequest.setMemberLogin( targetAdmin.getRef() );
            request = adminRequest;
        }
        else if ( ObjectUtils.defaultIfNull( targetAllUsers, false ) )
        {
            // --all-users and --all-admins both build an AllUsersMemberRequest that carries only
            // the group GUID, so the subclass's choice of endpoint is what tells them apart.
            request = JsonUtils.create( AllUsersMemberRequest.class );
        }
        else if ( ObjectUtils.defaultIfNull( targetAllAdmins, false ) )
        {
            request = JsonUtils.create( AllUsersMemberRequest.class );
        }
        else
        {
            // Reached when the only target given is --all-users or --all-admins set to false.
            throw new CollabClientException( "Must specify either user, group, all-users, all-admins or admin" );
        }

        return request;
    }

    /**
     * Receives the request from createRequest; its concrete type depends on which target field is
     * set.
     */
    protected abstract void executeRequest( HasGuid request )
        throws CollabClientException;

    abstract String successMessage( HasGuid request );

}
