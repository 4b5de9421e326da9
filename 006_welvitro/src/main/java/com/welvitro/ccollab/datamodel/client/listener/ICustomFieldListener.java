package com.welvitro.ccollab.datamodel.client.listener;

import com.welvitro.ccollab.datamodel.client.ICustomField;
import com.welvitro.ccollab.datamodel.client.ICustomFieldTarget;

import java.util.Set;

/**
 * Tells about new values of one custom field of a target.
 */
public interface ICustomFieldListener {
	/**
	 * @param values the new values; empty when the field was cleared
	 */
	void customFieldValueChanged(ICustomFieldTarget target, ICustomField customField, Set<String> values);
}
