package system.Runtime.Remoting.Lifetime;

import system.MarshalByRefObject;

/**
 * The lifetime lease of a remoted object. Objects of this process are never collected by a
 * lease, so it carries no timing of its own.
 */
public class Lease extends MarshalByRefObject {
    /**
     * Holds no state; construction only runs the MarshalByRefObject setup.
     */
    public Lease() {
        super();
    }
}
