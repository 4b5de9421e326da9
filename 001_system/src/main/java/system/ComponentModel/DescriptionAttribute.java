package system.ComponentModel;

import clr.compiler.ITypeable;

import system.Attribute;

/**
 * The description of a property or event.
 */
public class DescriptionAttribute extends Attribute {
    private String _description;

    public DescriptionAttribute() {
        // The no-argument form gives an empty description, not null.
        this("");
    }

    public DescriptionAttribute(String description) {
        _description = description;
    }

    public DescriptionAttribute(ITypeable typeable) {
        super(typeable);
    }

    public String get_Description() {
        // Goes through get_DescriptionValue so a subclass that overrides it supplies the text.
        return get_DescriptionValue();
    }

    protected String get_DescriptionValue() {
        return _description;
    }

    protected void set_DescriptionValue(String value) {
        _description = value;
    }
}
