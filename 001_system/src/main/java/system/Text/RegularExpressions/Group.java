package system.Text.RegularExpressions;

/**
 * The text one group of a regular expression captured: where it starts and what it is.
 */
public class Group {
    private final boolean _success;
    private final int _index;
    private final String _value;

    /**
     * Groups are only built inside this package, from a java.util.regex match or as an empty
     * unsuccessful group.
     */
    Group(boolean success, int index, String value) {
        _success = success;
        _index = index;
        _value = value;
    }

    public boolean get_Success() {
        return _success;
    }

    public int get_Index() {
        return _index;
    }

    /**
     * The length comes from the captured text, so an unsuccessful group, which holds "", always
     * reports length 0.
     */
    public int get_Length() {
        return _value.length();
    }

    /** The captured text; "" for a group that did not take part. */
    public String get_Value() {
        return _value;
    }

    public String toString() {
        return _value;
    }
}
