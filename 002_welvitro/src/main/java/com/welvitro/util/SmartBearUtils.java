package com.welvitro.util;

import com.google.common.base.Function;
import com.google.common.collect.Iterables;
import com.google.common.collect.Iterators;
import com.google.common.collect.Maps;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.SystemUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;

public final class SmartBearUtils {
	private static final Log LOG = LogFactory.getLog( SmartBearUtils.class );
	private static final String INTERNAL_DEV_MODE_PROP = "smartbear.internal.dev.mode";

	public static final String NO_PERMISSION_IMAGE_CONVERT = "No Permission for converting page to image";

	/**
	 * Read once when the class loads, so setting the system property later has no effect on this
	 * flag.
	 */
	public static final boolean INTERNAL_DEV_MODE = Boolean.getBoolean( INTERNAL_DEV_MODE_PROP );

	public static final String DOCUMENT_NOT_SUPPORTED_VERSION = "DOCUMENT_NOT_SUPPORTED_VERSION";

	public static final String SPREADSHEET_NOT_SUPPORTED_VERSION = "SPREADSHEET_NOT_SUPPORTED_VERSION";
	
	public static final String SIMULINK_NOT_SUPPORTED_VERSION = "SIMULINK_NOT_SUPPORTED_VERSION";

	public static final String NOT_LOGGED_IN_HEADER = "X-Smart-Bear-Not-Logged-In";

	/**
	 * @deprecated Use CLIENT_LOGIN_TICKET_HEADER
	 */
	@Deprecated
	public static final String V6_CLIENT_LOGIN_TICKET_HEADER = "WWW-authenticate-CodeCollabTicket";

	public static final String CLIENT_LOGIN_TICKET_HEADER = "WWW-authenticate-CodeCollabTicket";

	/**
	 * @deprecated Use CLIENT_LOGIN_TICKET_INVALIDATE_HEADER
	 */
	@Deprecated
	public static final String V6_CLIENT_LOGIN_TICKET_INVALIDATE_HEADER = "WWW-invalidate-CodeCollabTicket";

	public static final String CLIENT_LOGIN_TICKET_INVALIDATE_HEADER = "WWW-invalidate-CodeCollabTicket";

	/**
	 * The body of a not logged in response with this string in it when
	 * returning XML data.
	 */
	public static final String NOT_LOGGED_IN_UNIQUE_TEXT =
			"T4UWAKEdpq0iAjBbM3N7pBjlELnnI9zrvbF0Gwt4tAej2F1GECVUQmYMc08njR8iooiafvgE2tPZfhhq9ib5h5iUvvs02kcIf9px";;

	public static final String INSTALLER_DATA_FILENAME = "cc_installer.dat";

	/**
	 * Annotation for methods that are only to be used when SmartBearUtils.INTERNAL_DEV_MODE is true.
	 */
	@Retention( RetentionPolicy.RUNTIME )
	@Target( ElementType.METHOD )
	public @interface InternalDevmode { }

	/**
	 * Check whether SmartBear is currently running from the development script.
	 */
	public static boolean isRunningFromDevelopmentScript() {
		// Only a non-null property counts; an empty string still reports true.
		return getDevelopmentScriptBashShellPath() != null;
	}

	public static String getDevelopmentScriptBashShellPath() {
		return System.getProperty( "com.welvitro.dev-shell-path" );
	}

	public static File getCollabInstallDir() {
		// Returns null when the property is unset, blank or names something that is not an
		// existing directory, so callers must handle null.
		final String installDir = System.getProperty( "collab.install.dir" );
		if ( !StringUtils.isBlank( installDir ) ) {
			final File file = new File(installDir);
			if ( file.isDirectory() ) {
				return file;
			}
		}
		return null;
	}

	public static void setupXmlParser() {
		// Only sets the driver when none is configured, so an explicit choice made earlier always
		// wins.
		if ( !System.getProperties().containsKey( "org.xml.sax.driver" ) ) {
			// Set system property to use the Xerces parser
			System.setProperty( "org.xml.sax.driver", "com.sun.org.apache.xerces.internal.parsers.SAXParser" );
		}
	}

