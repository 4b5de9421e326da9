/*
 * Marks a type that writes its own state into a SerializationInfo; it also extends Java's
 * Serializable.
 */
package system.Runtime.Serialization;

import java.io.Serializable;

public interface ISerializable extends Serializable
{
    void GetObjectData(SerializationInfo info, StreamingContext context);
}
