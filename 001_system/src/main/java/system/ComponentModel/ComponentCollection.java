package system.ComponentModel;

/**
 * A read-only list of the components of a container.
 */
public class ComponentCollection {
    private final IComponent[] _components;

    public ComponentCollection(IComponent[] components) {
        // The array is cloned so later changes to the caller's array do not show; null gives an
        // empty collection.
        _components = components == null ? new IComponent[0] : components.clone();
    }

    public int get_Count() {
        return _components.length;
    }

    public IComponent get_Item(int index) {
        return _components[index];
    }
}
