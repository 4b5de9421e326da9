/*
 * Stores a diff between two document paths as one or more DoorsDocumentDiff records. Long row-id
 * lists are split so no single record holds more than IDS_ALLOWED_COUNT ids in any of its three
 * lists. create loops, cutting chunks with prepareList, persisting each chunk through the Engine
 * and reloading it by id. The finders read records back by id or by the two paths.
 */
package com.welvitro.ccollab.datamodel.dao;

import com.welvitro.ccollab.datamodel.DoorsDocumentDiff;
import com.welvitro.ccollab.datamodel.DoorsDocumentDiffData;
import com.welvitro.ccollab.datamodel.Engine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoorsDocumentDiffDao {
    /**
     * Largest number of ids any one of the three lists may hold in a single stored record.
     */
    public static final Integer IDS_ALLOWED_COUNT = 200;
    private final Engine engine;

    public DoorsDocumentDiffDao(Engine engine) {
        this.engine = engine;
    }

    /**
     * Example with 450 added, 50 deleted and 0 changed ids: the first pass stores 200 added and
     * all 50 deleted, the second stores 200 added, and the third stores the last 50, giving three
     * records. Lists over the limit are shrunk in place, so callers must pass lists that allow
     * removal and will see them changed.
     */
    public List<DoorsDocumentDiff> create(String beforeDocumentPath, String currentDocumentPath, List<Integer> addedRowIds,
                                          List<Integer> deletedRowIds, List<Integer> changedRowIds) {
        List<DoorsDocumentDiff> result = new ArrayList<>();
        DoorsDocumentDiffData doorsDocumentDiffData = new DoorsDocumentDiffData();
        int addedSize;
        int deletedSize;
        int changedSize;

        // Sizes are read at the top of each pass and the closing test reuses them, so another pass
        // follows only if some list exceeded the limit before this chunk was cut.
        do {
            addedSize = addedRowIds.size();
            deletedSize = deletedRowIds.size();
            changedSize = changedRowIds.size();

            if (addedSize > IDS_ALLOWED_COUNT || deletedSize > IDS_ALLOWED_COUNT || changedSize > IDS_ALLOWED_COUNT) {
                List<Integer> addedRowIdsTemp = prepareList(addedRowIds, IDS_ALLOWED_COUNT);
                // A list that fit in this pass was copied whole, so it is emptied to keep its ids
                // out of later chunks.
                if (addedSize <= IDS_ALLOWED_COUNT) {
                    addedRowIds = new ArrayList<>();
                }
                List<Integer> deletedRowIdsTemp = prepareList(deletedRowIds, IDS_ALLOWED_COUNT);
                if (deletedSize <= IDS_ALLOWED_COUNT) {
                    deletedRowIds = new ArrayList<>();
                }
                List<Integer> changedRowIdsTemp = prepareList(changedRowIds, IDS_ALLOWED_COUNT);
                if (changedSize <= IDS_ALLOWED_COUNT) {
                    changedRowIds = new ArrayList<>();
                }
                doorsDocumentDiffData.initialize(beforeDocumentPath, currentDocumentPath, addedRowIdsTemp,
                        deletedRowIdsTemp, changedRowIdsTemp);
            } else {
                doorsDocumentDiffData.initialize(beforeDocumentPath, currentDocumentPath, addedRowIds, deletedRowIds, changedRowIds);
            }

            result.add(engine.loadEngineObjectById(DoorsDocumentDiff.class, engine.createHelper(doorsDocumentDiffData)));
        } while (addedSize > IDS_ALLOWED_COUNT || deletedSize > IDS_ALLOWED_COUNT || changedSize > IDS_ALLOWED_COUNT);

        return result;
    }

    public static List<Integer> prepareList(List<Integer> rowIds, Integer idsAllowedCount) {
        List<Integer> result = new ArrayList<>();
        // Moves rather than copies: the first idsAllowedCount ids are copied out, then clearing
        // the sub-list view removes them from rowIds itself.
        if (rowIds.size() > idsAllowedCount) {
            List<Integer> subList = rowIds.subList(0, idsAllowedCount);
            result.addAll(subList);
            subList.clear();
        } else {
            result.addAll(rowIds);
        }
        return result;
    }

    public DoorsDocumentDiff find(int id) {
        return engine.loadEngineObjectById(DoorsDocumentDiff.class, id);
    }

    public List<DoorsDocumentDiff> find(String beforeDocumentPath, String currentDocumentPath) {
        Map<String, Object> criteria = new HashMap<>();
        if (beforeDocumentPath != null) {
            criteria.put("beforeDocumentPath", beforeDocumentPath);
        }
        if (currentDocumentPath != null) {
            criteria.put("currentDocumentPath", currentDocumentPath);
        }
        criteria.put("sort1_desc", 0);
        return engine.queryObjectsSimple(DoorsDocumentDiffData.class, criteria, 0);
    }

}
