package com.welvitro.database.query;

import com.welvitro.util.UtcDateUtils;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * SQL with '?' placeholders and the values that go into them, in order.
 */
public final class PreparedStatementDescriptor {

	private final String sql;
	private final List<Object> parameters;

	public PreparedStatementDescriptor(String sql, List<Object> parameters) {
		this.sql = sql;
		// Parameters are in placeholder order: the k-th value fills the k-th '?'.
		this.parameters = parameters;
	}

	public String getSql() {
		return sql;
	}

	/**
	 * Sets each placeholder of the statement; dates are stored as UTC.
	 */
	public void populateStatement(PreparedStatement statement) throws SQLException {
		for (int k = 0; k < parameters.size(); k++) {
			Object value = parameters.get(k);
			// JDBC parameter indexes start at 1, so value 0 fills placeholder 1.
			int index = k + 1;
			if (value == null) {
				// A null constant is bound as SQL NULL, not skipped, so later indexes stay in
				// place.
				statement.setNull(index, Types.NULL);
			} else if (value instanceof Integer) {
				statement.setInt(index, (Integer) value);
			} else if (value instanceof Date) {
				// The UTC calendar makes the stored time UTC whatever the JVM's time zone.
				statement.setTimestamp(index, new Timestamp(((Date) value).getTime()), Calendar.getInstance(UtcDateUtils.UTC_TIMEZONE));
			} else {
				// Strings and any other type go in as their toString text.
				statement.setString(index, value.toString());
			}
		}
	}
}
