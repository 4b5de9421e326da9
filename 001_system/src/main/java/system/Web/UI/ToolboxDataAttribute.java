package system.Web.UI;

import clr.compiler.ITypeable;

import system.Attribute;

/**
 * The tag a toolbox inserts for a custom control.
 */
public class ToolboxDataAttribute extends Attribute {
    private String _data;

    public ToolboxDataAttribute(String data) {
        _data = data;
    }

    public ToolboxDataAttribute(ITypeable typeable) {
        super(typeable);
    }

    /**
     * Null when built through the ITypeable constructor; otherwise the data as passed.
     */
    public String get_Data() {
        return _data;
    }
}
