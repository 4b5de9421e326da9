/*
 * Read-only view of a stored DOORS comparison: the two document paths and the added, changed and
 * deleted row ids, which DoorsDocumentDiffData stores as text such that ids 3 and 7 read "3, 7".
 */
package com.welvitro.ccollab.datamodel;

public class DoorsDocumentDiff extends EngineObjectBase<DoorsDocumentDiff, DoorsDocumentDiffData> {
    public DoorsDocumentDiff(Engine engine, DoorsDocumentDiffData data) {
        super(engine, data);
    }

    public String getBeforeDocumentPath() {
        return data.beforeDocumentPath;
    }

    public String getCurrentDocumentPath() {
        return data.currentDocumentPath;
    }

    public String getAddedRowIds() {
        return data.addedRowIds;
    }

    public String getChangedRowIds() {
        return data.changedRowIds;
    }

    public String getDeletedRowIds() {
        return data.deletedRowIds;
    }
}
