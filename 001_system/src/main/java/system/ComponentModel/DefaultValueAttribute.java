package system.ComponentModel;

import clr.compiler.ITypeable;

import system.Attribute;

/**
 * The default value of a property.
 */
public class DefaultValueAttribute extends Attribute {
    private String _value;

    public DefaultValueAttribute(String value) {
        _value = value;
    }

    public DefaultValueAttribute(ITypeable typeable) {
        // Built this way, _value stays null.
        super(typeable);
    }

    public String get_Value() {
        return _value;
    }
}
