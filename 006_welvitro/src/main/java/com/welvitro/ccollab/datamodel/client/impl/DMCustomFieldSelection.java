package com.welvitro.ccollab.datamodel.client.impl;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.ICustomField;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Custom field whose value is one of a list of items.
 */
@SuppressWarnings("serial")
@Convertible
public class DMCustomFieldSelection extends DMCustomField implements IsSerializable {

    static final DMCustomFieldType TYPE = DMCustomFieldType.SELECTION;

    @Convert
    private String defaultValue;
    @Convert
    private ArrayList<String> items;

    /**
     * For serialization.
     */
    @SuppressWarnings("unused")
    private DMCustomFieldSelection() {
    }

    /**
     * @param defaultValue the item chosen when nothing is; null for none
     */
    public DMCustomFieldSelection(DMCustomField.InitData superInitData, String defaultValue, List<String> items) {
        super(superInitData);
        this.defaultValue = defaultValue;
        // The items are copied, so later changes to the caller's list do not show. getItems
        // returns this copy itself.
        this.items = items == null ? null : new ArrayList<String>(items);
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public ArrayList<String> getItems() {
        return items;
    }

    /**
     * An empty value with a default stands for the default; any other value must be one of the
     * items.
     */
    @Override
    public String getErrorMessage(Set<String> values, boolean isPhaseMandatory, boolean shouldCheckRequired) {
        // Two or more values make singleValue throw IllegalArgumentException instead of producing
        // a message.
        String value = singleValue(values);
        if (value == null) {
            // With a default, an empty value passes even when the phase makes it mandatory or the
            // field is required. Only without a default does the empty-value rule apply.
            return defaultValue == null ? getEmptyValueError(isPhaseMandatory, shouldCheckRequired) : null;
        }
        if (items == null || !items.contains(value)) {
            return value + DMCustomFieldTreeSelection.ERROR_VALUE_IS_NO_LONGER_A_VALID_SELECTION;
        }
        return null;
    }

    @Override
    public <T> T accept(ICustomField.ICustomFieldVisitor<T> visitor) {
        return visitor.visit(this);
    }
}
