package system.Xml;

/**
 * The attributes of an element, looked up by qualified name.
 */
public class XmlAttributeCollection extends system.Object {
    private final org.w3c.dom.NamedNodeMap _attributes;

    XmlAttributeCollection(org.w3c.dom.NamedNodeMap attributes) {
        _attributes = attributes;
    }

    /** The attribute of that name; null when the element has none. */
    public XmlNode get_ItemOf(String name) {
        // Matches the node name with any prefix, for example "xml:lang"; each lookup wraps a new
        // XmlNode.
        org.w3c.dom.Node attr = _attributes.getNamedItem(name);
        return attr == null ? null : new XmlNode(attr);
    }
}
