package com.welvitro.database;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLType;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * Passes every call on to the wrapped prepared statement.
 */
public class PreparedStatementWrapper extends StatementWrapper implements PreparedStatement {

    /**
     * Declared as PreparedStatement so its own methods need no cast; it is the same object handed
     * to StatementWrapper.
     */
    protected final PreparedStatement inner;

    /**
     * Wraps a statement with no ConnectionWrapper attached.
     */
    public PreparedStatementWrapper(PreparedStatement inner) {
        this(inner, null);
    }

    /**
     * Package-private, so only code in this package attaches a ConnectionWrapper.
     */
    PreparedStatementWrapper(PreparedStatement inner, ConnectionWrapper connection) {
        super(inner, connection);
        this.inner = inner;
    }

    /**
     * Adds the current parameter values to the batch; per JDBC they stay set for the next row
     * until changed or cleared.
     */
    @Override
    public void addBatch() throws SQLException {
        inner.addBatch();
    }

    /**
     * Parameter values otherwise remain in force between executions; this drops all of them at
     * once.
     */
    @Override
    public void clearParameters() throws SQLException {
        inner.clearParameters();
    }

    /**
     * Returns only the flag; unlike executeQuery, no result set is wrapped here.
     */
    @Override
    public boolean execute() throws SQLException {
        return inner.execute();
    }

    /**
     * Long form of the row count, for counts above Integer.MAX_VALUE.
     */
    @Override
    public long executeLargeUpdate() throws SQLException {
        return inner.executeLargeUpdate();
    }

    /**
     * The result set goes through wrapResultSet, so callers see the wrapped form rather than the
     * driver's.
     */
    @Override
    public ResultSet executeQuery() throws SQLException {
        return wrapResultSet(inner.executeQuery());
    }

    @Override
    public int executeUpdate() throws SQLException {
        return inner.executeUpdate();
    }

    /**
     * Per JDBC this may return null when the driver cannot describe the columns before execution.
     */
    @Override
    public ResultSetMetaData getMetaData() throws SQLException {
        return inner.getMetaData();
    }

    @Override
    public ParameterMetaData getParameterMetaData() throws SQLException {
        return inner.getParameterMetaData();
    }

    /**
     * Parameter indexes start at 1 and follow the order of the ? markers in the SQL.
     */
    @Override
    public void setArray(int parameterIndex, Array x) throws SQLException {
        inner.setArray(parameterIndex, x);
    }

    /**
     * The int and long length forms are forwarded separately so the driver receives the overload
     * the caller chose.
     */
    @Override
    public void setAsciiStream(int parameterIndex, InputStream x, int length) throws SQLException {
        inner.setAsciiStream(parameterIndex, x, length);
    }

    @Override
    public void setAsciiStream(int parameterIndex, InputStream x, long length) throws SQLException {
        inner.setAsciiStream(parameterIndex, x, length);
    }

    @Override
    public void setAsciiStream(int parameterIndex, InputStream x) throws SQLException {
        inner.setAsciiStream(parameterIndex, x);
    }

    @Override
    public void setBigDecimal(int parameterIndex, BigDecimal x) throws SQLException {
        inner.setBigDecimal(parameterIndex, x);
    }

    @Override
    public void setBinaryStream(int parameterIndex, InputStream x, int length) throws SQLException {
        inner.setBinaryStream(parameterIndex, x, length);
    }

    @Override
    public void setBinaryStream(int parameterIndex, InputStream x, long length) throws SQLException {
        inner.setBinaryStream(parameterIndex, x, length);
    }

    /**
     * The driver reads streams as needed, so they must stay open until the statement has run.
     */
    @Override
    public void setBinaryStream(int parameterIndex, InputStream x) throws SQLException {
        inner.setBinaryStream(parameterIndex, x);
    }

    /**
     * The stream must hold exactly length bytes, or the driver raises SQLException when the
     * statement runs.
     */
    @Override
    public void setBlob(int parameterIndex, InputStream inputStream, long length) throws SQLException {
        inner.setBlob(parameterIndex, inputStream, length);
    }

    @Override
    public void setBlob(int parameterIndex, InputStream inputStream) throws SQLException {
        inner.setBlob(parameterIndex, inputStream);
    }

    @Override
    public void setBlob(int parameterIndex, Blob x) throws SQLException {
        inner.setBlob(parameterIndex, x);
    }

    @Override
    public void setBoolean(int parameterIndex, boolean x) throws SQLException {
        inner.setBoolean(parameterIndex, x);
    }

    @Override
    public void setByte(int parameterIndex, byte x) throws SQLException {
        inner.setByte(parameterIndex, x);
    }

    @Override
    public void setBytes(int parameterIndex, byte[] x) throws SQLException {
        inner.setBytes(parameterIndex, x);
    }

    @Override
    public void setCharacterStream(int parameterIndex, Reader reader, int length) throws SQLException {
        inner.setCharacterStream(parameterIndex, reader, length);
    }

    @Override
    public void setCharacterStream(int parameterIndex, Reader reader, long length) throws SQLException {
        inner.setCharacterStream(parameterIndex, reader, length);
    }

    @Override
    public void setCharacterStream(int parameterIndex, Reader reader) throws SQLException {
        inner.setCharacterStream(parameterIndex, reader);
    }

    @Override
    public void setClob(int parameterIndex, Reader reader, long length) throws SQLException {
        inner.setClob(parameterIndex, reader, length);
    }

