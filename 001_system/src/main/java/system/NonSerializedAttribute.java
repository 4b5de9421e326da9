/*
 * Marker attribute with no state of its own; both constructors only reach the base Attribute.
 */
package system;

import clr.compiler.ITypeable;

public final class NonSerializedAttribute extends Attribute {

    public NonSerializedAttribute(ITypeable t) {
        super(t);
    }
    
    public NonSerializedAttribute() {
    }
}
