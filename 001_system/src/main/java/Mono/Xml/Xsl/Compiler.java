package Mono.Xml.Xsl;

import Mono.Xml.Xsl.Operations.XslAvt;
import Mono.Xml.Xsl.Operations.XslElement;
import Mono.Xml.Xsl.Operations.XslFallback;
import Mono.Xml.Xsl.Operations.XslForEach;
import Mono.Xml.Xsl.Operations.XslOperation;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import system.Collections.Hashtable;
import system.Xml.XPath.XPathExpression;
import system.Xml.XPath.XPathNavigator;
import system.Xml.XmlQualifiedName;
import system.Xml.Xsl.XsltCompileException;

/**
 * Stand-in for the XSLT compiler: compiles template content read through the input navigator
 * (a DOM stylesheet). It knows only text, literal result elements and the instructions
 * xsl:element, xsl:for-each (with xsl:sort) and xsl:fallback; any other XSLT instruction is a
 * compile error.
 */
public class Compiler extends system.Object {
    static final String XSLT_NAMESPACE = "http://www.w3.org/1999/XSL/Transform";

    private final XPathNavigator _input;
    /**
     * Keyed by identity. Sorts attach to the exact XPathExpression object, so an equal but
     * distinct expression finds none.
     */
    private final Map<XPathExpression, List<Sort>> _sorts = new IdentityHashMap<>();

    public Compiler(XPathNavigator input) {
        _input = input;
    }

    public XPathNavigator get_Input() {
        return _input;
    }

    /** The value of the input element's attribute of that name (no namespace); null when absent. */
    public String GetAttribute(String localName) {
        Node node = (Node) _input.get_UnderlyingObject();
        // Only attributes with no namespace are read. A prefixed attribute with the same local
        // name is not found.
        return node instanceof Element && ((Element) node).hasAttributeNS(null, localName) ? ((Element) node).getAttributeNS(null, localName) : null;
    }

    public void AssertAttribute(String localName) {
        if (GetAttribute(localName) == null) {
            throw new XsltCompileException("Missing attribute '" + localName + "'.", null, _input);
        }
    }

    /** Compiles an XPath expression whose prefixes are those in scope at the input; null for null. */
    public XPathExpression CompileExpression(String expression) {
        if (expression == null) {
            return null;
        }
        // Prefixes resolve against this DOM node, captured now because the navigator moves on
        // during compilation.
        final Node at = (Node) _input.get_UnderlyingObject();
        return new XPathExpression(expression, new NamespaceContext() {
            public String getNamespaceURI(String prefix) {
                // The empty prefix becomes null for the DOM lookup. An unbound prefix yields the
                // empty URI rather than null, as NamespaceContext expects.
                String ns = at.lookupNamespaceURI(prefix.length() == 0 ? null : prefix);
                return ns == null ? XMLConstants.NULL_NS_URI : ns;
            }

            public String getPrefix(String namespaceURI) {
                return at.lookupPrefix(namespaceURI);
            }

            public java.util.Iterator<String> getPrefixes(String namespaceURI) {
                String prefix = at.lookupPrefix(namespaceURI);
                // At most one prefix is reported, the one lookupPrefix finds.
                return (prefix == null ? java.util.Collections.<String>emptyList() : java.util.Collections.singletonList(prefix)).iterator();
            }
        });
    }

    /** The attribute as an attribute value template; null when absent. */
    public XslAvt ParseAvtAttribute(String localName) {
        String value = GetAttribute(localName);
        return value == null ? null : new XslAvt(value, this);
    }

