package com.welvitro.ccollab.datamodel.client.unversioned.impl;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.unversioned.IDocumentSearchResult;
import com.welvitro.ccollab.datamodel.client.unversioned.IPagedCoordinateBox;

import java.util.ArrayList;

/**
 * One match of a document search, as sent to clients.
 */
@SuppressWarnings("serial")
public class DocumentSearchResult implements IDocumentSearchResult, IsSerializable {
    /**
     * This is a concrete ArrayList so that GWT RPC knows which list type to serialize.
     */
    private ArrayList<IPagedCoordinateBox> boxes;

    /**
     * For serialization.
     */
    @SuppressWarnings("unused")
    private DocumentSearchResult() {
    }

    /**
     * The list is kept as given, not copied. Later changes to it by the caller show through
     * getBoxes, which also returns the same object.
     */
    public DocumentSearchResult(ArrayList<IPagedCoordinateBox> boxes) {
        this.boxes = boxes;
    }

    @Override
    public ArrayList<IPagedCoordinateBox> getBoxes() {
        return boxes;
    }
}
