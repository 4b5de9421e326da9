/*
 * Wraps a lazily created MKS/PTC Integrity API command runner together with the user and
 * "host:port" name learned from the server. connect comes first: it creates the runner through
 * getRunner, applies host, port and credentials from the options as runner defaults, then runs a
 * connect command whose response fills in the name and user. Every command run through this object
 * shares the runner. release drops the runner and closes its session, and a later getRunner builds
 * a new one. A hook registered through ShutdownHooks at runner creation calls release.
 */
package com.welvitro.scm.impl.mks;

import com.mks.api.CmdRunner;
import com.mks.api.IntegrationPoint;
import com.mks.api.IntegrationPointFactory;
import com.mks.api.Session;
import com.mks.api.response.APIException;
import com.mks.api.response.Response;
import com.welvitro.beans.IScmOptions;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.util.NumberUtils;
import com.welvitro.util.PathUtils;
import com.welvitro.util.ShutdownHooks;
import com.welvitro.util.Strings;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.SystemUtils;
import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

public class MksConnection
{
    /**
     * The runner is requested for API versions 4.9 through 4.12, lowest minor version first.
     */
    private static final int API_VERSION_MAJOR = 4;
    private static final int API_VERSION_MINOR_MIN = 9;
    private static final int API_VERSION_MINOR_MAX = 12;
    /**
     * Filled only from the connect response in setName; connect's own user variable is separate,
     * so getUser returns "" until a connection has been made.
     */
    private String user;
    private String connectionName;

    /**
     * Transient, so the reflective toString leaves it out. It is null before the first getRunner
     * and after release.
     */
    @SuppressWarnings( {"ProtectedField", "TransientFieldInNonSerializableClass", "java:S1948"} )
    private transient CmdRunner runner;

    /**
     * Get's the connection's command runner, creating if necessary.
     *
     * @return The command runner.
     * @throws ScmCommunicationException
     *             Failed to connect to the server.
     */
    @SuppressWarnings( "nls" )
    public CmdRunner getRunner() throws ScmCommunicationException
    {
        if( runner == null )
        {
            try
            {
                // attempt to create a log file specific to this API
                File logFile = PathUtils.createTempFile( "mksapi", ".log" );
                // Only the bare name of the temp file is set, not its full path. If the file
                // cannot be created, the property is simply not set.
                System.setProperty( "IntegrityAPI.log.filename", logFile.getName() );
            }
            catch( IOException e )
            {
                LOG.info( "Unable to create PTC client log file" );
            }

            try
            {
                IntegrationPointFactory factory = IntegrationPointFactory.getInstance();
                int minorVersion = API_VERSION_MINOR_MIN;
                IntegrationPoint integrationPoint = null;
                // try each supported minor API version in turn
                while( null == integrationPoint && API_VERSION_MINOR_MAX >= minorVersion )
                {
                    try
                    {
                        // For example, if 4.9 and 4.10 throw and 4.11 succeeds, the loop stops
                        // with minorVersion at 11. If 4.12 also throws, an exception is raised
                        // with that last APIException as its cause.
                        integrationPoint = factory.createLocalIntegrationPoint( API_VERSION_MAJOR, minorVersion );
                    }
                    catch( APIException e )
                    {
                        if( minorVersion < API_VERSION_MINOR_MAX )
                        {
                            LOG.debug( "Minor version unsupported: " +
                                    API_VERSION_MAJOR + "." + minorVersion +
                                    ". Retrying with next version" );
                            minorVersion++;
                        }
                        else
                        {
                            throw new ScmCommunicationException( "No supported API Version found", e );
                        }
                    }
                }
                if( null == integrationPoint )
                {
                    // as this should be impossible, a generic message is enough
                    throw new ScmCommunicationException( "No supported API Version found" );
                }
                // The client is started automatically when needed and the common session
                // reconnects by itself, so later commands need no manual reconnect.
                integrationPoint.setAutoStartIntegrityClient( true );
                Session session = integrationPoint.getCommonSession();
                session.setAutoReconnect( true );
                runner = session.createCmdRunner();
            }
            catch( APIException e )
            {
                throw new ScmCommunicationException( e );
            }
            // The hook is registered only after the runner exists, and a new one is added on each
            // runner creation, including a re-creation after release.
            ShutdownHooks.add( new MksRelease( this ) );
        }
        return runner;
    }

    /**
     * Class to release the PTC client resources.
     */
    static class MksRelease implements Runnable
    {
        private final MksConnection connection;

        public MksRelease( MksConnection connection )
        {
            this.connection = connection;
        }

        @Override
        public void run()
        {
            connection.release( new NullProgressMonitor() );
        }
    }

