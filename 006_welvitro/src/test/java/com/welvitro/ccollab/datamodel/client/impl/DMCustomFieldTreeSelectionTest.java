package com.welvitro.ccollab.datamodel.client.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.welvitro.ccollab.datamodel.client.Phase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * A tree custom field "Area" with the paths Core|Engine and Core|UI and the default Core|UI, left
 * empty by the user.
 */
class DMCustomFieldTreeSelectionTest {

    /**
     * The two fields differ only in being required.
     */
    private static DMCustomFieldTreeSelection area(boolean required) {
        DMCustomField.InitData initData = new DMCustomField.InitData(DMCustomFieldType.TREE_SELECTION, "Area", "",
                new HashSet<Phase>(), required, new HashSet<Phase>(), false, false, null);
        ArrayList<String> items = new ArrayList<String>(List.of("Core|Engine", "Core|UI"));
        // "Core|UI" is the default value; items and tree are built from the same two paths.
        return new DMCustomFieldTreeSelection(initData, "Core|UI", items, CustomFieldServerDMFactory.toTree(items));
    }

    @Test
    void anEmptyValueIsCheckedAsEmptyWhenTheFieldHasADefault() {
        // An optional field left with no value raises no error.
        assertNull(area(false).getErrorMessage(Collections.<String>emptySet(), false, true));
        // A required field holding only an empty string counts as having no selection, even though
        // it has a default.
        assertEquals(DMCustomFieldTreeSelection.ERROR_MUST_SELECT_FULL_SERIES,
                area(true).getErrorMessage(Collections.singleton(""), false, true));
    }
}
