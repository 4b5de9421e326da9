/*
 * Integer codes for transaction isolation levels; each nonzero code is a distinct power of two, so
 * no two levels share a value.
 */
package vmw.internal.sql;

/**
 * Helper interface with transaction isolation level constants.
 */

public interface ConnectionUtils
{
	public static final int TRANSACTION_NONE = 0;

	public static final int TRANSACTION_READ_UNCOMMITTED = 1;

	public static final int TRANSACTION_READ_COMMITTED = 2;

	public static final int TRANSACTION_REPEATABLE_READ = 4;

	public static final int TRANSACTION_SERIALIZABLE = 8;
	
}
