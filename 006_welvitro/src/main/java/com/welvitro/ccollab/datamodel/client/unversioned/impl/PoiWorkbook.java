package com.welvitro.ccollab.datamodel.client.unversioned.impl;

import com.google.common.html.HtmlEscapers;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.AbstractWorksheetPresenter.TextAlignmentType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFFont;

/**
 * A spreadsheet file's workbook as Apache POI reads it (Excel's .xls and the Office Open XML
 * workbooks), taken in whole when read: the sheets with their cells' contents, the values as the
 * spreadsheet application last computed and shows them, the cells' fonts, alignment and borders,
 * the column and row sizes and the merged areas.
 */
public class PoiWorkbook implements IWorkbook {

    /** No alignment of the cell's own: none of the worksheet presenter's codes. */
    private static final int ALIGN_GENERAL = 0;

    /**
     * CSS has 96 pixels per inch and a point is 1/72 inch. For example, a 15pt row becomes 20px.
     */
    private static final float PIXELS_PER_POINT = 96f / 72f;

    /**
     * The linked map keeps the workbook's sheet order for getSheets and get(int).
     */
    private final Map<String, Worksheet> sheets = new LinkedHashMap<String, Worksheet>();
    private final List<String> hidden = new ArrayList<String>();

    /**
     * Reads the workbook of the file.
     *
     * @throws IOException when the file is no workbook POI reads
     */
    public static PoiWorkbook read(File file) throws IOException {
        // The file is opened read-only, with no password. The workbook is closed when this block
        // ends, so everything is copied out of POI before returning.
        try (Workbook workbook = WorkbookFactory.create(file, null, true)) {
            PoiWorkbook result = new PoiWorkbook();
            DataFormatter formatter = new DataFormatter();
            // Formula cells show the result the spreadsheet application last saved, rather than a
            // value evaluated here.
            formatter.setUseCachedValuesForFormulaCells(true);
            for (int i = 0; i < workbook.getNumberOfSheets(); i++) {
                Sheet sheet = workbook.getSheetAt(i);
                result.sheets.put(sheet.getSheetName(), new Worksheet(sheet, workbook, formatter));
                // Both hidden and very hidden sheets are reported as hidden.
                if (workbook.isSheetHidden(i) || workbook.isSheetVeryHidden(i)) {
                    result.hidden.add(sheet.getSheetName());
                }
            }
            return result;
        }
    }

    @Override
    public Iterable<IWorksheet> getSheets() {
        return new ArrayList<IWorksheet>(sheets.values());
    }

    @Override
    public IWorksheet get(String sheetName) {
        return sheets.get(sheetName);
    }

    @Override
    public IWorksheet get(int index) {
        // This builds a new list on each call. An index outside 0..size()-1 throws
        // IndexOutOfBoundsException.
        return new ArrayList<IWorksheet>(sheets.values()).get(index);
    }

    @Override
    public boolean isHidden(String sheetName) {
        return hidden.contains(sheetName);
    }

    @Override
    public int size() {
        return sheets.size();
    }

    /**
     * The sheet is its own cell collection: getCells returns this object.
     */
    private static final class Worksheet implements IWorksheet, ICells {
        private final String name;
        /**
         * Keys are "row,col", the same form used by checkCell and the merged-cell map.
         */
        private final Map<String, CellData> cells = new HashMap<String, CellData>();
        private final Map<String, String> mergedCells = new HashMap<String, String>();
        private final Map<Integer, Integer> rowHeights = new HashMap<Integer, Integer>();
        private final Map<Integer, Integer> columnWidths = new HashMap<Integer, Integer>();
        private final int defaultRowHeight;
        private final int defaultColumnWidth;
        private int maxRow = -1;
        private int maxColumn = -1;

