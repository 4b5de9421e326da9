package system.Web.Services.Configuration;

import system.Attribute;

/**
 * The XML namespace prefix a format extension's namespace is written with.
 */
public final class XmlFormatExtensionPrefixAttribute extends Attribute {
    private final String prefix;
    private final String namespace;

    /**
     * This pairs prefix with namespace ns as given; neither value is checked or changed.
     */
    public XmlFormatExtensionPrefixAttribute(String prefix, String ns) {
        this.prefix = prefix;
        this.namespace = ns;
    }

    public String get_Namespace() {
        return namespace;
    }
}
