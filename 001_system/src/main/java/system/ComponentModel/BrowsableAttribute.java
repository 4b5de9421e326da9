package system.ComponentModel;

import clr.compiler.ITypeable;

import system.Attribute;

/**
 * Whether a property or event is shown in a property browser.
 */
public class BrowsableAttribute extends Attribute {
    private boolean _browsable;

    public BrowsableAttribute(boolean browsable) {
        _browsable = browsable;
    }

    public BrowsableAttribute(ITypeable typeable) {
        // Built this way, _browsable stays false.
        super(typeable);
    }

}
