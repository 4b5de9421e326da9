package system.Xml.XPath;

import org.w3c.dom.Attr;
import org.w3c.dom.Node;

/**
 * A cursor over the nodes of an XML document held in the JDK's DOM (build it namespace aware).
 * Node types are the XPathNodeType codes: 0 root, 1 element, 2 attribute, 4 text, 6 whitespace,
 * 7 processing instruction, 8 comment.
 */
public class XPathNavigator extends system.Object {
    private Node _node;

    public XPathNavigator(Node node) {
        _node = node;
    }

    public XPathNavigator Clone() {
        return new XPathNavigator(_node);
    }

    /** The DOM node the navigator is on. */
    public Object get_UnderlyingObject() {
        return _node;
    }

    public int get_NodeType() {
        switch (_node.getNodeType()) {
            case Node.DOCUMENT_NODE: return 0;
            case Node.ELEMENT_NODE: return 1;
            case Node.ATTRIBUTE_NODE: return 2;
            case Node.PROCESSING_INSTRUCTION_NODE: return 7;
            case Node.COMMENT_NODE: return 8;
            // The remaining kinds, such as text and CDATA, give 6 when their value is only
            // whitespace and 4 otherwise.
            default: return _node.getNodeValue().trim().isEmpty() ? 6 : 4;
        }
    }

    /** The name without prefix of an element, attribute or processing instruction; "" for other nodes. */
    public String get_LocalName() {
        short type = _node.getNodeType();
        if (type != Node.ELEMENT_NODE && type != Node.ATTRIBUTE_NODE && type != Node.PROCESSING_INSTRUCTION_NODE) {
            return "";
        }
        // getLocalName is null for nodes built without namespaces and for processing instructions,
        // so the full node name is used then.
        return _node.getLocalName() != null ? _node.getLocalName() : _node.getNodeName();
    }

    public String get_NamespaceURI() {
        // No namespace gives "" rather than null.
        return _node.getNamespaceURI() == null ? "" : _node.getNamespaceURI();
    }

    /** True for an element without content. */
    public boolean get_IsEmptyElement() {
        return _node.getNodeType() == Node.ELEMENT_NODE && !_node.hasChildNodes();
    }

    public boolean MoveToFirstChild() {
        // An attribute's DOM text children are not exposed: attributes have no children here.
        Node child = _node.getNodeType() == Node.ATTRIBUTE_NODE ? null : _node.getFirstChild();
        // Document type nodes are skipped because they have no XPath node type.
        while (child != null && child.getNodeType() == Node.DOCUMENT_TYPE_NODE) {
            child = child.getNextSibling();
        }
        return moveTo(child);
    }

    public boolean MoveToNext() {
        // Attributes have no next sibling.
        Node next = _node.getNodeType() == Node.ATTRIBUTE_NODE ? null : _node.getNextSibling();
        while (next != null && next.getNodeType() == Node.DOCUMENT_TYPE_NODE) {
            next = next.getNextSibling();
        }
        return moveTo(next);
    }

    public boolean MoveToParent() {
        // An attribute's parent is its owner element, because DOM getParentNode gives null for
        // attributes.
        return moveTo(_node.getNodeType() == Node.ATTRIBUTE_NODE ? ((Attr) _node).getOwnerElement() : _node.getParentNode());
    }

    /** The namespace URI the prefix ("" for the default namespace) is bound to here; "" when unbound. */
    public String GetNamespace(String prefix) {
        // DOM takes null, not "", for the default namespace.
        String ns = _node.lookupNamespaceURI(prefix.length() == 0 ? null : prefix);
        return ns == null ? "" : ns;
    }

    /**
     * A null target leaves the navigator where it was and returns false.
     */
    private boolean moveTo(Node node) {
        if (node == null) {
            return false;
        }
        _node = node;
        return true;
    }
}
