/*
 * Attribute form of the security permission, with an int Flags pair and one boolean get/set pair
 * per capability. Only the two constructors complete, each passing its argument on to
 * CodeAccessSecurityAttribute. CreatePermission and every accessor throw NotImplementedException
 * with a message naming the member. No field backs any property, so nothing set here can be read
 * back, and no SecurityPermission is built from the attribute.
 */
package system.Security.Permissions;

import clr.compiler.ITypeable;

import system.IStub;
import system.NotImplementedException;
import system.Security.IPermission;

final public class SecurityPermissionAttribute extends CodeAccessSecurityAttribute implements IStub {

    public SecurityPermissionAttribute(ITypeable iTypeable) {
        super(iTypeable);
    }

    /**
     * The action int goes to the base class unchanged; whether it names a SecurityAction value is
     * not checked here.
     */
    public SecurityPermissionAttribute(int action) {
        super(action);
    }
    /**
     * Throws rather than building a SecurityPermission, so applying this attribute never produces
     * a permission object through this method.
     */
    public IPermission CreatePermission() {
        throw new NotImplementedException(
            "The method CreatePermission in class SecurityPermissionAttribute is not supported"
       );
    }

    /**
     * No field links Flags to the boolean pairs below; each accessor throws on its own, and none
     * reads or writes shared state.
     */
    public int get_Flags() {
        throw new NotImplementedException(
            "The method get_Flags in class SecurityPermissionAttribute is not supported"
       );
    }

    public void set_Flags(int value) {
        throw new NotImplementedException(
            "The method set_Flags in class SecurityPermissionAttribute is not supported"
       );
    }

    /**
     * The getter throws as well as the setter, so reading a capability cannot serve as a test for
     * whether it is supported.
     */
    public boolean get_Assertion() {
        throw new NotImplementedException(
            "The method get_Assertion in class SecurityPermissionAttribute is not supported"
       );
    }

    public void set_Assertion(boolean value) {
        throw new NotImplementedException(
            "The method set_Assertion in class SecurityPermissionAttribute is not supported"
       );
    }

    /**
     * UnmanagedCode, Execution and SkipVerification follow the same pattern: the boolean given to
     * the setter is never stored, and the getter has nothing to return.
     */
    public boolean get_UnmanagedCode() {
        throw new NotImplementedException(
            "The method get_UnmanagedCode in class SecurityPermissionAttribute is not supported"
       );
    }

    public void set_UnmanagedCode(boolean value) {
        throw new NotImplementedException(
            "The method set_UnmanagedCode in class SecurityPermissionAttribute is not supported"
       );
    }

    public boolean get_Execution() {
        throw new NotImplementedException(
            "The method get_Execution in class SecurityPermissionAttribute is not supported"
       );
    }

    public void set_Execution(boolean value) {
        throw new NotImplementedException(
            "The method set_Execution in class SecurityPermissionAttribute is not supported"
       );
    }

    public boolean get_SkipVerification() {
        throw new NotImplementedException(
            "The method get_SkipVerification in class SecurityPermissionAttribute is not supported"
       );
    }

    public void set_SkipVerification(boolean value) {
        throw new NotImplementedException(
            "The method set_SkipVerification in class SecurityPermissionAttribute is not supported"
       );
    }

    /**
     * Each Control pair (Thread, Evidence, Policy, DomainPolicy, Principal, AppDomain) throws in
     * both directions before any state could change.
     */
    public boolean get_ControlThread() {
        throw new NotImplementedException(
            "The method get_ControlThread in class SecurityPermissionAttribute is not supported"
       );
    }

    public void set_ControlThread(boolean value) {
        throw new NotImplementedException(
            "The method set_ControlThread in class SecurityPermissionAttribute is not supported"
       );
    }

    public boolean get_ControlEvidence() {
        throw new NotImplementedException(
            "The method get_ControlEvidence in class SecurityPermissionAttribute is not supported"
       );
    }

    public void set_ControlEvidence(boolean value) {
        throw new NotImplementedException(
            "The method set_ControlEvidence in class SecurityPermissionAttribute is not supported"
       );
    }

    public boolean get_ControlPolicy() {
        throw new NotImplementedException(
            "The method get_ControlPolicy in class SecurityPermissionAttribute is not supported"
       );
    }

    public void set_ControlPolicy(boolean value) {
        throw new NotImplementedException(
            "The method set_ControlPolicy in class SecurityPermissionAttribute is not supported"
       );
    }

    public boolean get_ControlDomainPolicy() {
        throw new NotImplementedException(
            "The method get_ControlDomainPolicy in class SecurityPermissionAttribute is not supported"
       );
    }

    public void set_ControlDomainPolicy(boolean value) {
        throw new NotImplementedException(
            "The method set_ControlDomainPolicy in class SecurityPermissionAttribute is not supported"
       );
    }

    public boolean get_ControlPrincipal() {
        throw new NotImplementedException(
            "The method get_ControlPrincipal in class SecurityPermissionAttribute is not supported"
       );
    }

    public void set_ControlPrincipal(boolean value) {
        throw new NotImplementedException(
            "The method set_ControlPrincipal in class SecurityPermissionAttribute is not supported"
       );
    }

    public boolean get_ControlAppDomain() {
        throw new NotImplementedException(
            "The method get_ControlAppDomain in class SecurityPermissionAttribute is not supported"
       );
    }

    public void set_ControlAppDomain(boolean value) {
        throw new NotImplementedException(
            "The method set_ControlAppDomain in class SecurityPermissionAttribute is not supported"
       );
    }

    /**
     * SerializationFormatter, RemotingConfiguration and Infrastructure likewise throw from both
     * getter and setter, ignoring any value passed.
     */
    public boolean get_SerializationFormatter() {
        throw new NotImplementedException(
            "The method get_SerializationFormatter in class SecurityPermissionAttribute is not supported"
       );
    }

    public void set_SerializationFormatter(boolean value) {
        throw new NotImplementedException(
            "The method set_SerializationFormatter in class SecurityPermissionAttribute is not supported"
       );
    }

    public boolean get_RemotingConfiguration() {
        throw new NotImplementedException(
            "The method get_RemotingConfiguration in class SecurityPermissionAttribute is not supported"
       );
    }

    public void set_RemotingConfiguration(boolean value) {
        throw new NotImplementedException(
            "The method set_RemotingConfiguration in class SecurityPermissionAttribute is not supported"
       );
    }

    public boolean get_Infrastructure() {
        throw new NotImplementedException(
            "The method get_Infrastructure in class SecurityPermissionAttribute is not supported"
       );
    }

    public void set_Infrastructure(boolean value) {
        throw new NotImplementedException(
            "The method set_Infrastructure in class SecurityPermissionAttribute is not supported"
       );
    }
}
