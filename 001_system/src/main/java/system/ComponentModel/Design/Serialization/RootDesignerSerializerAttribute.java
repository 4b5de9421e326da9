package system.ComponentModel.Design.Serialization;

import clr.compiler.ITypeable;

import system.Attribute;

/**
 * The serializer of a root designer.
 */
public class RootDesignerSerializerAttribute extends Attribute {
    private String _serializerTypeName;
    private String _baseSerializerTypeName;
    private boolean _reloadable;

    public RootDesignerSerializerAttribute(String serializerTypeName, String baseSerializerTypeName, boolean reloadable) {
        _serializerTypeName = serializerTypeName;
        _baseSerializerTypeName = baseSerializerTypeName;
        _reloadable = reloadable;
    }

    public RootDesignerSerializerAttribute(ITypeable typeable) {
        // Built this way, both type names stay null and reloadable stays false.
        super(typeable);
    }

}
