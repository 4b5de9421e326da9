/*
 * Checks on a schedule for repositories on remote systems that no remote system holds yet, and
 * raises a notification about them. When auto-pulling is enabled in system globals, run groups
 * every auto-pulling config by token. For each config it takes the config's repository list and
 * removes ignored repositories and repositories already held by remote systems with that token.
 * The scheduler interval comes from system globals, scaled by a unit read once from a system
 * property.
 */
package com.welvitro.ccollab.datamodel.periodic;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.RemoteSystemAutoPulling;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemToken;
import com.welvitro.ccollab.datamodel.remotesystem.utils.RemoteSystemUtil;
import com.welvitro.ccollab.service.ServiceFactory;
import com.welvitro.util.SmartBearUtils;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PeriodicTaskRemoteSystemAutoPulling implements IPeriodicTask
{
	public static final Log log = LogFactory.getLog(PeriodicTaskRemoteSystemAutoPulling.class);
	/**
	 * Read once at class load, so a change needs a restart; without the property the unit is
	 * hours.
	 */
	private static final TimeUnit TIME_UNIT =
			SmartBearUtils.getTimeUnitByString(System.getProperty("com.welvitro.collab.datamodel.remotesystem.autopulling.timeunit",
					TimeUnit.HOURS.name()));


	@Override
	public String getTitle()
	{
		return "Remote system repositories auto puller";
	}

	@Override
	public void run( Engine engine )
	{
		if( engine.getSystemGlobals().getRemoteSystemAutoPullingEnabled() )
		{
			try
			{
				List< RemoteSystemAutoPulling > autoPullingConfigs = engine.getRemoteSystemAutoPullingDao().find();
				Map< String, List< RemoteSystemAutoPulling > > autoPullingConfigsByToken =
				autoPullingConfigs.stream().collect( Collectors.groupingBy( RemoteSystemAutoPulling::getToken, Collectors.toList() ) );

				for( Map.Entry< String, List< RemoteSystemAutoPulling > > configsByToken : autoPullingConfigsByToken.entrySet() )
				{
					for( RemoteSystemAutoPulling config : configsByToken.getValue() )
					{
						List< String > repos = RemoteSystemUtil.getRepositories( config );
						RemoteSystemToken remoteSystemToken = RemoteSystemToken.valueOf( config.getToken() );
						List<String> ignored = ServiceFactory.getIgnoredRepositoryService( engine )
								.find( remoteSystemToken );
						// Azure repositories are compared in lower case.
						if ( remoteSystemToken.equals( RemoteSystemToken.AZURE_GIT ) )
						{
							repos = repos.stream().map( String::toLowerCase ).collect( Collectors.toList() );
						}
						repos.removeIf( ignored::contains );

						List< RemoteSystem > remoteSystems = engine.remoteSystemsFind( 0, configsByToken.getKey() );
						List< String > remoteSystemRepos = remoteSystems.stream().map( RemoteSystem::getRepo ).collect( Collectors.toList() );
						// Whatever survives both filters is a repository with no remote system for
						// this token yet.
						repos.removeIf( remoteSystemRepos::contains );

						if( !repos.isEmpty() )
						{
							ServiceFactory.getUserNotificationService( engine ).
									createAutoPullingNotification( configsByToken.getKey(), config.getId() );
							log.debug( "Found " + repos.size() + " new repositories using config " + config + ": " + repos );
							// Stops at the first config in the token group that finds new
							// repositories, so one run raises at most one notification per token.
							break;
						}
					}
				}
			}
			catch( IOException e )
			{
				log.error( e, e );
			}
		}
	}

	@Override
	public long getTimeBetweenRuns( Engine engine )
	{
		// Example: an interval of 6 with the default hours unit gives 6 × 3,600,000 = 21,600,000
		// ms.
		return TIME_UNIT.toMillis( engine.getSystemGlobals().getRemoteSystemAutoPullingInterval() );
	}

	@Override
	public long getInitialDelay( Engine engine )
	{
		// A fixed 60,000 ms, one minute, that does not follow the configurable unit.
		return 60000;
	}


}
