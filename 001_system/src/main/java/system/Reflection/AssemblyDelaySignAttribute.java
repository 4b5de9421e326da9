package system.Reflection;

import clr.compiler.ITypeable;

import system.Attribute;

/**
 * <p>Indicates that an assembly was not fully signed when created. </br>
 * This class cannot be inherited.</p>
 * 
 */
public final class AssemblyDelaySignAttribute 
	extends Attribute   {

	private boolean _delaySign;

	/**
	 * Leaves the delay-sign flag false.
	 */
	public AssemblyDelaySignAttribute(ITypeable typeable) {
		super(typeable);
	}

	/**
	 * 
	 * @param delaySign
	 */
	public AssemblyDelaySignAttribute(boolean delaySign) {
		_delaySign = delaySign;
	}

	/**
	 * <p>Gets a value indicting whether the assembly was fully signed.</p>
	 * true if the private key was not provided at compile time; otherwise, 
	 * false if the private key was provided at compile time
	 * 
	 * @return
	 */
	public boolean get_DelaySign() {
		return _delaySign;
	}

}
