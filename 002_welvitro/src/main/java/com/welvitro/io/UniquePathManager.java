package com.welvitro.io;

import com.welvitro.FileUtils;
import com.welvitro.annotations.Mutable;
import com.welvitro.annotations.NotThreadSafe;
import com.welvitro.util.NumberUtils;
import com.welvitro.util.PathUtils;

import java.util.HashMap;
import java.util.regex.Pattern;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Helper class to manage file paths that have to stay unique.
 * 
 * Implementation notes:
 *  - treats paths case-insensitive and separator-insensitive
 *  - preserves the paths it received in to add or addUniqueAutoIncrement methods
 * 
 */
@NotThreadSafe
@Mutable
public final class UniquePathManager
{
	/**
	 * The key is the normalized form of a path, and the value is the path exactly as the caller
	 * first gave it.
	 */
	private final HashMap<String, String> normalizedPaths;

	/**
	 * Default constructor with initial capacity of 30
	 */
	public UniquePathManager()
	{
		// 30 is only the initial HashMap capacity, not a limit.
		this( 30 );
	}

	/**
	 * Constructor with configurable initial capacity.
	 */
	public UniquePathManager( int initialCapacity )
	{
		normalizedPaths = new HashMap<String, String>( initialCapacity );
	}

	/**
	 * Add path to the list of unique paths
	 * 
	 * @param path
	 * @return - true if a path added was not in the list of unique paths before,
	 *         false otherwise
	 */
	public boolean add( String path )
	{
		String normalized = normalize( path );
		if( normalizedPaths.containsKey( normalized ))
			return false;

		normalizedPaths.put( normalized, path );
		return true;
	}

	/**
	 * Adds unique path to a list, enumerating paths with "path.2.txt",
	 * "path.3.txt" etc. postfixes if file with such path already exists.
	 * 
	 * @param path
	 * @return unique path
	 */
	public String addUniqueAutoIncrement( String path )
	{
		String normalized = normalize( path );

		String existingPath;
		// Increments are based on the path stored earlier, not the caller's spelling. The loop
		// repeats until the normalized form is free. For example, if "a.txt" and "a.2.txt" are
		// taken, the result is "a.3.txt".
		while( null != ( existingPath = normalizedPaths.get( normalized )))
		{
			path = getNextPathByCounterSuffix( existingPath );
			normalized = normalize( path );
		}
		normalizedPaths.put( normalized, path );
		return path;
	} 

	public String getOriginalPath( String path )
	{
		return normalizedPaths.get( normalize( path ));
	}

	private String normalize( String path )
	{
		return PathUtils.normalize( path, true, true );
	}

	/**
	 * Generates next +1 name for the path. Examples:
	 * 
	 * "path.2.txt" --> "path.3.txt" 
	 * "path.2" --> "path.3" 
	 * "path.txt" --> "path.2.txt"
	 * "path" --> "path.2" 
	 * "path." --> "path..2" 
	 * ".path" --> ".path.2"
	 * "path..2" --> "path..3" 
	 * ".path" --> ".path.2"
	 * ".2" --> ".3"
	 * ".2.txt" --> ".3.txt" 
	 * 
	 * .path.2 --> .path.3
	 * 
	 * @param path
	 * @return enumerated path
	 */
	static String getNextPathByCounterSuffix( String path )
	{
		if( path == null )
			return null;

		// An empty path yields ".2".
		if( path.length() == 0 )
			return ".2";

		String extension = FileUtils.getExtension( path );
		if( StringUtils.isEmpty( extension ))
			return path + ".2";

		String pathSansExtension = FilenameUtils.removeExtension( path );
		String extension2 = FileUtils.getExtension( pathSansExtension );
		// When the part before the last extension is all digits, that counter is bumped and the
		// extension is kept. For example, "path.2.txt" becomes "path.3.txt".
		if( PATTERN_COUNTER_EXTENSION.matcher( extension2 ).matches() )
		{
			pathSansExtension = FilenameUtils.removeExtension( pathSansExtension );
			// If parsing fails the fallback is 1, so the next counter is 2.
			int counter = NumberUtils.parseInteger( extension2, 1 );
			counter++ ;
			return pathSansExtension + "." + counter + "." + extension;
		}
		else if( PATTERN_COUNTER_EXTENSION.matcher( extension ).matches() )
		{
			int counter = NumberUtils.parseInteger( extension, 1 );
			counter++ ;
			return pathSansExtension + "." + counter;
		}
		else
			return pathSansExtension + "." + "2" + "." + extension;
	}

	private static final Pattern PATTERN_COUNTER_EXTENSION = Pattern.compile( "\\d+" );
}
