package com.welvitro.ccollab.datamodel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Changing the items of a drop-down custom field on an engine over an in-memory database.
 */
class MetaDataUtilitiesTest {

    @Test
    void reorderingItemsKeepsTheirDescriptions() throws Exception {
        Engine engine = HsqldbTestEngine.get();
        // The field starts with Major at position 1 and Minor at position 2, each with its own
        // description.
        MetaDataDescription field = engine.metaDataDescriptionCreateSelectField("ReorderTest", "Impact", "", 1, Defect.class);
        engine.metaDataSelectItemCreate(field, "Major", "Significant problem", 1);
        engine.metaDataSelectItemCreate(field, "Minor", "Small problem", 2);
        engine.saveAll();

        // The new order swaps the two titles.
        assertEquals("", engine.metaDataSetSelectItems(field, new String[] {"Minor", "Major"}));
        engine.saveAll();

        // Items are keyed by title, so the check holds whatever order they come back in.
        Map<String, String> descriptions = new HashMap<>();
        for (MetaDataSelectItem item : field.getDropDownMetaItems(true)) {
            descriptions.put(item.getTitle(), item.getDescription());
        }
        assertEquals("Significant problem", descriptions.get("Major"));
        assertEquals("Small problem", descriptions.get("Minor"));
    }
}
