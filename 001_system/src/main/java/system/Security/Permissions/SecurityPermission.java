/*
 * A security permission type whose CodeAccessPermission and IUnrestrictedPermission members all
 * throw NotImplementedException, each with a message naming the member. Only the ITypeable
 * constructor completes, handing its argument to CodeAccessPermission. An instance built that way
 * can be held, but it cannot report its state, be copied or combined, or be read from or written
 * to XML here.
 */
package system.Security.Permissions;

import clr.compiler.ITypeable;

import java.io.Serializable;

import system.IStub;
import system.NotImplementedException;
import system.Security.CodeAccessPermission;
import system.Security.IPermission;
import system.Security.SecurityElement;

final public class SecurityPermission extends CodeAccessPermission implements IUnrestrictedPermission, IStub, Serializable {

    public SecurityPermission(ITypeable iTypeable) {
        super(iTypeable);
    }

    /**
     * The implicit no-argument CodeAccessPermission constructor runs before the throw, so no
     * instance results, whatever state is given.
     */
    public SecurityPermission(int state) {
        throw new NotImplementedException(
            "This constructor in class SecurityPermission is not supported"
       );
    }
    /**
     * Throws despite the IUnrestrictedPermission interface, so any code that checks unrestricted
     * status across permissions meets NotImplementedException for this type.
     */
    public boolean IsUnrestricted() {
        throw new NotImplementedException(
            "The method IsUnrestricted in class SecurityPermission is not supported"
       );
    }
    public void FromXml(SecurityElement esd) {
        throw new NotImplementedException(
            "The method FromXml in class SecurityPermission is not supported"
       );
    }
    public SecurityElement ToXml() {
        throw new NotImplementedException(
            "The method ToXml in class SecurityPermission is not supported"
       );
    }

    /**
     * IsSubsetOf, Union, Intersect and Copy throw before the argument is examined, so a null
     * target behaves like any other.
     */
    public boolean IsSubsetOf(IPermission target) {
        throw new NotImplementedException(
            "The method IsSubsetOf in class SecurityPermission is not supported"
       );
    }

    public IPermission Union(IPermission target) {
        throw new NotImplementedException(
            "The method Union in class SecurityPermission is not supported"
       );
    }

    public IPermission Intersect(IPermission target) {
        throw new NotImplementedException(
            "The method Intersect in class SecurityPermission is not supported"
       );
    }

    public IPermission Copy() {
        throw new NotImplementedException(
            "The method Copy in class SecurityPermission is not supported"
       );
    }

    /**
     * No field backs the flags, so a value passed to set_Flags is never kept and get_Flags cannot
     * return one.
     */
    public void set_Flags(int value) {
        throw new NotImplementedException(
            "The method set_Flags in class SecurityPermission is not supported"
       );
    }

    public int get_Flags() {
        throw new NotImplementedException(
            "The method get_Flags in class SecurityPermission is not supported"
       );
    }
}
