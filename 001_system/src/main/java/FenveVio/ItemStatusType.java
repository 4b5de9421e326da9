package FenveVio;

/**
 * The meaning of an item status (open, resolved, closed, ...) as a comparable boxed value.
 */
public class ItemStatusType extends system.Object {
    public int value__;

    public int CompareTo(ItemStatusType other) {
        // Integer.compare avoids the overflow a subtraction could give; other must not be null.
        return Integer.compare(value__, other.value__);
    }
}
