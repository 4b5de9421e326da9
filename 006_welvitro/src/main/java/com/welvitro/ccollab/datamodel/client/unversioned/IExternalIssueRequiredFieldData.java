package com.welvitro.ccollab.datamodel.client.unversioned;

import java.util.Date;
import java.util.List;

/**
 * The value the user gave a field of an external issue form; which getter applies depends on the
 * field's type.
 */
public interface IExternalIssueRequiredFieldData {
	/** the field's id in the external system */
	String getId();

	/**
	 * Read this first: it decides which of the value getters below holds the value.
	 */
	ExternalIssueRequiredFieldType getRequiredFieldType();

	String getValueStr();

	/** the value of a number field */
	Double getValueDouble();

	/** the value of a date or date-time field */
	Date getValueDate();

	/** the values of a field taking several values */
	List<String> getValueList();
}
