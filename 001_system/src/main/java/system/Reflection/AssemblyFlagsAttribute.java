package system.Reflection;

import clr.compiler.ITypeable;

import system.Attribute;

/**
 * <p>Gives a .NET Compact Framework developer the ability to direct the runtime to use an alternative 
 * implementation of assembly loading.
 * This class cannot be inherited.</p>
 * 
 */
public final class AssemblyFlagsAttribute 
	extends Attribute {

	private int _flags;

	/**
	 * Leaves the flags at 0.
	 */
	public AssemblyFlagsAttribute(ITypeable typeable) {
		super(typeable);
	}

	/**
	 * 
	 * @param flags
	 */
	public AssemblyFlagsAttribute(int flags) {
		_flags = flags;
	}

	/**
	 * <p>Gets a value indicating how the assembly loading policy matches the 
	 * corresponding bits of the runtime policy.</p>
	 * 
	 * @return
	 */
	public int get_Flags() {
		return _flags;
	}

	/**
	 * <p>Gets the assembly flags.</p>
	 * This value is equivalent to the Flags property.
	 * 
	 * @return
	 */
	public int get_AssemblyFlags() {
		return _flags;
	}

}
