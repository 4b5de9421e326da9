package system.ComponentModel;

import clr.compiler.ITypeable;

import system.Attribute;

/**
 * The editor of a property, by type names.
 */
public class EditorAttribute extends Attribute {
    private String _typeName;
    private String _baseTypeName;

    /**
     * Both type names stay null here and with the ITypeable constructor.
     */
    public EditorAttribute() {
    }

    public EditorAttribute(String typeName, String baseTypeName) {
        _typeName = typeName;
        _baseTypeName = baseTypeName;
    }

    public EditorAttribute(ITypeable typeable) {
        super(typeable);
    }

}
