package system;

import clr.compiler.ITypeable;

/**
Indicates that the COM threading model for an application is
multithreaded apartment (MTA).
*/
public final class MTAThreadAttribute extends Attribute {

    /**
     * Marker attribute with no state of its own.
     */
    public MTAThreadAttribute(ITypeable c) {
        super(c);
    }

    public MTAThreadAttribute() {}
}
