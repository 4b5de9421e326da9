package system.Runtime.Serialization;

import clr.compiler.ITypeable;

/**
 * Told when the deserialization of the whole object graph is complete.
 */
public interface IDeserializationCallback extends ITypeable {
    /**
     * Called once the whole object graph is built, so every object it refers to is complete.
     */
    void OnDeserialization(Object sender);
}
