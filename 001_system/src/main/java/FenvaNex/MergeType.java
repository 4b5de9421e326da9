package FenvaNex;

/**
 * A by-reference MergeType value: the int a prompt reads and sets. Subclasses may keep the value
 * elsewhere (in their owner) by overriding both accessors.
 */
public class MergeType extends system.Object {
    /**
     * Only the two accessors touch this field, so a subclass that overrides both never uses it.
     */
    private int _value;

    public MergeType() {
    }

    public MergeType(int value) {
        _value = value;
    }

    public int getValue() {
        return _value;
    }

    public void setValue(int value) {
        _value = value;
    }
}
