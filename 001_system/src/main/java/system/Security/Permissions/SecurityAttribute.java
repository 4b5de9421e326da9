/*
 * Abstract base for security attributes that stores an action number and an unrestricted flag
 * behind plain get/set accessors. Building the IPermission is left to subclasses through
 * CreatePermission.
 */
package system.Security.Permissions;

import clr.compiler.ITypeable;

import system.Attribute;
import system.Security.IPermission;

abstract public class SecurityAttribute extends Attribute {

    private int _action;
    private boolean _unrestricted;

    /**
     * This constructor leaves _action at 0 and _unrestricted false until the setters run; the int
     * constructor stores the action with no range check.
     */
    public SecurityAttribute(ITypeable iTypeable) {
        super(iTypeable);
    }

    public SecurityAttribute(int action) {
        _action = action;
    }
    public abstract IPermission CreatePermission();

    public int get_Action() {
        return _action;
    }

    public void set_Action(int value) {
        _action = value;
    }

    public boolean get_Unrestricted() {
        return _unrestricted;
    }

    public void set_Unrestricted(boolean value) {
        _unrestricted = value;
    }
}
