package com.welvilix.util;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * URI-related utilities
 */
public class URIUtils {

  /**
   * Ensure URI path ends in a slash.
   * Has no effect on opaque URIs; a URI without a path
   * gets the path <code>/</code>.
   * @param uri must be non-null!
   * @return (probably new) URI that ends in a slash.
   */
  public static URI ensurePathHasTrailingSlash(URI uri) {
    Check.notNull(uri, "uri");
    // leave some cases unchanged!
    if (uri.isOpaque()) {
      return uri;
    }
    String path = uri.getPath();
    if (path != null && path.endsWith("/")) {
      return uri;
    }
    // a missing path becomes just "/"
    StringBuffer newPath = new StringBuffer();
    if (path != null) {
      newPath.append(path);
    }
    newPath.append("/");
    try {
      // The five-argument constructor quotes illegal characters in the path, so the new URI may
      // differ in encoding from the input.
      return new URI(uri.getScheme(), uri.getAuthority(),
        newPath.toString(), uri.getQuery(), uri.getFragment());
    }
    catch (URISyntaxException e) {
      // Keeps the checked exception as the cause while callers see an unchecked one.
      IllegalArgumentException e2 =
        new IllegalArgumentException("illegal URI: [" + uri + "]");
      e2.initCause(e);
      throw e2;
    }
  }

  /**
   * Newly-created URI from string <em>s</em>.  This causes any
   * spaces in <em>s</em> to be URL-encoded.
   * @param s the string; must be non-null.
   * @return the URI.
   */
  public static URI newURI(String s) {
    Check.notNull(s, "uri");
    try {
      // Passing s as the scheme-specific part makes the constructor quote illegal characters; "a
      // b" becomes "a%20b".
      return new URI(null, s, null);
    }
    catch (URISyntaxException e) {
      IllegalArgumentException e2 =
        new IllegalArgumentException("illegal URI: [" + s + "]");
      e2.initCause(e);
      throw e2;
    }
  }

  /**
   * Resolve <em>child</em> against <em>parent</em>.  If <em>child</em> is
   * relative and <em>parent</em> is hierarchical, a trailing path slash is
   * first added to <em>parent</em>, so the <em>child</em> path is appended
   * to it.
   * @param parent must be non-null.
   * @param child must be non-null.
   * @return the resolved URI, following arguments <em>parent</em> and
   *         <em>child</em>
   */
  public static URI resolve(URI parent, URI child) {
    Check.notNull(parent, "parent");
    Check.notNull(child, "child");
    if ((! child.isAbsolute()) && (! parent.isOpaque())) {
      parent = ensurePathHasTrailingSlash(parent);
    }
    return parent.resolve(child);
  }

  /**
   * String-based URI resolution.  See {@link #resolve(URI, URI)}
   * for details.
   * @param parent <em>*NOT</em> a well-formed URI; must be non-null.
   * @param child <em>*NOT</em> a well-formed URI; must be non-null.
   * @return the resolved URI
   */
  public static URI resolve(String parent, String child) {
    Check.notNull(parent, "parent");
    Check.notNull(child, "child");
    return resolve(newURI(parent), newURI(child));
  }

  /**
   * Mixed String/URI resolution.
   * @param parent a URI; must be non-null.
   * @param child <em>*NOT</em> a well-formed URI; must be non-null.
   * @return the resolved URI
   */
  public static URI resolve(URI parent, String child) {
    Check.notNull(parent, "parent");
    Check.notNull(child, "child");
    return resolve(parent, newURI(child));
  }

  /**
   * Safely get the host name associated with the given URI.
   * This first tries {@link URI#getHost()}; if that gives no host,
   * the URI is converted to a {@link java.net.URL} and its
   * {@link java.net.URL#getHost()} is used.  If the URI does not
   * represent a known protocol, <code>null</code> is returned.
   * @param u the URI.
   * @return the host name associated with this URI.
   */
  public static String safeGetHost(URI u) {
    Check.notNull(u, "uri");
    String host = u.getHost();
    if (host == null) {
      try {
        // URL parsing can find a host where URI parsing left it as a registry-based authority.
        host = u.toURL().getHost();
      }
      catch (MalformedURLException ignore) {
        // unknown protocol: no host
      }
    }
    return host;
  }
}
