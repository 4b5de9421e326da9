package com.welvitro.ccollab.datamodel.client.unversioned.impl;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.unversioned.IDocumentPageDiff;
import com.welvitro.ccollab.datamodel.client.unversioned.IPagedCoordinateBox;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Differences on one page of a document, as sent to clients.
 */
@SuppressWarnings("serial")
public class DMDocumentPageDiff implements IDocumentPageDiff, IsSerializable {
    private int page;
    private ArrayList<IPagedCoordinateBox> diffBoxes;
    /**
     * Parallel with ys, widths and heights: index i of each array is the same text position.
     */
    private int[] xs;
    private int[] ys;
    private int[] widths;
    private int[] heights;
    /**
     * Lookups use box equals and hashCode, so keys should be value-equal boxes such as
     * DMPagedCoordinateBox.
     */
    private HashMap<IPagedCoordinateBox, IPagedCoordinateBox> positions;

    /**
     * For serialization.
     */
    @SuppressWarnings("unused")
    private DMDocumentPageDiff() {
    }

    /**
     * Stores the list, arrays and map as given, without copying; later changes the caller makes
     * show through the getters.
     */
    public DMDocumentPageDiff(int page, ArrayList<IPagedCoordinateBox> diffBoxes, int[] xs, int[] ys, int[] widths, int[] heights,
                              HashMap<IPagedCoordinateBox, IPagedCoordinateBox> positions) {
        this.page = page;
        this.diffBoxes = diffBoxes;
        this.xs = xs;
        this.ys = ys;
        this.widths = widths;
        this.heights = heights;
        this.positions = positions;
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public ArrayList<IPagedCoordinateBox> getDiffBoxes() {
        return diffBoxes;
    }

    @Override
    public int[] getXs() {
        return xs;
    }

    @Override
    public int[] getYs() {
        return ys;
    }

    @Override
    public int[] getWidths() {
        return widths;
    }

    @Override
    public int[] getHeights() {
        return heights;
    }

    @Override
    public HashMap<IPagedCoordinateBox, IPagedCoordinateBox> getPositions() {
        return positions;
    }
}
