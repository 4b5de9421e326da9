/*
 * Renders one side of a spreadsheet comparison as HTML tables through GWT's DOM builders.
 * buildTables walks the grid row by row, filling a full table with sticky headers plus separate
 * column-header and row-header tables, and picks for each data cell a diff, a CSS class, a tooltip
 * and a content div. Cell styling comes from fillCellStyle, which parses the cell's HTML style
 * text, its alignment codes and its border map, passing each property through
 * isValidStyleProperty. getCellContent wraps changed words of a modified cell in spans. The
 * promote methods build a new cell locator, one of them moving the row through a list of diffs.
 */
package com.welvitro.ccollab.datamodel.client.unversioned.impl;

import com.google.common.base.Joiner;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.gwt.dom.builder.shared.DivBuilder;
import com.google.gwt.dom.builder.shared.ElementBuilderBase;
import com.google.gwt.dom.builder.shared.TableBuilder;
import com.google.gwt.dom.builder.shared.TableCellBuilder;
import com.google.gwt.dom.client.Style;
import com.google.gwt.safecss.shared.SafeStylesHostedModeUtils;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.welvitro.ccollab.datamodel.client.CellLocator;
import com.welvitro.ccollab.datamodel.client.VersionContentNotAvailableException;
import com.welvitro.diffs.Diff;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AbstractWorksheetPresenter {

    /**
     * Base class for every header and data cell; the insertion, deletion and modification classes
     * below are appended to it after a space.
     */
    public final static String CELL_STYLE_NAME = "cell";

    public final static String CELL_CONTENT_CONTAINER_STYLE_NAME = "cellCc";

    public final static String CELL_CONTENT_STYLE_NAME = "cellC";

    public final static String INSERTION_STYLE_NAME = "cellAdd";

    public final static String DELETION_STYLE_NAME = "cellDelete";

    public final static String MODIFICATION_STYLE_NAME = "cellMod";

    public final static String END_SPAN = "</span>";

    /**
     * Left open on purpose: getCellContent appends a class name, then a closing quote and '>',
     * before the first word of a changed run.
     */
    public final static String START_SPAN = "<span class=\"";

    /**
     * Alignment codes compared in fillCellStyle against ICell's getVerticalAlignment and
     * getHorizontalAlignment results; CENTER is matched in both switches.
     */
    static final class TextAlignmentType {
        public static final int TOP = 0x200;
        public static final int BOTTOM = 0x210;
        public static final int CENTER = 0x70a;
        public static final int LEFT = 0x101;
        public static final int RIGHT = 0x103;
        public static final int JUSTIFY = 0x71d;
    }

    /**
     * a method to fill cell border lines color by query cell border information from {@link ICell}
     *
     * @param cellBuilder
     *            {@link com.google.gwt.dom.builder.shared.TableCellBuilder}
     *
     * @param htmlString
     *            is {@link java.lang.String} the cell htmlString
     *
     * @param borderMap
     *            is {@link java.util.Map } the cell border information, angle, vertical alignment, horizontal alignment
     */
    private static void fillCellStyle(
            TableCellBuilder cellBuilder,
            String htmlString,
            int rotationAngle,
            int vAlignment,
            int hAlignment,
            Map<String, String> borderMap) {

        // A null HTML string leaves the cell with no parsed style, no alignment and no border
        // properties, because the method returns before all three steps.
        if (htmlString == null) {
            return;
        }
        // Takes the text after the last "Style=" plus one more character, the opening quote, up to
        // and including the semicolon of the last ';">'. For example, <Font Style="COLOR:
        // #FF0000;"> gives "COLOR: #FF0000;". If either marker is absent the substring call
        // throws, and buildTables turns that into VersionContentNotAvailableException.
        String styleString =
                htmlString.substring(htmlString.lastIndexOf("Style=") + "Style=".length() + 1,
                        htmlString.lastIndexOf(";\">") + 1);

        // Splits on ';' by hand; text after the last semicolon is never read, which is why the end
        // index above keeps that semicolon. A declaration whose value holds another ':' splits
        // into more than two parts and is dropped.
        int start = 0;
        for (int i = 0; i < styleString.length(); i++) {
            char chr = styleString.charAt(i);
            if (chr == ';') {
                String properties = styleString.substring(start, i);
                String[] propertyStyle = properties.split(":");
                if (propertyStyle.length == 2 && propertyStyle[0] != null && propertyStyle[1] != null
                        && isValidStyleProperty(propertyStyle[0].trim(), propertyStyle[1].trim())) {
                    // Color goes through trustedColor, and every other accepted declaration goes
                    // through trustedProperty, with name and value trimmed.
                    if ("COLOR".equalsIgnoreCase(propertyStyle[0].trim())) {
                        cellBuilder.style().trustedColor(propertyStyle[1].trim());
                    } else {
                        cellBuilder.style().trustedProperty(propertyStyle[0].trim(), propertyStyle[1].trim());
                    }
                }
                start = i + 1;
            }
        }
        // TOP and BOTTOM are written only when the text is not rotated (angle 0). CENTER always
        // becomes vertical-align: middle, and any other code adds nothing.
        switch (vAlignment) {
            case TextAlignmentType.TOP:
                if (rotationAngle == 0) {
                    cellBuilder.style().trustedProperty("vertical-align", "top");
                }
                break;
            case TextAlignmentType.CENTER:
                cellBuilder.style().trustedProperty("vertical-align", "middle");
                break;
            case TextAlignmentType.BOTTOM:
                if (rotationAngle == 0) {
                    cellBuilder.style().trustedProperty("vertical-align", "bottom");
                }
                break;
            default:
                break;
        }

        // Same rotation rule for the horizontal axis: LEFT and RIGHT need angle 0, while CENTER
        // and JUSTIFY are applied at any angle.
        switch (hAlignment) {
            case TextAlignmentType.LEFT:
                if (rotationAngle == 0) {
                    cellBuilder.style().trustedProperty("text-align", "left");
                }
                break;
            case TextAlignmentType.CENTER:
                cellBuilder.style().trustedProperty("text-align", "center");
                break;
            case TextAlignmentType.RIGHT:
                if (rotationAngle == 0) {
                    cellBuilder.style().trustedProperty("text-align", "right");
                }
                break;
            case TextAlignmentType.JUSTIFY:
                cellBuilder.style().trustedProperty("text-align", "justify");
                break;
            default:
                break;
        }

        // Each border entry is copied as a CSS property unless its value is "none" in any letter
        // case or fails isValidStyleProperty.
        for (Map.Entry<String, String> entry : borderMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (!"none".equalsIgnoreCase(borderMap.get(key)) && isValidStyleProperty(key, value)) {
                cellBuilder.style().trustedProperty(key, value);
            }
        }

    }

    /**
     * Returns true only when both parts are non-null, GWT's name and value checks report no error
     * (they return a message on failure), the value has none of the characters " < > \ ; and it
     * contains neither "url(" nor "expression(" in any letter case.
     */
    private static boolean isValidStyleProperty(String name, String value) {
        if (name == null || value == null) {
            return false;
        }
        if (SafeStylesHostedModeUtils.isValidStyleName(name) != null
                || SafeStylesHostedModeUtils.isValidStyleValue(value) != null) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '"' || c == '<' || c == '>' || c == '\\' || c == ';') {
                return false;
            }
        }
        return !value.toLowerCase().contains("url(") && !value.toLowerCase().contains("expression(");
    }

    /**
     * Fills three builders together. The main table gets headers and data cells, colHeaderBuilder
     * only the header row, and rowHeaderBuilder only the row numbers. Each builder must already
     * have an open table, because the method ends with endTable on all three. In context mode,
     * diffsIter must yield one diff per visible cell in row-major order.
     */
    static void buildTables(
            boolean isBefore,
            int numRows,
            int numCols,
            Map<String, List<Diff>> modifiedCells,
            Iterable<Diff> diffsIter,
            boolean isContextDiff,
            boolean diffIgnoresEmptyCells,
            boolean evaluateFormulas,
            ICells cells,
            TableBuilder builder,
            TableBuilder rowHeaderBuilder,
            TableBuilder colHeaderBuilder) throws VersionContentNotAvailableException {

        // The list copy serves the per-cell search of the non-context path. The iterator is
        // consumed in order by the context path.
        List<Diff> diffsCell = Lists.newArrayList(diffsIter);
        Iterator<Diff> diffContextItr = Diff.iterator(diffsIter);

        builder.startTBody();
        rowHeaderBuilder.startTBody();
        colHeaderBuilder.startTBody();

        builder.startTR();
        colHeaderBuilder.startTR();
        rowHeaderBuilder.startTR();

        // A corner cell in each table, so the column header row lines up with the row header
        // column.
        builder.startTH().className(CELL_STYLE_NAME).endTH();
        colHeaderBuilder.startTH().className(CELL_STYLE_NAME).endTH();
        rowHeaderBuilder.startTH().className(CELL_STYLE_NAME).endTH();

        // Column Headers Construction
        for (int col = 0; col < numCols; col++) {
            int width = cells.getColumnWidthPixel(col);
            // Sticky positioning at top 0 with z-index 1 keeps the column headers in view over the
            // data while the table scrolls vertically; the width comes from the sheet's column
            // width.
            builder.startTH().className(CELL_STYLE_NAME).attribute("scope", "col").style()
                    .top(0, Style.Unit.PX)
                    .trustedProperty("position", "sticky")
                    .trustedProperty("position", "-webkit-sticky")
                    .trustedProperty("z-index", "1")
                    .width(width, Style.Unit.PX).endStyle();

            appendCellContent(builder, CellLocator.toColumn(col));
            builder.endTH();

            colHeaderBuilder.startTH().className(CELL_STYLE_NAME).style()
                    .top(0, Style.Unit.PX)
                    .trustedProperty("position", "sticky")
                    .trustedProperty("position", "-webkit-sticky")
                    .trustedProperty("z-index", "1")
                    .width(width, Style.Unit.PX).endStyle();

            appendCellContent(colHeaderBuilder, CellLocator.toColumn(col));
            colHeaderBuilder.endTH();
        }
        builder.endTR();
        colHeaderBuilder.endTR();
        rowHeaderBuilder.endTR();

        // Row Headers and Data Cells Construction
        Map<String, String> mergedCellsStyleClassNames = cells.getMergedCells();
        for (int row = 0; row < numRows; row++) {
            boolean hasMergedCell = false;
            for (int col = 0; col < numCols; col++) {
                // Each row's TR is opened with the first column, so the row header comes before
                // the numCols data cells in both row tables.
                if (col == 0) {
                    builder.startTR();
                    rowHeaderBuilder.startTR();

                    int height = cells.getRowHeightPixel(row);
                    // Row headers stick at left 0, so they stay visible during horizontal
                    // scrolling, and take the sheet's row height.
                    builder.startTH().className(CELL_STYLE_NAME).attribute("scope", "row").style()
                            .height(height, Style.Unit.PX)
                            .left(0, Style.Unit.PX)
                            .trustedProperty("position", "sticky")
                            .trustedProperty("position", "-webkit-sticky")
                            .trustedProperty("z-index", "1").endStyle();

                    appendCellContent(builder, Integer.toString(row + 1));
                    builder.endTH();

                    rowHeaderBuilder.startTH().className(CELL_STYLE_NAME).style()
                            .height(height, Style.Unit.PX)
                            .left(0, Style.Unit.PX)
                            .trustedProperty("position", "sticky")
                            .trustedProperty("position", "-webkit-sticky")
                            .trustedProperty("z-index", "1").endStyle();

                    appendCellContent(rowHeaderBuilder, Integer.toString(row + 1));
                    rowHeaderBuilder.endTH();
                }

                int rowSpan = 0;
                int colSpan = 0;
                // Example: a value "2,3" at key "4,1" gives rowSpan 2 and colSpan 3 for row 4,
                // column 1. Spans left at 0 are not written.
                if (!mergedCellsStyleClassNames.isEmpty()) {
                    String mergedCell = row + "," + col;
                    String value = mergedCellsStyleClassNames.get(mergedCell);
                    if (value != null) {
                        if ("NONE".equalsIgnoreCase(value)) {
                            hasMergedCell = true;
                        } else {
                            String[] propertyStyle = value.split(",");
                            if (propertyStyle[0] != null && propertyStyle[1] != null) {
                                rowSpan = Integer.parseInt(propertyStyle[0]);
                                colSpan = Integer.parseInt(propertyStyle[1]);
                            }
                        }
                    }
                }
                TableCellBuilder cellBuilder = builder.startTD();

                // A covered cell still gets a TD, hidden with display none, so every row keeps
                // numCols cells. It takes no diff, not even from the context iterator, and no
                // content. The flag is cleared so the next column is handled fresh.
                if (hasMergedCell) {
                    cellBuilder.className("displayNone").style().trustedProperty("display", "none");
                    hasMergedCell = false;
                } else {
                    if (colSpan != 0) {
                        cellBuilder.colSpan(colSpan);
                    }
                    if (rowSpan != 0) {
                        cellBuilder.rowSpan(rowSpan);
                    }
                    // A null cell gives null content and no tooltip. The TD then gets a class but
                    // no content div.
                    ICell cell = cells.checkCell(row, col);
                    // display the cell difference as text
                    String content = cell == null ? null : getContent(cell, evaluateFormulas);
                    SafeHtml contentHtml = null;
                    // display the other cell evaluation model, formula <--> computed text
                    String alternateContent = cell == null ? null : getContent(cell, !evaluateFormulas);

                    boolean empty = Strings.isNullOrEmpty(content);
                    Diff effectiveDiff = null;
                    // Non-context mode scans every diff for one at this row and column and takes
                    // the first match. For an empty cell only a modification can match.
                    if (!isContextDiff) {
                        for (Diff diffCell : diffsCell) {
                            if (diffCell != null && (diffCell.rowColumn == row) && (diffCell.colColumn == col)) {
                                // For an empty cell only a modification needs to be shown;
                                // other diffs for it are skipped.
                                if (empty == false || diffCell.isModification()) {
                                    effectiveDiff = diffCell;
                                    break;
                                }
                            }
                        }
                    } else {
                        // Context mode takes the next diff for every visible cell, except empty
                        // cells when diffIgnoresEmptyCells is set. Skipping an empty cell does not
                        // advance the iterator.
                        effectiveDiff =
                                diffIgnoresEmptyCells && empty ? null : diffContextItr.next();
                    }

                    String className = CELL_STYLE_NAME;
                    boolean hasModification = false;
                    List<Diff> diffs = new ArrayList<Diff>();
                    if (effectiveDiff != null) {
                        if (effectiveDiff.isInsertion()) {
                            className += (" " + INSERTION_STYLE_NAME);
                        } else if (effectiveDiff.isDeletion()) {
                            className += (" " + DELETION_STYLE_NAME);
                        } else if (effectiveDiff.isModification()) {
                            // A modification is drawn as a whole-cell cellMod class unless
                            // modifiedCells holds word-level diffs for this "row,col". In that
                            // case the changed words get spans and the cell keeps only the base
                            // class.
                            if (modifiedCells.isEmpty()) {
                                className += (" " + MODIFICATION_STYLE_NAME);
                            } else {
                                diffs = modifiedCells.get(row + "," + col);
                                if (diffs == null || diffs.isEmpty()) {
                                    className += (" " + MODIFICATION_STYLE_NAME);
                                } else {
                                    hasModification = true;
                                }
                            }
                        }
                    }

                    if (hasModification) {
                        // The text is escaped before the spans are added, so the only markup in
                        // contentHtml is the spans from getCellContent; content now holds the
                        // escaped form.
                        content = SafeHtmlUtils.fromString(content).asString();
                        contentHtml = SafeHtmlUtils.fromTrustedString(getCellContent(isBefore, content, diffs));
                    }
                    cellBuilder.className(className);
                    // for cell evaluation model difference, display another model, formula <--> computed text
                    if (!Strings.isNullOrEmpty(alternateContent) && !alternateContent.equals(content)) {
                        cellBuilder.title(alternateContent);
                    }

                    boolean handleLineBreak = false;
                    if (!Strings.isNullOrEmpty(content)) {
                        // Properties from Document Cell:
                        try { // check <br> value.
                            if (cell != null) {
                                String htmlString = cell.getHtmlString();
                                // The match on "<Br>" is case-sensitive. When it matches, the
                                // content div gets white-space: pre-wrap, so line breaks in the
                                // text are shown.
                                if (htmlString != null && htmlString.contains("<Br>")) {
                                    handleLineBreak = true;
                                }
                                int hAlignment = cell.getHorizontalAlignment();
                                int vAlignment = cell.getVerticalAlignment();
                                int rotationAngle = cell.getRotationAngle();
                                fillCellStyle(
                                        cellBuilder,
                                        htmlString,
                                        rotationAngle,
                                        vAlignment,
                                        hAlignment,
                                        cell.getBorderInfoMap());
                            }
                        } catch (Exception e) {

                            // Any failure while reading the cell or parsing its style becomes this
                            // checked exception, keeping only the cause's message.
                            throw new VersionContentNotAvailableException(
                                    "Cell html String is not valid",
                                    e.getMessage());

                        }
                        // Empty content skips both styling and the content div, so an empty cell
                        // carries only its class, title and spans.
                        appendCellContent(cellBuilder, content, handleLineBreak, contentHtml);
                    }
                }

                cellBuilder.endTD();
                // The last column closes the row in the main table and in the row-header table,
                // matching the TRs opened at column 0.
                if (col == numCols - 1) {
                    builder.endTR();
                    rowHeaderBuilder.endTR();
                }
            }
        }

        builder.endTBody();
        colHeaderBuilder.endTBody();
        rowHeaderBuilder.endTBody();

        builder.endTable();
        colHeaderBuilder.endTable();
        rowHeaderBuilder.endTable();
    }

    /**
     * Splits the content on single spaces and marks word ranges. The before side uses prevStartIdx
     * and prevCount, the after side currStartIdx and currCount. For example, after-side content "a
     * b c" with currStartIdx 1, currCount 2 and prevCount 0 gives: a <span class="cellAdd">b
     * c</span>. Indices must fall inside the word array. Several diffs edit the same array, so
     * their tags can share a word.
     */
    private static String getCellContent(boolean isBefore, String content, List<Diff> diffs) {
        String[] contentSplit = content.split(" ");
        for (Diff diff : diffs) {
            if (isBefore) {
                if (diff.prevCount > 0) {
                    // Class is cellDelete when the after side has no words for this range,
                    // otherwise cellMod.
                    contentSplit[diff.prevStartIdx] = START_SPAN + (diff.currCount == 0 ? DELETION_STYLE_NAME :
                            MODIFICATION_STYLE_NAME) + "\">" + contentSplit[diff.prevStartIdx];
                    contentSplit[diff.prevStartIdx + diff.prevCount - 1] =
                            contentSplit[diff.prevStartIdx + diff.prevCount - 1] + END_SPAN;
                }
            } else {
                if (diff.currCount > 0) {
                    // Class is cellAdd when the before side has no words for this range, otherwise
                    // cellMod.
                    contentSplit[diff.currStartIdx] = START_SPAN + (diff.prevCount == 0 ? INSERTION_STYLE_NAME :
                            MODIFICATION_STYLE_NAME) + "\">" + contentSplit[diff.currStartIdx];
                    contentSplit[diff.currStartIdx + diff.currCount - 1] =
                            contentSplit[diff.currStartIdx + diff.currCount - 1] + END_SPAN;
                }
            }
        }

        return Joiner.on(" ").join(contentSplit);
    }

    /**
     * Used for headers: plain text, no line-break handling, no prepared HTML.
     */
    private static void appendCellContent(ElementBuilderBase<?> builder, String content) {
        appendCellContent(builder, content, false, null);
    }

    private static void appendCellContent(
            ElementBuilderBase<?> builder,
            String content,
            boolean handleLineBreak,
            SafeHtml contentHtml) {
        // Outer container div and inner content div. text() escapes plain content, while html()
        // inserts the prepared SafeHtml. The two endDiv calls close the inner div, then the outer
        // one.
        builder.startDiv().className(CELL_CONTENT_CONTAINER_STYLE_NAME);
        DivBuilder divBuilder = builder.startDiv().className(CELL_CONTENT_STYLE_NAME);
        if (handleLineBreak) {
            divBuilder.style().trustedProperty("white-space", "pre-wrap");
        }
        if (contentHtml == null) {
            divBuilder.text(content);
        } else {
            divBuilder.html(contentHtml);
        }
        builder.endDiv();
        builder.endDiv();
    }

    /**
     * Only formula cells depend on the flag: true gives the displayed value, false the formula.
     * Other cells always give their string value.
     */
    public static String getContent(ICell cell, boolean evaluateFormulas) {
        if (cell.isFormula()) {
            if (evaluateFormulas) {
                return cell.getDisplayStringValue();
            } else {
                return cell.getFormula();
            }
        } else {
            return cell.getStringValue();
        }
    }

    /**
     * Builds a new locator with the same sheet, row and column.
     */
    public static CellLocator promote(CellLocator fromLocator) {
        return new CellLocator(fromLocator.getSheet(), fromLocator.getRow(), fromLocator.getColumn());
    }

    public static CellLocator promote(CellLocator fromLocator, int numCols, List<Diff> diffs) {
        // Uses row-major positions. With numCols 10, row 3 and column 4 give 34. If the mapped
        // position is still 34, 30 is passed on and the row stays 3. If it maps to 57, the row
        // becomes 5. The column is always kept. numCols must be non-zero.
        int fromPosition = fromLocator.getRow() * numCols + fromLocator.getColumn();
        int toPosition = Diff.calculateMappedPosition(diffs, fromPosition);
        return toLocator(fromLocator, numCols, toPosition == fromPosition ? toPosition - fromLocator.getColumn()
                : toPosition);
    }

    /**
     * Derives only the row, by integer division; the column comes from fromLocator whatever the
     * position holds.
     */
    private static CellLocator toLocator(CellLocator fromLocator, int numCols, int position) {
        int row = position / numCols;
        int col = fromLocator.getColumn();
        return new CellLocator(fromLocator.getSheet(), row, col);
    }
}
