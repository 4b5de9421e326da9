/*
 * Holds marshalling settings as an attribute. A constructor stores one unmanaged-type code that
 * get_Value returns, and the remaining settings are public fields that callers assign after
 * construction.
 */
package system.Runtime.InteropServices;

import clr.compiler.ITypeable;

import system.Attribute;
import system.Type;

public final class MarshalAsAttribute extends Attribute
{
////////////////////////////////////////////////////////////////////////////////////////////////////

    public int SafeArraySubType;
    /**
     * No constructor sets these public fields, so each starts at 0 or null until a caller assigns
     * it.
     */
    public Type SafeArrayUserDefinedSubType;
    public int ArraySubType;
    public short SizeParamIndex;
    public int SizeConst;
    public String MarshalType;
    public Type MarshalTypeRef;
    public String MarshalCookie;

////////////////////////////////////////////////////////////////////////////////////////////////////

    private int _unmanagedType;

    public MarshalAsAttribute(int unmanagedtype) {
        this._unmanagedType = unmanagedtype;
    }

    /**
     * The short widens to int, so (short)20 and 20 both make get_Value return 20.
     */
    public MarshalAsAttribute(short unmanagedTypeKind) {
        _unmanagedType = unmanagedTypeKind;
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public int get_Value() {
        return _unmanagedType;
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    public MarshalAsAttribute(ITypeable iTypeable) {
        // Only hands iTypeable to the Attribute constructor, so _unmanagedType is left at 0.
        super(iTypeable);
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

}
