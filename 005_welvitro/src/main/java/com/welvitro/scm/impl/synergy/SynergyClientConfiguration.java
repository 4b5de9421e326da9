/*
 * Serves Synergy tasks and versions through the generic SCM client-configuration interface by
 * delegating to an ISynergyClient. Each SynergyTask or SynergyVersion it returns holds this
 * configuration and a PathProvider built on the same client. getVersion loads the object's path
 * into that provider before it returns. The connection parameters are stored through
 * ScmConnectionParameters.copy and returned the same way by getServerConfiguration.
 */
package com.welvitro.scm.impl.synergy;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.collections.Tuple;
import com.welvitro.scm.IScmChangelist;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmConnectionParameters;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.IScmSystem;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.ScmConfigurationException;
import com.welvitro.scm.impl.common.ScmConnectionParameters;

import java.io.File;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

public class SynergyClientConfiguration implements IScmClientConfiguration
{
	final ISynergyClient client;
	final IScmConnectionParameters configParams;
	final String userName;
	
	SynergyClientConfiguration(ISynergyClient client, IScmConnectionParameters configParams, String userName)
	{
		this.client = client;
		this.configParams = ScmConnectionParameters.copy(configParams);
		this.userName = userName;
	}
	
	@Override
	public SynergyTask getChangelist( String id, IProgressMonitor monitor ) throws ScmCommunicationException
	{
		// Starts a three-unit task on the caller's monitor and passes that same monitor on to the
		// client call.
		monitor.beginTask( "Get Task Bits", 3 );
		TaskInfo taskInfo = client.getTask(id, monitor);
		return new SynergyTask(this, taskInfo, new PathProvider(client));
	}

	@Override
	public String getDisplayableConfiguration()
	{
		return null;
	}

	@Override
	public SynergyTask[] getLocalChangelists( IProgressMonitor monitor ) throws ScmCommunicationException
	{
		monitor.beginTask( "Finding local tasks", 10 );

		List<TaskInfo> localTasks = client.getLocalTasks( monitor );
		SynergyTask[] result = new SynergyTask[ localTasks.size() ];
		int i = 0;
		
		// All tasks from this listing share one PathProvider.
		PathProvider pathProvider = new PathProvider(client);
		for( TaskInfo taskInfo : localTasks )
		{
			result[ i++ ] = new SynergyTask(this, taskInfo, pathProvider);
		}

		monitor.done();

		return result;
	}

	@Override
	public IScmLocalCheckout getLocalCheckout( File path, IProgressMonitor monitor ) throws ScmCommunicationException
	{
		return null;
	}

	@Override
	public List<IScmLocalCheckout> getModifiedFiles( File directory, IProgressMonitor monitor )
			throws ScmCommunicationException
	{
		return null;
	}

	@Override
	public IScmSystem getScmSystem()
	{
		return SynergySystem.INSTANCE;
	}

	@Override
	public IScmConnectionParameters getServerConfiguration( IScmLocalCheckout checkout, IScmVersion version,
			IScmChangelist atomicChange ) throws ScmConfigurationException, ScmCommunicationException
	{
		return ScmConnectionParameters.copy( configParams );
	}


	@Override
	public String getUserName()
	{
		return userName;
	}

	@Override
	public IScmVersion getVersion( Tuple<String> versionSpec, IProgressMonitor monitor ) throws ScmCommunicationException
	{
		// The ten units are split as 1 for the delimiter, 4 for the object lookup and 5 for
		// loading its path.
		monitor.beginTask("Retrieving Named Version", 10 );
		
		char delim = client.getDelimiter( new SubProgressMonitor( monitor, 1 ) );
		// The first spec element must have exactly three colon-separated parts; StringUtils.split
		// drops empty tokens, so "a::c" yields two parts and is rejected.
		String[] nameParts = StringUtils.split(versionSpec.get( 0 ), ':');
		if ( nameParts.length != 3 ) {
			throw new IllegalArgumentException("Could not parse name `" + versionSpec.get( 0 ) + "`"); 
		}
		// Puts the second spec element after the first part, joined by the client's delimiter:
		// parts "a", "b", "c", element "7" and delimiter '~' give "a~7:b:c".
		String objectName = nameParts[ 0 ] + delim + versionSpec.get( 1 ) + ':' + nameParts[ 1 ] + ':' + nameParts[ 2 ];
		
		SynergyObject synergyObject = client.getSynergyObject(objectName, new SubProgressMonitor(monitor, 4));
		
		PathProvider pathProvider = new PathProvider(client);
		pathProvider.loadPath( synergyObject, new SubProgressMonitor(monitor, 5) );
		
		monitor.done();

		return new SynergyVersion(this, synergyObject, null, pathProvider);
		
	}

	@Override
	public void logStatus( IProgressMonitor monitor ) throws ScmCommunicationException
	{
		
	}
	
	@Override
	public String toString()
	{
		return ToStringBuilder.reflectionToString(this);
	}
  
    @Override
    public int hashCode()
    {
      // Hashes the same three fields that equals compares.
      return HashCodeBuilder.reflectionHashCode(this);
    }
    
    @Override
    public boolean equals( Object o )
    {
    	// Reflection compares client, configParams and userName, so two configurations are equal
    	// only when all three fields are equal.
    	return EqualsBuilder.reflectionEquals(this, o);
    }
}
