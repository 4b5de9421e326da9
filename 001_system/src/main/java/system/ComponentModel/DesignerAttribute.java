package system.ComponentModel;

import clr.compiler.ITypeable;

import system.Attribute;

/**
 * The designer of a component, by type name and base type.
 */
public class DesignerAttribute extends Attribute {
    private String _designerTypeName;
    private system.Type _designerBaseType;

    public DesignerAttribute(String designerTypeName, system.Type designerBaseType) {
        _designerTypeName = designerTypeName;
        _designerBaseType = designerBaseType;
    }

    public DesignerAttribute(ITypeable typeable) {
        // Built this way, the designer type name and base type stay null.
        super(typeable);
    }

}
