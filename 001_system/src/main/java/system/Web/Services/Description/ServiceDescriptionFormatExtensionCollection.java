package system.Web.Services.Description;

import system.Collections.ArrayList;

/**
 * The format extensions of one description element (its parent).
 */
public final class ServiceDescriptionFormatExtensionCollection extends ArrayList {
    private final Object parent;

    /**
     * The parent is fixed for the collection's life; adding or removing items never changes it.
     */
    public ServiceDescriptionFormatExtensionCollection(Object parent) {
        this.parent = parent;
    }

    public Object get_Parent() {
        return parent;
    }
}
