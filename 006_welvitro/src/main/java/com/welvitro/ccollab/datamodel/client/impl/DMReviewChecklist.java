/*
 * Holds a review checklist (id, title, mandatory flag, items keyed by integer and custom fields)
 * as a model that GWT RPC can serialize. updateFrom returns an empty list, so refreshing never
 * changes a checklist or fires events. copy is shallow: the new instance shares the same item map
 * and custom-field list, and gets the review summary and id set again through initBackReferences.
 */
package com.welvitro.ccollab.datamodel.client.impl;

import com.google.common.collect.Lists;
import com.google.gwt.user.client.rpc.GwtTransient;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.IReviewChecklist;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@Convertible
public class DMReviewChecklist implements IReviewChecklist, IUpdateable<DMReviewChecklist>, IsSerializable {

	@Convert
	private int id;
	@Convert
	private String title;
	@Convert
	private boolean isMandatory;
	@Convert
	private Map<Integer, DMChecklistItem> checklistItems;
	@Convert
	private List<DMCustomField> checklistCustomFields;

	@GwtTransient
	private DMReviewSummary reviewSummary;

	private DMReviewChecklist() {
	}

	/**
	 * id must not be null, because it is unboxed into the int field and a null would throw
	 * NullPointerException.
	 */
	public DMReviewChecklist(Integer id, String title, boolean isMandatory, Map<Integer, DMChecklistItem> checklistItems, List<DMCustomField> customFields) {
		this.id = id;
		this.title = title;
		this.isMandatory = isMandatory;
		this.checklistItems = checklistItems;
		this.checklistCustomFields = customFields;
	}

	@Override
	public Integer getId() {
		return id;
	}

	@Override
	public String getTitle() {
		return title;
	}

	/**
	 * Builds a fresh list from the map values in the map's iteration order, so changing the list
	 * leaves the map untouched; a null map yields an immutable empty list.
	 */
	@Override
	public List<DMChecklistItem> getChecklistItems() {
		if (checklistItems != null) {
			return new ArrayList<DMChecklistItem>(checklistItems.values());
		} else {
			return Collections.emptyList();
		}
	}

	@Override
	public Map<Integer, DMChecklistItem> getChecklistItemsMap() {
		return this.checklistItems;
	}

	@Override
	public boolean isMandatory() {
		return isMandatory;
	}

	public Map<Integer, DMChecklistItem> getChecklistItemMap() {
		return checklistItems;
	}

	@Override
	public List<DMCustomField> getChecklistCustomFields() {
		return checklistCustomFields;
	}

	@Override
	public DMReviewChecklist copy() {
		DMReviewChecklist newChecklistItem = new DMReviewChecklist(id, title, isMandatory, checklistItems, checklistCustomFields);
		newChecklistItem.initBackReferences(reviewSummary, id);
		return newChecklistItem;
	}

	/**
	 * This also overwrites id; copy passes its own id, so the value stays the same there.
	 */
	public void initBackReferences(DMReviewSummary reviewSummary, int id) {
		this.reviewSummary = reviewSummary;
		this.id = id;
	}

	@Override
	public ArrayList<IUpdate> updateFrom(DMReviewChecklist other) {
		// no update yet
		return Lists.newArrayList();
	}

	@Override
	public String toString() {
		// The output includes the review summary's own toString, so it can be long.
		return "DMReviewChecklist{" + "id=" + id + ", title='" + title + '\'' + ", isMandatory='" + isMandatory + '\'' + ", checklistItems=" + checklistItems
				+ ", checklistCustomFields=" + checklistCustomFields + ", reviewSummary=" + reviewSummary + '}';
	}
}
