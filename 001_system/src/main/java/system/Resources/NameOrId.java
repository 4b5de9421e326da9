package system.Resources;

/**
 * The type or name of a Win32 resource: a number or a string.
 */
public class NameOrId {
    private final String _name;
    private final int _id;

    public NameOrId(String name) {
        _name = name;
        _id = 0;
    }

    public NameOrId(int id) {
        _name = null;
        _id = id;
    }

    public String get_Name() {
        return _name;
    }

    /**
     * Shows the name when there is one, as "Name(ICON)", else the number, as "Id(3)".
     */
    public String toString() {
        return _name != null ? "Name(" + _name + ")" : "Id(" + _id + ")";
    }
}
