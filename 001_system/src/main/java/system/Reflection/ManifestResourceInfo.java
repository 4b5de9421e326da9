/*
 * Placeholder for manifest resource metadata: both constructors do nothing and each accessor
 * throws NotImplementedException.
 */
package system.Reflection;

import clr.compiler.ITypeable;

import system.IStub;
import system.NotImplementedException;

// STUB CLASS
public class ManifestResourceInfo extends system.Object implements IStub {

	public ManifestResourceInfo() {
	}

	public ManifestResourceInfo(ITypeable iTypeable) {
	}

	public int get_ResourceLocation() {
		throw new NotImplementedException("The method get_ResourceLocation in class ManifestResourceInfo is not supported");
	}

	public String get_FileName() {
		throw new NotImplementedException("The method get_FileName in class ManifestResourceInfo is not supported");
	}

}
