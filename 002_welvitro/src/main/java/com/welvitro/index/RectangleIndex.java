package com.welvitro.index;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds which of a page's rectangles holds a point; rectangles are numbered in the order added.
 */
public class RectangleIndex {

    private final List<Rectangle2D> rects = new ArrayList<Rectangle2D>();

    public void add(Rectangle2D rect) {
        rects.add(rect);
    }

    /** The number of the first rectangle containing the point (edges included), or -1. */
    public int lookup(Point2D point) {
        // A linear scan, so the cost grows with the number of rectangles. An empty index gives -1.
        for (int i = 0; i < rects.size(); i++) {
            Rectangle2D r = rects.get(i);
            // Edges count as inside, so a point on a border shared by two rectangles goes to the
            // one added first.
            if (point.getX() >= r.getMinX() && point.getX() <= r.getMaxX()
                    && point.getY() >= r.getMinY() && point.getY() <= r.getMaxY()) {
                return i;
            }
        }
        return -1;
    }
}
