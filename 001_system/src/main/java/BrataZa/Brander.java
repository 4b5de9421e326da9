package BrataZa;

/**
 * The product name shown in messages.
 */
public class Brander extends system.Object {
    /**
     * Always the same fixed string, so callers may keep the value.
     */
    public static String get_ProductName() {
        return "Vault";
    }

    /** The product's web site, where version.xml is published: the system property vault.product.url; null when not set. */
    public static String get_ProductURL() {
        // Returns null when vault.product.url is not set.
        return System.getProperty("vault.product.url");
    }
}
