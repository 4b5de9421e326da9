/*
 * Resource manager for the "resources.DateTimeFormatInfo" bundle that caches delimiter-split
 * string arrays in a shared concurrent map.
 */
package system.Globalization;

import clr.compiler.ITypeable;
import clr.runtime.datastructures.ConcurrentReaderHashMap;

import system.AbstractResourceManager;

public final class DateTimeFormatInfoResorces extends AbstractResourceManager
{
	public static final DateTimeFormatInfoResorces RESOURCE = new DateTimeFormatInfoResorces();	

	private static ConcurrentReaderHashMap allFormatsMap = new ConcurrentReaderHashMap( 10 );
	
	public DateTimeFormatInfoResorces(ITypeable iTypeable) {
		super(iTypeable);
	}

	private DateTimeFormatInfoResorces()
	{
		super("resources.DateTimeFormatInfo");
	}

	public String[] GetResourceStringArray( String key, String delimiter )
	{
		// The cache key is the key, a space, then the delimiter. Both return paths hand out a
		// clone, so callers never change the cached array.
		String[] retVal = ( String[] )allFormatsMap.get( key + " " + delimiter );
		if (retVal != null) return retVal.clone();
		retVal = super.GetResourceStringArray( key, delimiter );

		// key not found in resource array
		if( retVal == null  ) return null;
		
		// Null results skip this put, so a missing key is looked up again on each call.
		allFormatsMap.put( key + " " + delimiter, retVal );

		return retVal.clone();
	}

}
