package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.client.CustomFieldModifyRole;
import com.welvitro.ccollab.datamodel.customfields.MandatoryPhasesManager;
import com.welvitro.ccollab.datamodel.customfields.ModifyRoleManager;
import com.welvitro.ccollab.datamodel.customfields.VisiblePhasesManager;

/**
 * Wraps the phase and permission settings of a review custom field, stored as integers in the
 * field's metadata: the phases it is shown in, the phases it is due by, and who may change it.
 */
public class ReviewCustomFieldProperties {

	public static final String METADATA_CATEGORY = "ReviewCustomFieldProperties";
	public static final String VISIBLE_PHASES_FIELD = VisiblePhasesManager.VISIBLE_PHASE;
	public static final String APPLY_TO_SUBITEMS_FIELD = VisiblePhasesManager.APPLY_TO_SUBITEMS;
	public static final String MANDATORY_PHASES_FIELD = "Mandatory on Phases";
	public static final String ALLOW_REWORK_VISIT_FIELD = "AllowReworkVisit";
	public static final String MODIFY_ROLE_FIELD = "Allowed to Modify";

	/**
	 * By default a field is shown in every phase and is mandatory in none.
	 */
	private static final int DEFAULT_VISIBLE_PHASES = MandatoryPhasesManager.ALL_PHASES;
	private static final int DEFAULT_MANDATORY_PHASES = 0;

	/**
	 * Null when the description has no metadata in this category. get then returns the defaults.
	 */
	private final MetaDataObject fieldMetaData;

	public ReviewCustomFieldProperties(MetaDataDescription description) {
		fieldMetaData = description.getMetaData(METADATA_CATEGORY);
	}

	/**
	 * A field without stored settings gets the defaults of {@link #createSystemMetaData}.
	 */
	private int get(String field, int defaultValue) {
		return fieldMetaData == null ? defaultValue : fieldMetaData.getInt(field, defaultValue);
	}

	public VisiblePhasesManager getVisiblePhasesManager() {
		// Sub-items are included only when the stored value equals APPLY_TO_SUBITEMS_TRUE_VALUE. A
		// missing value counts as included.
		return new VisiblePhasesManager(get(VISIBLE_PHASES_FIELD, DEFAULT_VISIBLE_PHASES),
				get(APPLY_TO_SUBITEMS_FIELD, VisiblePhasesManager.APPLY_TO_SUBITEMS_TRUE_VALUE) == VisiblePhasesManager.APPLY_TO_SUBITEMS_TRUE_VALUE);
	}

	public MandatoryPhasesManager getMandatoryPhasesManager() {
		// Rework visits are allowed only when the stored value is exactly 1. Without settings it
		// is 0, so they are not allowed.
		return new MandatoryPhasesManager(get(MANDATORY_PHASES_FIELD, DEFAULT_MANDATORY_PHASES), get(ALLOW_REWORK_VISIT_FIELD, 0) == 1);
	}

	/**
	 * An unknown stored value gives ANY.
	 */
	public ModifyRoleManager getModifyRoleManager() {
		CustomFieldModifyRole role = CustomFieldModifyRole.getModifyRoleByValue(get(MODIFY_ROLE_FIELD, CustomFieldModifyRole.ANY.getValue()));
		return new ModifyRoleManager(role == null ? CustomFieldModifyRole.ANY : role);
	}

	/**
	 * Registers the settings fields and their defaults: shown in all phases, due by none, no
	 * rework while empty, anyone may change it.
	 */
	static void createSystemMetaData(Engine engine) {
		// Every settings field is an INTEGER, since the getters read them with getInt.
		for (String field : new String[] { VISIBLE_PHASES_FIELD, APPLY_TO_SUBITEMS_FIELD, MANDATORY_PHASES_FIELD, ALLOW_REWORK_VISIT_FIELD,
				MODIFY_ROLE_FIELD }) {
			engine.metaDataDescriptionCreate(METADATA_CATEGORY, field, MetaDataDescription.Type.INTEGER, MetaDataDescription.class);
		}
		// Keep these in line with the fallbacks in the getters, so a field behaves the same with
		// and without stored settings.
		final MetaDataObject defaults = MetaDataObject.createForDefaults(engine, METADATA_CATEGORY);
		defaults.setInt(VISIBLE_PHASES_FIELD, DEFAULT_VISIBLE_PHASES);
		defaults.setInt(APPLY_TO_SUBITEMS_FIELD, VisiblePhasesManager.APPLY_TO_SUBITEMS_TRUE_VALUE);
		defaults.setInt(MANDATORY_PHASES_FIELD, DEFAULT_MANDATORY_PHASES);
		defaults.setInt(ALLOW_REWORK_VISIT_FIELD, 0);
		defaults.setInt(MODIFY_ROLE_FIELD, CustomFieldModifyRole.ANY.getValue());
	}
}
