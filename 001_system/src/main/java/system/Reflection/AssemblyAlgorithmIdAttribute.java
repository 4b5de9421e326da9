package system.Reflection;

import clr.compiler.ITypeable;

import system.Attribute;

/**
 * <p>Specifies an algorithm to hash all files in an assembly. </br>
 * This class cannot be inherited.</p>
 */
public final class AssemblyAlgorithmIdAttribute 
	extends Attribute {
	
	private int _algID;

	/**
	 * This constructor leaves the algorithm id at 0 and passes the typeable to the super
	 * constructor.
	 */
	public AssemblyAlgorithmIdAttribute(ITypeable typeable) {
		super(typeable);
	}
	
	public AssemblyAlgorithmIdAttribute (int algorithmId) {
		_algID = algorithmId;
	}

	/**
	 * <p>Gets the algorithm used to hash all the files in an assembly.</p>
	 * @return
	 */
	public int get_AlgorithmId() {
		return _algID;
	}
	
}
