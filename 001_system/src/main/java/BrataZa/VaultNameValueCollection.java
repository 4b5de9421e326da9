package BrataZa;

import java.util.ArrayList;
import java.util.List;

/**
 * Ordered name/value pairs (extended properties of an item); a name may occur more than once.
 */
public class VaultNameValueCollection extends system.Object {
    private final List<String[]> _pairs = new ArrayList<String[]>();

    public void Add(String name, String value) {
        _pairs.add(new String[] { name, value });
    }

    public String[][] GetNameValuesArray() {
        // Returns a new outer array; each pair holds the name at index 0 and the value at index 1.
        return _pairs.toArray(new String[_pairs.size()][]);
    }
}
