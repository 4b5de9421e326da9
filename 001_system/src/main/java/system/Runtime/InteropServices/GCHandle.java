package system.Runtime.InteropServices;

import system.IErrorStub;
import system.IntPtr;
import system.NotImplementedException;
import system.ValueType;

/**	Enables access to objects across COM boundaries. Not supported; every member throws NotImplementedException.
*/
public final class GCHandle extends ValueType implements IErrorStub
{
	
	/**	Allocates a handle for the specified object. The type of handle is indicated by the specified value from the GCHandleType enumeration.
		@param value The object that uses a GCHandle.
		@param type One of the values from the GCHandleType enumeration indicating the type of GCHandle to create. */
	public static GCHandle Alloc(Object value, int type)
	{
		// This overload throws NotImplementedException before the type argument is looked at.
		throw new NotImplementedException("The method Alloc in class GCHandle is not supported");
	}
	
	/**	Allocates a handle for the specified object.
		@param value The object that uses a GCHandle. */
	public static GCHandle Alloc(Object value)
	{
		throw new NotImplementedException("The method Alloc in class GCHandle is not supported");
	}
	
	/**	Frees a GCHandle.
	*/
	public void Free()
	{
		// Callers that pair Alloc with Free in a finally block reach Free only if Alloc returned,
		// and it never does.
		throw new NotImplementedException("The method Free in class GCHandle is not supported");
	}
	
	/**	Gets the object this handle represents. */
	public Object get_Target()
	{
		throw new NotImplementedException("The method get_Target in class GCHandle is not supported");
	}
	/**	Sets the object this handle represents. 
		@param value The Object this handle should represent. */
	public void set_Target(Object value)
	{
		throw new NotImplementedException("The method set_Target in class GCHandle is not supported");
	}
	
	/**	Retrieves the address of an object in a GCHandle.	*/
	public IntPtr AddrOfPinnedObject()
	{
		throw new NotImplementedException("The method AddrOfPinnedObject in class GCHandle is not supported");
	}
	
	/**	Gets a value indicating whether this instance is allocated. */
	public boolean get_IsAllocated()
	{
		// Even this check throws, so callers cannot use it to test a handle before calling other
		// members.
		throw new NotImplementedException("The method get_IsAllocated in class GCHandle is not supported");
	}
	
	/**	Returns a GCHandle that corresponds to the specified address.
		@param value The address to obtain a new handle for. */
	public static GCHandle op_Explicit(IntPtr value)
	{
		// Both conversion directions throw, so no round trip between a handle and an IntPtr is
		// possible.
		throw new NotImplementedException("The method op_Explicit in class GCHandle is not supported");
	}
	/**	Returns an IntPtr that corresponds to the specified GCHandle.
		@param value The object associated with the IntPtr to return. */
	public static IntPtr op_Explicit(GCHandle value)
	{
		throw new NotImplementedException("The method op_Explicit in class GCHandle is not supported");
	}
}
