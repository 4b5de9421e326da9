/*
 * Wraps one stored license-usage record for a user and a module license type. It exposes the
 * record's dates and license type. The update methods stamp the current UTC time only in the
 * in-memory data, so callers such as the license tracker call save afterwards.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.util.UtcDateUtils;

import java.util.Date;

public class ModuleLicenseStatistic extends EngineObjectBase<ModuleLicenseStatistic, ModuleLicenseStatisticData> {

	public ModuleLicenseStatistic(Engine engine, ModuleLicenseStatisticData data) {
		super(engine, data);
	}

	public User getUser()
	{
		return getEngine().loadEngineObjectById(User.class, data.userId);
	}

	public Date getLicenseAssignedDate()
	{
		return data.assignedDate;
	}

	/**
	 * Overwrites any earlier assignment stamp with the current UTC time.
	 */
	public void updateLicenseAssignedDate()
	{
		data.assignedDate = UtcDateUtils.UTC();
	}

	public Date getLicenseReleasedDate()
	{
		return data.releasedDate;
	}

	public void updateLicenseReleasedDate()
	{
		data.releasedDate = UtcDateUtils.UTC();
	}

	public Date getLastActivity()
	{
		return data.lastActivity;
	}

	public void updateLastActivity()
	{
		data.lastActivity = UtcDateUtils.UTC();
	}

	public String getLicenseType()
	{
		return data.licenseType;
	}
}
