/*
 * Attribute form of the reflection permission. Both constructors pass their argument on to
 * CodeAccessSecurityAttribute. CreatePermission and the accessors for Flags, TypeInformation,
 * MemberAccess and ReflectionEmit all throw NotImplementedException. An instance can therefore be
 * built with an action, but it yields no permission and stores no flag settings of its own.
 */
package system.Security.Permissions;

import clr.compiler.ITypeable;

import system.IStub;
import system.NotImplementedException;
import system.Security.IPermission;

final public class ReflectionPermissionAttribute extends CodeAccessSecurityAttribute implements IStub {

    public ReflectionPermissionAttribute(ITypeable iTypeable) {
        super(iTypeable);
    }

    /**
     * The action int is passed on unchanged, with no check against the SecurityAction numbers
     * here.
     */
    public ReflectionPermissionAttribute(int action) {
        super(action);
    }
    /**
     * Throws rather than building a ReflectionPermission, so no permission object ever comes from
     * this attribute.
     */
    public IPermission CreatePermission() {
        throw new NotImplementedException(
            "The method CreatePermission in class ReflectionPermissionAttribute is not supported"
       );
    }

    public int get_Flags() {
        throw new NotImplementedException(
            "The method get_Flags in class ReflectionPermissionAttribute is not supported"
       );
    }

    public void set_Flags(int value) {
        throw new NotImplementedException(
            "The method set_Flags in class ReflectionPermissionAttribute is not supported"
       );
    }

    /**
     * The three boolean properties come as get/set pairs, and both halves of each pair throw, so
     * no value can be stored or read back.
     */
    public boolean get_TypeInformation() {
        throw new NotImplementedException(
            "The method get_TypeInformation in class ReflectionPermissionAttribute is not supported"
       );
    }

    public void set_TypeInformation(boolean value) {
        throw new NotImplementedException(
            "The method set_TypeInformation in class ReflectionPermissionAttribute is not supported"
       );
    }

    public boolean get_MemberAccess() {
        throw new NotImplementedException(
            "The method get_MemberAccess in class ReflectionPermissionAttribute is not supported"
       );
    }

    public void set_MemberAccess(boolean value) {
        throw new NotImplementedException(
            "The method set_MemberAccess in class ReflectionPermissionAttribute is not supported"
       );
    }

    public boolean get_ReflectionEmit() {
        throw new NotImplementedException(
            "The method get_ReflectionEmit in class ReflectionPermissionAttribute is not supported"
       );
    }

    public void set_ReflectionEmit(boolean value) {
        throw new NotImplementedException(
            "The method set_ReflectionEmit in class ReflectionPermissionAttribute is not supported"
       );
    }
}
