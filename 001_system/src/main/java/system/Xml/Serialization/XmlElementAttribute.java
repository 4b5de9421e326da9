package system.Xml.Serialization;

import system.Attribute;

/**
 * Serializes a member as an XML element of the given name.
 */
public class XmlElementAttribute extends Attribute {
    private final String elementName;

    /**
     * The name is final and kept as given, null included.
     */
    public XmlElementAttribute(String elementName) {
        this.elementName = elementName;
    }

    public String get_ElementName() {
        return elementName;
    }
}
