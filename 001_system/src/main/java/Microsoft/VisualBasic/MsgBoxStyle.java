/*
 * Defines the message box style codes as int constants plus shared MsgBoxStyle instances, and
 * builds OPTIONS_MAP, which Interaction.MsgBox reads for the button labels of a button-set code.
 * The codes are bit flags meant to be ORed together. Values 0 to 5 pick the button set, 16, 32, 48
 * and 64 the icon, 256 and 512 the default button, and larger powers of two other options. MsgBox
 * decodes a combined value such as 36 (YesNo 4 plus Question 32) with bit masks, not through
 * getEnumForValue.
 */
package Microsoft.VisualBasic;

import java.util.HashMap;

import system.ClrInt32;
import system.IClrInt;

public class MsgBoxStyle extends system.Enum
    implements IClrInt
{

    private MsgBoxStyle(int value)
    {
        value__ = value;
    }

    public MsgBoxStyle()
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
     * Only single listed codes resolve, so a combined value such as 36 throws
     * IllegalArgumentException. Code 0 returns _ApplicationModal, although OKOnly and
     * DefaultButton1 share that code.
     */
    public static MsgBoxStyle getEnumForValue(int value)
    {
        switch(value)
        {
        case 0:
            return _ApplicationModal;

        case 1:
            return _OKCancel;

        case 2:
            return _AbortRetryIgnore;

        case 3:
            return _YesNoCancel;

        case 4:
            return _YesNo;

        case 5:
            return _RetryCancel;

        case 16:
            return _Critical;

        case 32:
            return _Question;

        case 48:
            return _Exclamation;

        case 64:
            return _Information;

        case 256: 
            return _DefaultButton2;

        case 512: 
            return _DefaultButton3;

        case 4096: 
            return _SystemModal;

        case 16384: 
            return _MsgBoxHelp;

        case 65536: 
            return _MsgBoxSetForeground;

        case 524288: 
            return _MsgBoxRight;

        case 1048576: 
            return _MsgBoxRtlReading;
        }
        throw new IllegalArgumentException((new StringBuffer()).append("The value ").append(value).append(" is not").append(" valid for enumeration MsgBoxStyle").toString());
    }

    protected Object GetValue()
    {
        return new ClrInt32(getValue());
    }

    public int value__;
    /**
     * Filled by the static block when the class loads. Each value must be a non-empty String array
     * whose labels name MsgBoxResult constants, because MsgBox casts it, indexes it and parses the
     * chosen label.
     */
    public static HashMap OPTIONS_MAP;
    public static final int ApplicationModal = 0;
    public static final MsgBoxStyle _ApplicationModal = new MsgBoxStyle(0);
    /**
     * These are separate instances with the same value as _ApplicationModal, and
     * getEnumForValue(0) never returns them.
     */
    public static final int DefaultButton1 = 0;
    public static final MsgBoxStyle _DefaultButton1 = new MsgBoxStyle(0);
    public static final int OKOnly = 0;
    public static final MsgBoxStyle _OKOnly = new MsgBoxStyle(0);
    public static final int OKCancel = 1;
    public static final MsgBoxStyle _OKCancel = new MsgBoxStyle(1);
    public static final int AbortRetryIgnore = 2;
    public static final MsgBoxStyle _AbortRetryIgnore = new MsgBoxStyle(2);
    public static final int YesNoCancel = 3;
    public static final MsgBoxStyle _YesNoCancel = new MsgBoxStyle(3);
    public static final int YesNo = 4;
    public static final MsgBoxStyle _YesNo = new MsgBoxStyle(4);
    public static final int RetryCancel = 5;
    public static final MsgBoxStyle _RetryCancel = new MsgBoxStyle(5);
    public static final int Critical = 16;
    public static final MsgBoxStyle _Critical = new MsgBoxStyle(16);
    public static final int Question = 32;
    public static final MsgBoxStyle _Question = new MsgBoxStyle(32);
    /**
     * 48 is 16 plus 32, so Exclamation shares bits with Critical and Question. MsgBox must test it
     * before either of them.
     */
    public static final int Exclamation = 48;
    public static final MsgBoxStyle _Exclamation = new MsgBoxStyle(48);
    public static final int Information = 64;
    public static final MsgBoxStyle _Information = new MsgBoxStyle(64);
    public static final int DefaultButton2 = 256;
    public static final MsgBoxStyle _DefaultButton2 = new MsgBoxStyle(256);
    public static final int DefaultButton3 = 512;
    public static final MsgBoxStyle _DefaultButton3 = new MsgBoxStyle(512);
    public static final int SystemModal = 4096;
    public static final MsgBoxStyle _SystemModal = new MsgBoxStyle(4096);
    public static final int MsgBoxHelp = 16384;
    public static final MsgBoxStyle _MsgBoxHelp = new MsgBoxStyle(16384);
    public static final int MsgBoxSetForeground = 65536;
    public static final MsgBoxStyle _MsgBoxSetForeground = new MsgBoxStyle(65536);
    public static final int MsgBoxRight = 524288;
    public static final MsgBoxStyle _MsgBoxRight = new MsgBoxStyle(524288);
    public static final int MsgBoxRtlReading = 1048576;
    public static final MsgBoxStyle _MsgBoxRtlReading = new MsgBoxStyle(1048576);

    static 
    {
        // There is no entry for 0 (OKOnly), so MsgBox shows a plain message dialog for it. Label
        // order is display order, and MsgBox returns the MsgBoxResult code of the clicked label.
        OPTIONS_MAP = new HashMap();
        OPTIONS_MAP.put(new Integer(1), new String[] {
            "Ok", "Cancel"
        });
        OPTIONS_MAP.put(new Integer(3), new String[] {
            "Yes", "No", "Cancel"
        });
        OPTIONS_MAP.put(new Integer(4), new String[] {
            "Yes", "No"
        });
        OPTIONS_MAP.put(new Integer(5), new String[] {
            "Retry", "Cancel"
        });
        OPTIONS_MAP.put(new Integer(2), new String[] {
            "Abort", "Retry", "Ignore"
        });
    }
}
