package FenvaNex;

/**
 * A by-reference LocalCopyType value: the int a prompt reads and sets. Subclasses may keep the value
 * elsewhere (in their owner) by overriding both accessors.
 */
public class LocalCopyType extends system.Object {
    /**
     * Only the two accessors touch this field, so a subclass that overrides both never uses it.
     */
    private int _value;

    public LocalCopyType() {
    }

    public LocalCopyType(int value) {
        _value = value;
    }

    public int getValue() {
        return _value;
    }

    public void setValue(int value) {
        _value = value;
    }
}
