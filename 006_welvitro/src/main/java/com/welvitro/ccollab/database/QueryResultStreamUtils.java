package com.welvitro.ccollab.database;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a whole result stream into a list and closes it.
 */
public final class QueryResultStreamUtils {

    private QueryResultStreamUtils() {
    }

    public static List<Object[]> resultsToList(IQueryResultStream results) {
        try {
            List<Object[]> rows = new ArrayList<Object[]>();
            Object[] row;
            while ((row = results.read()) != null) {
                rows.add(row);
            }
            return rows;
        } finally {
            // The stream is closed even when reading throws.
            results.close();
        }
    }

    /**
     * The first column of every row, as ids.
     */
    public static List<Integer> queryToIdList(IQueryResultStream results) {
        List<Integer> ids = new ArrayList<Integer>();
        for (Object[] row : resultsToList(results)) {
            // Any Number works, e.g. a Long 42 gives 42; a null first column throws
            // NullPointerException.
            ids.add(((Number) row[0]).intValue());
        }
        return ids;
    }
}
