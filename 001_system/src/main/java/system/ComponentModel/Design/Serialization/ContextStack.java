package system.ComponentModel.Design.Serialization;

/**
 * The objects a serializer is working inside, most recent on top.
 */
public final class ContextStack {
    private final java.util.ArrayList _items = new java.util.ArrayList();

    public ContextStack() {
    }

    public void Push(Object context) {
        // Null is refused, so a null from Pop or get_Current always means the stack is empty.
        if (context == null) {
            throw new system.ArgumentNullException("context");
        }
        _items.add(context);
    }

    /** Removes and returns the top object; null when the stack is empty. */
    public Object Pop() {
        return _items.isEmpty() ? null : _items.remove(_items.size() - 1);
    }

    /** The top object, or null. */
    public Object get_Current() {
        return _items.isEmpty() ? null : _items.get(_items.size() - 1);
    }
}
