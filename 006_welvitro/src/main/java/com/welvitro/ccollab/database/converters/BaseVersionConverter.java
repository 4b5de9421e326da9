/*
 * Runs a single-step database version upgrade. A converter is bound to one source version. When it
 * is given that version, it runs the subclass's doConvert, records the next version in the system
 * globals and saves the engine. Any other version passes through untouched.
 */
package com.welvitro.ccollab.database.converters;

import com.welvitro.ccollab.database.CollaboratorDatabaseException;
import com.welvitro.ccollab.database.DatabaseManager;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.SystemGlobals;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class BaseVersionConverter implements IDatabaseConverter
{
	/**
	 * Format arguments, in order: source version, target version, release string.
	 */
	public static final String LOG_MESSAGE_START_UPGRADE = "Upgrading database from version %d to version %d: Release %s";
	public static final String LOG_MESSAGE_FINISH_UPGRADE = "Database was successfully upgraded to version %d";

	protected final Log log = LogFactory.getLog( getClass() );

	/**
	 * Properties for the converter.
	 */
	protected IConverterProps converterProps;

	/**
	 * Release version. Used for logging.
	 */
	private String releaseVersion;

	/**
	 * Version of database which can be converted using this converter.
	 */
	protected int supportedVersion = 0;

	public BaseVersionConverter( IConverterProps converterProps, int supportedVersion, String releaseVersion )
	{
		this.converterProps = converterProps;
		this.supportedVersion = supportedVersion;
		this.releaseVersion = releaseVersion;
	}

	// common methods

	protected boolean isOracle()
	{
		return DatabaseManager.isOracle();
	}


	protected boolean isHyperSql()
	{
		return DatabaseManager.isHyperSql();
	}

	protected boolean isMySql() {
		return DatabaseManager.isMySql();
	}

	protected boolean isMariaDB() {
		return DatabaseManager.isMariaDB();
	}

	protected boolean isSqlServer()
	{
		return DatabaseManager.isSqlServer();
	}

	/**
	 * Place here an actual logic to convert database at this version.
	 */
	protected void doConvert( Engine engine ) throws Exception
	{
	}

	/**
	 * Convert db to new version and returns it.
	 */
	@Override
	public int convert( Engine engine, int dataVersion ) throws CollaboratorDatabaseException
	{
		// Only an exact match does work; a converter for 28 handed 27 or 30 returns that value
		// unchanged.
		if( dataVersion != supportedVersion )
		{
			return dataVersion;
		}

		// Always exactly one step: supportedVersion 28 yields 29.
		int nextVersion = supportedVersion + 1;
		log.info( String.format( LOG_MESSAGE_START_UPGRADE, supportedVersion, nextVersion, releaseVersion ) );

		try
		{
			doConvert( engine );

			// Reached only after doConvert returns normally; if it throws, neither the new version
			// nor saveAll is applied.
			SystemGlobals.setDataVersion( engine, nextVersion );
			engine.saveAll();
		}
		catch( Exception e )
		{
			// Checked and unchecked failures alike are logged and wrapped, so callers see only
			// CollaboratorDatabaseException.
			log.fatal( e );
			throw new CollaboratorDatabaseException( e );
		}

		log.info( String.format( LOG_MESSAGE_FINISH_UPGRADE, nextVersion ) );
		return nextVersion;
	}

}
