/*
 * Resource manager for the "resources.AssemblyInfo" bundle, shared through the RESOURCE instance
 * built by the private constructor.
 */
package system.Reflection;

import clr.compiler.ITypeable;

import system.AbstractResourceManager;

public class AssemblyInfoResources 
    extends AbstractResourceManager {
	
	public static final AssemblyInfoResources RESOURCE = new AssemblyInfoResources();

	public AssemblyInfoResources(ITypeable typeable) {
		super(typeable);
	}
	
	private AssemblyInfoResources () {
		super ("resources.AssemblyInfo");
	}

}
