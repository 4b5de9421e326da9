package com.welvitro.ccollab.datamodel.client;

import java.util.ArrayList;
import java.util.List;

/**
 * A custom field whose choices form a tree; a value is a '|'-separated path through it.
 */
public interface ICustomFieldTreeSelection extends ICustomField {
	String getDefaultValue();

	ArrayList<String> getItems();

	ICustomFieldTreeSelectionNode getRoot();

	/**
	 * Node of the tree; joining values along a branch with '|' forms a stored value.
	 */
	interface ICustomFieldTreeSelectionNode {
		String getValue();

		List<? extends ICustomFieldTreeSelectionNode> getChildren();
	}
}
