package system;

import clr.System.ObjectStaticWrapper;

import system.Globalization.CultureInfo;
import system.Reflection.Binder;
import system.Reflection.ConstructorInfo;

/**
 * Creates instances of types through their constructors.
 */
public final class Activator {
    /** Instance | Public, the constructors CreateInstance(Type) considers. */
    private static final int DEFAULT_BINDING = 4 | 16;

    private Activator() {
    }

    /** A new instance made by the public parameterless constructor; the zero value of a struct. */
    public static java.lang.Object CreateInstance(Type type) {
        if (type == null) {
            throw new ArgumentNullException("type");
        }
        // A struct is built directly through its Java no-arg constructor, even a private one,
        // which gives its zero value.
        if (type.get_IsValueType()) {
            try {
                java.lang.reflect.Constructor c = type.getWrappedClass().getDeclaredConstructor(new Class[0]);
                c.setAccessible(true);
                return c.newInstance(new java.lang.Object[0]);
            } catch (ReflectiveOperationException e) {
                // structs without a Java no-arg constructor go through the reflection metadata
            }
        }
        // The usual path: public instance constructors taking no arguments. It serves classes and
        // any struct the direct path could not build.
        return CreateInstance(type, DEFAULT_BINDING, null, new java.lang.Object[0], null, null);
    }

    /**
     * A new instance made by the constructor that bindingAttr and binder select for the runtime
     * types of args.
     */
    public static java.lang.Object CreateInstance(Type type, int bindingAttr, Binder binder, java.lang.Object[] args,
            CultureInfo culture, java.lang.Object[] activationAttributes) {
        if (type == null) {
            throw new ArgumentNullException("type");
        }
        if (type.get_IsAbstract()) {
            throw new MemberAccessException("Cannot create an abstract class.");
        }
        java.lang.Object[] actual = args == null ? new java.lang.Object[0] : args;
        Type[] types = new Type[actual.length];
        for (int i = 0; i < actual.length; i++) {
            // A null argument has no runtime type, so it is matched as Object.
            types[i] = actual[i] == null ? ObjectStaticWrapper.GetType(java.lang.Object.class) : ObjectStaticWrapper.GetType(actual[i]);
        }
        // When neither bit 4 nor bit 8 is set, Instance (4) is added, so the constructor lookup
        // has an instance flag.
        ConstructorInfo ctor = type.GetConstructor((bindingAttr & (4 | 8)) == 0 ? bindingAttr | 4 : bindingAttr, binder, types, null);
        if (ctor == null) {
            throw new MissingMethodException("Constructor on type '" + type.get_FullName() + "' not found.");
        }
        return ctor.Invoke(actual);
    }
}
