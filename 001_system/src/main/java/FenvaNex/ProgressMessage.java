package FenvaNex;

import clr.compiler.ITypeable;

/**
 * A message reporting the progress of an operation. Its text is built by the subclass into
 * _formatString; the level tells how to show it: 0 information, 1 error, 2 warning.
 */
public abstract class ProgressMessage extends system.Object {
    protected String _formatString;
    protected int _level;

    protected ProgressMessage(int level) {
        _level = level;
    }

    /**
     * This constructor sets neither the level nor the text, so the subclass must fill both in.
     */
    protected ProgressMessage(ITypeable typeable) {
        super(typeable);
    }

    /** The message text. */
    public String getMessage() {
        return _formatString;
    }

    public String toString() {
        return _formatString;
    }
}
