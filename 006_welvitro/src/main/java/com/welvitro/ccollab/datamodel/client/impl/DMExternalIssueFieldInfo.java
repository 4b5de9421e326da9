/*
 * Serializable description of one external issue field: its id, its name, whether and how it is
 * required, and its list of allowed values. getAllowedValueIdByValue maps an allowed value's text
 * to that value's id.
 */
package com.welvitro.ccollab.datamodel.client.impl;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.IExternalIssueFieldAllowedValueInfo;
import com.welvitro.ccollab.datamodel.client.IExternalIssueFieldInfo;
import com.welvitro.ccollab.datamodel.client.unversioned.ExternalIssueRequiredFieldType;
import com.welvitro.convert.Convert;

import java.util.List;

public class DMExternalIssueFieldInfo implements IExternalIssueFieldInfo, IsSerializable
{

	@Convert
	String id;
	@Convert
	String name;
	@Convert
	Boolean isRequired;
	@Convert
	ExternalIssueRequiredFieldType requiredFieldType;
	@Convert
	List<IExternalIssueFieldAllowedValueInfo> allowedValues;

	/**
	 * Leaves every field null.
	 */
	public DMExternalIssueFieldInfo()
	{
	}

	public DMExternalIssueFieldInfo(String anId, String aName, Boolean anIsRequired,
	                                ExternalIssueRequiredFieldType aRequiredFieldType,
	                                List<IExternalIssueFieldAllowedValueInfo> aListOfAllowedValues)
	{
		id = anId;
		name = aName;
		isRequired = anIsRequired;
		requiredFieldType = aRequiredFieldType;
		allowedValues = aListOfAllowedValues;
	}

	@Override
	public String getId()
	{
		return this.id;
	}

	@Override
	public String getName()
	{
		return this.name;
	}

	@Override
	public Boolean getIsRequired()
	{
		return this.isRequired;
	}

	@Override
	public ExternalIssueRequiredFieldType getRequiredFieldType()
	{
		return this.requiredFieldType;
	}

	@Override
	public List<IExternalIssueFieldAllowedValueInfo> getAllowedValues()
	{
		return allowedValues;
	}

	public void setRequiredFieldType(final ExternalIssueRequiredFieldType requiredFieldType)
	{
		this.requiredFieldType = requiredFieldType;
	}

	@Override
	public String getAllowedValueIdByValue(String aValue)
	{
		// Linear scan in list order where the first match wins, e.g. values [High with id 7, High
		// with id 9] give 7 for High.
		for (IExternalIssueFieldAllowedValueInfo allowedValue : allowedValues)
		{
			if (allowedValue.getValue().equals(aValue))
				return allowedValue.getId();
		}

		// With no match the result is an empty string rather than null.
		return "";
	}
}
