package Mono.Xml.XPath;

import system.Xml.XPath.XPathNavigator;
import system.Xml.Xsl.XsltContext;

/**
 * A compiled XSLT match pattern.
 */
public abstract class Pattern extends system.Object {
    public Pattern() {
    }

    public Pattern(clr.compiler.ITypeable t) {
        super(t);
    }

    /** The node type the pattern can match; 9 (XPathNodeType.All) when it is not one type. */
    public int get_EvaluatedNodeType() {
        // This base returns 9 for every pattern unless a subclass overrides it.
        return 9;
    }

    public abstract boolean Matches(XPathNavigator node, XsltContext ctx);
}
