/*
 * PermissionSet subtype meant to carry a name and a description, but every method throws
 * NotImplementedException, as does every public constructor except the ITypeable one. That
 * constructor passes through to PermissionSet(ITypeable), which has an empty body, so it is the
 * only way to obtain an instance. Copy, FromXml and ToXml override the PermissionSet versions,
 * while Copy(String) adds an overload that returns the narrower NamedPermissionSet type.
 */
package system.Security;

import clr.compiler.ITypeable;

import java.io.Serializable;

import system.Collections.ICollection;
import system.Collections.IEnumerable;
import system.IStub;
import system.NotImplementedException;
import system.Runtime.Serialization.IDeserializationCallback;

/**
 * Stub of a named permission set; apart from the stub constructor every
 * member throws NotImplementedException.
 */
public final class NamedPermissionSet 
                    extends PermissionSet 
                    implements ISecurityEncodable, 
                                ICollection, 
                                IEnumerable, 
                                IStackWalk,
                                IDeserializationCallback, 
                                IStub, 
                                Serializable {
                                     
    //
    // public constructors
    //
    public NamedPermissionSet(ITypeable stub) {
        // Reaches PermissionSet's empty ITypeable constructor, so the object is built with no
        // state set up.
        super(stub);
    }

    public NamedPermissionSet(String name) throws NotImplementedException {
        // The cast selects the PermissionSet(PermissionSet) overload. That constructor itself
        // throws NotImplementedException, so construction fails there with PermissionSet's
        // message.
        super((PermissionSet) null);
        throw new NotImplementedException
           ("This constructor in class NamedPermissionSet is not supported");
    }

    public NamedPermissionSet(String name, int state) throws NotImplementedException {
        // PermissionSet(int) throws on its own, so this constructor fails during the super call
        // and the exception carries PermissionSet's message.
        super(state);
        throw new NotImplementedException
           ("This constructor in class NamedPermissionSet is not supported");
    }

    public NamedPermissionSet(String name, PermissionSet permSet) throws NotImplementedException {
        super(permSet);
        throw new NotImplementedException
           ("This constructor in class NamedPermissionSet is not supported");
    }

    public NamedPermissionSet(NamedPermissionSet permSet) throws NotImplementedException {
        // A NamedPermissionSet argument binds to PermissionSet(PermissionSet), which throws as
        // well.
        super(permSet);
        throw new NotImplementedException
           ("This constructor in class NamedPermissionSet is not supported");
    }

    //
    // implementation of interface ISecurityEncodable
    //

    @Override
    public void FromXml(SecurityElement et) throws NotImplementedException {
        throw new NotImplementedException
                    ("The method FromXml in class NamedPermissionSet is not supported");
    }

    @Override
    public SecurityElement ToXml() throws NotImplementedException {
        throw new NotImplementedException
                    ("The method ToXml in class NamedPermissionSet is not supported");
    }

    //
    // public methods
    //

    public NamedPermissionSet Copy(String name) throws NotImplementedException {
        throw new NotImplementedException
                    ("The method Copy in class NamedPermissionSet is not supported");
    }

    @Override
    public PermissionSet Copy() throws NotImplementedException {
        throw new NotImplementedException
                    ("The method Copy in class NamedPermissionSet is not supported");
    }

    /**
     * Description and Name are exposed as get_/set_ accessor pairs, the same accessor naming used
     * elsewhere in this package, such as IEvidenceFactory's get_Evidence.
     */
    public String get_Description() throws NotImplementedException {
        throw new NotImplementedException
                    ("The method get_Description in class NamedPermissionSet is not supported");
    }

    public void set_Description(String value) throws NotImplementedException {
        throw new NotImplementedException
                    ("The method set_Description in class NamedPermissionSet is not supported");
    }

    public String get_Name() throws NotImplementedException {
        throw new NotImplementedException
                    ("The method get_Name in class NamedPermissionSet is not supported");
    }

    public void set_Name(String value) throws NotImplementedException {
        throw new NotImplementedException
                    ("The method set_Name in class NamedPermissionSet is not supported");
    }

    /**
     * Required by IDeserializationCallback, so any caller that invokes it after deserialisation
     * receives NotImplementedException.
     */
    public void OnDeserialization(Object sender) throws NotImplementedException {
        throw new NotImplementedException
                    ("The method OnDeserialization in class NamedPermissionSet is not supported.");
    }
}
