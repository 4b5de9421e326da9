package com.welvitro.scm.impl.accurev;

/**
 * A time specification for "accurev hist -t": a transaction number, optionally with a count, such
 * as "42.1".
 */
final class AccuRevTimeSpec
{
	private final String spec;

	private AccuRevTimeSpec(String spec)
	{
		this.spec = spec;
	}

	static AccuRevTimeSpec createFromTransactionId(int transactionId)
	{
		// For example, 42 gives "42.1".
		return new AccuRevTimeSpec(transactionId + ".1");
	}

	@Override
	public String toString()
	{
		return spec;
	}
}
