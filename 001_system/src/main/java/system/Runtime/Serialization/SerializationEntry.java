/*
 * Holds one name, value and type as a value type. The copy, clone and zero-init hooks always
 * handle all three fields together, and the getters expose them without setters.
 */
package system.Runtime.Serialization;

import system.Type;
import system.ValueType;

public final class SerializationEntry extends ValueType
{
    private String _name;
    private Object _value;
    private Type _type;
    public SerializationEntry() {}

    /**
     * Package-private, so only code in this package can build a filled entry; the public
     * no-argument constructor leaves every field null.
     */
    SerializationEntry(String entryName, Object entryValue, Type entryType) {
        super();
        __Ctor__(entryName, entryValue, entryType);
    }
    void __Ctor__(String entryName, Object entryValue, Type entryType) {
        _name = entryName;
        _value = entryValue;
        _type = entryType;
    }
    /**
     * A clone is a new entry that shares the same name, value and type references.
     */
    public Object __Clone__() {
        return new SerializationEntry(_name, _value, _type);
    }
    public void __ZeroInit__() {
        _name = null;
        _value = null;
        _type = null;
    }
    public void __Copy__(Object val) {
        SerializationEntry tval = (SerializationEntry/*cast*/)val;
        _value = tval._value;
        _name = tval._name;
        _type = tval._type;
    }
    public Object get_Value() {
        return _value;
    }
    public String get_Name() {
        return _name;
    }
    public Type get_ObjectType() {
        return _type;
    }
}
