/*
 * A reflection permission type whose CodeAccessPermission and IUnrestrictedPermission members all
 * throw NotImplementedException, each with a message naming the member. Only the ITypeable
 * constructor completes, passing its argument to CodeAccessPermission. An instance made that way
 * can be held and passed around, but it cannot be queried, copied, combined or turned into XML
 * through these methods.
 */
package system.Security.Permissions;

import clr.compiler.ITypeable;

import java.io.Serializable;

import system.IStub;
import system.NotImplementedException;
import system.Security.CodeAccessPermission;
import system.Security.IPermission;
import system.Security.SecurityElement;

final public class ReflectionPermission extends CodeAccessPermission implements IUnrestrictedPermission, IStub, Serializable {

    public ReflectionPermission(ITypeable iTypeable) {
        super(iTypeable);
    }

    /**
     * The implicit no-argument CodeAccessPermission constructor runs before the throw, so this
     * constructor never yields an instance, whatever state is passed.
     */
    public ReflectionPermission(int state) {
        throw new NotImplementedException(
            "This constructor in class ReflectionPermission is not supported"
       );
    }
    /**
     * Throws even though the class implements IUnrestrictedPermission, so code that asks any
     * permission whether it is unrestricted gets NotImplementedException for this type.
     */
    public boolean IsUnrestricted() {
        throw new NotImplementedException(
            "The method IsUnrestricted in class ReflectionPermission is not supported"
       );
    }
    public void FromXml(SecurityElement esd) {
        throw new NotImplementedException(
            "The method FromXml in class ReflectionPermission is not supported"
       );
    }
    public SecurityElement ToXml() {
        throw new NotImplementedException(
            "The method ToXml in class ReflectionPermission is not supported"
       );
    }

    /**
     * IsSubsetOf, Union, Intersect and Copy throw before looking at their argument, so a null
     * argument gets the same NotImplementedException as any other.
     */
    public boolean IsSubsetOf(IPermission target) {
        throw new NotImplementedException(
            "The method IsSubsetOf in class ReflectionPermission is not supported"
       );
    }

    public IPermission Union(IPermission other) {
        throw new NotImplementedException(
            "The method Union in class ReflectionPermission is not supported"
       );
    }

    public IPermission Intersect(IPermission target) {
        throw new NotImplementedException(
            "The method Intersect in class ReflectionPermission is not supported"
       );
    }

    public IPermission Copy() {
        throw new NotImplementedException(
            "The method Copy in class ReflectionPermission is not supported"
       );
    }

    /**
     * No field holds a flags value, so set_Flags followed by get_Flags fails at the first call.
     */
    public void set_Flags(int value) {
        throw new NotImplementedException(
            "The method set_Flags in class ReflectionPermission is not supported"
       );
    }

    public int get_Flags() {
        throw new NotImplementedException(
            "The method get_Flags in class ReflectionPermission is not supported"
       );
    }
}
