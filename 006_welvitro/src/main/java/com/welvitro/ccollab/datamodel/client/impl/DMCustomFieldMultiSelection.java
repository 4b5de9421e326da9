package com.welvitro.ccollab.datamodel.client.impl;

import com.google.common.base.Strings;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.ICustomField;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Custom field whose value is any number of items of a list.
 */
@SuppressWarnings("serial")
@Convertible
public class DMCustomFieldMultiSelection extends DMCustomField implements IsSerializable {

    static final DMCustomFieldType TYPE = DMCustomFieldType.MULTI_SELECTION;

    @Convert
    private ArrayList<String> items;

    /**
     * For serialization.
     */
    @SuppressWarnings("unused")
    private DMCustomFieldMultiSelection() {
    }

    public DMCustomFieldMultiSelection(DMCustomField.InitData superInitData, List<String> items) {
        super(superInitData);
        // The items are copied, so later changes to the caller's list do not show. getItems
        // returns this copy itself.
        this.items = items == null ? null : new ArrayList<String>(items);
    }

    public ArrayList<String> getItems() {
        return items;
    }

    /**
     * No selection is judged by the phase and the required flag; every selected value must be one
     * of the items.
     */
    @Override
    public String getErrorMessage(Set<String> values, boolean isPhaseMandatory, boolean shouldCheckRequired) {
        boolean empty = true;
        if (values != null) {
            for (String value : values) {
                // Null and "" entries are skipped, so a set holding only such entries counts as no
                // selection.
                if (Strings.isNullOrEmpty(value)) {
                    continue;
                }
                empty = false;
                // Reports the first invalid value in the set's iteration order. With null items
                // every non-empty value fails. For items [a, b], {"a", "c"} yields "c" followed by
                // the shared message.
                if (items == null || !items.contains(value)) {
                    return value + DMCustomFieldTreeSelection.ERROR_VALUE_IS_NO_LONGER_A_VALID_SELECTION;
                }
            }
        }
        return empty ? getEmptyValueError(isPhaseMandatory, shouldCheckRequired) : null;
    }

    @Override
    public <T> T accept(ICustomField.ICustomFieldVisitor<T> visitor) {
        return visitor.visit(this);
    }
}
