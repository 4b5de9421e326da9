/*
 * Holds the stored columns of a license-usage record, declares their validation rules and fills a
 * fresh record for a user and license type.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.license.LicenseType;
import com.welvitro.util.UtcDateUtils;

import java.util.Date;
import java.util.Map;

public class ModuleLicenseStatisticData extends DataObjectBase<ModuleLicenseStatistic, ModuleLicenseStatisticData> {

	/**
	 * Id 0, the engine's minimum database date and an empty string mark unset values until
	 * initialize or an update stamps them.
	 */
	public Integer userId = 0;
	public Date assignedDate = Engine.MIN_DATABASE_DATE;
	public Date releasedDate = Engine.MIN_DATABASE_DATE;
	public Date lastActivity = Engine.MIN_DATABASE_DATE;
	public String licenseType = "";

	@Override
	public void getValidators(Map<String, DataValidator> validators)
	{
		super.getValidators(validators);
		validators.put("userId", DataValidator.getIndexedId().setForeignKey(UserData.class, true));
		validators.put("licenseType", new DataValidator(0, 255));
	}

	/**
	 * Leaves userId at 0 when user is null, but licenseType must not be null because its value is
	 * read unconditionally. Only the assigned date is stamped here.
	 */
	public void initialize(User user, LicenseType licenseType)  {
		if ( user != null ) {
			userId = user.getId();
		}
		assignedDate =  UtcDateUtils.UTC();
		this.licenseType = licenseType.getValue();
	}
}
