package com.welvitro.index;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The text rectangles of one page. Stored form: the number of rectangles (int), then for each its
 * text (modified UTF-8) and x, y, width, height (floats), as written by DataOutputStream.
 */
public class TextRectArray {

    private final List<TextRect> rects = new ArrayList<TextRect>();

    public int length() {
        return rects.size();
    }

    public TextRect at(int index) {
        return rects.get(index);
    }

    /** Adds a piece of text and its box. */
    public void add(String text, float x, float y, float w, float h) {
        rects.add(new TextRect(text, x, y, w, h));
    }

    /** Orders the rectangles for reading: top to bottom, then left to right. */
    public void sortElementsByCoordinates() {
        // List.sort is stable, so boxes with equal y and x keep insertion order. The box at (50,
        // 10) comes before the one at (10, 20).
        rects.sort(Comparator.comparingDouble(TextRect::getY).thenComparingDouble(TextRect::getX));
    }

    /** Adds the rectangles of the stored form read from the stream; the stream is not closed. */
    public void readFrom(InputStream in) throws IOException {
        // Adds to the rectangles already held and does not clear them first.
        DataInputStream data = new DataInputStream(in);
        // A negative count reads nothing. A count larger than the data ends in EOFException.
        int count = data.readInt();
        for (int i = 0; i < count; i++) {
            // Java evaluates arguments left to right, which matches the written order of text, x,
            // y, w, h.
            rects.add(new TextRect(data.readUTF(), data.readFloat(), data.readFloat(), data.readFloat(), data.readFloat()));
        }
    }

    /** Writes the stored form; the stream is flushed, not closed. */
    public void writeTo(OutputStream out) throws IOException {
        // Not closed, so the caller's stream stays open. The flush at the end passes through to
        // it.
        DataOutputStream data = new DataOutputStream(out);
        data.writeInt(rects.size());
        for (TextRect r : rects) {
            // writeUTF throws UTFDataFormatException for text longer than 65535 encoded bytes.
            data.writeUTF(r.text);
            data.writeFloat(r.getX());
            data.writeFloat(r.getY());
            data.writeFloat(r.getW());
            data.writeFloat(r.getH());
        }
        data.flush();
    }
}
