/*
 * Collection-style set of permissions that also offers stack-walk, XML and set-algebra operations,
 * none of which does any work yet. Every method throws NotImplementedException, as does every
 * constructor except PermissionSet(ITypeable). Its ICollection and IEnumerable members follow the
 * get_ accessor naming of the CLR collection interfaces. NamedPermissionSet extends it and routes
 * its constructors through the ones here, so the throwing constructors below also stop
 * construction of that subclass.
 */
package system.Security;

import clr.compiler.ITypeable;

import java.io.Serializable;

import system.Collections.ICollection;
import system.Collections.IEnumerable;
import system.Collections.IEnumerator;
import system.IStub;
import system.NotImplementedException;
import system.Type;

/**
 * Stub of the CLR permission set; apart from the stub constructor every
 * member throws NotImplementedException.
 */
public class PermissionSet
                    extends system.Object 
                    implements ISecurityEncodable, 
                               ICollection, 
                               IEnumerable, 
                               IStackWalk, 
                               IStub, 
                               Serializable {
                                     
    //
    // public constructors
    //
    public PermissionSet(ITypeable stub) {
    }

    /**
     * Runs system.Object's constructor and then throws, so no PermissionSet is ever created from a
     * state value. NamedPermissionSet(String, int) reaches this path as well.
     */
    public PermissionSet(int state) {
        super();
        throw new NotImplementedException
           ("This constructor in class PermissionSet is not supported");
    }

    /**
     * NamedPermissionSet's String, String-plus-PermissionSet and copy constructors all call this
     * one, so they fail here.
     */
    public PermissionSet(PermissionSet permSet) {
        throw new NotImplementedException
           ("This constructor in class PermissionSet is not supported");
    }

    //
    // implementation of interface IStackWalk
    //

    public void Assert() {
        // All four IStackWalk operations throw, so a caller that demands or asserts through a
        // PermissionSet gets NotImplementedException rather than a permission check.
        throw new NotImplementedException
                    ("The method Assert in class PermissionSet is not supported");
    }

    public void Demand() {
        throw new NotImplementedException
                    ("The method Demand in class PermissionSet is not supported");
    }

    public void Deny() {
        throw new NotImplementedException
                    ("The method Deny in class PermissionSet is not supported");
    }

    public void PermitOnly() {
        throw new NotImplementedException
                    ("The method PermitOnly in class PermissionSet is not supported");
    }

    //
    // implementation of interface System.Collections.ICollection/System.Collections.IEnumerable
    //
    
    public void CopyTo(Object array, int index) {
        // CopyTo, get_Count, GetEnumerator, get_IsSynchronized and get_SyncRoot make up the
        // ICollection and IEnumerable members. Because GetEnumerator throws, iterating a
        // PermissionSet through IEnumerable fails at the first step.
        throw new NotImplementedException
                    ("The method CopyTo in class PermissionSet is not supported");
    }
    
    public int get_Count() {
        throw new NotImplementedException
                    ("The method get_Count in class PermissionSet is not supported");
    }

    public IEnumerator GetEnumerator() {
        throw new NotImplementedException
                    ("The method GetEnumerator in class PermissionSet is not supported");
    }

    public boolean get_IsSynchronized() {
        throw new NotImplementedException
                    ("The method get_IsSynchronized in class PermissionSet is not supported");
    }
      
    public Object get_SyncRoot() {
        throw new NotImplementedException
                    ("The method get_SyncRoot in class PermissionSet is not supported");
    }

    //
    // public methods
    //

    @Override
    public void FromXml(SecurityElement et) {
        // NamedPermissionSet overrides this again, and its version throws with its own class name
        // in the message.
        throw new NotImplementedException
                    ("The method FromXml in class PermissionSet is not supported");
    }

    @Override
    public SecurityElement ToXml() {
        throw new NotImplementedException
                    ("The method ToXml in class PermissionSet is not supported");
    }

    public PermissionSet Copy() {
        throw new NotImplementedException
                    ("The method Copy in class PermissionSet is not supported");
    }

    /**
     * Union, Intersect and IsSubsetOf take a PermissionSet, not an IPermission. PermissionSet does
     * not implement IPermission, so these methods do not override the IPermission ones.
     */
    public PermissionSet Union(PermissionSet other) {
        throw new NotImplementedException
                    ("The method Union in class PermissionSet is not supported");
    }

    public PermissionSet Intersect(PermissionSet other) {
        throw new NotImplementedException
                    ("The method Intersect in class PermissionSet is not supported");
    }

    public boolean IsSubsetOf(PermissionSet target) {
        throw new NotImplementedException
                    ("The method IsSubsetOf in class PermissionSet is not supported");
    }

    public boolean IsUnrestricted() {
        throw new NotImplementedException
                    ("The method IsUnrestricted in class PermissionSet is not supported");
    }

    /**
     * RemovePermission and GetPermission look up by Type, while AddPermission and SetPermission
     * take an IPermission instance, and all four throw.
     */
    public IPermission RemovePermission(Type permClass) {
        throw new NotImplementedException
                    ("The method RemovePermission in class PermissionSet is not supported");
    }
    
    public IPermission AddPermission(IPermission perm) {
        throw new NotImplementedException
                    ("The method AddPermission in class PermissionSet is not supported");
    }

    public IPermission SetPermission(IPermission perm) {
        throw new NotImplementedException
                    ("The method SetPermission in class PermissionSet is not supported");
    }

    public IPermission GetPermission(Type permClass) {
        throw new NotImplementedException
                    ("The method GetPermission in class PermissionSet is not supported");
    }

    public boolean IsEmpty() {
        throw new NotImplementedException
                    ("The method IsEmpty in class PermissionSet is not supported");
    }
    
    public boolean get_IsReadOnly() {
        throw new NotImplementedException
                    ("The method get_IsReadOnly in class PermissionSet is not supported");
    }

    /**
     * Overrides Object.toString to throw, so string concatenation or logging of a PermissionSet
     * raises NotImplementedException.
     */
    public String toString() {
        throw new NotImplementedException
                    ("The method ToString in class PermissionSet is not supported");
    }

    /**
     * Static, so it needs no instance. It throws before reading any argument, so null or empty
     * inputs make no difference.
     */
    public static byte[] ConvertPermissionSet
        (String inFormat, byte[] inData, 
         String outFormat) {
        throw new NotImplementedException
                    ("The method ConvertPermissionSet in class PermissionSet is not supported");
    }

    public boolean ContainsNonCodeAccessPermissions() {
        throw new NotImplementedException
                    ("The method ContainsNonCodeAccessPermissions in class PermissionSet is not supported");
    }
}
