package system.Runtime.InteropServices;

import clr.compiler.ITypeable;

/** Supplies an explicit System.Guid when an automatic GUID is undesirable. 
*/
public final class GuidAttribute extends system.Attribute
{
	/**
	 * This field is public and holds the string exactly as given, with no format check. It is null
	 * after the ITypeable constructor.
	 */
	public String _val;

	public GuidAttribute(ITypeable dummy)	
	{
		super(dummy);
	}
	
	/**	Gets the value of this attribute.
		@return A String value. */
	public String get_Value() 
	{ 
		return _val; 
	}
	
	/**	Initializes a new instance of the GuidAttribute attribute with the specified GUID. 
		@param guid The unique identifier for a COM-exposed managed type. */
	public GuidAttribute(String guid)
	{
		_val = guid;
	}
}
