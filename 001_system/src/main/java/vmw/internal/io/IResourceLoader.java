/*
 * Lookup of named resources as input streams, URLs or sets of child paths; ServletResourceLoader
 * implements it over a servlet context.
 */
package vmw.internal.io;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Set;

public interface IResourceLoader {

    InputStream getResourceAsStream(String s);

    URL getResource(String s) throws MalformedURLException;

    Set getResourcePaths(String s);

    // End IResourceLoader
}