	public static <T> T getFirstObject( Iterator<? extends T> i ) {
		return i != null && i.hasNext() ? i.next() : null;
	}

	public static <T> T getFirstObject( Iterable<? extends T> i ) {
		if (i == null) {
			return null;
		}
		return getFirstObject(i.iterator());
	}

	public static <T> T getFirstObject( Collection<? extends T> c ) {
		// The null-or-empty check runs first, so a null collection returns null instead of
		// throwing.
		return isEmpty( c ) ? null : getFirstObject( c.iterator() );
	}

	public static <T> T getFirstObject( T[] a ) {
		return ( a == null || a.length == 0 ) ? null : a[0];
	}

	/**
	 * Get last object in list.
	 *
	 * @param iterable An iterable object.
	 * @return The last object or null if iterable is null or empty.
	 */
	public static <T> T getLastObject( List<? extends T> iterable ) {
		if ( isEmpty( iterable ) ) {
			return null;
		}
		else {
			// Reached only for a non-empty list, so getLast never throws here.
			return Iterables.getLast( iterable );
		}
	}

	/**
	 * Get last object in an array.
	 *
	 * @param a An object array
	 *
	 * @return The last object in the array or null.
	 */
	public static <T> T getLastObject( T[] a ) {
		return ( a == null || a.length == 0 ) ? null : a[ a.length - 1 ];
	}

	/**
	 * Get last object of iterator. Returns null if iterator is null or empty.
	 *
	 * @param i An object iterator.
	 * @return The last object in the iterator
	 */
	public static <T> T getLastObject( Iterator<? extends T> i ) {
		// Drains the iterator; afterwards it is exhausted and cannot be reused.
		T t = null;
		if ( i != null ) {
			while ( i.hasNext() ) {
				t = i.next();
			}
		}

		return t;
	}

	public static <T> Iterable<T> defaultIterable( Iterable<T> itr ) {
		return itr != null ? itr : Collections.<T>emptyList();
	}

	public static <T> Iterator<T> defaultIterator( Iterator<T> itr ) {
		return itr != null ? itr : Collections.<T>emptyIterator();
	}

	/**
	 * Given a java class name, returns the last component after the last dot.
	 */
	public static String getLastJavaClassComponent( String javaClassName ) {
		if ( StringUtils.isEmpty( javaClassName ) ) {
			return "";
		}
		// For example "java.util.Map" gives "Map"; a name ending in a dot gives "".
		int i = javaClassName.lastIndexOf( '.' );
		if ( i < 0 ) {
			return javaClassName;
		}
		return javaClassName.substring( i + 1 );
	}

    public static String getLocalHostName() {
    	// Cached without synchronization; racing threads may each resolve once, but they store the
    	// same kind of value. A lookup failure caches the OS name for the rest of the process.
    	if ( localHostNameCache == null ) {
	        try {
	            localHostNameCache = InetAddress.getLocalHost().getHostName();
	        } catch ( UnknownHostException e ) {
	    		localHostNameCache = SystemUtils.OS_NAME;
	        }
    	}
        return localHostNameCache;
    }

    private static String localHostNameCache = null;

    public static int getFreePort() {
        try {
            // Port 0 asks the OS for any free port. The socket is closed before returning, so
            // another process may take the port before the caller binds it. Returns -1 on failure.
            ServerSocket s = new ServerSocket(0);
            int port = s.getLocalPort();
            s.close();

            return port;
        } catch (IOException e) {
            return -1;
        }
    }

	/**
	 * Throws {@link OperationCanceledException} if {@code monitor} is canceled.
	 *
	 * @param monitor The monitor to throw on
	 *
	 * @throws OperationCanceledException The monitor is canceled
	 */
	public static void throwOnCanceled( IProgressMonitor monitor ) throws OperationCanceledException {
		if ( monitor != null && monitor.isCanceled() ) {
			throw new OperationCanceledException();
		}
	}

