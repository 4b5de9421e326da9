package Novell.Directory.Ldap.Asn1;

import clr.compiler.ITypeable;

import system.IO.Stream;

/**
 * A constructed ASN.1 value (SEQUENCE, SET and their OF forms): an ordered list of components.
 */
public abstract class Asn1Structured extends Asn1Object {
    private Asn1Object[] content;
    private int contentIndex;

    protected Asn1Structured(Asn1Identifier id) {
        this(id, 10);
    }

    protected Asn1Structured(Asn1Identifier id, int size) {
        super(id);
        // At least one slot, so the doubling in add always grows the array (0 * 2 would stay 0).
        content = new Asn1Object[Math.max(size, 1)];
    }

    protected Asn1Structured(Asn1Identifier id, Asn1Object[] newContent, int size) {
        super(id);
        // The array is taken as given; size is the number of slots in use, and add writes after
        // them.
        content = newContent;
        contentIndex = size;
    }

    protected Asn1Structured(ITypeable typeable) {
        super(typeable);
        content = new Asn1Object[10];
    }

    public void encode(Asn1Encoder enc, Stream out) {
        enc.encode(this, out);
    }

    /** Decodes components from in until the len content bytes are used up. */
    protected void decodeStructured(Asn1Decoder dec, Stream in, int len) {
        int[] componentLen = new int[1];
        // Each pass subtracts the full encoded size of one component (identifier, length and
        // contents) from componentLen[0]; the loop stops when len reaches zero or below.
        while (len > 0) {
            add(dec.decode(in, componentLen));
            len -= componentLen[0];
        }
    }

    /** The components in order (a new array). */
    public Asn1Object[] toArray() {
        Asn1Object[] copy = new Asn1Object[contentIndex];
        System.arraycopy(content, 0, copy, 0, contentIndex);
        return copy;
    }

    public void add(Asn1Object value) {
        if (contentIndex == content.length) {
            // Capacity doubles when full, for example 10, 20, 40.
            Asn1Object[] grown = new Asn1Object[content.length * 2];
            System.arraycopy(content, 0, grown, 0, contentIndex);
            content = grown;
        }
        content[contentIndex++] = value;
    }

    public void set_Renamed(int index, Asn1Object value) {
        // Bounds are the number of components added, not the array's capacity.
        if (index < 0 || index >= contentIndex) {
            throw new system.IndexOutOfRangeException("Asn1Structured: set: index " + index + ", size " + contentIndex);
        }
        content[index] = value;
    }

    public Asn1Object get_Renamed(int index) {
        if (index < 0 || index >= contentIndex) {
            throw new system.IndexOutOfRangeException("Asn1Structured: get: index " + index + ", size " + contentIndex);
        }
        return content[index];
    }

    public int size() {
        return contentIndex;
    }

    /** type, then the components separated by ", ", then " }". */
    public String toString(String type) {
        StringBuilder sb = new StringBuilder(type);
        for (int i = 0; i < contentIndex; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(content[i]);
        }
        sb.append(" }");
        return super.toString() + sb;
    }
}
