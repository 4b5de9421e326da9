package com.welvitro.ccollab.datamodel.client;

/**
 * One choice of a drop-down list: the value stored, the text shown and an optional help text.
 */
public interface IDropDownItem {
	/**
	 * The value is what gets stored; the display name is only shown.
	 */
	String getValue();

	String getDisplayName();

	String getHelpText();
}
