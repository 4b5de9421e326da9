package com.welvitro.ccollab.datamodel.triggers;

/**
 * Holds the triggers the data model fires its events at. Until triggers are set, events go to an
 * empty list and nothing runs.
 */
public final class TriggerFactory
{
	/**
	 * volatile so that triggers set on one thread are seen by events fired on others; never null.
	 */
	private static volatile ITriggers triggers = new TriggerList();

	private TriggerFactory()
	{
	}

	public static ITriggers getTriggers()
	{
		return triggers;
	}

	/**
	 * Replaces the current triggers; null goes back to no triggers.
	 */
	public static void setTriggers(ITriggers newTriggers)
	{
		triggers = newTriggers == null ? new TriggerList() : newTriggers;
	}
}
