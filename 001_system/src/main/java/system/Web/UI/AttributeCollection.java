package system.Web.UI;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The HTML attributes of a control, by name ignoring case, in the order they were set; setting
 * null removes one.
 */
public final class AttributeCollection extends system.Object {
    /**
     * Keyed by the lower-case name; each value holds the name as last set, then the value, so
     * rendering keeps the caller's spelling.
     */
    private final Map<String, String[]> attributes = new LinkedHashMap<String, String[]>();

    public String get_Item(String key) {
        String[] e = attributes.get(key.toLowerCase(Locale.ROOT));
        return e == null ? null : e[1];
    }

    public void set_Item(String key, String value) {
        if (value == null) {
            Remove(key);
        } else {
            // Setting an existing name again keeps its position but takes the new spelling.
            attributes.put(key.toLowerCase(Locale.ROOT), new String[] { key, value });
        }
    }

    public void Remove(String key) {
        attributes.remove(key.toLowerCase(Locale.ROOT));
    }

    /** Writes each attribute as name="value". */
    public void Render(HtmlTextWriter writer) {
        for (String[] e : attributes.values()) {
            writer.WriteAttribute(e[0], e[1]);
        }
    }
}
