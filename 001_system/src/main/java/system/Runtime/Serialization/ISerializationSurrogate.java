/*
 * Saves and rebuilds objects on behalf of another type: GetObjectData writes an object's state,
 * and SetObjectData restores it from a SerializationInfo.
 */
package system.Runtime.Serialization;

public interface ISerializationSurrogate
{
    Object SetObjectData(Object obj, SerializationInfo info, StreamingContext context, ISurrogateSelector selector);

    void GetObjectData(Object obj, SerializationInfo info, StreamingContext context);
}
