/*
 * Resource manager bound to resources.RegionInfo, whose entries RegionInfo reads as integer
 * culture IDs keyed by region name.
 */
package system.Globalization;

import clr.compiler.ITypeable;

import system.AbstractResourceManager;

public class RegionInfoResources extends AbstractResourceManager {

    public static final RegionInfoResources RESOURCE = new RegionInfoResources();
	
    public RegionInfoResources(ITypeable owner) {
        super(owner);
    }

    private RegionInfoResources() {
        super("resources.RegionInfo");
    }
    
}
