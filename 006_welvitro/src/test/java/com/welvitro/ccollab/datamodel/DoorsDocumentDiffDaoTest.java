package com.welvitro.ccollab.datamodel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Stored DOORS document comparisons through the engine's store for them, on the engine of this
 * package's tests.
 */
class DoorsDocumentDiffDaoTest {

    private static List<Integer> ids(int first, int count) {
        List<Integer> ids = new ArrayList<>();
        for (int id = first; id < first + count; id++) {
            ids.add(id);
        }
        return ids;
    }

    private static String stored(List<Integer> ids) {
        String text = ids.toString();
        // This strips the brackets of List.toString, so [1, 2] becomes "1, 2", the comma-and-space
        // form the records hold.
        return text.substring(1, text.length() - 1);
    }

    /** A comparison with more added rows than one record holds is split; every row id is stored once. */
    @Test
    void splitComparisonStoresEachRowIdOnce() throws Exception {
        Engine engine = HsqldbTestEngine.get();
        // 450 added rows split into records of 200, 200 and 50. The deleted and changed ids go
        // only into the first record, and the later ones hold "".
        List<DoorsDocumentDiff> records = engine.getDoorsDocumentDiffDao().create("specs/v1", "specs/v2", ids(1, 450),
                ids(1001, 50), ids(2001, 3));
        engine.saveAll();

        List<String> added = new ArrayList<>();
        List<String> deleted = new ArrayList<>();
        List<String> changed = new ArrayList<>();
        for (DoorsDocumentDiff record : records) {
            added.add(record.getAddedRowIds());
            deleted.add(record.getDeletedRowIds());
            changed.add(record.getChangedRowIds());
        }
        assertEquals(List.of(stored(ids(1, 200)), stored(ids(201, 200)), stored(ids(401, 50))), added);
        assertEquals(List.of(stored(ids(1001, 50)), "", ""), deleted);
        assertEquals(List.of(stored(ids(2001, 3)), "", ""), changed);
    }
}