    /**
     * Establishes a connection to the command line server.
     *
     * @param options
     *            The plug-in options.
     * @throws ScmCommunicationException
     *             When unable to connect to the server.
     */
    public void connect( IScmOptions options, IProgressMonitor monitor ) throws ScmCommunicationException
    {
        String host = options.getMksHost();
        // A missing or unparseable port becomes 0, which the check below treats as keeping the
        // runner's default port.
        int port = NumberUtils.parseInteger( options.getMksPort(), 0 );
        String user = options.getMksUser();
        String password = options.getMksPasswd();

        monitor.beginTask( "Connecting to PTC", 2 );

        // The runner must exist before the defaults below are set, because they are written
        // straight to the runner field.
        getRunner();
        monitor.worked( 1 );

        if( StringUtils.isNotBlank( host ) )
        {
            runner.setDefaultHostname( host );
        }
        if( port > 0 )
        {
            runner.setDefaultPort( port );
        }
        if( StringUtils.isNotBlank( user ) )
        {
            runner.setDefaultUsername( user );
            // The password is applied only together with a non-blank user; a blank user leaves
            // both defaults unchanged.
            runner.setDefaultPassword( password );
        }

        // we'll capture the standard output in a buffer while connecting
        PrintStream systemOut = System.out;
        try
        {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            // The buffer is written and decoded with the same UTF-8 charset, and the finally block
            // restores the original stream even when the command fails.
            System.setOut( new PrintStream( buffer, false, StandardCharsets.UTF_8.displayName() ) ); // no need to auto flush

            // this also assigns the connectionName
            MksCommandConnect cmd = new MksCommandConnect( null );
            cmd.execute( getRunner(), new SubProgressMonitor( monitor, 1 ) );
            // setName reads host, port and user from the connect response but keeps any name
            // already set, so a second connect does not change it.
            setName( cmd.getResponse() );

            // write the captured output to the log
            LOG.debug( buffer.toString( StandardCharsets.UTF_8.displayName() ) );
        }
        catch( Exception e )
        {
            // Only a "Connection refused" message on Linux, or on Windows with an architecture
            // string containing "64", gets a specific hint; every other failure is wrapped as it
            // is.
            if( StringUtils.contains( e.getMessage(), "Connection refused" ) )
            {
                if( SystemUtils.IS_OS_LINUX )
                {
                    throw new ScmCommunicationException(
                            "Verify the PTC Integrity client installation directory is in environment variables PATH and LD_LIBRARY_PATH",
                            e );
                }
                else if( SystemUtils.IS_OS_WINDOWS && StringUtils.contains( SystemUtils.OS_ARCH, "64" ) )
                {
                    throw new ScmCommunicationException( "PTC not supported on a 64-bit Windows JRE", e );
                }
            }
            throw new ScmCommunicationException( e );
        }
        finally
        {
            System.setOut( systemOut ); // no need to close the previous stream as it's system output
        }
        monitor.done();
    }

    /**
     * Releases the client connection resources.
     *
     * @param monitor
     *            The progress monitor.
     */
    public void release( IProgressMonitor monitor )
    {
        monitor.beginTask( "Release PTC command runner", 2 );
        // The session is fetched from the runner before runner.release, so it can still be
        // released when releasing the runner throws.
        Session session = null;
        if( runner != null )
        {
            try
            {
                // release both the runner and its session
                session = runner.getSession();
                runner.release();
            }
            catch( APIException e )
            {
                LOG.error( "Failed to release the PTC runner", e ); // nothing else to do
            }
            finally
            {
                // Clearing the field in finally means the next getRunner builds a new runner even
                // if the release failed.
                runner = null;
            }
        }
        monitor.worked( 1 );
        if( session != null )
        {
            try
            {
                // Each failure while closing the session, including any Throwable, is logged
                // rather than thrown, so none escapes to the caller, such as the shutdown hook.
                session.release( true );
                session = null;
            }
            catch( IOException e )
            {
                LOG.error( "Failed to clearly release the PTC session i/o error.", e );
            }
            catch( APIException e )
            {
                LOG.error( "Failed to clearly release the session to the PTC Client.", e );
            }
            catch( Throwable e )
            {
                LOG.error( "Unexpected error releasing PTC session", e );
            }
            finally
            {
                session = null;
            }
        }
        monitor.worked( 1 );
        monitor.done();
    }

    public String getUser()
    {
        return StringUtils.defaultString( user );
    }

    public String getName()
    {
        return connectionName;
    }

    @SuppressWarnings( "nls" )
    private void setName( Response response )
    {
        // Name and user are each set only while still empty, so the first successful connect fixes
        // them.
        if( StringUtils.isEmpty( connectionName ) )
        {
            String hostName = response.getConnectionHostname();
            try
            {
                InetAddress host = InetAddress.getByName( hostName );
                String canonicalHostName = host.getCanonicalHostName();
                LOG.debug( "getCanonicalHostName for PTC server is " + canonicalHostName );
                // The response's host name is kept when the canonical name is a shorter prefix of
                // it: "build.corp" resolving to "build" stays "build.corp", while "build"
                // resolving to "build.corp" becomes "build.corp".
                boolean truncated = canonicalHostName.length() < hostName.length() &&
                        Strings.startsWithIgnoreCase( hostName, canonicalHostName );
                if( !truncated )
                {
                    hostName = canonicalHostName;
                }
            }
            catch( UnknownHostException e )
            {
                // An unresolvable host keeps the name from the response unchanged.
                LOG.debug( "Unable to canonicalize PTC hostname", e );
            }
            connectionName = createConnectionName( hostName, response.getConnectionPort() );
            LOG.debug( "PTC connection name set to " + connectionName );
        }
        if( StringUtils.isEmpty( user ) )
        {
            user = response.getConnectionUsername();
        }
    }

    @Override
    public String toString()
    {
        // The false argument excludes transient fields, so the runner is not printed.
        return ReflectionToStringBuilder.toString( this, ToStringStyle.MULTI_LINE_STYLE, false );
    }

    private static String createConnectionName( String host, int port )
    {
        // For example, host "srv" with port 7001 gives "srv:7001". A blank host or a port of 0 or
        // less gives null, which leaves getName null and lets setName try again on the next
        // connect.
        if( StringUtils.isNotBlank( host ) && port > 0 )
        {
            return new StringBuilder().append( host ).append( ':' ).append( port ).toString();
        }
        else
        {
            return null;
        }
    }

    private static final Log LOG = LogFactory.getLog( MksConnection.class );
}
