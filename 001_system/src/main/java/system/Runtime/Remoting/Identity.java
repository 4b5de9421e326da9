package system.Runtime.Remoting;

/**
 * The identity of a remoted object: the URI it is known under.
 */
public class Identity {
    private final String _objectUri;

    /**
     * The URI is fixed at construction and is not checked for null.
     */
    public Identity(String objectUri) {
        _objectUri = objectUri;
    }

    public String get_ObjectUri() {
        return _objectUri;
    }
}
