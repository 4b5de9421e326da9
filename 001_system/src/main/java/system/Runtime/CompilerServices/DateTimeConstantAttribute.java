/*
 * Constant attribute whose value is a DateTime built from a tick count.
 */
package system.Runtime.CompilerServices;

import clr.compiler.ITypeable;

import system.DateTime;

public final class DateTimeConstantAttribute extends CustomConstantAttribute
{
    private DateTime _date;

    public DateTimeConstantAttribute(ITypeable iTypeable)
    {
        super(iTypeable);
    }

    /**
     * The date is built once here, and get_Value returns that same instance on every call.
     */
    public DateTimeConstantAttribute(long ticks)
    {
        this._date = new DateTime(ticks);
    }

    public Object get_Value()
    {
        return _date;
    }
}