	public static String getRoundedDurationString( long millis, boolean shortUnits ) {
		final String singularSuffix;
		final String pluralSuffix;
		final long count;
		// Milliseconds are used only with short units; in long form anything under a second falls
		// through and shows as "0 seconds".
		if ( shortUnits && millis < 1000 ) {
			count = millis;
			singularSuffix = "ms";
			pluralSuffix = "ms";
		} else if ( millis < 60 * 1000 ) {
			// Integer division truncates: 59999 ms gives "59s", never rounding up.
			count = millis / 1000;
			singularSuffix = shortUnits ? "s" : " second";
			pluralSuffix = shortUnits ? "s" : " seconds";
		} else if ( millis < 60 * 60 * 1000 ) {
			count = millis / ( 60 * 1000 );
			singularSuffix = shortUnits ? "m" : " minute";
			pluralSuffix = shortUnits ? "m" : " minutes";
		} else if ( millis < 2 * 24 * 60 * 60 * 1000 ) {
			count = millis / ( 60 * 60 * 1000 );
			singularSuffix = shortUnits ? "h" : " hour";
			pluralSuffix = shortUnits ? "h" : " hours";
		} else {
			count = millis / ( 24 * 60 * 60 * 1000 );
			singularSuffix = shortUnits ? "d" : " day";
			pluralSuffix = shortUnits ? "d" : " days";
		}
		// Singular suffix only for exactly one unit, plural otherwise (including zero)
		return count != 1 ? count + pluralSuffix : count + singularSuffix;
	}

	public static <E extends Enum<E>> E getEnumFromValue( Class<E> enumType, String value, E defaultValue ) {
		if ( StringUtils.isBlank( value ) ) {
			return defaultValue;
		}
		try {
			// Matching is exact and case-sensitive; any name that does not match an enum constant
			// falls back to the default.
			return Enum.valueOf( enumType, value );
		}
		catch ( IllegalArgumentException e ) {
			return defaultValue;
		}
	}

	/**
	 * Limit {@code n} so that it is no less than {@code min} and no more than {@code max}.
	 *
	 * @param n Limit
	 * @param min Min
	 * @param max Max
	 * @param <T> The Comparable type
	 * @return The limited number
	 */
	public static <T extends Comparable<T>> T limit( T n, T min, T max ) {
		// A null n is returned unchanged, and a null min or max leaves that side unbounded. The
		// min > max check runs only when n is non-null.
		if ( n != null ) {
			if ( min != null && max != null && min.compareTo( max ) > 0 ) {
				throw new IllegalArgumentException( "min > max" );
			}
			if ( min != null && n.compareTo( min ) < 0 ) {
				return min;
			}
			else if ( max != null && n.compareTo( max ) > 0 ) {
				return max;
			}
		}
		return n;
	}

	/**
	 * Thin wrapper around {@link Charset#isSupported(String)} to ensure that it doesn't throw an exception for invalid
	 * character set names.
	 *
	 * @param charsetName The name of the charset
	 * @return {@code true} if {@code charsetName} is a valid charset on this platform, otherwise {@code false}
	 * @see Charset#isSupported(String)
	 */
	public static boolean isCharsetSupported( String charsetName ) {
		try {
			// A null name still throws IllegalArgumentException; only badly formed names map to
			// false.
			return Charset.isSupported( charsetName );
		}
		catch (IllegalCharsetNameException e) {
			return false;
		}
	}

	/**
	 * Rethrow {@code throwable} if it is an instance of {@link RuntimeException} or {@link Error}
	 *
	 * @param throwable The throwable to rethrow
	 */
	public static void rethrowIfUnchecked( Throwable throwable ) {
		// Checked throwables pass through silently, so the caller must handle them after this
		// returns.
		if ( throwable instanceof Error ) {
			throw (Error) throwable;
		}
		if ( throwable instanceof RuntimeException ) {
			throw (RuntimeException) throwable;
		}
	}

