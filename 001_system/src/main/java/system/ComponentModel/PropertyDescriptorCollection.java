package system.ComponentModel;

/**
 * A read-only list of PropertyDescriptor objects.
 */
public class PropertyDescriptorCollection {
    private final PropertyDescriptor[] _items;

    /**
     * Null gives an empty collection. The array is cloned, so later writes to the caller's array
     * don't show here, but the descriptors themselves are shared.
     */
    public PropertyDescriptorCollection(PropertyDescriptor[] items) {
        _items = items == null ? new PropertyDescriptor[0] : items.clone();
    }

    public int get_Count() {
        return _items.length;
    }

    /**
     * An index outside 0..Count-1 throws Java's ArrayIndexOutOfBoundsException.
     */
    public PropertyDescriptor get_Item(int index) {
        return _items[index];
    }
}
