package system.Runtime.Remoting;

import java.io.Serializable;

import system.Type;

/**
 * What a proxy needs to reach a remoted object: its URI and type.
 */
public class ObjRef implements Serializable {
    public static final long serialVersionUID = 13303790L;

    private final String _uri;
    private final String _typeName;

    public ObjRef(String uri, Type type) {
        _uri = uri;
        // Only the full type name is kept, so the reference serializes without the Type; a null
        // type leaves the name null.
        _typeName = type == null ? null : type.get_FullName();
    }

    public String get_URI() {
        return _uri;
    }

    public String get_TypeName() {
        return _typeName;
    }
}
