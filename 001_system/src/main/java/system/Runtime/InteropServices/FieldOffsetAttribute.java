package system.Runtime.InteropServices;

import clr.compiler.ITypeable;

/**	Allows explicit control over the layout of a field.
*/
public final class FieldOffsetAttribute extends system.Attribute
{
	private int _offset;
	
	/**
	 * This constructor leaves the offset at 0.
	 */
	public FieldOffsetAttribute(ITypeable dummy)
	{
		super(dummy);
	}
	
	/**	Initializes a new instance of the FieldOffsetAttribute class.
		@param offset The offset from the beginning of the structure to the beginning of the field. */
	public FieldOffsetAttribute( int offset)
	{
		_offset = offset;
	}
	
	/**	Gets the offset from the beginning of the structure to the beginning of the field. */
	public int get_Value() 
	{ 
		return _offset; 
	}
}
