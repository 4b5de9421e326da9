package com.welvitro.database;

import com.google.common.annotations.VisibleForTesting;
import com.welvitro.ccollab.database.IQueryResultStream;
import com.welvitro.ccollab.datamodel.internal.DataFieldInfo;
import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.collections.MonotonicallyIncreasingIntegerFunction;
import com.welvitro.collections.Pair;
import com.welvitro.util.NumberUtils;
import com.welvitro.util.Strings;
import com.welvitro.util.UtcDateUtils;

import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Various methods that are useful for interacting with database
 */
public final class DatabaseUtils {
    /**
     * Human readable version of database server being used
     */
    public static final String DATABASE_SERVER_PROPERTY_NAME = "Database Server";

    /**
     * Min value for integer field in SQL database.
     * Used for validation, to detect obvious errors. Assuming there are no - Integer.MIN_VALUE
     */
    public static final int DATABASE_MIN_INTEGER_VALUE = Integer.MIN_VALUE + 3;

    /**
     * Max value for integer field in SQL database.
     * Used for validation, to detect obvious errors. Assuming there are no + Integer.MAX_VALUE
     */
    public static final int DATABASE_MAX_INTEGER_VALUE = Integer.MAX_VALUE - 3;

    /**
     * Value for Unix-Epoch timestamp in UTC format (number of milliseconds)
     */
    public static final long UNIX_EPOCH_TIMEZONE_OFFSET = UtcDateUtils.UTC(UtcDateUtils.createYear(1970), 0, 1).getTime();

    /**
     * Conversion from number of milliseconds to number of seconds
     */
    private static final long MILLISECONDS_IN_A_SECOND = 1000;

    /**
     * Converts a number of milliseconds to a number of seconds.
     *
     * @param unixTime - Unix-Epoch timestamp (number of milliseconds)
     * @return Unix-Epoch timestamp (number of seconds)
     */
    public static long convertMillisToUnixSeconds(long unixTime) {
        // Integer division truncates toward zero, so 1999 ms gives 1 s and -1999 ms gives -1 s;
        // pre-epoch values round up, not down.
        return unixTime / MILLISECONDS_IN_A_SECOND;
    }

    /**
     * Converts time/date value (number of milliseconds) to Unix-Epochs: number of seconds from 01-01-1970 UTC
     * <p>
     * It is a pure conversion, regardless of local time zones
     *
     * @param timeDate - time value to convert
     * @return number of seconds from 01-01-1970 (UTC)
     */
    public static long convertDateToUnixSeconds(Date timeDate) {
        return convertMillisToUnixSeconds(timeDate.getTime());
    }

    /**
     * Converts Unix-Epochs: number of seconds from 01-01-1970 UTC to time/date value
     * <p>
     * It is a pure conversion, regardless of local time zones.
     *
     * @param unixTime - Unix-Epochs: number of seconds from 01-01-1970 UTC
     * @return time/date, date in UTC
     */
    public static Date convertUnixSecondsToDate(long unixTime) {
        // No overflow check: a seconds value above about 9.2e15 wraps when multiplied by 1000.
        return UtcDateUtils.UTC(unixTime * MILLISECONDS_IN_A_SECOND);
    }

    /**
     * @return the field formatted as a SQL value suitable to be inserted into a Query (ie, constant)
     *         Numbers are limited to the field's range and returned as integer constants, dates are
     *         formatted as date constants, and any other value is converted to a string constant limited
     *         to the field's length.
     */
    public static String getSqlConstant(final IDatabaseDialect dialect, DataFieldInfo field, Object value) {
        // A null field means no validator, so numbers fall back to the database-wide range and
        // strings to the dialect's normal length.
        DataValidator validator = field == null ? null : field.getValidator();

        if (value instanceof Number) {
            // For non-numeric fields, validator.min and validator.max are read here too; only
            // numbers use them as a value range.
            int min = validator == null ? DATABASE_MIN_INTEGER_VALUE : validator.min;
            int max = validator == null ? DATABASE_MAX_INTEGER_VALUE : validator.max;
            // Widening to long first lets values outside the int range be compared and clamped
            // before the narrowing cast below.
            long x = ((Number) value).longValue();
            if (x < min) {
                // Fix value if it is below limit
                log.warn("Limiting integer value to " + min + "; given " + x + " for field " + field);
                x = min;
            }
            if (x > max) {
                // Fix value if it is above limit
                log.warn("Limiting integer value to " + max + "; given " + x + " for field " + field);
                x = max;
            }
            // The cast is lossless because x has just been clamped into [min, max], and both
            // bounds are ints.
            return dialect.getIntegerConstant((int) x);
        } else if (value instanceof Date) {
            // A Date goes through getDateConstant rather than getDatetimeConstant.
            return dialect.getDateConstant((Date) value);
        }
        String fieldName = field != null ? field.getName() : "";
        // For strings, validator.max is reused as the byte-length limit; value must not be null
        // here, or toString() throws.
        return getSqlStringValue(dialect, validator == null ? null : validator.max, value.toString(), fieldName);
    }

