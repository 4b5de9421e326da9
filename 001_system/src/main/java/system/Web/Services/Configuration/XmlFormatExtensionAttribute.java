package system.Web.Services.Configuration;

import system.Attribute;
import system.Type;

/**
 * Marks a service description format extension: the XML element name and namespace it is
 * written as, and the extension points (the description classes) it may appear in.
 */
public final class XmlFormatExtensionAttribute extends Attribute {
    private final String elementName;
    private final String namespace;
    private final Type[] extensionPoints;

    /**
     * ns is the XML namespace the element name is written in.
     */
    public XmlFormatExtensionAttribute(String elementName, String ns, Type extensionPoint1, Type extensionPoint2) {
        this.elementName = elementName;
        this.namespace = ns;
        // There are always exactly two slots, kept in the order given, whatever values were
        // passed.
        this.extensionPoints = new Type[] { extensionPoint1, extensionPoint2 };
    }

    public String get_ElementName() {
        return elementName;
    }

    public String get_Namespace() {
        return namespace;
    }

}
