package system.Xml.Serialization;

/**
 * Builds the keys that identify serialization attribute sets: a field is written as its number,
 * the length of its value and the value, and left out when the value is null.
 */
final class KeyHelper {
    private KeyHelper() {
    }

    /**
     * For example, n 3 with value "abc" appends "33abc", and an empty value appends "30".
     */
    static void AddField(system.Text.StringBuilder sb, int n, String value) {
        if (value != null) {
            sb.Append(String.valueOf(n));
            sb.Append(String.valueOf(value.length()));
            sb.Append(value);
        }
    }
}
