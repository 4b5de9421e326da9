package system.Runtime.Serialization.Formatters.Binary;

import system.IO.Stream;
import system.Runtime.Remoting.Messaging.Header;
import system.Runtime.Remoting.Messaging.HeaderHandler;
import system.Runtime.Remoting.Messaging.IRemotingFormatter;
import system.Runtime.Serialization.ISurrogateSelector;
import system.Runtime.Serialization.SerializationBinder;
import system.Runtime.Serialization.StreamingContext;

/**
 * Stand-in: the binary formatter the remoting layer creates. The .NET binary wire format is not
 * implemented here, so both kinds (isFormatterGH or not) read and write through GHBinaryFormatter's
 * Java object stream.
 */
public class BinaryFormatter extends system.Object implements IRemotingFormatter {
    private final GHBinaryFormatter _formatter;

    /**
     * The one-argument form has no surrogate selector, and its context is built from the state
     * value 255.
     */
    public BinaryFormatter(boolean isFormatterGH) {
        this(null, new StreamingContext(255), isFormatterGH);
    }

    public BinaryFormatter(ISurrogateSelector selector, StreamingContext context, boolean isFormatterGH) {
        // isFormatterGH is ignored. All state lives in the wrapped formatter, so the getters and
        // setters below read and change it directly.
        _formatter = new GHBinaryFormatter(selector, context);
    }

    public SerializationBinder get_Binder() {
        return _formatter.get_Binder();
    }

    public void set_Binder(SerializationBinder value) {
        _formatter.set_Binder(value);
    }

    public StreamingContext get_Context() {
        return _formatter.get_Context();
    }

    public void set_Context(StreamingContext value) {
        _formatter.set_Context(value);
    }

    public ISurrogateSelector get_SurrogateSelector() {
        return _formatter.get_SurrogateSelector();
    }

    public void set_SurrogateSelector(ISurrogateSelector value) {
        _formatter.set_SurrogateSelector(value);
    }

    public Object Deserialize(Stream serializationStream) {
        return _formatter.Deserialize(serializationStream);
    }

    public Object Deserialize(Stream serializationStream, HeaderHandler handler) {
        // Header handling is left entirely to the wrapped formatter.
        return _formatter.Deserialize(serializationStream, handler);
    }

    public void Serialize(Stream serializationStream, Object graph) {
        _formatter.Serialize(serializationStream, graph);
    }

    public void Serialize(Stream serializationStream, Object graph, Header[] headers) {
        _formatter.Serialize(serializationStream, graph, headers);
    }
}
