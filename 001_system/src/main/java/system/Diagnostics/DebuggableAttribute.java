package system.Diagnostics;

import clr.compiler.ITypeable;

import system.Attribute;

/**
 * How the just-in-time compiler treats the assembly for debugging.
 */
public class DebuggableAttribute extends Attribute {
    /**
     * Both flags are stored as given; the typeable constructor leaves them false.
     */
    private boolean _isJITTrackingEnabled;
    private boolean _isJITOptimizerDisabled;

    public DebuggableAttribute(boolean isJITTrackingEnabled, boolean isJITOptimizerDisabled) {
        _isJITTrackingEnabled = isJITTrackingEnabled;
        _isJITOptimizerDisabled = isJITOptimizerDisabled;
    }

    public DebuggableAttribute(ITypeable typeable) {
        super(typeable);
    }

}
