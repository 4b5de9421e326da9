/*
 * Holds one client-side connection to an MKS/PTC Integrity server and answers the SCM layer's
 * queries by calling the MKS command classes with itself as the configuration. Instances come from
 * fromOptions, which connects the MksConnection first and then queries the server's about data to
 * fill in the product title and version fields. Separate command classes fetch sandbox members,
 * pending change packages and single change packages. getVersion chains a sandbox lookup with a
 * revision lookup. is2009OrLater lets callers branch on server age using whichever version data
 * the about query supplied.
 */
package com.welvitro.scm.impl.mks;

import com.welvitro.beans.IScmOptions;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.collections.Tuple;
import com.welvitro.scm.IScmChangelist;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmConnectionParameters;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.IScmSystem;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.ScmConfigurationException;
import com.welvitro.scm.ScmUncontrolledFileException;
import com.welvitro.scm.impl.common.ScmConnectionParameters;
import com.welvitro.util.SmartBearUtils;

import java.io.File;
import java.util.List;
import java.util.Scanner;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

class MksClientConfiguration implements IScmClientConfiguration
{
    private static final Log LOG = LogFactory.getLog( MksClientConfiguration.class );

    private final MksConnection connection = new MksConnection();
    private boolean expandKeywords = false;
    private String productTitle;
    /**
     * -1 means the about query gave no product version, and is2009OrLater then falls back to
     * integrityPTCVersion.
     */
    private int productVersion = -1;
    /**
     * Number built from only the digits of the about version string; it stays 0 when nothing could
     * be read.
     */
    private int integrityPTCVersion = 0;

    @Override
    public String getDisplayableConfiguration()
    {
        // Yields "user@name", "name", "user@" or an empty string, depending on which parts are
        // non-blank; for example, user "dev" with connection name "srv:7001" gives "dev@srv:7001".
        final StringBuilder sb = new StringBuilder();
        if( StringUtils.isNotBlank( getUserName() ) )
        {
            sb.append( getUserName() ).append( '@' );
        }
        if( StringUtils.isNotBlank( connection.getName() ) )
        {
            sb.append( connection.getName() );
        }
        return sb.toString();
    }

    @Override
    public IScmConnectionParameters getServerConfiguration( IScmLocalCheckout checkout, IScmVersion revision,
            IScmChangelist atomicChange ) throws ScmConfigurationException
    {
        // The parameters come from the connection name alone; the checkout, revision and
        // changelist arguments do not change them.
        return new ScmConnectionParameters( connection.getName() );
    }

    @Override
    @SuppressWarnings( {"nls", "ErrorNotRethrown", "ThrowableResultOfMethodCallIgnored"} )
    public void logStatus( final IProgressMonitor monitor ) throws ScmCommunicationException
    {
        monitor.beginTask( "Logging MKS client status", 1 );
        // productTitle is null when the about query returned nothing, so the logged line then
        // begins with "null".
        LOG.info( productTitle + " connection: " + getDisplayableConfiguration() );
        monitor.worked( 1 );
        monitor.done();
    }

    @Override
    public String getUserName()
    {
        return connection.getUser();
    }

    @Override
    public MksLocalCheckout getLocalCheckout( File path, IProgressMonitor monitor ) throws ScmCommunicationException
    {
        try
        {
            // Uses the same sandbox view as getModifiedFiles, but with the last flag false instead
            // of true. Only the first member found is taken as the checkout for the path.
            List<IScmLocalCheckout> members = MksCommandViewSandbox.getMembers( this, path, false, monitor );
            return (MksLocalCheckout) SmartBearUtils.getFirstObject( members );
        }
        catch( ScmUncontrolledFileException e )
        {
            // an existing uncontrolled file simply has no checkout
            if( path.exists() )
            {
                return null;
            }
            LOG.debug( "File " + path + " does not exist" );
            // A path that does not exist rethrows the original exception, so callers can tell a
            // missing file from an existing file that is not under control.
            throw e;
        }
    }

