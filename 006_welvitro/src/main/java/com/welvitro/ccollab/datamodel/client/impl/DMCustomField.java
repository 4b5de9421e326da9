package com.welvitro.ccollab.datamodel.client.impl;

import com.google.common.base.Strings;
import com.google.common.collect.Iterables;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.CustomFieldModifyRole;
import com.welvitro.ccollab.datamodel.client.ICustomField;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;
import com.welvitro.util.ToStringBuilder;

import java.util.HashSet;
import java.util.Set;

/**
 * A custom field as sent to clients; subclasses add what their kind of value needs and check
 * values.
 */
@SuppressWarnings("serial")
@Convertible
public abstract class DMCustomField implements ICustomField, IsSerializable {

    /**
     * Package-private so the field kinds in this package report these exact texts through
     * getEmptyValueError.
     */
    static final String ERROR_VALUE_REQUIRED_FOR_PHASE = "A value is required for this phase";
    static final String ERROR_VALUE_REQUIRED = "A value is required";

    public static class InitData {
        private final DMCustomFieldType type;
        private final String title;
        private final String description;
        private final HashSet<Phase> visiblePhases;
        private final Boolean required;
        private final HashSet<Phase> mandatoryPhases;
        private final boolean anyPhaseMandatory;
        private final boolean reworkAllowed;
        private final CustomFieldModifyRole modifyRole;

        public InitData(DMCustomFieldType type, String title, String description, HashSet<Phase> visiblePhases, Boolean required,
                        HashSet<Phase> mandatoryPhases, boolean anyPhaseMandatory, boolean reworkAllowed, CustomFieldModifyRole modifyRole) {
            this.type = type;
            this.title = title;
            this.description = description;
            this.visiblePhases = visiblePhases;
            this.required = required;
            this.mandatoryPhases = mandatoryPhases;
            this.anyPhaseMandatory = anyPhaseMandatory;
            this.reworkAllowed = reworkAllowed;
            this.modifyRole = modifyRole;
        }
    }

    @Convert
    private DMCustomFieldType type;
    @Convert
    private String title;
    @Convert
    private String description;
    @Convert
    private HashSet<Phase> visiblePhases;
    @Convert
    private Boolean required;
    @Convert
    private HashSet<Phase> mandatoryPhases;
    /**
     * Stored as given, not derived from mandatoryPhases.
     */
    @Convert
    private boolean anyPhaseMandatory;
    @Convert
    private boolean reworkAllowed;
    @Convert
    private CustomFieldModifyRole modifyRole;

    /**
     * For serialization.
     */
    protected DMCustomField() {
    }

    /**
     * Phase sets and the modify role are kept as passed, not copied. getVisiblePhases and
     * getMandatoryPhases return those same sets, which may be null.
     */
    protected DMCustomField(InitData initData) {
        this.type = initData.type;
        this.title = initData.title;
        this.description = initData.description;
        this.visiblePhases = initData.visiblePhases;
        this.required = initData.required;
        this.mandatoryPhases = initData.mandatoryPhases;
        this.anyPhaseMandatory = initData.anyPhaseMandatory;
        this.reworkAllowed = initData.reworkAllowed;
        this.modifyRole = initData.modifyRole;
    }

    public DMCustomFieldType getType() {
        return type;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDescription() {
        return description;
    }

    /**
     * An unknown requirement (null) counts as not required.
     */
    @Override
    public boolean isRequired() {
        return Boolean.TRUE.equals(required);
    }

    @Override
    public Set<Phase> getVisiblePhases() {
        return visiblePhases;
    }

    @Override
    public Set<Phase> getMandatoryPhases() {
        return mandatoryPhases;
    }

    /** whether some phase requires a value */
    public boolean isAnyPhaseMandatory() {
        return anyPhaseMandatory;
    }

    /** whether a review may go to rework while the field is empty */
    public boolean isReworkAllowed() {
        return reworkAllowed;
    }

    @Override
    public CustomFieldModifyRole getModifyRole() {
        return modifyRole;
    }

    /**
     * @return the single value, or null when there is none or it is empty
     */
    static String singleValue(Set<String> values) {
        // getOnlyElement returns the default for an empty set and throws IllegalArgumentException
        // for two or more elements; emptyToNull then maps "" to null. So {"a"} gives "a", while
        // {}, {""} and a null set all give null.
        String value = values == null ? null : Iterables.getOnlyElement(values, null);
        return Strings.emptyToNull(value);
    }

    /**
     * @return why an empty value is not acceptable, or null when it is
     */
    String getEmptyValueError(boolean isPhaseMandatory, boolean shouldCheckRequired) {
        // The phase check comes first and ignores shouldCheckRequired. A phase-mandatory field
        // gets the phase message even when the required flag is not being checked.
        if (isPhaseMandatory) {
            return ERROR_VALUE_REQUIRED_FOR_PHASE;
        }
        // With shouldCheckRequired false, an empty value passes whenever the phase does not make
        // it mandatory, whatever the required flag says.
        if (shouldCheckRequired && isRequired()) {
            return ERROR_VALUE_REQUIRED;
        }
        return null;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("type", type);
        builder.append("title", title);
        builder.append("required", required);
        return builder.toString();
    }
}
