package com.welvitro.ccollab.datamodel.client;

import com.google.common.collect.ComparisonChain;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A cell of a spreadsheet: sheet name, and row and column counted from 0. Its reference is written
 * as in spreadsheets, for example row 2, column 27 of "Data" is "Data!AB3".
 */
public final class CellLocator extends AbstractLocator<CellLocator> {

    /**
     * A cell reference that cannot be parsed.
     */
    public static class CellReferenceSyntaxException extends IllegalArgumentException {
        private static final long serialVersionUID = 1L;

        public CellReferenceSyntaxException(String message) {
            super(message);
        }
    }

    /**
     * Letters then digits with nothing else, matched against the text after the last '!'.
     */
    private static final Pattern CELL_PATTERN = Pattern.compile("([A-Za-z]+)([0-9]+)");

    /**
     * Fields are not final so serialization can set them through the private constructor.
     */
    private String sheet;
    private int row;
    private int column;

    /** For the API's serialization, which sets the fields. */
    private CellLocator() {
    }

    public CellLocator(String sheet, int row, int column) {
        this.sheet = sheet;
        this.row = row;
        this.column = column;
    }

    public String getSheet() {
        return sheet;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    public String getColumnName() {
        return toColumn(column);
    }

    /**
     * @return the reference "sheet!<column letters><row number>", row numbers starting at 1
     */
    public String toReference() {
        return sheet + "!" + toColumn(column) + (row + 1);
    }

    /**
     * Column letters of a 0-based column: 0 is "A", 25 is "Z", 26 is "AA".
     */
    public static String toColumn(int column) {
        StringBuilder name = new StringBuilder();
        // Bijective base 26: work with column + 1 and subtract 1 before each digit. Column 27:
        // c=28 gives 'B', then c=1 gives 'A', so "AB".
        for (int c = column + 1; c > 0; c = (c - 1) / 26) {
            name.insert(0, (char) ('A' + (c - 1) % 26));
        }
        return name.toString();
    }

    /**
     * Reads a reference as written by {@link #toReference()}. The sheet name is everything before
     * the last '!'; column letters are case-insensitive.
     */
    public static CellLocator parse(String reference) throws CellReferenceSyntaxException {
        if (reference == null) {
            throw new CellReferenceSyntaxException("No cell reference given");
        }
        // Last '!', so a sheet name that itself contains '!' stays whole.
        final int separator = reference.lastIndexOf('!');
        if (separator < 0) {
            throw new CellReferenceSyntaxException("Cell reference '" + reference + "' has no sheet name (expected sheet!A1)");
        }
        final Matcher matcher = CELL_PATTERN.matcher(reference.substring(separator + 1));
        if (!matcher.matches()) {
            throw new CellReferenceSyntaxException("Cell reference '" + reference + "' has no valid cell (expected sheet!A1)");
        }
        int column = 0;
        for (char c : matcher.group(1).toUpperCase().toCharArray()) {
            // Inverse of toColumn: "AB" gives 1*26 + 2 = 28, which is column 27.
            column = column * 26 + (c - 'A' + 1);
        }
        final int row;
        // The pattern allows only digits, so parsing fails only when the number exceeds int.
        try {
            row = Integer.parseInt(matcher.group(2));
        } catch (NumberFormatException e) {
            throw new CellReferenceSyntaxException("Row of cell reference '" + reference + "' is too large");
        }
        // References count rows from 1, so row 0 is rejected.
        if (row < 1) {
            throw new CellReferenceSyntaxException("Row of cell reference '" + reference + "' must be at least 1");
        }
        // Back to 0-based: "Data!AB3" gives sheet "Data", row 2, column 27.
        return new CellLocator(reference.substring(0, separator), row - 1, column - 1);
    }

    @Override
    public LocatorType getType() {
        return LocatorType.CELL;
    }

    @Override
    public <T> T accept(ILocatorVisitor<T> visitor) {
        return visitor.visit(this);
    }

    /**
     * Orders by sheet name, then row, then column, so the cells of a sheet sort row by row.
     */
    @Override
    protected int compareToSame(CellLocator that) {
        return ComparisonChain.start().
                compare(this.sheet, that.sheet).
                compare(this.row, that.row).
                compare(this.column, that.column).
                result();
    }

    @Override
    protected boolean equalsSame(CellLocator that) {
        return Objects.equals(sheet, that.sheet) && row == that.row && column == that.column;
    }

    @Override
    public int hashCode() {
        return Objects.hash(sheet, row, column);
    }

    @Override
    public String toString() {
        return "Cell " + toReference();
    }
}