    public static String getSqlStringValue(final IDatabaseDialect dialect, @Nullable Integer maxLengthUtf8, String str, String fieldName) {
        // str is already a String, so this only throws NullPointerException on a null argument.
        str = str.toString();
        int maxLength;
        // Null means the column has no declared size, so the normal varchar limit applies; zero or
        // negative means an unbounded big string, capped at the dialect's big-string limit.
        if (maxLengthUtf8 == null) {
            maxLength = dialect.getMaximumNormalStringLength();
        } else if (maxLengthUtf8 <= 0) {
            maxLength = dialect.getMaximumBigStringLength();
        } else {
            maxLength = Math.min(dialect.getMaximumBigStringLength(), maxLengthUtf8);
        }
        // The limit is in UTF-8 bytes, so the allowed char count depends on the content: 10 bytes
        // allow 10 ASCII chars but only 3 chars of three bytes each.
        int maxLengthChars = getMaxCharsLimitedByUtf8Length(str, maxLength);
        int length = str.length();
        if (length > maxLengthChars) {
            // Fix value if it is above limit
            log.info("Limiting string length to " + maxLength + " utf8 bytes / " + maxLengthChars + " chars; given " + length + " chars for field " + fieldName);
            // Truncation is silent apart from the info log; the stored value can be shorter than
            // the caller gave.
            str = Strings.getLimitedLengthString(str, maxLengthChars);
        }
        return dialect.getStringConstant(str);
    }

    /**
     *
     * @param str string to check
     * @param limit maximum number of bytes to store in database
     * @return maximum number of chars that can be stored in databse, always positive number or 0
     */
    @VisibleForTesting
    static int getMaxCharsLimitedByUtf8Length(String str, int limit) {
        // Empty or null input yields 0, which is also the result when nothing fits.
        if (StringUtils.isEmpty(str)) {
            return 0;
        }
        // A quick bound: at most 3 bytes per char, so 100 chars with a limit of 300 cannot
        // overflow and skip the exact encoding.
        if ((str.length() * MAX_UTF8_BYTES_PER_CHAR) <= limit) {
            // Common case, length in bytes will not be exceeded
            return str.length();
        }
        // Byte length of a prefix never shrinks as the prefix grows, which the binary search below
        // relies on.
        MonotonicallyIncreasingIntegerFunction charsToBytesMapper = new MonotonicallyIncreasingIntegerFunction() {
            @Override
            public int f(int x) {
                try {
                    // substring can split a surrogate pair at x, and the lone half then encodes as
                    // a replacement byte, so the byte count near such a boundary is approximate.
                    return str.substring(0, x).getBytes("UTF-8").length;
                } catch (UnsupportedEncodingException e) {
                    // Never thrown, but need some result
                    return -1;
                }
            }
        };
        // Encodes the whole string once; when the content is mostly single-byte, this avoids the
        // search.
        if (charsToBytesMapper.f(str.length()) <= limit) {
            // Substring limit is the whole string
            return str.length();
        }
        // Binary search in range limit/3..min(str.length(), limit) for the substring length that fits the limit in bytes
        Pair<Integer, Integer> result = charsToBytesMapper.binarySearch(limit, limit / 3, Math.min(str.length(), limit));
        int chars = result.getA();
        // The search may stop on the first length whose byte count goes past the limit, so one
        // char is dropped to get back under it.
        if (result.getB() > limit) {
            // Limit exceeded by 1 character, return on 1 less.
            chars--;
        }
        return Math.max(0, chars);
    }

    /**
     * Chars outside the BMP take 4 bytes but are two Java chars, so 3 bytes per char is still an
     * upper bound.
     */
    private static final int MAX_UTF8_BYTES_PER_CHAR = 3;

