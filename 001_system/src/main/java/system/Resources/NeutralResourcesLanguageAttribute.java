package system.Resources;

import clr.compiler.ITypeable;

import system.Attribute;

/**
 * The culture whose resources the assembly itself holds.
 */
public class NeutralResourcesLanguageAttribute extends Attribute {
    private String _cultureName;

    public NeutralResourcesLanguageAttribute(String cultureName) {
        _cultureName = cultureName;
    }

    /**
     * The culture name stays null for attributes made this way.
     */
    public NeutralResourcesLanguageAttribute(ITypeable typeable) {
        super(typeable);
    }

}
