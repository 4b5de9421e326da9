package system.ComponentModel;

import clr.System.ObjectStaticWrapper;
import clr.compiler.ITypeable;

import system.ArgumentNullException;
import system.IFormattable;
import system.NotSupportedException;
import system.Type;
import system.Globalization.CultureInfo;

/**
 * Converts values of a type to and from other types; this base converts only to String, through
 * the value's own text.
 */
public class TypeConverter extends system.Object {
    public TypeConverter() {
        super();
    }

    public TypeConverter(ITypeable typeable) {
        super(typeable);
    }

    /**
     * No source type is ever accepted, which matches ConvertFrom always throwing.
     */
    public boolean CanConvertFrom(ITypeDescriptorContext context, Type sourceType) {
        return false;
    }

    public boolean CanConvertTo(ITypeDescriptorContext context, Type destinationType) {
        // This is an identity test, true only for the very Type object that GetType(String.class)
        // returns.
        return destinationType == ObjectStaticWrapper.GetType(String.class);
    }

    /**
     * This always throws, and the message names the value's type or "(null)".
     */
    public Object ConvertFrom(ITypeDescriptorContext context, CultureInfo culture, Object value) {
        throw new NotSupportedException(getClass().getSimpleName() + " cannot convert from "
                + (value == null ? "(null)" : ObjectStaticWrapper.GetType(value).get_FullName()) + ".");
    }

    /** The value's text for String (culture-specific where the value is formattable). */
    public Object ConvertTo(ITypeDescriptorContext context, CultureInfo culture, Object value, Type destinationType) {
        // The destination is checked before the value, so a null destination throws even when the
        // value is null.
        if (destinationType == null) {
            throw new ArgumentNullException("destinationType");
        }
        if (destinationType == ObjectStaticWrapper.GetType(String.class)) {
            // A null value converts to the empty string, not to an exception.
            if (value == null) {
                return "";
            }
            // Culture-specific text is used only when a culture is given; the null format asks for
            // the general form.
            if (value instanceof IFormattable && culture != null) {
                return ((IFormattable) value).ToString(null, culture);
            }
            return value.toString();
        }
        // Only String is supported; every other destination ends up here.
        throw new NotSupportedException(getClass().getSimpleName() + " is unable to convert "
                + (value == null ? "(null)" : ObjectStaticWrapper.GetType(value).get_FullName()) + " to "
                + destinationType.get_FullName() + ".");
    }
}
