/*
 * Lets an object supply the object that should replace it, given a streaming context.
 */
package system.Runtime.Serialization;

public interface IObjectReference
{
    Object GetRealObject(StreamingContext context);
}
