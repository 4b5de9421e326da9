package system.ComponentModel.Design;

import clr.compiler.ITypeable;

import system.EventArgs;
import system.EventHandler;

/**
 * A command of a designer menu: its ID, its state, and the handler that runs it.
 */
public class MenuCommand extends system.Object {
    private EventHandler _handler;
    private CommandID _commandID;
    /**
     * A new command starts enabled and visible, not checked.
     */
    private boolean _enabled = true;
    private boolean _visible = true;
    private boolean _checked;

    public MenuCommand(EventHandler handler, CommandID command) {
        _handler = handler;
        _commandID = command;
    }

    public MenuCommand(ITypeable typeable) {
        super(typeable);
    }

    /** Runs the handler, if any, with this command as the sender. */
    public void Invoke() {
        if (_handler != null) {
            // The sender is this command; the event carries no data.
            _handler.Invoke(this, EventArgs.Empty);
        }
    }

    public String toString() {
        // String.valueOf turns a null command ID into "null" instead of throwing.
        StringBuilder sb = new StringBuilder(String.valueOf(_commandID)).append(" : ");
        if (_enabled) {
            sb.append("Enabled ");
        }
        if (_visible) {
            sb.append("Visible ");
        }
        if (_checked) {
            sb.append("Checked ");
        }
        // trim drops the trailing space after the last flag, or after ":" when no flag is set, as
        // in "id : Enabled Visible".
        return sb.toString().trim();
    }
}
