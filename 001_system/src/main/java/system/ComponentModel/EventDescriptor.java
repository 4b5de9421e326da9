package system.ComponentModel;

/**
 * An event of a component.
 */
public abstract class EventDescriptor extends MemberDescriptor {
    protected EventDescriptor(String name) {
        // Subclasses name the event here; this class adds nothing beyond MemberDescriptor.
        super(name);
    }
}
