package com.welvitro.ccollab.datamodel.client;

import com.welvitro.ccollab.datamodel.client.impl.DMCustomFieldMultiSelection;
import com.welvitro.ccollab.datamodel.client.impl.DMCustomFieldSelection;
import com.welvitro.ccollab.datamodel.client.impl.DMCustomFieldString;
import com.welvitro.ccollab.datamodel.client.impl.DMCustomFieldStringBig;
import com.welvitro.ccollab.datamodel.client.impl.DMCustomFieldTreeSelection;

import java.util.Set;

/**
 * A custom field as shown to clients: how it is named, when it must be filled in and who may
 * change it.
 */
public interface ICustomField {
	String getTitle();

	String getDescription();

	/**
	 * Separate from getMandatoryPhases; getErrorMessage applies it only when shouldCheckRequired
	 * is true.
	 */
	boolean isRequired();

	/** phases in which the field is shown */
	Set<Phase> getVisiblePhases();

	/** phases in which the field must have a value */
	Set<Phase> getMandatoryPhases();

	/**
	 * Which role may change the field's value.
	 */
	CustomFieldModifyRole getModifyRole();

	/**
	 * @param values the values to check
	 * @param isPhaseMandatory whether the current phase requires a value
	 * @param shouldCheckRequired whether a required field must have a value
	 * @return why the values are not acceptable, or null when they are
	 */
	String getErrorMessage(Set<String> values, boolean isPhaseMandatory, boolean shouldCheckRequired);

	<T> T accept(ICustomFieldVisitor<T> visitor);

	/**
	 * One method per implementation class, so a new kind of custom field needs a method here and
	 * in every visitor.
	 */
	interface ICustomFieldVisitor<T> {
		T visit(DMCustomFieldString field);

		T visit(DMCustomFieldStringBig field);

		T visit(DMCustomFieldSelection field);

		T visit(DMCustomFieldTreeSelection field);

		T visit(DMCustomFieldMultiSelection field);
	}
}
