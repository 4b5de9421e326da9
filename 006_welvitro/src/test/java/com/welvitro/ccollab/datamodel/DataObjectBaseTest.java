package com.welvitro.ccollab.datamodel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * Data objects before they are saved, and the HTML escaping of their text fields on save.
 */
class DataObjectBaseTest {

    @Test
    void unsavedDataObjectsCanBeKeptInASet() {
        ChecklistData first = new ChecklistData();
        ChecklistData second = new ChecklistData();
        Set<ChecklistData> unsaved = new HashSet<>();
        unsaved.add(first);
        unsaved.add(second);

        assertEquals(2, unsaved.size());
        assertFalse(first.equals(second));
    }

    @Test
    void openingTagIsEscapedButAComparisonIsNot() {
        ChecklistData data = new ChecklistData();
        data.title = "<b>Release";
        data.description = "a < b";

        // "<b" is escaped as the start of a tag. "< " followed by a space is left as it is.
        data.htmlEscapingFields();

        assertEquals("&lt;b&gt;Release", data.title);
        assertEquals("a < b", data.description);
    }
}
