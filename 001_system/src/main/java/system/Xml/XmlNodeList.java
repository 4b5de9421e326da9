package system.Xml;

/**
 * An ordered list of the nodes of a document, in document order.
 */
public class XmlNodeList extends system.Collections.ArrayList {
    public static final long serialVersionUID = 13303790L;

    XmlNodeList(org.w3c.dom.NodeList nodes) {
        // Copies the nodes now, so later changes to the document do not show in this list.
        for (int i = 0; i < nodes.getLength(); i++) {
            Add(new XmlNode(nodes.item(i)));
        }
    }

    /** The node at the index; null when the index is outside the list. */
    public XmlNode get_ItemOf(int index) {
        return index >= 0 && index < size() ? (XmlNode) get(index) : null;
    }
}
