package Mono.Xml.Xsl;

import Mono.Xml.Xsl.Operations.XslOperation;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import system.Xml.XPath.XPathExpression;
import system.Xml.XPath.XPathNavigator;
import system.Xml.XmlQualifiedName;

/**
 * Stand-in for the XSLT processor: runs the operations a Compiler made against a source document,
 * writing to an Outputter. It keeps the current node, the node sets of the running xsl:for-each
 * loops and whether text goes into a CDATA section; attribute sets are not compiled, so none can
 * be resolved.
 */
public class XslTransformProcessor extends system.Object {
    private final Compiler _compiler;
    private final Outputter _out;
    private final Collection<XmlQualifiedName> _cdataSectionElements;
    private XPathNavigator _current;
    private boolean _insideCData;
    private final Deque<Iterator<XPathNavigator>> _nodesets = new ArrayDeque<>();
    private final Deque<XPathNavigator> _contexts = new ArrayDeque<>();

    /** cdataSectionElements: the elements whose text is written as CDATA sections. */
    public XslTransformProcessor(Compiler compiler, XPathNavigator source, Outputter out, Collection<XmlQualifiedName> cdataSectionElements) {
        _compiler = compiler;
        _current = source;
        _out = out;
        _cdataSectionElements = cdataSectionElements;
    }

    public Outputter get_Out() {
        return _out;
    }

    public XPathNavigator get_CurrentNode() {
        return _current;
    }

    public boolean get_InsideCDataElement() {
        return _insideCData;
    }

    /** Enters an output element; whitespace is not stripped here, so preserveWhitespace changes nothing. */
    public void PushElementState(String prefix, String localName, String nsURI, boolean preserveWhitespace) {
        // The CDATA state follows the element's name alone. An unlisted element turns it off even
        // inside a listed one.
        _insideCData = _cdataSectionElements.contains(new XmlQualifiedName(localName, nsURI));
        _out.set_InsideCDataSection(_insideCData);
    }

    /** Leaves an output element, going back to the CDATA state saved before it. */
    public void PopCDataState(boolean isCData) {
        _insideCData = isCData;
        _out.set_InsideCDataSection(isCData);
    }

    public XslOperation ResolveAttributeSet(XmlQualifiedName name) {
        // Always throws, because no attribute set can be resolved.
        throw new system.ArgumentException("Attribute set '" + name + "' is not defined.");
    }

    /** The nodes the expression selects at the current node, ordered by the sorts registered for it. */
    public Iterator<XPathNavigator> Select(XPathExpression expr) {
        List<Sort> sorts = _compiler.GetSorts(expr);
        if (sorts != null) {
            // Sorting happens on a fresh copy each call, so the registered expression stays
            // unsorted and remains the key for GetSorts.
            XPathExpression sorted = new XPathExpression(expr);
            for (Sort sort : sorts) {
                sort.AddToExpr(sorted, this);
            }
            expr = sorted;
        }
        // Selection starts at the current node.
        return expr.SelectNodes(_current).iterator();
    }

    public String EvaluateString(XPathExpression expr) {
        return expr.EvaluateString(_current);
    }

    public void PushNodeset(Iterator<XPathNavigator> nodes) {
        _nodesets.push(nodes);
    }

    public void PopNodeset() {
        _nodesets.pop();
    }

    /**
     * Pairs with PopForEachContext around a for-each, which restores the node that was current
     * before the loop.
     */
    public void PushForEachContext() {
        _contexts.push(_current);
    }

    public void PopForEachContext() {
        _current = _contexts.pop();
    }

    /** Makes the next node of the innermost node set current; false when it has no more. */
    public boolean NodesetMoveNext() {
        // Requires a pushed node set. With none, peek returns null.
        Iterator<XPathNavigator> nodes = _nodesets.peek();
        if (!nodes.hasNext()) {
            return false;
        }
        // The navigator from the iterator becomes the current node as is.
        _current = nodes.next();
        return true;
    }
}
