package system.Web.UI;

import clr.compiler.ITypeable;

import system.Attribute;

/**
 * How a control property is persisted in a page (a PersistenceMode value).
 */
public class PersistenceModeAttribute extends Attribute {
    private int _mode;

    /**
     * mode is kept as the raw integer and is not compared to the PersistenceMode values.
     */
    public PersistenceModeAttribute(int mode) {
        _mode = mode;
    }

    public PersistenceModeAttribute(ITypeable typeable) {
        super(typeable);
    }

}
