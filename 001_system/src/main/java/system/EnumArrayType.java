package system;

import clr.System.ArrayStaticWrapper;

/**
 * The type of an array of an enum: its elements report the enum type, whatever Java array
 * (of the enum class or of its underlying integers) holds them.
 */
public class EnumArrayType extends WrapperType {
    private final Type _elementType;

    public EnumArrayType(Type enumType) {
        // A zero-length array of the enum's wrapped class is built only to get that class's array
        // class.
        super(java.lang.reflect.Array.newInstance(enumType.getWrappedClass(), 0).getClass(), ArrayStaticWrapper.class);
        _elementType = enumType;
    }

    public Type GetElementType() {
        return _elementType;
    }

    public String get_FullName() {
        // The name comes from the element type, e.g. "Ns.Shade" gives "Ns.Shade[]".
        return _elementType.get_FullName() + "[]";
    }
}
