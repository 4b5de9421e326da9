package system.Xml.Xsl;

import system.Xml.XPath.XPathNavigator;

/**
 * An error in a stylesheet, found while compiling it at the node the navigator is on.
 */
public class XsltCompileException extends system.SystemException {
    public XsltCompileException(String message, Throwable innerException, XPathNavigator nav) {
        // The node name is added only with a navigator on a named node, e.g. "Unknown element (at
        // 'foo')".
        super(nav == null || nav.get_LocalName().length() == 0 ? message : message + " (at '" + nav.get_LocalName() + "')", innerException);
    }
}
