package clr.compiler;

import system.Type;

/**
 * A converted class that reports its own CLR Type (see ObjectStaticWrapper.GetType): the type
 * description of the exact class, or null for a subclass that has none of its own.
 */
public interface ITypeableImplementable extends ITypeable {
    /**
     * May return null for a subclass that has no type description of its own.
     */
    Type _GetType() throws ClassNotFoundException;
}
