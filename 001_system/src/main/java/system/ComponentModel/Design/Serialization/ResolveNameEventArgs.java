package system.ComponentModel.Design.Serialization;

import system.EventArgs;

/**
 * The name a serializer could not resolve; a handler supplies the object.
 */
public class ResolveNameEventArgs extends EventArgs {
    private final String _name;
    /**
     * Stays null until a handler sets it, and stays null if none does.
     */
    private Object _value;

    public ResolveNameEventArgs(String name) {
        _name = name;
    }

    public String get_Name() {
        return _name;
    }

    public Object get_Value() {
        return _value;
    }

    public void set_Value(Object value) {
        _value = value;
    }
}
