/*
 * Defines the admin command that asks the server to replace one changelist ID with another for a
 * PerforceSystem SCM configuration. executeJson first resolves a client configuration. That is
 * either the one injected through the package-private constructor or one built by
 * ScmUtils.requireScm from the command's SCM options. It then logs that configuration's status.
 * Finally it packs the configuration's connection parameters, the two IDs and the useClientConfig
 * flag into a P4UpdateChangelistRequest and sends it through the scm JSON API. The old and new IDs
 * are positional arguments, taken in that order.
 */
package com.welvitro.ccollab.client.commands.admin.changelist;

import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.client.commands.Command;
import com.welvitro.ccollab.client.commands.ICommandDescriptor;
import com.welvitro.ccollab.client.commands.SimpleCommandDescriptor;
import com.welvitro.ccollab.datamodel.Product;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.api.CollaboratorJsonApi;
import com.welvitro.collaborator.json.interfaces.scm.request.P4UpdateChangelistRequest;
import com.welvitro.collaborator.json.utils.JsonUtils;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmConnectionParameters;
import com.welvitro.scm.ScmConfigurationException;
import com.welvitro.scm.ScmUtils;
import com.welvitro.scm.impl.perforce.PerforceSystem;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * CommandUpdateId allows the manual update of the changelist ID used in reviews to reflect a
 * renumbered code repository configured on SmartBear Collaborator. For example, if you are the
 * administrator of a Perforce repository that has been re-numbered, use this command to update any
 * corresponding reviews different IDs.
 */
public class CommandUpdateId
    extends Command
{
    /**
     * Injected configuration; when non-null it replaces the SCM lookup in getClientConfiguration.
     * The public no-argument constructor leaves it null.
     */
    private final IScmClientConfiguration useThisClientConfig;

    /**
     * First positional argument (ordering 1); it is copied unchanged into the request as the old
     * ID.
     */
    private String oldId;

    /**
     * Second positional argument (ordering 2); it is copied unchanged into the request as the new
     * ID.
     */
    private String newId;

    public static final ICommandDescriptor DESCRIPTOR =
        new SimpleCommandDescriptor( CommandUpdateId.class,
                                     "update-id",
                                     "Updates the changelist ID so "
                                         + Product.current.getProductName()
                                         + " reflects the renumbered Perforce changelist ID" ,
                                     "Updates the changelist ID using the provided configuration to match an existing "
                                         + "Version Control configuration on the "
                                         + Product.current.getProductName()
                                         + " server to update all " + "references to the old changelist ID. "
                                         + "For example: \n\n" + "ccollab --scm p4 --p4port p4server:1666 admin "
                                         + "changelist update-id 123 147" ,
                                     PerforceSystem.INSTANCE );

    /**
     * Package-private, so code in this package can supply a ready configuration and skip the SCM
     * lookup and any user prompts.
     */
    CommandUpdateId( IScmClientConfiguration useThisClientConfig )
    {
        this.useThisClientConfig = useThisClientConfig;
    }

    // For easy instantiation of the command
    public CommandUpdateId()
    {
        this( null );
    }

    // Change List ID to be renumbered
    @Argument
    @ValidateBean.Ordering( 1 )
    public void setOldId( String oldId )
    {
        this.oldId = oldId;
    }

    public String getOldId()
    {
        return oldId;
    }

    // Renumbered Change List ID
    @Argument
    @ValidateBean.Ordering( 2 )
    public void setNewId( String newId )
    {
        this.newId = newId;
    }

    public String getNewId()
    {
        return newId;
    }

    // Use the client configuration
    @ValidateBean.Token( "useclientconfig" )
    @ValidateBean.Optional
    public void setUseClientConfig( Boolean useClientConfig )
    {
        this.useClientConfig = useClientConfig;
    }

    public Boolean getUseClientConfig()
    {
        return useClientConfig;
    }

    /**
     * Starts as false, so the request carries false when the useclientconfig option is not given;
     * a null passed to the setter is sent as null.
     */
    private Boolean useClientConfig = false;

    private IScmClientConfiguration getClientConfiguration( IProgressMonitor monitor )
        throws ScmConfigurationException
    {
        // An injected configuration wins. Otherwise requireScm builds one for PerforceSystem from
        // the SCM options, may ask the user through getAskUser(), and may throw
        // ScmConfigurationException.
        if ( useThisClientConfig != null )
        {
            return useThisClientConfig;
        }
        else
        {
            return ScmUtils.requireScm( PerforceSystem.INSTANCE, getScmOptions(), getAskUser(), monitor );
        }
    }

    @Override
    protected void executeJson( IProgressMonitor monitor )
        throws CollabClientException
    {
        // Declares four work units. The two sub-monitors below take one unit each, and one more
        // unit is reported after the server call.
        monitor.beginTask( "Updating Changelist from " + oldId + " to " + newId, 4 );
        IScmClientConfiguration client = getClientConfiguration( new SubProgressMonitor( monitor, 1 ) );

        client.logStatus( new SubProgressMonitor( monitor, 1 ) );

        P4UpdateChangelistRequest request = JsonUtils.create( P4UpdateChangelistRequest.class );
        // The resolved configuration's connection parameters become the config list sent to the
        // server, which the help text says must match a version control configuration already on
        // the server.
        IScmConnectionParameters clientParams = client.getServerConfiguration( null, null, null );
        request.setConfigList( clientParams.asList() );
        request.setOldId( oldId );
        request.setNewId( newId );
        request.setUseClientConfig( useClientConfig );

        CollaboratorJsonApi jsonApi = createJsonApi();
        // The call is made only after every request field is set. If it throws, the progress steps
        // after it are skipped.
        jsonApi.scmApi().updatechangelistid( request );

        monitor.worked( 1 );

        monitor.done();
    }
}
