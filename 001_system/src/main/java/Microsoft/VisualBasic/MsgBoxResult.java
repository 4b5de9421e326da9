/*
 * Holds the dialog result codes 1 to 7 both as int constants and as shared MsgBoxResult instances.
 * Interaction.MsgBox parses a clicked label name into one of these and returns its code.
 */
package Microsoft.VisualBasic;

import system.ClrInt32;
import system.IClrInt;

public class MsgBoxResult extends system.Enum
    implements IClrInt
{

    private MsgBoxResult(int value)
    {
        value__ = value;
    }

    public MsgBoxResult()
    {
    }

    public int getValue()
    {
        return value__;
    }

    public void setValue(int value)
    {
        value__ = value;
    }

    /**
     * Returns the shared instance for a code and throws IllegalArgumentException for anything
     * outside 1 to 7. setValue on a returned instance changes it for every holder.
     */
    public static MsgBoxResult getEnumForValue(int value)
    {
        switch(value)
        {
        case 1:
            return _OK;

        case 2:
            return _Cancel;

        case 3:
            return _Abort;

        case 4:
            return _Retry;

        case 5:
            return _Ignore;

        case 6:
            return _Yes;

        case 7:
            return _No;
        }
        throw new IllegalArgumentException((new StringBuffer()).append("The value ").append(value).append(" is not").append(" valid for enumeration MsgBoxResult").toString());
    }

    protected Object GetValue()
    {
        return new ClrInt32(getValue());
    }

    public int value__;
    public static final int OK = 1;
    public static final MsgBoxResult _OK = new MsgBoxResult(1);
    public static final int Cancel = 2;
    public static final MsgBoxResult _Cancel = new MsgBoxResult(2);
    public static final int Abort = 3;
    public static final MsgBoxResult _Abort = new MsgBoxResult(3);
    public static final int Retry = 4;
    public static final MsgBoxResult _Retry = new MsgBoxResult(4);
    public static final int Ignore = 5;
    public static final MsgBoxResult _Ignore = new MsgBoxResult(5);
    public static final int Yes = 6;
    public static final MsgBoxResult _Yes = new MsgBoxResult(6);
    public static final int No = 7;
    public static final MsgBoxResult _No = new MsgBoxResult(7);
}
