package system.Drawing;

import system.Attribute;
import system.Type;

/**
 * The toolbox image of a component: the bitmap resource named after the given type.
 */
public class ToolboxBitmapAttribute extends Attribute {
    private final Type _type;

    public ToolboxBitmapAttribute(Type t) {
        // A null type is kept as given.
        _type = t;
    }

    public Type get_Type() {
        return _type;
    }
}
