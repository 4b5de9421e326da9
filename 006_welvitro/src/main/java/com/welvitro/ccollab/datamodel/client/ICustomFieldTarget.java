package com.welvitro.ccollab.datamodel.client;

import com.welvitro.ccollab.datamodel.client.listener.ICustomFieldListener;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Something that holds values of custom fields (a review, a defect, a checklist item). Values are
 * keyed by the field's title.
 */
public interface ICustomFieldTarget {
	/** short description for log messages */
	String getDebugName();

	/**
	 * @return the values of the field, or null when none are stored
	 */
	HashSet<String> getCustomFieldValue(ICustomField customField);

	/**
	 * Stores the values without telling listeners.
	 */
	void setCustomFieldValue(ICustomField customField, HashSet<String> values);

	/**
	 * Keyed by field title, so two fields with the same title share one entry.
	 */
	HashMap<String, HashSet<String>> getCustomFieldValues();

	/**
	 * Listeners are registered per field; setCustomFieldValue does not notify them.
	 */
	void addCustomFieldListener(ICustomField customField, ICustomFieldListener listener);

	void removeCustomFieldListener(ICustomField customField, ICustomFieldListener listener);
}
