package com.welvitro.util;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class URIUtils {
	private static final Log log = LogFactory.getLog( URIUtils.class );

	public static final String DEFAULT_UPLOAD_COMMENT = "Attached URLs";

	private URIUtils() {} // Util-class

	/**
	 * Any string that does not parse becomes null, so callers cannot tell null input from bad
	 * syntax.
	 */
	private static URI toURI( String uri ) {
		if( uri == null ) {
			return null;
		}
		try {
			return new URI( uri );
		} catch( URISyntaxException e ) {
			return null;
		}
	}

	public static String getUserName( String uri ) {
		return getUserName( toURI( uri ) );
	}

	public static String getUserName( URI uri ) {
		if ( uri == null ) {
			return null;
		}

		final String userInfo = uri.getUserInfo();
		// With no colon the whole user info is the name; a null user info yields null.
		final String userName = StringUtils.substringBefore( userInfo, ":" );

		return StringUtils.trimToNull( userName );
	}

	public static String getPassword( String uri ) {
		return getPassword( toURI( uri ) );
	}

	public static String getPassword( URI uri ) {
		if ( uri == null ) {
			return null;
		}

		final String userInfo = uri.getUserInfo();
		// The password is empty, and so comes back null, when there is no colon or nothing after
		// it.
		final String password = StringUtils.substringAfter( userInfo, ":" );

		return StringUtils.trimToNull( password );
	}

	public static String stripUserInfo( String uriStr ) {
		if ( uriStr == null ) {
			return null;
		}

		final URI uri = toURI( uriStr );

		if ( uri == null ) {
			return uriStr;
		}

		final URI strippedUri = stripUserInfo( uri );
		if( strippedUri == null ) {
			return uriStr;
		} else {
			return strippedUri.toString();
		}
	}

	public static URI stripUserInfo( URI uri ) {
		if( uri == null ) {
			return null;
		}

		final String scheme = uri.getScheme();
		final String userInfo = uri.getUserInfo();

		final String host = uri.getHost();
		final int port = uri.getPort();
		final String path = uri.getPath();

		final String query = uri.getQuery();
		final String fragment = uri.getFragment();

		try {
			// Rebuilding the URI from its parts and comparing it with the original detects URIs,
			// such as opaque or registry-based ones, whose parts do not round-trip. Those are
			// returned unchanged and not stripped.
			if ( !new URI( scheme, userInfo, host, port, path, query, fragment ).equals( uri ) ) {
				throw new URISyntaxException( uri.toString(), "Could not extract all infomation from URI" );
			}

			return new URI( scheme, null, host, port, path, query, fragment );
		} catch ( URISyntaxException e ) {
			log.debug( "Could not strip UserInfo from URI: " + uri, e );
			return uri;
		}
	}

	/**
	 * Validates a URL, throwing a MalformedURLException if there are any problems with it. This
	 * method will check that both the URL class and URI (de)compose the URL into the same host
	 * and port.
	 *
	 * NOTE: This method will not verify that the URL actually points to anything; it only verifies
	 * that the URL is structurally correct.
	 *
	 * URI is somewhat more strict than URL about what constitutes a valid URI (see RFC's 3986 and
	 * 2396 for details).
	 *
	 * @param url must be a valid, non null URL
	 * @throws MalformedURLException for any validation problems
	 */
	public static void validateUrl( final URL url )
			throws MalformedURLException
	{
		final URI uri;
		try {
			// A URL can be accepted by java.net.URL but rejected by URI, so parsing it again
			// surfaces the stricter syntax as a MalformedURLException.
			uri = new URI ( url.toString() );
		} catch ( URISyntaxException e ) {
			MalformedURLException mfe = new MalformedURLException();
			mfe.initCause( e );
			throw mfe;
		}

		// URI leaves the host null when it cannot parse it as a server name, for example when it
		// contains "_", so a mismatch here means the URI parser rejected the host.
		if ( !StringUtils.equals ( url.getHost(), uri.getHost() ) ) {
			if ( StringUtils.contains( url.getHost(), '_') ) {
				throw new MalformedURLException ( "Underscores are not allowed in host name (rfc 1035)" );
			} else {
				throw new MalformedURLException ( "Could not parse host name '" + url.getHost() + "' to a URI" );
			}
		}

		// Both classes return -1 when no port is given, so an absent port compares equal.
		if ( url.getPort() != uri.getPort() ) {
			throw new MalformedURLException ( "Could not parse port '" + url.getPort() + "' to a URI" );
		}
	}

	/**
	 * Tests whether a URI string conforms to RFC 2396.
	 *
	 * NOTE: This method will not verify that the URI actually points to anything; it only verifies
	 * that the URI is structurally correct.
	 *
	 * @param  urlStr a URI string
	 * @return true when urlStr conforms to RFC 2396
	 */
	public static boolean isValidUri( final String urlStr ) {
		return toURI( urlStr ) != null;
	}

	public static URL appendUrl( URL base, String relativePath ) throws MalformedURLException {
		return appendUrl( ( base == null ) ? null : base.toExternalForm(), relativePath );
	}

	public static URL appendUrl( String base, String relativePath ) throws MalformedURLException {
		return new URL( appendUrlString( base, relativePath ) );
	}

	static String appendUrlString( String base, String relativePath ) {
		base = StringUtils.defaultString( base );
		relativePath = StringUtils.defaultString( relativePath );
		return StringUtils.stripEnd( base, "/" ) + "/" + StringUtils.strip( relativePath, "/" );
	}

	/**
	 * Construct a parent of the uri by stripping the last component after the last slash.
	 *
	 * @param uri The uri to parse
	 * @return The parent uri
	 */
	public static String getParentUri( String uri ) {
		if ( uri == null ) {
			return null;
		}
		final int lastSeparator = uri.lastIndexOf( '/' );
		// A string with no slash gives "", a single leading slash gives "/", and "a/b/" gives
		// "a/b" because the trailing slash counts as the last separator.
		return ( lastSeparator < 0 ) ? "" : ( lastSeparator == 0 ) ? "/" : uri.substring( 0, lastSeparator );
	}

}
