package com.welvitro.ccollab.datamodel.client.impl;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.IExternalIssueFieldInfo;
import com.welvitro.ccollab.datamodel.client.IExternalIssueIssueTypeInfo;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;

import java.util.List;

/**
 * A kind of issue of an external tracker project, as sent to clients.
 */
@SuppressWarnings("serial")
@Convertible
public class DMExternalIssueIssueTypeInfo implements IExternalIssueIssueTypeInfo, IsSerializable {
	@Convert
	private List<IExternalIssueFieldInfo> fields;
	@Convert
	private String name;

	/**
	 * For serialization.
	 */
	@SuppressWarnings("unused")
	private DMExternalIssueIssueTypeInfo() {
	}

	/**
	 * The fields list is kept by reference, so changes the caller makes to it later are seen
	 * through getFields.
	 */
	public DMExternalIssueIssueTypeInfo(List<IExternalIssueFieldInfo> fields, String name) {
		this.fields = fields;
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public List<IExternalIssueFieldInfo> getFields() {
		return fields;
	}
}
