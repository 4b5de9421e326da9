package com.welvitro.ccollab.binary;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welvitro.ccollab.datamodel.client.SpreadSheetDiffCellMethod;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.ICells;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.PoiWorkbook;
import com.welvitro.diffs.Diff;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The changed cells between two versions of a worksheet, as the diff viewer asks for them. The
 * provider caches its work under the version ids and sheet name, so each test uses ids of its own.
 */
class SpreadsheetProviderTest {

    private static final String SHEET = "Sheet";

    @TempDir
    Path dir;

    private final SpreadsheetProvider provider = new PoiSpreadsheetProvider();

    /** A sheet of a workbook file; each row is given as its cells separated by "|", "" for an empty cell. */
    private ICells sheet(String... rows) throws Exception {
        File file = File.createTempFile("book", ".xlsx", dir.toFile());
        try (XSSFWorkbook workbook = new XSSFWorkbook(); OutputStream out = new FileOutputStream(file)) {
            Sheet sheet = workbook.createSheet(SHEET);
            for (int r = 0; r < rows.length; r++) {
                Row row = sheet.createRow(r);
                // The -1 keeps trailing empty fields. They still create no cell, so a row in the
                // file ends at its last filled cell.
                String[] values = rows[r].split("\\|", -1);
                for (int c = 0; c < values.length; c++) {
                    if (!values[c].isEmpty()) {
                        row.createCell(c).setCellValue(values[c]);
                    }
                }
            }
            workbook.write(out);
        }
        return PoiWorkbook.read(file).get(SHEET).getCells();
    }

    private Map<String, List<Diff>> diffs(int afterId, ICells after, int beforeId, ICells before, boolean ignoreEmptyCells) {
        // getDiffDimensions takes before then after, while getDiffs takes after first.
        return provider.getDiffs(afterId + "," + SHEET, after, beforeId + "," + SHEET, before,
                provider.getDiffDimensions(before, after), ignoreEmptyCells, false,
                SpreadSheetDiffCellMethod.EXCEL_BY_WHOLE_CELL, new HashMap<String, List<Diff>>());
    }

    /** The cells of the after version, as "row,column", that the diffs mark as changed. */
    private static Set<String> changedAfterCells(Map<String, List<Diff>> diffs, int numCols) {
        Set<String> cells = new TreeSet<String>();
        List<Diff> contextual = diffs.get(Diff.CONTEXTUAL_DIFF);
        if (contextual != null) {
            for (Diff diff : contextual) {
                // Contextual diffs index cells row by row: i = row * numCols + column. With 3
                // columns, index 5 is "1,2". numCols must be the width the diff used.
                for (int i = diff.currStartIdx; i < diff.currStartIdx + diff.currCount; i++) {
                    cells.add(i / numCols + "," + i % numCols);
                }
            }
        } else {
            // Without a contextual list the cell-by-cell diffs are read. A diff with currCount 0
            // marks a cell only in the before version, so it is skipped.
            for (Diff diff : diffs.get(Diff.CELL_BY_CELL_DIFF)) {
                if (diff.currCount > 0) {
                    cells.add(diff.rowColumn + "," + diff.colColumn);
                }
            }
        }
        return cells;
    }

    @Test
    void versionComparedWithAWiderOneFirstStillEqualsItsCopy() throws Exception {
        ICells first = sheet("a|b", "c|d");
        ICells wider = sheet("a|b|e", "c|d|f");
        ICells copy = sheet("a|b", "c|d");

        // first is compared with the wider version before the copy, so the copy's comparison must
        // not reuse the 3-column dimensions cached for id 9101.
        assertEquals(Set.of("0,2", "1,2"), changedAfterCells(diffs(9102, wider, 9101, first, false), 3));
        // Equal versions give an empty contextual list, not null.
        assertEquals(List.of(), diffs(9103, copy, 9101, first, false).get(Diff.CONTEXTUAL_DIFF));
    }

    @Test
    void cellsFilledBesideARemovedColumnAreReported() throws Exception {
        ICells before = sheet("b|", "|a");
        // The column past the before version's last cell is filled in the after version's second
        // row and must still be reported.
        ICells after = sheet("||", "a|b|b");

        Set<String> changed = changedAfterCells(diffs(9202, after, 9201, before, false), 3);
        assertTrue(changed.containsAll(Set.of("1,1", "1,2")), changed.toString());
    }

    @Test
    void ignoringEmptyCellsIsNotAnsweredFromTheDiffOfAllCells() throws Exception {
        ICells before = sheet("a|", "b|c");
        ICells after = sheet("|a", "b|c");

        assertFalse(changedAfterCells(diffs(9302, after, 9301, before, false), 2).isEmpty());
        // The same ids as the call above. With ignoreEmptyCells the answer must be worked out
        // anew, because both rows read alike once empty cells are dropped.
        assertEquals(List.of(), diffs(9302, after, 9301, before, true).get(Diff.CONTEXTUAL_DIFF));
    }
}
