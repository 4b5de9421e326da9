package com.welvitro.index;

import java.awt.geom.Rectangle2D;

/**
 * A piece of text on a page and the box it occupies (page coordinates, y growing downwards).
 */
public class TextRect {

    public final String text;
    private final float x;
    private final float y;
    private final float w;
    private final float h;

    /**
     * Package-private, so instances are made only by code of this package such as TextRectArray.
     */
    TextRect(String text, float x, float y, float w, float h) {
        this.text = text;
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    public String getText() {
        return text;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getW() {
        return w;
    }

    public float getH() {
        return h;
    }

    public Rectangle2D toRectangle2D() {
        // A new rectangle on each call. Since y grows downwards, x and y are its top-left corner.
        return new Rectangle2D.Float(x, y, w, h);
    }
}
