package system.Security.Permissions;

import clr.compiler.ITypeable;

/**
 * The base of the attributes that declare code access security demands.
 */
public abstract class CodeAccessSecurityAttribute extends SecurityAttribute {
    /**
     * The action passes unchanged to SecurityAttribute.
     */
    protected CodeAccessSecurityAttribute(int action) {
        super(action);
    }

    protected CodeAccessSecurityAttribute(ITypeable typeable) {
        super(typeable);
    }
}
