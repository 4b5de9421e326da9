package system.ComponentModel;

/**
 * A member of a component (a property or an event), known by its name.
 */
public abstract class MemberDescriptor {
    /**
     * Null is rejected here, but an empty name is accepted.
     */
    private final String _name;

    /**
     * Every subclass passes its name through here, so no descriptor is ever built with a null
     * name.
     */
    protected MemberDescriptor(String name) {
        if (name == null) {
            throw new system.ArgumentException("Invalid member name.");
        }
        _name = name;
    }

    public String get_Name() {
        return _name;
    }
}
