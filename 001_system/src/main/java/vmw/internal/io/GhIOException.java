/*
 * IOException that can carry any Throwable as its cause, as the stream wrappers use it.
 */
package vmw.internal.io;

import java.io.IOException;

public class GhIOException extends IOException {

    public GhIOException(Throwable t) {
        initCause(t);
    }

    public GhIOException(String s) {
        super(s);
    }

    public GhIOException() {
        super();
    }
}