    @Override
    public void setClob(int parameterIndex, Reader reader) throws SQLException {
        inner.setClob(parameterIndex, reader);
    }

    @Override
    public void setClob(int parameterIndex, Clob x) throws SQLException {
        inner.setClob(parameterIndex, x);
    }

    /**
     * The Calendar gives the time zone the driver uses to build the SQL date.
     */
    @Override
    public void setDate(int parameterIndex, Date x, Calendar cal) throws SQLException {
        inner.setDate(parameterIndex, x, cal);
    }

    @Override
    public void setDate(int parameterIndex, Date x) throws SQLException {
        inner.setDate(parameterIndex, x);
    }

    @Override
    public void setDouble(int parameterIndex, double x) throws SQLException {
        inner.setDouble(parameterIndex, x);
    }

    @Override
    public void setFloat(int parameterIndex, float x) throws SQLException {
        inner.setFloat(parameterIndex, x);
    }

    @Override
    public void setInt(int parameterIndex, int x) throws SQLException {
        inner.setInt(parameterIndex, x);
    }

    @Override
    public void setLong(int parameterIndex, long x) throws SQLException {
        inner.setLong(parameterIndex, x);
    }

    @Override
    public void setNCharacterStream(int parameterIndex, Reader value, long length) throws SQLException {
        inner.setNCharacterStream(parameterIndex, value, length);
    }

    @Override
    public void setNCharacterStream(int parameterIndex, Reader value) throws SQLException {
        inner.setNCharacterStream(parameterIndex, value);
    }

    @Override
    public void setNClob(int parameterIndex, Reader reader, long length) throws SQLException {
        inner.setNClob(parameterIndex, reader, length);
    }

    @Override
    public void setNClob(int parameterIndex, Reader reader) throws SQLException {
        inner.setNClob(parameterIndex, reader);
    }

    @Override
    public void setNClob(int parameterIndex, NClob value) throws SQLException {
        inner.setNClob(parameterIndex, value);
    }

    @Override
    public void setNString(int parameterIndex, String value) throws SQLException {
        inner.setNString(parameterIndex, value);
    }

    /**
     * The typeName form is for user-defined and REF types; sqlType comes from java.sql.Types.
     */
    @Override
    public void setNull(int parameterIndex, int sqlType, String typeName) throws SQLException {
        inner.setNull(parameterIndex, sqlType, typeName);
    }

    @Override
    public void setNull(int parameterIndex, int sqlType) throws SQLException {
        inner.setNull(parameterIndex, sqlType);
    }

    /**
     * scaleOrLength is the scale for DECIMAL and NUMERIC and the length for streams and readers.
     */
    @Override
    public void setObject(int parameterIndex, Object x, int targetSqlType, int scaleOrLength) throws SQLException {
        inner.setObject(parameterIndex, x, targetSqlType, scaleOrLength);
    }

    @Override
    public void setObject(int parameterIndex, Object x, int targetSqlType) throws SQLException {
        inner.setObject(parameterIndex, x, targetSqlType);
    }

    @Override
    public void setObject(int parameterIndex, Object x, SQLType targetSqlType, int scaleOrLength) throws SQLException {
        inner.setObject(parameterIndex, x, targetSqlType, scaleOrLength);
    }

    @Override
    public void setObject(int parameterIndex, Object x, SQLType targetSqlType) throws SQLException {
        inner.setObject(parameterIndex, x, targetSqlType);
    }

    /**
     * The driver picks the SQL type from the Java class of x.
     */
    @Override
    public void setObject(int parameterIndex, Object x) throws SQLException {
        inner.setObject(parameterIndex, x);
    }

    @Override
    public void setRef(int parameterIndex, Ref x) throws SQLException {
        inner.setRef(parameterIndex, x);
    }

    @Override
    public void setRowId(int parameterIndex, RowId x) throws SQLException {
        inner.setRowId(parameterIndex, x);
    }

    @Override
    public void setSQLXML(int parameterIndex, SQLXML xmlObject) throws SQLException {
        inner.setSQLXML(parameterIndex, xmlObject);
    }

    @Override
    public void setShort(int parameterIndex, short x) throws SQLException {
        inner.setShort(parameterIndex, x);
    }

    @Override
    public void setString(int parameterIndex, String x) throws SQLException {
        inner.setString(parameterIndex, x);
    }

    @Override
    public void setTime(int parameterIndex, Time x, Calendar cal) throws SQLException {
        inner.setTime(parameterIndex, x, cal);
    }

    @Override
    public void setTime(int parameterIndex, Time x) throws SQLException {
        inner.setTime(parameterIndex, x);
    }

    @Override
    public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal) throws SQLException {
        inner.setTimestamp(parameterIndex, x, cal);
    }

    @Override
    public void setTimestamp(int parameterIndex, Timestamp x) throws SQLException {
        inner.setTimestamp(parameterIndex, x);
    }

    @Override
    public void setURL(int parameterIndex, URL x) throws SQLException {
        inner.setURL(parameterIndex, x);
    }

    /**
     * Deprecated in JDBC but still part of PreparedStatement, and forwarded unchanged.
     */
    @Override
    public void setUnicodeStream(int parameterIndex, InputStream x, int length) throws SQLException {
        inner.setUnicodeStream(parameterIndex, x, length);
    }
}