    /** The attribute as a whitespace separated list of qualified names; null when absent. */
    public XmlQualifiedName[] ParseQNameListAttribute(String localName) {
        String value = GetAttribute(localName);
        if (value == null) {
            return null;
        }
        // A blank value gives no names. Splitting it would give one empty name.
        String[] names = value.trim().length() == 0 ? new String[0] : value.trim().split("\\s+");
        XmlQualifiedName[] result = new XmlQualifiedName[names.length];
        for (int i = 0; i < names.length; i++) {
            int colon = names[i].indexOf(':');
            // A colon at index 0 counts as no prefix. Unprefixed names get the empty namespace,
            // not the default one.
            String ns = colon > 0 ? _input.GetNamespace(names[i].substring(0, colon)) : "";
            // A prefix that resolves to the empty URI is treated as undeclared.
            if (colon > 0 && ns.length() == 0) {
                throw new XsltCompileException("Undeclared namespace prefix in '" + names[i] + "'.", null, _input);
            }
            result[i] = new XmlQualifiedName(names[i].substring(colon + 1), ns);
        }
        return result;
    }

    /** The namespaces in scope at the input element (prefix to URI, "" for the default), without the XSLT namespace. */
    public Hashtable GetNamespacesToCopy() {
        Hashtable result = new Hashtable();
        for (Map.Entry<String, String> e : namespacesInScope().entrySet()) {
            if (!XSLT_NAMESPACE.equals(e.getValue())) {
                result.Add(e.getKey(), e.getValue());
            }
        }
        return result;
    }

    private Map<String, String> namespacesInScope() {
        Map<String, String> result = new LinkedHashMap<>();
        // Walks from the input element up through its ancestors. putIfAbsent keeps the innermost
        // declaration, e.g. xmlns:a on the element wins over xmlns:a on its parent. Plain xmlns is
        // stored under "", and the implicit xml prefix has no attribute, so it never appears.
        for (Node n = (Node) _input.get_UnderlyingObject(); n instanceof Element; n = n.getParentNode()) {
            NamedNodeMap attributes = n.getAttributes();
            for (int i = 0; i < attributes.getLength(); i++) {
                Node a = attributes.item(i);
                if (XMLConstants.XMLNS_ATTRIBUTE_NS_URI.equals(a.getNamespaceURI())) {
                    result.putIfAbsent(XMLConstants.XMLNS_ATTRIBUTE.equals(a.getNodeName()) ? "" : a.getLocalName(), a.getNodeValue());
                }
            }
        }
        return result;
    }

    /** Registers a sort key (an xsl:sort) for the nodes the expression selects. */
    public void AddSort(XPathExpression select, Sort sort) {
        // Several sorts on one select keep their registration order, and Select applies them in
        // that order.
        _sorts.computeIfAbsent(select, k -> new ArrayList<>()).add(sort);
    }

    List<Sort> GetSorts(XPathExpression select) {
        // Null when no sort was registered for this exact expression object.
        return _sorts.get(select);
    }

    public XslOperation CompileTemplateContent() {
        return CompileTemplateContent(1);
    }

    /**
     * Compiles the input node and its following siblings, leaving the input on the last of them.
     * parentType is the node type (1, element) the content is written into.
     */
    public XslOperation CompileTemplateContent(int parentType) {
        final List<XslOperation> content = new ArrayList<>();
        // do-while: the node the input is on is compiled before any MoveToNext. The input must
        // therefore be on the first content node, not its parent.
        do {
            int type = _input.get_NodeType();
            // Only types 4 and 1 produce operations. Nodes of any other type are skipped with no
            // output.
            if (type == 4) {
                // The text is captured at compile time, and the DOM node is not read again when
                // the operation runs.
                final String text = ((Node) _input.get_UnderlyingObject()).getNodeValue();
                content.add(new XslOperation() {
                    public void Evaluate(XslTransformProcessor p) {
                        p.get_Out().WriteString(text);
                    }
                });
            } else if (type == 1 && XSLT_NAMESPACE.equals(_input.get_NamespaceURI())) {
                String name = _input.get_LocalName();
                if (name.equals("element")) {
                    // Each instruction compiles in its constructor from the current position. It
                    // must leave the input on its own element so MoveToNext reaches the next
                    // sibling.
                    content.add(new XslElement(this));
                } else if (name.equals("for-each")) {
                    content.add(new XslForEach(this));
                } else if (name.equals("fallback")) {
                    content.add(new XslFallback(this));
                } else {
                    // The input is still on the offending element, so the error refers to it.
                    throw new XsltCompileException("xsl:" + name + " is not supported here.", null, _input);
                }
            } else if (type == 1) {
                content.add(compileLiteralElement());
            }
        } while (_input.MoveToNext());
        // The collected operations run in document order on every evaluation.
        return new XslOperation() {
            public void Evaluate(XslTransformProcessor p) {
                for (XslOperation op : content) {
                    op.Evaluate(p);
                }
            }
        };
    }

