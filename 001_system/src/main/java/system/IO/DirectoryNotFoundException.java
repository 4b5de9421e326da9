package system.IO;

import clr.compiler.ITypeable;

/**
 * IOException subclass: Could not find a part of the path.
 */
public class DirectoryNotFoundException extends IOException {
    public DirectoryNotFoundException() {
        // No path in this message; the throws in Directory and DirectoryInfo build one with the
        // path.
        super("Could not find a part of the path.");
    }

    public DirectoryNotFoundException(ITypeable typeable) {
        super(typeable);
    }

    public DirectoryNotFoundException(String message) {
        super(message);
    }

    public DirectoryNotFoundException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
