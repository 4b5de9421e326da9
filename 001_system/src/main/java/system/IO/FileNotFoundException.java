package system.IO;

import clr.compiler.ITypeable;

/**
 * IOException subclass: Unable to find the specified file.
 */
public class FileNotFoundException extends IOException {
    /**
     * Subclass of IOException, so a handler for IOException also catches this.
     */
    public FileNotFoundException() {
        super("Unable to find the specified file.");
    }

    public FileNotFoundException(ITypeable typeable) {
        super(typeable);
    }

    public FileNotFoundException(String message) {
        super(message);
    }

    public FileNotFoundException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