    /**
     * Checks and converts the default value for a database field
     *
     * @param defaultValue The default database value passed in to the method
     */
    @org.jetbrains.annotations.Nullable
    public static String getIntegerString(Object defaultValue) {
        if (defaultValue instanceof Integer) {
            return defaultValue.toString();
        }
        if (defaultValue instanceof String) {
            // Parse as integer. 0-value should be caught specifically since parseInteger only returns zero on error
            String defaultString = (String) defaultValue;
            // Matches "0", "00", and so on. The check is needed because the parse below uses 0 as
            // its error value, so a real zero would be lost.
            if (defaultString.length() > 0 && StringUtils.containsOnly(defaultString, "0")) {
                return "0";
            }
            // Any string that does not parse, including whitespace-padded or out-of-range text,
            // gives 0 and so returns null.
            int defaultInt = NumberUtils.parseInteger(defaultString, 0);
            if (defaultInt != 0) {
                return Integer.toString(defaultInt);
            }
        }

        // Null means no usable integer default: the value was another type, not numeric, or zero
        // written other than as all '0' chars.
        return null;
    }

    /**
     * Executes scalar (case when query returns single value). Returned value is 1-st column of 1-st row.
     * <p/>
     * This method doesn't throw exceptions in 'expected' cases.
     *
     * @param connection    database connection
     * @param sql           query string
     * @param defaultValue  default value to return on error or if no values were selected
     * @return scalar value, defaultValue if result set is empty or a database error occurs.
     */
    public static Object executeScalarNoThrow(Connection connection, String sql, Object defaultValue) {
        try {
            // Only SQLException is swallowed; runtime errors from the driver still propagate.
            return executeScalar(connection, sql, defaultValue);
        } catch (SQLException e) {
            return defaultValue;
        }
    }

    /**
     * Executes scalar (case when query returns single value). Returned value is 1-st column of 1-st row.
     *
     * @param connection    database connection
     * @param sql           query string
     * @param defaultValue  default value to return if no values were selected
     * @throws SQLException for database errors
     * @return scalar value, defaultValue if result set is empty.
     */
    public static Object executeScalar(Connection connection, String sql, Object defaultValue) throws SQLException {
        try (Statement statement = connection.createStatement();
            ResultSet resultSet = statement.executeQuery(sql)) {
            // setMaxRows is called after executeQuery, so it cannot limit the result already
            // produced; callers that need one row must put the limit in the SQL.
            statement.setMaxRows(1); // Note - driver may ignore this, so explicitly add "LIMIT 1" to query
            if (resultSet.next()) {
                // Only the first row is read; further rows are ignored and released when the
                // result set closes. A SQL NULL comes back as null, not as defaultValue.
                return resultSet.getObject(1);
            } else {
                return defaultValue; // No value
            }
        }
    }

    private static final Log log = LogFactory.getLog(DatabaseUtils.class);

    /**
     * @param connection - database connection
     * @return human-readable information about database server and software
     * @throws SQLException - database error
     */
    public static Map<String,String> getHumanReadableConnectionInfo(@NotNull Connection connection) throws SQLException {
        // LinkedHashMap keeps insertion order, so the entries display in the order written here.
        Map<String, String> properties = new LinkedHashMap<String, String>();
        DatabaseMetaData databaseMeta = connection.getMetaData();
        properties.put("JDBC", "v" + databaseMeta.getJDBCMajorVersion() + "." + databaseMeta.getJDBCMinorVersion());
        properties.put("JDBC Connection URL", databaseMeta.getURL());
        properties.put("JDBC Driver", databaseMeta.getDriverName());
        properties.put("JDBC Driver Version", databaseMeta.getDriverVersion());
        properties.put(DATABASE_SERVER_PROPERTY_NAME, databaseMeta.getDatabaseProductName() + " v" + databaseMeta.getDatabaseProductVersion());
        return properties;
    }

    /**
     * Wraps a result list already in memory as a read-once stream; a null list acts as empty.
     */
    public static class ListQueryResultIterator implements IQueryResultStream {
        Iterator<Object[]> resultsIterator;
        boolean closed = false;

        public ListQueryResultIterator(List<Object[]> results) {
            if (results != null)
                this.resultsIterator = results.iterator();
        }

        @Override
        public Object[] read() {
            // Both read and close fail after close, so a second close throws
            // IllegalStateException.
            checkClosed();
            // Null marks the end of the stream, as with the live database stream this stands in
            // for.
            if (resultsIterator != null && resultsIterator.hasNext())
                return resultsIterator.next();
            else
                return null;
        }

        @Override
        public void close() {
            checkClosed();
            closed = true;
        }

        @Override
        public String[] getColumnNames() {
            // Column names are not kept, only row values.
            throw new UnsupportedOperationException();
        }

        void checkClosed() {
            if (closed) throw new IllegalStateException();
        }
    }


}
