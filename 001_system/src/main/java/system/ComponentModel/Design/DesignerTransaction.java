package system.ComponentModel.Design;

import system.IDisposable;

/**
 * A group of designer changes that are committed or cancelled together; dropping an open
 * transaction cancels it.
 */
public abstract class DesignerTransaction implements IDisposable {
    private final String _description;
    private boolean _committed;
    private boolean _canceled;

    protected DesignerTransaction() {
        this("");
    }

    protected DesignerTransaction(String description) {
        _description = description;
    }

    public String get_Description() {
        return _description;
    }

    public void Commit() {
        // Commit and Cancel together run at most once; after either, both do nothing.
        if (!_committed && !_canceled) {
            _committed = true;
            OnCommit();
        }
    }

    public void Cancel() {
        if (!_committed && !_canceled) {
            _canceled = true;
            OnCancel();
        }
    }

    protected abstract void OnCommit();

    protected abstract void OnCancel();

    public void Dispose() {
        // Disposing after Commit does nothing, because Cancel checks the committed flag.
        Cancel();
    }
}
