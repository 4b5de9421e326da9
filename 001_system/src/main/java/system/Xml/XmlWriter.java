package system.Xml;

/**
 * A writer of XML: elements (start, end, or with text content), attributes and comments.
 */
public abstract class XmlWriter extends system.Object {
    public abstract void WriteStartElement(String localName);

    /**
     * Closes the element most recently opened by WriteStartElement.
     */
    public abstract void WriteEndElement();

    public abstract void WriteElementString(String localName, String value);

    public abstract void WriteAttributeString(String localName, String value);

    public abstract void WriteComment(String text);
}
