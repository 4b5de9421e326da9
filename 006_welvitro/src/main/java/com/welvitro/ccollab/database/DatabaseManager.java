/*
 * Detects which database engine a JDBC connection talks to and keeps the answer in process-wide
 * static state. initializeDatabaseType must run before the other lookups mean anything: it reads
 * the product name from the connection metadata, looks it up in the registry that the five
 * DatabaseType constants fill as they are built, and then checks the driver version for some
 * engines. It reports problems as a message string and returns null on success. The isX helpers
 * compare the stored type with a constant and all return false until initialization has stored
 * one. Each DatabaseType also carries the factory that builds its engine-specific implementation.
 */
package com.welvitro.ccollab.database;

import com.welvitro.ccollab.datamodel.database.DatabaseEngineImplementation;
import com.welvitro.database.DatabaseUtils;
import com.welvitro.database.QueryExecutionMonitor;
import com.welvitro.util.Strings;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.HashMap;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class DatabaseManager
{
    private static final String DB_NAME_MYSQL = "MySQL";
    private static final String DB_NAME_MARIADB = "MariaDB";
    private static final String DB_NAME_MSSQL = "Microsoft SQL Server";
    private static final String DB_NAME_ORACLE = "Oracle";
    private static final String DB_NAME_HSQL = "HSQL Database Engine";

    public static final DatabaseType DB_HYPERSONIC = new DatabaseType(DB_NAME_HSQL, new HypersonicDatabaseEngineImplementationFactory());
    public static final DatabaseType DB_MYSQL = new DatabaseType(DB_NAME_MYSQL, new MySQLDatabaseEngineImplementationFactory());
    public static final DatabaseType DB_MARIADB = new DatabaseType(DB_NAME_MARIADB, new MariaDBDatabaseEngineImplementationFactory());
    public static final DatabaseType DB_SQLSERVER = new DatabaseType(DB_NAME_MSSQL, new SQLServerDatabaseEngineImplementationFactory());
    public static final DatabaseType DB_ORACLE = new DatabaseType(DB_NAME_ORACLE, new OracleDatabaseEngineImplementationFactory());

    private static final Log log = LogFactory.getLog(DatabaseManager.class);

    private static DatabaseType databaseType = null;

    /**
     * Compared with the driver's JDBC major version for SQL Server and MySQL only.
     */
    private static int JDBC_MIN_VERSION = 4;

    public static synchronized String initializeDatabaseType(Connection connection)
    {
        // The type is stored before the driver check, so a failed driver check is reported once
        // and later calls return null without checking again; an unknown name leaves the field
        // null, so the next call tries again.
        if (databaseType == null)
        {
            try
            {
                String dbName = getDatabaseProductName(connection);
                log.info("Database is: " + dbName);
                log.info("Database Connection: " + Strings.getDebugString(DatabaseUtils.getHumanReadableConnectionInfo(connection)));
                // The lookup lowercases the name, so the match ignores case; an unregistered name
                // yields null.
                databaseType = DatabaseType.getDatabaseType(dbName);
                if (databaseType == null)
                {
                    String fatalMsg = "unknown database: " + dbName;
                    log.fatal(fatalMsg);
                    return fatalMsg;
                }

                String driverErrorMsg = checkDriverVersion(connection);
                if (driverErrorMsg == null)
                {
                    // Null means the engine is known and its driver passed.
                    return null;
                }
                log.fatal(driverErrorMsg);
                return driverErrorMsg;
            }
            catch (SQLException sql)
            {
                String fatalMsg = "Could not get database type from connection. ";
                log.error(fatalMsg, sql);
                // The exception text is appended so the caller sees the cause, not just the
                // generic prefix.
                return fatalMsg + sql.getMessage();
            }
        }
        return null;
    }

    private static String checkDriverVersion(Connection connection)
    {
        String errorMsg = null;
        //Check database driver version
        try
        {
            DatabaseMetaData databaseMeta = connection.getMetaData();
            String defaultErrorMsg =
                    "Please update your database driver to the latest version. " +
                    "Collaborator Server will not work properly with " +
                    "current version of database driver.";
            // MariaDB and HSQL have no case and always pass; an exception while reading metadata
            // is logged and also leaves errorMsg null, counted as a pass.
            switch (databaseType.getDbName())
            {
                case DB_NAME_MSSQL:
                    if (databaseMeta.getJDBCMajorVersion() < JDBC_MIN_VERSION)
                    {
                        errorMsg = defaultErrorMsg;
                    }
                    break;
                case DB_NAME_MYSQL:
                    if (databaseMeta.getJDBCMajorVersion() < JDBC_MIN_VERSION)
                    {
                        errorMsg = defaultErrorMsg;
                    }
                    break;
                case DB_NAME_ORACLE:
                    String version = databaseMeta.getDriverVersion();
                    if (!checkOracleVersion(version))
                    {
                        errorMsg = defaultErrorMsg;
                    }
                    break;
            }
        }
        catch (Exception e)
        {
            log.error("Error occured while checking driver version", e);
        }
        return errorMsg;
    }

    /**
     * Checks if the current version of Oracle DB driver is the same or later than 11.2.0.3.0.
     * Returns true when the version has a different number of parts or isn't numeric.
     */
    private static boolean checkOracleVersion(String vers)
    {
        String curWorkingVers = "11.2.0.3.0";
        String[] curWorkingVersTokens = curWorkingVers.split("\\.");
        // Both versions must split into the same number of dot-separated parts; a driver reporting
        // another count is logged and accepted.
        String[] versTokens = vers.split("\\.");
        if (curWorkingVersTokens.length != versTokens.length)
        {
            log.error("Oracle version has strange format " + vers);
            return true;
        }
        StringBuilder curWorkingVersNew = new StringBuilder();
        StringBuilder versNew = new StringBuilder();
        for (int i = 0; i < curWorkingVersTokens.length; i++)
        {
            String curWorkingVersToken = curWorkingVersTokens[i];
            String versToken = versTokens[i];
            if (curWorkingVersToken.length() != versToken.length())
            {
                // Tokens of unequal length are left-padded with zeros to the longer length so
                // digit concatenation compares positionally: for "11.2.0.10.0" the fourth tokens
                // become "03" and "10", giving 1120030 for the baseline and 1120100 for the
                // driver, so the driver passes.
                int tokenLength = Math.max(curWorkingVersToken.length(), versToken.length());
                curWorkingVersToken = String.format("%" + tokenLength + "s", curWorkingVersToken).replace(' ', '0');
                versToken = String.format("%" + tokenLength + "s", versToken).replace(' ', '0');
            }
            curWorkingVersNew.append(curWorkingVersToken);
            versNew.append(versToken);
        }
        // A non-numeric part, for example a letter suffix, makes the version accepted rather than
        // rejected.
        if (!StringUtils.isNumeric(curWorkingVersNew.toString()) || !StringUtils.isNumeric(versNew.toString()))
        {
            return true;
        }
        // Equal-length tokens are joined unpadded, so "11.2.0.4.0" gives 112040 against 112030 and
        // passes, while "11.2.0.2.0" gives 112020 and fails.
        return Integer.parseInt(versNew.toString()) >= Integer.parseInt(curWorkingVersNew.toString());
    }

    public static String getDatabaseProductName(Connection connection) throws SQLException
    {
        return connection.getMetaData().getDatabaseProductName();
    }

    /**
     * @return null if not yet initialized.
     */
    public static synchronized DatabaseType getDatabaseType()
    {
        return databaseType;
    }

    public static boolean isOracle()
    {
        // Before initialization the stored type is null and equals returns false.
        return DB_ORACLE.equals(databaseType);
    }

    public static boolean isHyperSql()
    {
        return DB_HYPERSONIC.equals(databaseType);
    }

    public static boolean isMySql()
    {
        return DB_MYSQL.equals(databaseType);
    }

    public static boolean isMariaDB()
    {
        return DB_MARIADB.equals(databaseType);
    }

    public static boolean isSqlServer()
    {
        return DB_SQLSERVER.equals(databaseType);
    }

    public static final class DatabaseType
    {
        /**
         * Filled by the constructor, keyed by lowercased product name; a second instance with the
         * same name would replace the first entry.
         */
        private static final HashMap<String, DatabaseType> databaseTypes = new HashMap<>();

        private final String dbName;
        private final IDatabaseEngineImplementationFactory factory;

        private DatabaseType(String dbName, IDatabaseEngineImplementationFactory factory)
        {
            this.dbName = dbName;
            this.factory = factory;
            // Locking the map guards the put while the constants are being built during class
            // initialization.
            synchronized (databaseTypes)
            {
                databaseTypes.put(dbName.toLowerCase(), this);
            }
        }

        public final String getDbName()
        {
            return dbName;
        }

        public DatabaseEngineImplementation getEngineImpl(Connection connection, QueryExecutionMonitor monitor) throws SQLException
        {
            return this.factory.createImpl(connection, monitor);
        }

        public static final DatabaseType getDatabaseType(String connectionString)
        {
            // Lowercases the given name before the lookup; a null argument throws
            // NullPointerException, and an unknown name returns null.
            return databaseTypes.get(connectionString.toLowerCase());
        }
    }
}
