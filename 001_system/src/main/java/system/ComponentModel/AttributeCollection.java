package system.ComponentModel;

/**
 * A read-only list of Attribute objects.
 */
public class AttributeCollection {
    private final system.Attribute[] _items;

    public AttributeCollection(system.Attribute[] items) {
        // The array is cloned so later changes to the caller's array do not show; null gives an
        // empty collection.
        _items = items == null ? new system.Attribute[0] : items.clone();
    }

    public int get_Count() {
        return _items.length;
    }

    public system.Attribute get_Item(int index) {
        return _items[index];
    }
}
