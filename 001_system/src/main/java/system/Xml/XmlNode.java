package system.Xml;

/**
 * A node of an XML document, over the JDK's DOM node.
 */
public class XmlNode extends system.Object {
    /**
     * Package-private so that XmlDocument.Load can replace the node.
     */
    org.w3c.dom.Node _node;

    XmlNode(org.w3c.dom.Node node) {
        _node = node;
    }

    /** The attributes of an element; null for the other kinds of node. */
    public XmlAttributeCollection get_Attributes() {
        // Each call wraps the DOM map anew; only elements have a non-null map.
        return _node.getAttributes() == null ? null : new XmlAttributeCollection(_node.getAttributes());
    }

    /** The text of an attribute, text, comment or processing instruction node; null for elements and documents. */
    public String get_Value() {
        return _node.getNodeValue();
    }
}
