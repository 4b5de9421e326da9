package system.Xml;

/**
 * An XML name: local name plus namespace URI.
 */
public class XmlQualifiedName extends system.Object {
    private final String _name;
    private final String _ns;

    public XmlQualifiedName(String name, String ns) {
        // Nulls become empty strings, so equals, hashCode and toString never meet a null.
        _name = name == null ? "" : name;
        _ns = ns == null ? "" : ns;
    }

    public String get_Name() {
        return _name;
    }

    public String get_Namespace() {
        return _ns;
    }

    public boolean equals(java.lang.Object o) {
        return o instanceof XmlQualifiedName && ((XmlQualifiedName) o)._name.equals(_name) && ((XmlQualifiedName) o)._ns.equals(_ns);
    }

    /**
     * Hashing the name alone stays consistent with equals, since equal names always give equal
     * hashes.
     */
    public int hashCode() {
        return _name.hashCode();
    }

    public String toString() {
        return _ns.length() == 0 ? _name : _ns + ":" + _name;
    }
}
