package system.Runtime.InteropServices;

import clr.compiler.ITypeable;

/** Indicates whether an exported COM interface is Automation-compatible. 
*/
public final class InterfaceTypeAttribute extends system.Attribute
{
	private int _ifaceType;
	
	public InterfaceTypeAttribute(ITypeable dummy)	
	{
		super(dummy);
	}
	
	/**	Gets the value of this attribute.
		@return A ComInterfaceType that describes whether this interface can be invoked through IDispatch. */
	public int get_Value()
	{
		return _ifaceType;
	}
	
	/**	Initializes an InterfaceTypeAttribute with the specified value from the ComInterfaceType enumeration.
		@param interfaceType The ComInterfaceType value that describes whether the interface can be invoked through IDispatch. */
	public InterfaceTypeAttribute(int interfaceType)
	{
		_ifaceType = interfaceType;
	}
	
	/**	Initializes an InterfaceTypeAttribute with the specified value from the ComInterfaceType enumeration.
		@param interfaceType The ComInterfaceType value that describes whether the interface can be invoked through IDispatch. */
	public InterfaceTypeAttribute(short interfaceType)
	{
		_ifaceType = interfaceType;
	}
}
