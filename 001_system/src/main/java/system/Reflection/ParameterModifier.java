/*
 * Holds one boolean flag per parameter. The count is fixed when the object is built and must be
 * positive, or ArgumentException is thrown. The default constructor leaves the array null. The
 * item accessors read and write the array directly, so an out-of-range index throws
 * ArrayIndexOutOfBoundsException.
 */
package system.Reflection;

import java.io.Serializable;

import system.ArgumentException;
import system.Environment;
import system.IStub;
import system.ValueType;

public final class ParameterModifier extends ValueType implements IStub, Serializable
{
    private boolean[] _items;

    public ParameterModifier()
    {
    }

    public ParameterModifier(int parameterCount)
    {
        if (parameterCount <= 0)
            throw new ArgumentException(Environment.GetResourceString("Arg_ParmArraySize"));
        _items = new boolean[parameterCount];
    }

    public boolean get_Item(int index)
    {
        return _items[index];
    }

    public void set_Item(int index, boolean value)
    {
        _items[index] = value;
    }
}
