package system.Runtime.InteropServices;

import clr.compiler.ITypeable;

/**	
	Specifies which class interface to auto-generate for a class exposed to COM. 
*/
public final class ClassInterfaceAttribute extends system.Attribute
{
	/**
	 * This field is public, so it can be changed after construction without going through a
	 * constructor.
	 */
	public int _val;

	/**
	 * This constructor leaves _val at 0.
	 */
	public ClassInterfaceAttribute(ITypeable dummy) 
	{
		super(dummy);
	}
	
	/**	Gets the value of this attribute.
		@return The ClassInterfaceType that describes which class interface was generated for this class. */
	public int get_Value()
	{
		return _val;
	}
	/**	Initializes a ClassInterfaceAttribute with the int representation of a ClassInterfaceType. 
		@param classInterfaceType The int value representing the class interface that should be generated for this class. */
	public ClassInterfaceAttribute( int classInterfaceType)
	{
		_val = classInterfaceType;
	}
	/**	Initializes a ClassInterfaceAttribute with the short representation of a ClassInterfaceType.
		@param classInterfaceType The short value representing the class interface that should be generated for this class. */
	public ClassInterfaceAttribute( short classInterfaceType)
	{
		_val = classInterfaceType;
	}
}
