package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Map;

/**
 * A cell of a spreadsheet file version; locations in spreadsheets store the id of this row.
 */
public class SpreadsheetCellData extends DataObjectBase<SpreadsheetCell, SpreadsheetCellData> {
    public Integer versionId = 0;
    public String sheet = "";
    public Integer row = 0;
    public Integer column = 0;

    @Override
    public void getValidators(Map<String, DataValidator> validators) {
        super.getValidators(validators);
        validators.put("versionId", DataValidator.getIndexedId().setForeignKey(VersionData.class, false));
        // The sheet name may be empty. Row and column have a lower bound of 0 and default to 0.
        validators.put("sheet", new DataValidator(0, 255));
        validators.put("row", new DataValidator(0, Integer.MAX_VALUE));
        validators.put("column", new DataValidator(0, Integer.MAX_VALUE));
    }

    /**
     * Stores the version's id, which ties the cell to that file version.
     */
    void initialize(Version version, String sheet, int row, int column) {
        this.versionId = version.getId();
        this.sheet = sheet;
        this.row = row;
        this.column = column;
    }
}
