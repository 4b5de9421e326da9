package com.welvitro.ccollab.datamodel.client;

/**
 * A checklist the review's template offers.
 */
public interface ITemplateChecklist {
	Integer getId();

	String getTitle();

	/**
	 * Whether the template's checklist is switched on.
	 */
	boolean isEnabled();
}
