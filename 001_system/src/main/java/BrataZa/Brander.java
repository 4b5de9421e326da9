package BrataZa;

/**
 * The product name shown in messages.
 */
public class Brander extends system.Object {
    public static String get_ProductName() {
        return "Vault";
    }
}
