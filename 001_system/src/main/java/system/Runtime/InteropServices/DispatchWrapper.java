package system.Runtime.InteropServices;

import clr.compiler.ITypeable;

/** Marshals an Object as an item with the type VT_DISPATCH. */
public final class DispatchWrapper extends system.Object
{	
	private Object _wrappedObject;

	/**
	 * Does not call a superclass constructor with the argument and leaves the wrapped object null.
	 */
	public DispatchWrapper(ITypeable dummy) 
	{
		
	}

	/**	@param obj An object. */
	public DispatchWrapper(Object obj)
	{
		_wrappedObject = obj;
	}
	
	/**	Gets the wrapped object to marshal as a VT_DISPATCH. 
		@return The wrapped object to marshal as a VT_DISPATCH. */
	public Object get_WrappedObject() 
	{ 
		return _wrappedObject; 
	}
}
