package system.ComponentModel;

/**
 * A property of a component.
 */
public abstract class PropertyDescriptor extends MemberDescriptor {
    /**
     * The name rules come from MemberDescriptor: null throws ArgumentException, and empty is
     * allowed.
     */
    protected PropertyDescriptor(String name) {
        super(name);
    }
}
