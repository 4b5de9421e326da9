package system.Runtime.InteropServices;

import clr.compiler.ITypeable;

/**	Indicates that the attributed method is exposed by an unmanaged dynamiclink library as a static entry point. 
*/
public final class DllImportAttribute extends system.Attribute
{
	/**	The name or ordinal of the entry point to call.	*/
	public String EntryPoint;
	/**	Indicates how to marshal string parameters to the method and controls name mangling.	*/
	public int CharSet;
	/**	Indicates whether the callee calls the SetLastError API function before returning from the attributed method.	*/
	public boolean SetLastError;
	/**	Controls whether the DLL entry point name specified in EntryPoint is exactly as specified on construction.	*/
	public boolean ExactSpelling;
	/**	Indicates whether the marshaling layer preserves the unmanaged return value signature of the attributed method.	*/
	public boolean PreserveSig;
	/**	Indicates the calling convention of an entry point.	*/
	public int CallingConvention;
	/**	Enables or disables best-fit mapping behavior when converting Unicode characters to ANSI characters.	*/
	public boolean BestFitMapping;
	/**	Enables or disables the throwing of an exception on an unmappable Unicode character that is converted to an ANSI "?" character.	*/
	public boolean ThrowOnUnmappableChar;
	
	/**
	 * Set only by the string constructor. It stays null when the ITypeable constructor is used.
	 */
	private String _dllName;
	
	/**
	 * With this constructor, get_Value returns null and every public field keeps its Java default.
	 */
	public DllImportAttribute(ITypeable dummy) 
	{
		super(dummy);
	}
	
	/**	Initializes a new instance of the DllImportAttribute class with the name of the DLL containing the method to import. 
		@param dllName The name of the DLL file that contains the unmanaged method to import. */
	public DllImportAttribute(String dllName)
	{
		_dllName = dllName;
	}
	
	/**	Gets the name of the DLL file that contains the unmanaged method. 
		@return The name of the DLL with the unmanaged method. */
	public String get_Value() 
	{ 
		return _dllName; 
	}
}
