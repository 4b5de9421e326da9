package com.welvitro.ccollab.database;

import com.welvitro.ccollab.database.helpers.DatabaseHelper;
import com.welvitro.ccollab.datamodel.DataObjectBase;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.internal.DataFieldInfo;
import com.welvitro.database.DatabaseConnection;
import com.welvitro.database.IDatabaseDialect;

import java.sql.SQLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * MySQL-specific stored procedure hooks: schema upgrades plus the identifier-length and join-count
 * limits applied to custom meta titles.
 */
public class MySQLCollaboratorStoredProcedures extends AbstractCollaboratorStoredProcedures
{
	private static final Log log = LogFactory.getLog( MySQLCollaboratorStoredProcedures.class );

	/*
	 * In MySQL, table or column name must not exceed 64 characters
	 */
	private final int COLUMN_NAME_LIMIT = 64;

	/*
	 * In MySQL, at most 61 tables can be used in a join.
	 */
	private final int JOIN_LIMIT = 64 - 3;

	public MySQLCollaboratorStoredProcedures(DatabaseConnection connection)
	{
		super( connection );
	}

	/*
	 * In MySQL, we need to upgrade all tables to use utf8 character set.
	 */
	@Override
	public void upgradeDatabaseVersion27ToVersion28()
	{
		IDatabaseDialect dialect = connection.getDialect();
		// set all tables to use utf8
		for( Class<? extends DataObjectBase<?, ?>> clazz : Engine.getAllDataClasses() )
		{
			String sql = "ALTER TABLE " + dialect.getNormalizedTableName( clazz.getName() ) + " CONVERT TO CHARACTER SET utf8";
			try
			{
				DatabaseHelper.executeQueryIgnoreResult( connection, sql );
			}
			catch( CollaboratorDatabaseException cde )
			{
				Throwable t = cde.getCause();
				// Only a missing-table error is tolerated, so data classes whose table was never
				// created do not stop the upgrade; any other failure is rethrown.
				if( t instanceof SQLException && dialect.isErrorTableDoesNotExist( ( SQLException )t ) )
				{
					log.debug( "Table did not exist when upgrading: " + clazz.getName() );
				}
				else
				{
					throw cde;
				}
			}
		}
	}

	@Override
	public void upgradeDatabaseVersion28ToVersion29()
	{
		IDatabaseDialect dialect = connection.getDialect();
		for( Class<? extends DataObjectBase<?, ?>> clazz : Engine.getAllDataClasses() )
		{
			for( DataFieldInfo field : Engine.getFields( clazz ) )
			{
				// Drop any existing index of an indexed field, under each possible index name
				if( field.getValidator() != null && field.getValidator().shouldIndex() && field.isPresentWhen( 28 ) )
				{
					String tableBase = dialect.getNormalizedTableNameForFields( clazz.getName() );
					String tableName = dialect.getNormalizedTableName( clazz.getName() );

					// The same field may have been indexed under any of three naming schemes, so
					// each candidate name is dropped; dropIndexIfExists lets absent names pass.
					String indexName = dialect.getNormalizedIndexName( tableBase, field.getName() );
					dialect.dropIndexIfExists( connection, tableName, indexName );

					indexName = dialect.getNormalizedFieldName( tableBase, field );
					dialect.dropIndexIfExists( connection, tableName, indexName );

					// Raw name built without dialect normalization, e.g. table base "t_" and field
					// "name" give "t_name_idx".
					indexName = tableBase + field.getName() + "_idx";
					dialect.dropIndexIfExists( connection, tableName, indexName );
				}
			}
		}
	}

	/**
	 * MySQL column name must not exceed 64 characters
	 *
	 * If exceeded, metaTitle will be changed to "custom_id_<meta_id>"
	 */
	@Override
	protected String postMetaTitleProcess( Number metaId, String metaTitle )
	{
		// A title of exactly 64 characters is kept; 65 or more is replaced, e.g. meta id 7 becomes
		// "custom_id_7".
		if( metaTitle.length() > COLUMN_NAME_LIMIT )
		{
			metaTitle = "custom_id_" + metaId;
		}
		return metaTitle;
	}

	/**
	 * @return false, if counter is more than 61, else return true
	 */
	@Override
	protected boolean isMetaTitleCountAllow( int counter )
	{
		// Counter 61 is still allowed; 62 and above are rejected, keeping each query within
		// MySQL's join limit.
		if( counter > JOIN_LIMIT )
		{
			log.warn( "Ignore meta more than " + JOIN_LIMIT + " according restriction: 'MySQL can only use " + JOIN_LIMIT + " tables in a join'" );
			return false;
		}
		return true;
	}
}
