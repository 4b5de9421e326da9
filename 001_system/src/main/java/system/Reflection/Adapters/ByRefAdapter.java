/*
 * Wraps by-reference arguments in ObjectRefWrapper before a reflective call and strips the wrapper
 * afterwards; the stateless shared INSTANCE serves every caller.
 */
package system.Reflection.Adapters;

import clr.compiler.ITypeable;

import system.ObjectRefWrapper;
import system.Type;

public class ByRefAdapter implements ReflectionAdapter {
    private static final ByRefAdapter INSTANCE = new ByRefAdapter();

    public static ByRefAdapter getInstance() {
        return INSTANCE;
    }

    public ByRefAdapter() {
    }

    public ByRefAdapter(ITypeable t) {
    }

    public Object bind(final Type type, final Object value) {
        // An existing wrapper passes through, so binding twice never nests it. Value types stay
        // unwrapped, while a null reference value is still wrapped.
        return value instanceof ObjectRefWrapper || type.get_IsValueType()
               ? value
               : new ObjectRefWrapper(value);
    }

    public Object unbind(final Type type, final Object value) {
        if (value instanceof ObjectRefWrapper) {
            final ObjectRefWrapper wrapper = (ObjectRefWrapper) value;
            // Recursion strips every level of nesting, e.g. a wrapper around a wrapper around 5
            // yields 5.
            return this.unbind(type, wrapper.getValue());
        }
        else
            return value;
    }
}
