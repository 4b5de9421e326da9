package FenvaNex;

/**
 * The state of the client's connection to the server, as the boxed value an event passes on.
 */
public class ConnectionStateType extends system.Object {
    /**
     * The state is kept as a raw int with no accessors, so readers use the field directly.
     */
    public int value__;
}