        Worksheet(Sheet sheet, Workbook workbook, DataFormatter formatter) {
            name = sheet.getSheetName();
            defaultRowHeight = Math.round(sheet.getDefaultRowHeightInPoints() * PIXELS_PER_POINT);
            for (Row row : sheet) {
                // A height is stored for every row POI holds, including rows whose cells are all
                // skipped below. Other rows fall back to the default height.
                rowHeights.put(row.getRowNum(), Math.round(row.getHeightInPoints() * PIXELS_PER_POINT));
                for (Cell cell : row) {
                    String value = formatter.formatCellValue(cell);
                    // Blank cells, and non-formula cells that format to empty text, are left out
                    // and do not move the max row or column. A formula with an empty result is
                    // kept so its formula can still be shown.
                    if (cell.getCellType() == CellType.BLANK || (value.isEmpty() && cell.getCellType() != CellType.FORMULA)) {
                        continue;
                    }
                    int column = cell.getColumnIndex();
                    cells.put(row.getRowNum() + "," + column, new CellData(cell, value, workbook));
                    maxRow = Math.max(maxRow, row.getRowNum());
                    maxColumn = Math.max(maxColumn, column);
                }
            }
            // Widths are stored for columns 0..maxColumn. For a sheet without data, maxColumn is
            // -1 and nothing is stored.
            for (int column = 0; column <= maxColumn; column++) {
                columnWidths.put(column, Math.round(sheet.getColumnWidthInPixels(column)));
            }
            // a column past the data has the sheet's width for columns without one of their own
            defaultColumnWidth = Math.round(sheet.getColumnWidthInPixels(maxColumn + 1));
            // Every cell of the area is first marked "NONE", then the top-left one is overwritten
            // with the area's "rows,cols". This order matters because the top-left cell is also in
            // the loop. For example, a region spanning rows 0-1 and columns 0-2 puts "2,3" under
            // "0,0".
            for (CellRangeAddress merged : sheet.getMergedRegions()) {
                for (int row = merged.getFirstRow(); row <= merged.getLastRow(); row++) {
                    for (int column = merged.getFirstColumn(); column <= merged.getLastColumn(); column++) {
                        mergedCells.put(row + "," + column, "NONE");
                    }
                }
                mergedCells.put(merged.getFirstRow() + "," + merged.getFirstColumn(),
                        (merged.getLastRow() - merged.getFirstRow() + 1) + "," + (merged.getLastColumn() - merged.getFirstColumn() + 1));
            }
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public ICells getCells() {
            return this;
        }

        @Override
        public ICell checkCell(int row, int column) {
            // Returns null for skipped cells and for positions outside the data.
            return cells.get(row + "," + column);
        }

        @Override
        public int getCount() {
            return cells.size();
        }

        @Override
        public int getMaxDataRow() {
            return maxRow;
        }

        @Override
        public int getMaxDataColumn() {
            return maxColumn;
        }

        @Override
        public int getColumnWidthPixel(int column) {
            Integer width = columnWidths.get(column);
            return width == null ? defaultColumnWidth : width;
        }

        @Override
        public int getRowHeightPixel(int row) {
            Integer height = rowHeights.get(row);
            return height == null ? defaultRowHeight : height;
        }

        @Override
        public Map<String, String> getMergedCells() {
            // This is the map itself, not a copy.
            return mergedCells;
        }
    }

    private static final class CellData implements ICell {
        private final String formula;
        private final String value;
        private final String html;
        private final int horizontalAlignment;
        private final int verticalAlignment;
        private final int rotation;
        /**
         * A linked map keeps the top, right, bottom, left order of the entries.
         */
        private final Map<String, String> borders = new LinkedHashMap<String, String>();

        CellData(Cell cell, String value, Workbook workbook) {
            // POI gives the formula without its leading '=', so it is added back to show the
            // formula as written.
            this.formula = cell.getCellType() == CellType.FORMULA ? "=" + cell.getCellFormula() : null;
            this.value = value;
            CellStyle style = cell.getCellStyle();
            this.html = html(value, workbook.getFontAt(style.getFontIndex()));
            this.horizontalAlignment = horizontal(style);
            this.verticalAlignment = vertical(style);
            // Office Open XML writes downward angles as 91..180; the presenter takes -90..90 (255
            // for stacked text), as the binary format writes them
            int angle = style.getRotation();
            // For example, 135 becomes -45 and 180 becomes -90. Values up to 90, and 255, are kept
            // as they are.
            this.rotation = angle > 90 && angle <= 180 ? 90 - angle : angle;
            borders.put("border-top", border(style.getBorderTop()));
            borders.put("border-right", border(style.getBorderRight()));
            borders.put("border-bottom", border(style.getBorderBottom()));
            borders.put("border-left", border(style.getBorderLeft()));
        }

