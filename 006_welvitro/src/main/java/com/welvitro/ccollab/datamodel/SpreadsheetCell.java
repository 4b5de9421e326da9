package com.welvitro.ccollab.datamodel;

/**
 * A cell of a spreadsheet file version.
 */
public class SpreadsheetCell extends EngineObjectBase<SpreadsheetCell, SpreadsheetCellData> {
    public SpreadsheetCell(Engine engine, SpreadsheetCellData data) {
        super(engine, data);
    }

    public String getSheet() {
        return data.sheet;
    }

    /**
     * Unboxes the stored Integer, which defaults to 0.
     */
    public int getRow() {
        return data.row;
    }

    public int getColumn() {
        return data.column;
    }
}
