package Mono.Xml.Xsl;

import system.Collections.Hashtable;
import system.Xml.XmlException;
import system.Xml.XmlQualifiedName;

/**
 * Resolution of the qualified names written in stylesheets.
 */
public final class XslNameUtil {
    private XslNameUtil() {
    }

    /**
     * The name "prefix:local" (or "local", in the default namespace) resolved with the declarations
     * (prefix to namespace URI, "" for the default namespace).
     */
    public static XmlQualifiedName FromString(String name, Hashtable nsDecls) {
        int colon = name.indexOf(':');
        // A colon at index 0 counts as no prefix.
        String prefix = colon > 0 ? name.substring(0, colon) : "";
        // Unprefixed names take the default namespace from nsDecls under key "". Without one, the
        // namespace is null.
        Object ns = nsDecls.get_Item(prefix);
        if (colon > 0 && ns == null) {
            throw new XmlException("Undeclared namespace prefix '" + prefix + "' in '" + name + "'.");
        }
        return new XmlQualifiedName(name.substring(colon + 1), (String) ns);
    }
}
