package system.Xml;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * An XML document in memory, parsed by the JDK's DOM parser.
 */
public class XmlDocument extends XmlNode {
    public XmlDocument() {
        // Starts as an empty DOM document with no root element.
        super(newBuilder().newDocument());
    }

    private static DocumentBuilder newBuilder() {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder();
        } catch (javax.xml.parsers.ParserConfigurationException e) {
            throw new XmlException(e.getMessage(), e);
        }
    }

    /** Replaces the content of this document with the document the reader reads. */
    public void Load(XmlTextReader reader) {
        try {
            // A new builder for each load, so the handlers set below apply to this load only.
            DocumentBuilder builder = newBuilder();
            // report fatal errors by the exception alone, not also on the console
            builder.setErrorHandler(new org.xml.sax.helpers.DefaultHandler());
            if (reader.get_XmlResolver() != null) {
                builder.setEntityResolver(reader.get_XmlResolver());
            } else {
                // Without a resolver, every external entity and DTD reads as empty, so nothing is
                // fetched from its system ID.
                builder.setEntityResolver(new org.xml.sax.EntityResolver() {
                    public org.xml.sax.InputSource resolveEntity(String publicId, String systemId) {
                        return new org.xml.sax.InputSource(new java.io.StringReader(""));
                    }
                });
            }
            // Replaces the DOM node, so XmlNode objects made earlier still wrap the old document.
            _node = builder.parse(reader.open());
        } catch (org.xml.sax.SAXException | java.io.IOException e) {
            throw new XmlException(e.getMessage(), e);
        }
    }

    /** All the elements of that qualified name, in document order. */
    public XmlNodeList GetElementsByTagName(String name) {
        return new XmlNodeList(((org.w3c.dom.Document) _node).getElementsByTagName(name));
    }
}
