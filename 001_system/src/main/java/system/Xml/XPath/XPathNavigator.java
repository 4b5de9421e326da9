package system.Xml.XPath;

/**
 * A cursor over the nodes of an XML document, as the XPath data model sees them.
 */
public abstract class XPathNavigator extends system.Object {
}
