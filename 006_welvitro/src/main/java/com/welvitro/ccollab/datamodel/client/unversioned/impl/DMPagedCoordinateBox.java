package com.welvitro.ccollab.datamodel.client.unversioned.impl;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.unversioned.IPagedCoordinateBox;

import java.util.Objects;

/**
 * A rectangle on a page of a document, as sent to clients; boxes with the same values are equal.
 */
@SuppressWarnings("serial")
public class DMPagedCoordinateBox implements IPagedCoordinateBox, IsSerializable {
    private int page;
    private int x;
    private int y;
    private int width;
    private int height;
    private int pinNumber;

    /**
     * For serialization.
     */
    @SuppressWarnings("unused")
    private DMPagedCoordinateBox() {
    }

    public DMPagedCoordinateBox(int page, int x, int y, int width, int height, int pinNumber) {
        this.page = page;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.pinNumber = pinNumber;
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public int getX() {
        return x;
    }

    @Override
    public int getY() {
        return y;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getPinNumber() {
        return pinNumber;
    }

    /**
     * Value equality over all six fields; boxes that differ only in pin number are different map
     * keys.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // A box of another IPagedCoordinateBox class never equals this one, even with the same
        // values.
        if (!(o instanceof DMPagedCoordinateBox)) {
            return false;
        }
        DMPagedCoordinateBox that = (DMPagedCoordinateBox) o;
        return page == that.page && x == that.x && y == that.y && width == that.width && height == that.height
                && pinNumber == that.pinNumber;
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields as equals, because boxes are used as hash map keys.
        return Objects.hash(page, x, y, width, height, pinNumber);
    }

    @Override
    public String toString() {
        // The pin number is left out, so unequal boxes can print alike, e.g. "Page 2 [10,20
        // 30x40]".
        return "Page " + page + " [" + x + "," + y + " " + width + "x" + height + "]";
    }
}
