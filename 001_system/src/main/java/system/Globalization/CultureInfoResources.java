/*
 * Singleton resource manager for the "resources.CultureInfo" bundle, reached through RESOURCE; the
 * private constructor passes that bundle name to the superclass.
 */
package system.Globalization;

import clr.compiler.ITypeable;

import system.AbstractResourceManager;

public class CultureInfoResources extends AbstractResourceManager
{
	public static final CultureInfoResources RESOURCE = new CultureInfoResources();

	public CultureInfoResources(ITypeable iTypeable) {
		super(iTypeable);
	}

	private CultureInfoResources()
	{
		super("resources.CultureInfo");
	}
}
