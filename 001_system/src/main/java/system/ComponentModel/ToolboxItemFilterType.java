package system.ComponentModel;

import system.ClrInt32;
import system.Enum;
import system.IClrInt;

/**
 * How a toolbox item filter string applies: Allow, Custom, Prevent or Require.
 */
public class ToolboxItemFilterType extends Enum implements IClrInt {
    /**
     * The int constants and the shared instances carry the same numbers, from Allow = 0 to Require
     * = 3.
     */
    public int value__;
    public static final int Allow = 0;
    public static final ToolboxItemFilterType _Allow = new ToolboxItemFilterType(0);
    public static final int Custom = 1;
    public static final ToolboxItemFilterType _Custom = new ToolboxItemFilterType(1);
    public static final int Prevent = 2;
    public static final ToolboxItemFilterType _Prevent = new ToolboxItemFilterType(2);
    public static final int Require = 3;
    public static final ToolboxItemFilterType _Require = new ToolboxItemFilterType(3);

    private ToolboxItemFilterType(int val) {
        value__ = val;
    }

    /**
     * A new instance starts as Allow (0).
     */
    public ToolboxItemFilterType() {
        value__ = 0;
    }

    public int getValue() {
        return value__;
    }

    /**
     * This changes the instance in place, so calling it on a shared constant such as _Allow
     * changes it for everyone who holds it.
     */
    public void setValue(int value) {
        value__ = value;
    }

    /**
     * The value is boxed as a ClrInt32 of the same number.
     */
    protected java.lang.Object GetValue() {
        return new ClrInt32(getValue());
    }
}
