package system.Text.RegularExpressions;

import system.Collections.Enumerator;
import system.Collections.ICollection;
import system.Collections.IEnumerator;

/**
 * The matches of a regular expression in one input, in order.
 */
public class MatchCollection implements ICollection {
    private final java.util.List _matches;

    /**
     * The list is kept as given; Regex.Matches hands over a new list that it does not touch
     * afterwards.
     */
    MatchCollection(java.util.List matches) {
        _matches = matches;
    }

    public int get_Count() {
        return _matches.size();
    }

    /**
     * Unlike GroupCollection, an index outside 0..Count-1 throws here rather than giving an empty
     * result.
     */
    public Match get_Item(int i) {
        if (i < 0 || i >= _matches.size()) {
            throw new system.ArgumentOutOfRangeException("i");
        }
        return (Match) _matches.get(i);
    }

    public boolean get_IsSynchronized() {
        return false;
    }

    public Object get_SyncRoot() {
        return this;
    }

    /**
     * array must be a Java array with room from index on. Array.set throws when it is not an array
     * or when index + Count passes its end.
     */
    public void CopyTo(Object array, int index) {
        for (int i = 0; i < _matches.size(); i++) {
            java.lang.reflect.Array.set(array, index + i, _matches.get(i));
        }
    }

    public IEnumerator GetEnumerator() {
        return new Enumerator((java.util.Collection) _matches);
    }
}
