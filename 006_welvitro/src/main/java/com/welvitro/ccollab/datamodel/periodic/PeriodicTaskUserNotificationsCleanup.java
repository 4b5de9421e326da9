/*
 * Deletes user notifications older than a configurable period and then clears the notification
 * service cache. The period and its unit come from system properties read once at class load.
 */
package com.welvitro.ccollab.datamodel.periodic;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.service.ServiceFactory;
import com.welvitro.util.NumberUtils;
import com.welvitro.util.SmartBearUtils;
import com.welvitro.util.UtcDateUtils;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Task to delete user notifications older than the cleanup period
 */
class PeriodicTaskUserNotificationsCleanup implements IPeriodicTask
{
	private static final TimeUnit TIME_UNIT =
			SmartBearUtils.getTimeUnitByString( System.getProperty( "com.welvitro.ccollab.datamodel.usernotification.cleanupperiod.timeunit", "days" ) );
	/**
	 * Falls back to 30 through the default given to parseLong, so with the default unit
	 * notifications are kept 30 days.
	 */
	private static final long CLEANUPPERIOD = NumberUtils.parseLong(
			System.getProperty( "com.welvitro.ccollab.datamodel.usernotification.cleanupperiod" ), 30 );

	public String getTitle()
	{
		return "Delete old user notification objects";
	}

	public long getInitialDelay( Engine engine )
	{
		// First run comes one unit in, for example 86,400,000 ms with days.
		return TIME_UNIT.toMillis( 1 );
	}

	public long getTimeBetweenRuns( Engine engine )
	{
		return TIME_UNIT.toMillis( CLEANUPPERIOD );
	}

	public void run( Engine engine )
	{
		engine.userNotificationsDeleteOld( new Date( UtcDateUtils.UTC().getTime() - TIME_UNIT.toMillis( CLEANUPPERIOD ) ) );
		// Cleared after the delete so that cached notifications removed from storage are not
		// served again.
		ServiceFactory.getUserNotificationService(engine).cacheInvalidateAll();
	}
}
