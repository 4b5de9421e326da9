package system.ComponentModel;

import clr.compiler.ITypeable;

import system.Attribute;

/**
 * How a property is persisted by a designer (a DesignerSerializationVisibility value).
 */
public class DesignerSerializationVisibilityAttribute extends Attribute {
    private int _visibility;

    public DesignerSerializationVisibilityAttribute(int visibility) {
        _visibility = visibility;
    }

    public DesignerSerializationVisibilityAttribute(ITypeable typeable) {
        // Built this way, the visibility stays 0.
        super(typeable);
    }

}
