/*
 * Finds a serialization surrogate for a type and context; selectors link into a chain through
 * ChainSelector and GetNextSelector.
 */
package system.Runtime.Serialization;

import system.ObjectRefWrapper;
import system.Type;

public interface ISurrogateSelector {
    ISurrogateSelector GetNextSelector();
    ISerializationSurrogate GetSurrogate(Type type, StreamingContext context, ObjectRefWrapper selector);
    void ChainSelector(ISurrogateSelector selector);
}
