/*
 * Reads and writes the ordering setting of a select-type custom field, stored as one Character
 * under the "Ordering" key of its own metadata category. Codes are converted to and from
 * CustomFieldOrderingType and to drop-down items for display. createSystemMetaData registers that
 * key with the engine and stores a default code of 'N'.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.client.CustomFieldOrderingType;
import com.welvitro.ccollab.datamodel.client.IDropDownItem;

import java.util.ArrayList;
import java.util.List;

public class SelectCustomFieldProperties {

	public static final String METADATA_CATEGORY = "SelectCustomFieldProperties";
	public static final String ORDERING_FIELD = "Ordering";

	private final MetaDataObject fieldMetaData;

	public SelectCustomFieldProperties(MetaDataDescription description) {
		// This may be null when the description has no metadata in this category; getOrdering
		// handles that case, but both setOrdering methods dereference it directly.
		fieldMetaData = description.getMetaData(METADATA_CATEGORY);
	}

	public CustomFieldOrderingType getOrdering() {
		// Falls back to the NO_ORDER code when there is no metadata object, and the next check
		// falls back to NO_ORDER when the field itself is unset.
		final Character type = null == fieldMetaData ? CustomFieldOrderingType.NO_ORDER.getCode() : fieldMetaData.getCharacter(ORDERING_FIELD) ;
		if (type == null) {
			return CustomFieldOrderingType.NO_ORDER;
		}
		return CustomFieldOrderingType.getByCode(type.toString());
	}
	
	public IDropDownItem getOrderingOption() {
		final CustomFieldOrderingType ordering = getOrdering();
		// The code character becomes the item's value string, paired with the ordering's label.
		return new DropDownItem( ordering.getCode().toString(), ordering.getLabel());
	}
	
	public void setOrdering(String type) {
		// The string is looked up through getByCode, the same lookup getOrdering uses when
		// reading.
		final CustomFieldOrderingType ordering = CustomFieldOrderingType.getByCode(type);
		fieldMetaData.setCharacter(ORDERING_FIELD, ordering.getCode());
	}
	
	public void setOrdering(CustomFieldOrderingType ordering) {
		fieldMetaData.setCharacter(ORDERING_FIELD, ordering.getCode());
	}
	
	public static List<IDropDownItem> getOrderingOptions() {
		final List<IDropDownItem> items = new ArrayList<IDropDownItem>();
		// Builds a new list on each call with one item per CustomFieldOrderingType constant, in
		// enum declaration order.
		for (CustomFieldOrderingType ordering : CustomFieldOrderingType.values()) {
			items.add( new DropDownItem(ordering.getCode().toString(), ordering.getLabel()));
		}
		return items;
	}

	static void createSystemMetaData(Engine engine) {
		// Registers the "Ordering" key as a CHARACTER field in this category before any defaults
		// are written for it.
		engine.metaDataDescriptionCreate(METADATA_CATEGORY, ORDERING_FIELD, MetaDataDescription.Type.CHARACTER, MetaDataDescription.class);
		final MetaDataObject defaults = MetaDataObject.createForDefaults(engine, METADATA_CATEGORY);
		defaults.setCharacter(ORDERING_FIELD, Character.valueOf('N'));
	}

}
