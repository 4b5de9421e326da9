package system.Runtime.InteropServices;

import clr.compiler.ITypeable;

/**	Specifies the version number of a class, an interface, or all the interfaces and classes in an assembly to expose through COM. 
	This attribute records major, minor, build and revision numbers.
*/
public final class ComCompatibleVersionAttribute extends
	system.Attribute 
{
	private int _major;
	private int _minor;
	private int _buildNumber;
	private int _revisionNumber;
	
	/**
	 * This constructor leaves all four version parts at 0.
	 */
	public ComCompatibleVersionAttribute(ITypeable dummy) 
	{
		super(dummy);
	}
	
	/**	Initializes a ComCompatibleVersionAttribute with the version number the class, interface, or assembly should have for COM clients. 	
		@param major The major version number of the exposed type. 
		@param minor The minor version number of the exposed type. 
		@param build The build number of the exposed type. 
		@param revision The revision number of the exposed type. */
	public ComCompatibleVersionAttribute(int major, int minor, int build, int revision)
	{
		this._major = major;
		this._minor = minor;
		this._buildNumber = build;
		this._revisionNumber = revision;
	}
	
	/**	Gets the major version number of the type or types to which the attribute is applied.
		@return The major version number. */
	public int get_MajorVersion() 
	{ 
		return _major; 
	}
	
	/**	Gets the minor version number of the type or types to which the attribute is applied.
		@return The minor version number. */
	public int get_MinorVersion(){ 
		return _minor; 
	}
	
	/**	Gets the build number of the type or types to which the attribute is applied.
		@return The build number. */
	public int get_BuildNumber() { 
		return _buildNumber; 
	}
	
	/**	Gets the revision number of the type or types to which the attribute is applied.
		@return The revision number. */
	public int get_RevisionNumber() 
	{ 
		return _revisionNumber;
	}
}
