package system.ComponentModel;

/**
 * A read-only list of EventDescriptor objects.
 */
public class EventDescriptorCollection {
    private final EventDescriptor[] _items;

    public EventDescriptorCollection(EventDescriptor[] items) {
        _items = items == null ? new EventDescriptor[0] : items.clone();
    }

    public int get_Count() {
        return _items.length;
    }

    public EventDescriptor get_Item(int index) {
        return _items[index];
    }
}
