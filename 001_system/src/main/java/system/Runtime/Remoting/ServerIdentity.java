package system.Runtime.Remoting;

import system.Type;
import system.Runtime.Remoting.Lifetime.Lease;

/**
 * The identity of an object published on this side, with its lifetime lease.
 */
public class ServerIdentity extends Identity {
    private final Lease _lease;

    public ServerIdentity(String objectUri, Lease lease) {
        super(objectUri);
        _lease = lease;
    }

    public Lease get_Lease() {
        return _lease;
    }

    /** A reference to the object under this identity, as the requested type. */
    public ObjRef CreateObjRef(Type requestedType) {
        // The ObjRef carries only the URI and the type name; the lease stays with this identity.
        return new ObjRef(get_ObjectUri(), requestedType);
    }
}
