package system.Collections;

/**
 * Hash codes that agree with CaseInsensitiveComparer: strings hash by their lower-case form.
 */
public class CaseInsensitiveHashCodeProvider implements IHashCodeProvider {
    private static final CaseInsensitiveHashCodeProvider DEFAULT = new CaseInsensitiveHashCodeProvider();

    public static CaseInsensitiveHashCodeProvider get_Default() {
        return DEFAULT;
    }

    public int GetHashCode(Object obj) {
        // A null key throws here rather than hashing to a fixed value.
        if (obj == null) {
            throw new system.ArgumentNullException("obj");
        }
        if (obj instanceof String) {
            // Strings are lower-cased with Locale.ROOT, so "Key" and "KEY" give the same hash.
            return ((String) obj).toLowerCase(java.util.Locale.ROOT).hashCode();
        }
        return obj.hashCode();
    }
}
