package com.welvitro.ccollab.datamodel.client.impl;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.IExternalIssueFieldAllowedValueInfo;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;

/**
 * An allowed value of an external issue field, as sent to clients.
 */
@SuppressWarnings("serial")
@Convertible
public class DMExternalIssueFieldAllowedValuesInfo implements IExternalIssueFieldAllowedValueInfo, IsSerializable {
	@Convert
	private String id;
	@Convert
	private String value;

	/**
	 * For serialization.
	 */
	@SuppressWarnings("unused")
	private DMExternalIssueFieldAllowedValuesInfo() {
	}

	/**
	 * Both values are stored as given, and nothing here checks them for null.
	 */
	public DMExternalIssueFieldAllowedValuesInfo(String id, String value) {
		this.id = id;
		this.value = value;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public String getValue() {
		return value;
	}
}