    private XslOperation compileLiteralElement() {
        Node node = (Node) _input.get_UnderlyingObject();
        // The source prefix is reused in the output, and an unprefixed element writes "".
        final String prefix = node.getPrefix() == null ? "" : node.getPrefix();
        final String localName = _input.get_LocalName();
        final String ns = _input.get_NamespaceURI();
        // Every in-scope namespace except XSLT's is redeclared on each literal element, including
        // those declared on ancestors.
        final Map<String, String> nsDecls = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : namespacesInScope().entrySet()) {
            if (!XSLT_NAMESPACE.equals(e.getValue())) {
                nsDecls.put(e.getKey(), e.getValue());
            }
        }
        final List<Object[]> attributes = new ArrayList<>();
        NamedNodeMap attrs = node.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            Node a = attrs.item(i);
            String ans = a.getNamespaceURI() == null ? "" : a.getNamespaceURI();
            // Namespace declarations and XSLT-namespace attributes are not copied. The
            // declarations are written from nsDecls instead.
            if (!ans.equals(XMLConstants.XMLNS_ATTRIBUTE_NS_URI) && !ans.equals(XSLT_NAMESPACE)) {
                // getLocalName is null for nodes created without namespace support, so the node
                // name is used then.
                String local = a.getLocalName() != null ? a.getLocalName() : a.getNodeName();
                // Every literal attribute value compiles as an AVT, so literal braces in it must
                // be doubled.
                attributes.add(new Object[] {a.getPrefix() == null ? "" : a.getPrefix(), local, ans, new XslAvt(a.getNodeValue(), this)});
            }
        }
        // Read before moving to the children: an empty source element ends with WriteEndElement,
        // others with WriteFullEndElement.
        final boolean empty = _input.get_IsEmptyElement();
        // When there are children, MoveToParent puts the input back on this element, so the
        // caller's MoveToNext continues with its sibling.
        final XslOperation children = _input.MoveToFirstChild() ? CompileTemplateContent(1) : null;
        if (children != null) {
            _input.MoveToParent();
        }
        return new XslOperation() {
            public void Evaluate(XslTransformProcessor p) {
                // Saved before PushElementState replaces it, so PopCDataState restores the
                // enclosing state after the children.
                boolean isCData = p.get_InsideCDataElement();
                p.PushElementState(prefix, localName, ns, false);
                p.get_Out().WriteStartElement(prefix, localName, ns);
                // Declarations and attributes are written right after the start tag, before any
                // child content.
                for (Map.Entry<String, String> e : nsDecls.entrySet()) {
                    p.get_Out().WriteNamespaceDecl(e.getKey(), e.getValue());
                }
                for (Object[] a : attributes) {
                    // AVTs are evaluated at run time against the processor's current node.
                    p.get_Out().WriteAttributeString((String) a[0], (String) a[1], (String) a[2], ((XslAvt) a[3]).Evaluate(p));
                }
                if (children != null) {
                    children.Evaluate(p);
                }
                if (empty) {
                    p.get_Out().WriteEndElement();
                } else {
                    p.get_Out().WriteFullEndElement();
                }
                p.PopCDataState(isCData);
            }
        };
    }
}
