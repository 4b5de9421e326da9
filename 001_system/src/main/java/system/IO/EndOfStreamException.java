package system.IO;

import clr.compiler.ITypeable;

/**
 * IOException subclass: Unable to read beyond the end of the stream.
 */
public class EndOfStreamException extends IOException {
    public EndOfStreamException() {
        // The same text BinaryReader passes when a read comes up short.
        super("Unable to read beyond the end of the stream.");
    }

    public EndOfStreamException(ITypeable typeable) {
        super(typeable);
    }

    public EndOfStreamException(String message) {
        super(message);
    }

    public EndOfStreamException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
