package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.List;
import java.util.Map;

/**
 * Stores information about results of DOORS document comparison result:
 * paths to the compared documents and the ids of added, deleted and changed rows.
 */
public class DoorsDocumentDiffData extends DataObjectBase<DoorsDocumentDiff, DoorsDocumentDiffData> {
    public String beforeDocumentPath = "";
    public String currentDocumentPath = "";

    public String addedRowIds = "";
    public String deletedRowIds = "";
    public String changedRowIds = "";

    @Override
    public void getValidators(Map<String, DataValidator> validators) {
        super.getValidators(validators);

        // One validator, 0 to 4095 characters, is shared by all five fields.
        DataValidator textFieldValidator = new DataValidator(0, 4095);

        validators.put("beforeDocumentPath", textFieldValidator);
        validators.put("currentDocumentPath", textFieldValidator);
        validators.put("addedRowIds", textFieldValidator);
        validators.put("deletedRowIds", textFieldValidator);
        validators.put("changedRowIds", textFieldValidator);
    }

    /**
     * The row-id lists must not be null, because prepareIds calls isEmpty on them.
     */
    public void initialize(String beforeDocumentPath,
                           String currentDocumentPath,
                           List<Integer> addedRowIds,
                           List<Integer> deletedRowIds,
                           List<Integer> changedRowIds) {

        this.beforeDocumentPath = beforeDocumentPath;
        this.currentDocumentPath = currentDocumentPath;

        this.addedRowIds = prepareIds(addedRowIds);
        this.deletedRowIds = prepareIds(deletedRowIds);
        this.changedRowIds = prepareIds(changedRowIds);
    }

    /**
     * Converts a collection of integers into a single string
     * @param rowIds list of integers to be converted
     * @return string representation of a collection
     */
    private String prepareIds(List<Integer> rowIds) {
        if (rowIds.isEmpty()) {
            return "";
        }
        // Removes the brackets from List.toString, so [3, 7, 12] becomes "3, 7, 12", with ", " as
        // the separator.
        String listString = rowIds.toString();
        return listString.substring(1, listString.length() - 1);
    }
}
