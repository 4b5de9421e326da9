/*
 * Records a layout setting as an attribute: the int or short constructor stores a layout code that
 * get_Value returns, while Pack, Size and CharSet are public fields left at 0 until assigned.
 */
package system.Runtime.InteropServices;

import clr.compiler.ITypeable;

import system.Attribute;

public final class StructLayoutAttribute extends Attribute
{
////////////////////////////////////////////////////////////////////////////////////////////////////

    private int _layoutKind;
    public int Pack;
    public int Size;
    public int CharSet;

////////////////////////////////////////////////////////////////////////////////////////////////////

    public StructLayoutAttribute(int layoutKind) {
        _layoutKind = layoutKind;
    }

    /**
     * A short such as (short)2 widens to int, so get_Value returns 2, just as with the int
     * constructor.
     */
    public StructLayoutAttribute(short layoutKind) {
        _layoutKind = layoutKind;
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public int get_Value() {
        return _layoutKind;
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public StructLayoutAttribute(ITypeable iTypeable) {
        // This path only passes iTypeable to Attribute, so _layoutKind stays 0.
        super(iTypeable);
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

}