	/**
	 * For two collections of potentially different type, create a one-to-one mapping where each element in {@code left}
	 * is paired with an element from {@code right} if they share the same index.
	 *
	 * @param left The left list
	 * @param leftIndexer The relation quantifier for an element from {@code left}
	 * @param right The right list
	 * @param rightIndexer The relation quantifier for an element from {@code right}
	 * @param <A> The left type
	 * @param <B> The right type
	 * @param <I> The type that quantifies the relation
	 * @return The correlation
	 */
	@SuppressWarnings( "unchecked" )
	public static <A, B, I> Map<A, B> correlate( Iterable<A> left, Function<? super A, I> leftIndexer,
	                                             Iterable<B> right, Function<? super B, I> rightIndexer ) {
		// uniqueIndex throws if two elements in one list share an index or if an indexer returns
		// null.
		final Map<I, A> leftIndex = Maps.uniqueIndex( left, leftIndexer );
		final Map<I, B> rightIndex = Maps.uniqueIndex( right, rightIndexer );
		final Map<A, B> correlation = new LinkedHashMap<A, B>( Math.max( leftIndex.size(), rightIndex.size() ) );

		// Every shared key is visited twice, once from each side; the second put writes the same
		// pair again, so the output is unchanged. Order follows the left list.
		for ( final Iterator<I> i = Iterators.concat( leftIndex.keySet().iterator(), rightIndex.keySet().iterator() );
		      i.hasNext(); ) {
			final I index = i.next();
			if ( leftIndex.containsKey( index ) && rightIndex.containsKey( index ) ) {
				correlation.put( leftIndex.get( index ), rightIndex.get( index ) );
			}
		}

		return correlation;
	}

	public static void deleteFile( File file ) {
		// Treats a file that is already gone as success; it warns only when the file still exists.
		// The Throwable is there only to log the caller's stack.
		if ( !file.delete() && file.exists() ) {
			LOG.warn( "Failed to delete file '" + file + "'", new Throwable( "Stacktrace of failed deletion" ) );
		}
	}

	/**
	 * Increments an int system property by the specified increment. The incrementation is performed synchronized on
	 * a lock.
	 * @param property The system property to be incremented. If the property does not exist, it is created with value
	 * zero.
	 * @param increment The amount to increment by.
	 * @throws NumberFormatException If the previous value of the property was not an integer.
	 */
	public static void incrementSystemPropertyCounter( String property, int increment ) {
		// Locking on the shared Runtime object makes this method's read-modify-write atomic
		// against other calls to it, but not against code that sets the property directly. The
		// addition wraps on int overflow.
		synchronized ( Runtime.getRuntime() ) {
			String counterValueString = System.getProperty( property, "0" );
			int counterValue = Integer.parseInt( counterValueString );
			counterValue += increment;
			System.setProperty( property, Integer.toString( counterValue ) );
		}
	}

	public static int getSize( Collection<?> collection ) {
		return collection == null ? 0 : collection.size();
	}

	public static boolean isEmpty( Collection<?> collection ) {
		return collection == null ? true : collection.isEmpty();
	}

	public static String getSystemTempDir() {
		if ( System.getProperty( "os.name", "" ).startsWith( "Windows" ) ) {
			// On Windows this ignores java.io.tmpdir and builds the path from SystemRoot; if that
			// variable is unset the result starts with "null".
			return System.getenv( "SystemRoot" ) + "\\temp";
		}
		return System.getProperty( "java.io.tmpdir", "" );
	}
	
	public static TimeUnit getTimeUnitByString(String timeUnit){
		if(timeUnit == null)
			throw new IllegalArgumentException();
		// Upper-casing lets "seconds" match SECONDS; an unknown name throws
		// IllegalArgumentException.
		return TimeUnit.valueOf(timeUnit.toUpperCase());
	}

	public static boolean isEmailAddress( String addre ) {

		boolean isEmailId = false;
		if ( !Strings.isNullOrEmpty( addre ) ) {
			// Checks only for a non-empty part on each side of an "@", for example "a@b". The
			// pattern is recompiled on every call.
			String regexEmail = "^.+@.+$";
			Pattern pattern = Pattern.compile( regexEmail );

			Matcher matcher = pattern.matcher( addre );

			if ( matcher.matches() )
				isEmailId = true;
		}
		return isEmailId;
	}
}