    @Override
    public MksScmVersion getVersion( Tuple<String> versionSpec, IProgressMonitor monitor )
            throws ScmCommunicationException
    {
        // versionSpec carries the file path at index 0 and the revision at index 1.
        String revision = versionSpec.get( 1 );
        File file = new File( versionSpec.get( 0 ) );

        // Two units of work: one for the checkout lookup and one for the revision lookup, each
        // handed on through a SubProgressMonitor.
        monitor.beginTask( "Getting version " + revision + " for " + file, 2 );
        if( file.isDirectory() )
        {
            // The directory and existence checks run before the sandbox query, so a null from
            // getLocalCheckout can only mean an existing file outside a sandbox.
            throw new ScmCommunicationException( "MKS file " + file + " is a directory" );
        }
        if( !file.exists() )
        {
            throw new ScmCommunicationException( "MKS file " + file + " does not exist" );
        }
        // A file existing outside a sandbox has no checkout.
        MksLocalCheckout checkout = getLocalCheckout( file, new SubProgressMonitor( monitor, 1 ) );
        if( checkout == null )
        {
            throw new ScmCommunicationException( "MKS file " + file + " is not in a sandbox" );
        }
        // The revision is resolved against the checkout's member, so a null result means that
        // member has no such revision.
        MksScmVersion scmVersion = MksScmVersion.getVersion( this, checkout.getMember(), revision,
                new SubProgressMonitor( monitor, 1 ) );
        if( scmVersion == null )
        {
            throw new ScmCommunicationException( "MKS revision " + revision + " not found for " + file );
        }
        monitor.done();
        return scmVersion;
    }

    @Override
    public List<IScmLocalCheckout> getModifiedFiles( File directory, IProgressMonitor monitor )
            throws ScmCommunicationException
    {
        return MksCommandViewSandbox.getMembers( this, directory, true, monitor );
    }

    @Override
    public IScmChangelist[] getLocalChangelists( IProgressMonitor monitor ) throws ScmCommunicationException
    {
        return MksCommandViewCps.getPendingChangePackages( this, monitor );
    }

    @Override
    public IScmChangelist getChangelist( String id, IProgressMonitor monitor ) throws ScmCommunicationException
    {
        return MksCommandViewCp.getChangePackage( this, id, monitor );
    }

    @Override
    public IScmSystem getScmSystem()
    {
        return MksSystem.INSTANCE;
    }

    public static MksClientConfiguration fromOptions( IScmOptions options, IProgressMonitor monitor )
            throws ScmCommunicationException
    {
        MksClientConfiguration clientConfig = new MksClientConfiguration();
        monitor.beginTask( "Connecting to MKS", 2 );
        clientConfig.connection.connect( options, new SubProgressMonitor( monitor, 1 ) );
        clientConfig.expandKeywords = options.isMksExpandKeywords();
        // The about query needs the live connection, so it runs after connect. A null result
        // leaves the title null and both version fields at their defaults.
        MksCommandAbout.MksAbout about = MksCommandAbout.getMksAbout( clientConfig, new SubProgressMonitor( monitor, 1 ) );
        if( about != null )
        {
            clientConfig.productTitle = about.title;
            clientConfig.productVersion = about.productVersion;
            if( about.version != null )
            {
                // keep only the digits of the version string
                try( Scanner scanner = new Scanner( (about.version).replaceAll( "\\D+", "" ) ) )
                {
                    // A version string with no digits gives an empty string, and a digit run too
                    // large for an int fails hasNextInt; both leave integrityPTCVersion at 0. A
                    // version such as "10.4" becomes "104" and is read as 104.
                    if( scanner.hasNextInt() )
                    {
                        clientConfig.integrityPTCVersion = scanner.nextInt();
                    }
                }
            }
        }
        monitor.done();
        return clientConfig;
    }

    public MksConnection getConnection()
    {
        return connection;
    }

    public boolean isExpandKeywords()
    {
        return expandKeywords;
    }

    /**
     * A known productVersion decides on its own; for example, 2008 gives false even if
     * integrityPTCVersion is 10 or more. Otherwise a parsed version of 10 or above counts as 2009
     * or later, and with neither value known the answer is false.
     */
    public boolean is2009OrLater()
    {
        if( productVersion != -1 )
        {
            return productVersion >= 2009;
        }
        return integrityPTCVersion >= 10;
    }
}
