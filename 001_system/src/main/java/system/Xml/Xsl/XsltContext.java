package system.Xml.Xsl;

/**
 * The context an XSLT pattern or expression is evaluated in (variables, functions, namespaces).
 */
public abstract class XsltContext extends system.Object {
}
