/*
 * Measures how long code spends inside JDBC calls. wrap returns a connection whose own calls, and
 * those of the statements and result sets passed through its wrap hooks, go through dynamic
 * proxies. Every proxy reports to one TimingInvocationHandler per target, all sharing the
 * enclosing DatabaseTimer's running total. Closing the connection logs that total at trace level.
 */
package com.welvitro.database;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.commons.lang.time.DurationFormatUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DatabaseTimer
{
	private static final Log LOG = LogFactory.getLog( DatabaseTimer.class );
	public static Connection wrap( Connection connection )
	{
		return new DatabaseTimer().time( connection );
	}

	/**
	 * Milliseconds summed across every proxied call made through one wrapped connection.
	 */
	private long time = 0;
	
	private DatabaseTimer()
	{
	}
	
	private final Connection time( Connection connection )
	{
		return new ConnectionTimer( connection );
	}

	/**
	 * The proxy implements only the single interface clazz, so it can be cast to that interface
	 * and nothing else.
	 */
	private final <I> I timeInvocations( I object, Class<I> clazz )
	{
		return (I) Proxy.newProxyInstance(
				object.getClass().getClassLoader(),
				new Class[]{ clazz },
				new TimingInvocationHandler( object ) );
		
	}

	class ConnectionTimer extends ConnectionWrapper
	{
		private ConnectionTimer( Connection inner )
		{
			// The proxy is created before super is called, so even the connection's own methods
			// are timed.
			super( timeInvocations( inner, Connection.class ) );
		}

		@Override
		protected Statement wrap( Statement statement )
		{
			return super.wrap( timeInvocations( statement, Statement.class ) );
		}

		@Override
		protected PreparedStatement wrap( PreparedStatement preparedStatement, String sql )
		{
			return super.wrap( timeInvocations( preparedStatement, PreparedStatement.class ), sql );
		}

		@Override
		protected CallableStatement wrap( CallableStatement callableStatement, String sql )
		{
			return super.wrap( timeInvocations( callableStatement, CallableStatement.class ), sql );
		}

		@Override
		protected ResultSet wrap( ResultSet resultSet, Statement statement )
		{
			return super.wrap( timeInvocations( resultSet, ResultSet.class ), statement );
		}

		@Override
		public void close() throws SQLException
		{
			// Closing runs first, so the time spent closing is included in the logged total.
			super.close();
			
			if( LOG.isTraceEnabled() )
			{
				// With padding off, 65000 ms prints as "1 minutes, 5 seconds, 0 milliseconds".
				LOG.trace( "Spent a total of " + DurationFormatUtils.formatDuration( time, "m' minutes, 's' seconds, 'S' milliseconds'", false ) +
						" accessing the database" );
			}
		}

	}

	private class TimingInvocationHandler implements InvocationHandler
	{
		private final Object target;

		private TimingInvocationHandler( Object target )
		{
			this.target = target;
		}

		@Override
		public Object invoke( Object proxy, Method method, Object[] args ) throws Throwable
		{
			long startTime = System.currentTimeMillis();
			try
			{
				// Calls the real JDBC object reflectively with the same arguments.
				return method.invoke( target, args );
			}
			catch( InvocationTargetException ite )
			{
				// Unwraps the reflection wrapper, so callers see the original SQLException or
				// runtime exception.
				throw ite.getTargetException();
			}
			finally
			{
				long endTime = System.currentTimeMillis();
				
				// Runs in finally, so calls that throw are counted too. A call taking 15 ms adds
				// 15.
				time += endTime - startTime;
			}
		}
		
	}
}
