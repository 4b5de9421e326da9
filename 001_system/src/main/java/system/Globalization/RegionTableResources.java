/*
 * Resource manager over resources.RegionTable, whose keys are decimal indexes and whose values are
 * region names. The private constructor builds a reverse map so lookups work both ways: index to
 * name through the resources, and name to index through the map.
 */
package system.Globalization;

import clr.compiler.ITypeable;

import java.util.Enumeration;
import java.util.HashMap;

import system.AbstractResourceManager;

public class RegionTableResources extends AbstractResourceManager {

    public static final RegionTableResources RESOURCE = new RegionTableResources();

    /**
     * Maps a region name to its index string; it stays null for instances made through the owner
     * constructor.
     */
    private HashMap m_namesToIndexes;

    public RegionTableResources(ITypeable owner) {
        super(owner);
    }

    private RegionTableResources() {
        super("resources.RegionTable");
        this.m_namesToIndexes = initNamesToIndexes();
    }

    private HashMap initNamesToIndexes() {
        HashMap map = new HashMap();
        Enumeration e = getKeys();
        while (e.hasMoreElements()) {
            String key = (String) e.nextElement();
            String value = GetResourceString(key);
            // The value becomes the key; if two indexes share a name, the one enumerated last
            // wins.
            map.put(value, key);
        }
        return map;
    }
    
    public String getRegionNameAt(int index) {
        return GetResourceString(String.valueOf(index));
    }

    public int getIndexOfRegionName(String regionName) {
        String indexStr = (String) this.m_namesToIndexes.get(regionName);
        // Unknown names give -1 rather than throwing.
        if (indexStr == null) {
            return -1;
        }
        return Integer.parseInt(indexStr);
    }
    
}