        private static String html(String value, Font font) {
            StringBuilder style = new StringBuilder();
            style.append("FONT-FAMILY: ").append(font.getFontName()).append(';');
            style.append("FONT-SIZE: ").append(font.getFontHeightInPoints()).append("pt;");
            if (font instanceof XSSFFont) {
                XSSFColor color = ((XSSFFont) font).getXSSFColor();
                // Colour is read only from Office Open XML fonts, so .xls cells get no COLOR. A
                // colour without RGB values, such as a theme colour, is also skipped.
                if (color != null && color.getRGB() != null) {
                    byte[] rgb = color.getRGB();
                    // Masking with 0xff turns Java's signed bytes into 0..255, so byte -1 prints
                    // as "ff".
                    style.append(String.format("COLOR: #%02x%02x%02x;", rgb[0] & 0xff, rgb[1] & 0xff, rgb[2] & 0xff));
                }
            }
            if (font.getBold()) {
                style.append("FONT-WEIGHT: bold;");
            }
            if (font.getItalic()) {
                style.append("FONT-STYLE: italic;");
            }
            // Only one TEXT-DECORATION is written: underline takes precedence over strikeout.
            if (font.getUnderline() != Font.U_NONE) {
                style.append("TEXT-DECORATION: underline;");
            } else if (font.getStrikeout()) {
                style.append("TEXT-DECORATION: line-through;");
            }
            // The text is escaped before the line breaks become <Br>, so the inserted tags are not
            // escaped themselves. "\r\n" is replaced first so that each CRLF gives exactly one
            // break.
            String text = HtmlEscapers.htmlEscaper().escape(value).replace("\r\n", "<Br>").replace("\n", "<Br>");
            return "<Font Style=\"" + style + "\">" + text + "</Font>";
        }

        /**
         * CENTER_SELECTION is shown as centred. GENERAL, FILL and any other value give
         * ALIGN_GENERAL.
         */
        private static int horizontal(CellStyle style) {
            switch (style.getAlignment()) {
                case LEFT:
                    return TextAlignmentType.LEFT;
                case CENTER:
                case CENTER_SELECTION:
                    return TextAlignmentType.CENTER;
                case RIGHT:
                    return TextAlignmentType.RIGHT;
                case JUSTIFY:
                case DISTRIBUTED:
                    return TextAlignmentType.JUSTIFY;
                default:
                    return ALIGN_GENERAL;
            }
        }

        /**
         * BOTTOM and any value not listed give bottom alignment.
         */
        private static int vertical(CellStyle style) {
            switch (style.getVerticalAlignment()) {
                case TOP:
                    return TextAlignmentType.TOP;
                case CENTER:
                    return TextAlignmentType.CENTER;
                case JUSTIFY:
                case DISTRIBUTED:
                    return TextAlignmentType.JUSTIFY;
                default:
                    return TextAlignmentType.BOTTOM;
            }
        }

        /**
         * THIN and any style not listed give a 1px solid line.
         */
        private static String border(BorderStyle border) {
            switch (border) {
                case NONE:
                    return "none";
                case MEDIUM:
                    return "2px solid #000000";
                case THICK:
                    return "3px solid #000000";
                case DOUBLE:
                    return "3px double #000000";
                case HAIR:
                case DOTTED:
                    return "1px dotted #000000";
                case DASHED:
                case DASH_DOT:
                case DASH_DOT_DOT:
                case SLANTED_DASH_DOT:
                    return "1px dashed #000000";
                case MEDIUM_DASHED:
                case MEDIUM_DASH_DOT:
                case MEDIUM_DASH_DOT_DOT:
                    return "2px dashed #000000";
                default:
                    return "1px solid #000000";
            }
        }

        @Override
        public boolean isFormula() {
            return formula != null;
        }

        @Override
        public String getFormula() {
            return formula;
        }

        @Override
        public String getDisplayStringValue() {
            return value;
        }

        /**
         * This is the same formatted text as the display value.
         */
        @Override
        public String getStringValue() {
            return value;
        }

        @Override
        public String getHtmlString() {
            return html;
        }

        @Override
        public int getHorizontalAlignment() {
            return horizontalAlignment;
        }

        @Override
        public int getVerticalAlignment() {
            return verticalAlignment;
        }

        @Override
        public int getRotationAngle() {
            return rotation;
        }

        @Override
        public Map<String, String> getBorderInfoMap() {
            return borders;
        }
    }
}
