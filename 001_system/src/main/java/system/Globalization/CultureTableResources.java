package system.Globalization;

import clr.compiler.ITypeable;

import java.util.Enumeration;
import java.util.HashMap;

import system.AbstractResourceManager;

public class CultureTableResources extends AbstractResourceManager
{
	public static final CultureTableResources RESOURCE = new CultureTableResources();
	
	/**
	 * Maps each culture name to its index string, the reverse of the resource table. Only the
	 * private constructor fills it.
	 */
	private HashMap m_namesToIndexes;

	private CultureTableResources()
	{
		super("resources.CultureTable");
		m_namesToIndexes = initNamesToIndexes();
	}

	public CultureTableResources(ITypeable iTypeable) {
		super(iTypeable);
	}

	
	/**
	This must be called only when RESOURCE static instance is created
	@return the HashMap associating culture names with their indexes
	in the culture table
	*/
	private HashMap initNamesToIndexes()
	{
		HashMap  map = new HashMap();
		Enumeration e  = getKeys();
		while( e.hasMoreElements()  )
		{	
			String key = (String)e.nextElement();
			String value = GetResourceString( key );
			// Resource values become the map keys. If two indexes hold the same name, the one
			// enumerated last wins.
			map.put( value, key );
		}		
		return map;
	}
	
	public String getCultureNameAt( int index )
	{
		return GetResourceString( String.valueOf(index) );
	}
	
	/**
		@return the index of the culture name in the culture table
	*/
	
	public int getIndexOfCultureName( String cultureName )
	{
		// An unknown name gives -1. A known index is parsed back from its key string.
		String indexStr = (String) m_namesToIndexes.get( cultureName );
		if( indexStr == null )
			return -1;
		else 
			return Integer.parseInt( indexStr );
	}
}
