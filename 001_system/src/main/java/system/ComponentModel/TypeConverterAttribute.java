package system.ComponentModel;

import clr.compiler.ITypeable;

import system.Attribute;

/**
 * The type converter of a type or property.
 */
public class TypeConverterAttribute extends Attribute {
    private system.Type _type;

    /**
     * The type is stored as given, and null is accepted.
     */
    public TypeConverterAttribute(system.Type type) {
        _type = type;
    }

    /**
     * _type stays null with this constructor.
     */
    public TypeConverterAttribute(ITypeable typeable) {
        super(typeable);
    }

}
