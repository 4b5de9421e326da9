package com.welvitro.ccollab.datamodel.client.unversioned.impl;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.unversioned.IWorkbookDiff;

import java.util.ArrayList;
import java.util.List;

/**
 * The sheets of two spreadsheet versions, as sent to the web client.
 */
public class DMWorkbookDiff implements IWorkbookDiff, IsSerializable {
    /**
     * The fields are declared as ArrayList rather than List so that GWT RPC only has to generate
     * serializers for the one concrete list type.
     */
    private ArrayList<String> sheetNames;
    private ArrayList<String> addedSheetNames;
    private ArrayList<String> deletedSheetNames;
    private ArrayList<String> hiddenSheetNames;

    /** For serialization. */
    @SuppressWarnings("unused")
    private DMWorkbookDiff() {
    }

    /**
     * The lists are kept as given, not copied, so the getters return the caller's own list
     * objects.
     */
    DMWorkbookDiff(ArrayList<String> sheetNames, ArrayList<String> addedSheetNames, ArrayList<String> deletedSheetNames,
            ArrayList<String> hiddenSheetNames) {
        this.sheetNames = sheetNames;
        this.addedSheetNames = addedSheetNames;
        this.deletedSheetNames = deletedSheetNames;
        this.hiddenSheetNames = hiddenSheetNames;
    }

    @Override
    public List<String> getSheetNames() {
        return sheetNames;
    }

    @Override
    public List<String> getAddedSheetNames() {
        return addedSheetNames;
    }

    @Override
    public List<String> getDeletedSheetNames() {
        return deletedSheetNames;
    }

    @Override
    public List<String> getHiddenSheetNames() {
        return hiddenSheetNames;
    }
}
