package system.Collections.Specialized;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import system.NotSupportedException;

/**
 * String keys, each with one or more string values, in the order the keys were first added; keys
 * are compared ignoring case. Get returns a key's values joined with commas.
 */
public class NameValueCollection extends system.Object {
    /**
     * entries is keyed by the lower-cased name for lookup; order holds the same Entry objects in
     * first-added order for index access.
     */
    private final Map<String, Entry> entries = new LinkedHashMap<String, Entry>();
    private final List<Entry> order = new ArrayList<Entry>();
    private boolean readOnly;

    private static final class Entry {
        final String key;
        final List<String> values = new ArrayList<String>();

        Entry(String key) {
            this.key = key;
        }
    }

    public NameValueCollection() {
    }

    public NameValueCollection(clr.compiler.ITypeable typeable) {
        super(typeable);
    }

    protected void set_IsReadOnly(boolean value) {
        readOnly = value;
    }

    protected boolean get_IsReadOnly() {
        return readOnly;
    }

    private static String fold(String name) {
        // Locale.ROOT makes folding independent of the default locale. A null name folds to null
        // and forms a key of its own.
        return name == null ? null : name.toLowerCase(Locale.ROOT);
    }

    /** Adds value to the values of name (a new key goes last). */
    public void Add(String name, String value) {
        if (readOnly) {
            throw new NotSupportedException("Collection is read-only");
        }
        Entry e = entries.get(fold(name));
        if (e == null) {
            // The first spelling is kept. After Add("Host", ...) then Add("HOST", ...), the key
            // reads "Host".
            e = new Entry(name);
            entries.put(fold(name), e);
            order.add(e);
        }
        // A null value still registers the key but adds no value, so Get then returns null for it.
        if (value != null) {
            e.values.add(value);
        }
    }

    public int get_Count() {
        return order.size();
    }

    public String[] get_AllKeys() {
        String[] keys = new String[order.size()];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = order.get(i).key;
        }
        return keys;
    }

    public String GetKey(int index) {
        // An index out of range throws IndexOutOfBoundsException.
        return order.get(index).key;
    }

    public String Get(int index) {
        return join(order.get(index));
    }

    public String Get(String name) {
        return join(entries.get(fold(name)));
    }

    public String[] GetValues(int index) {
        return values(order.get(index));
    }

    public String[] GetValues(String name) {
        return values(entries.get(fold(name)));
    }

    private static String join(Entry e) {
        // Values are joined with a bare comma, so "a" and "b" give "a,b". An unknown key or a key
        // without values gives null.
        return e == null || e.values.isEmpty() ? null : String.join(",", e.values);
    }

    private static String[] values(Entry e) {
        return e == null || e.values.isEmpty() ? null : e.values.toArray(new String[0]);
    }
}
