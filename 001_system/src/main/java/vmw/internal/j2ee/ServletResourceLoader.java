/*
 * Implements IResourceLoader by delegating to a ServletContext after giving each name a leading
 * slash, because servlet context lookups take paths that begin with "/". Each method throws
 * ArgumentNullException for a null name.
 */
package vmw.internal.j2ee;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Set;

import javax.servlet.ServletContext;

import system.ArgumentNullException;

import vmw.internal.io.IResourceLoader;

/**
 * Get resources from the servlet context.
 */
public class ServletResourceLoader implements IResourceLoader {

    /**
     * Not checked at construction; a null context only shows up as NullPointerException on the
     * first lookup.
     */
    ServletContext _context;


    public ServletResourceLoader(final ServletContext context) {
        super();
        _context = context;
    }

    public URL getResource(final String resourceName)
        throws MalformedURLException {
        if (resourceName == null) {
            throw new ArgumentNullException("resourceName");
        }
        String finalResourceName = resourceName;
        // For example "images/a.gif" becomes "/images/a.gif", while "/images/a.gif" passes through
        // unchanged.
        if (!finalResourceName.startsWith("/")) {
            finalResourceName = new StringBuffer().append("/")
                .append(finalResourceName)
                .toString();
        }
        return _context.getResource(finalResourceName);
    }

    public InputStream getResourceAsStream(final String resourceName) {
        if (resourceName == null) {
            throw new ArgumentNullException("resourceName");
        }
        String finalResourceName = resourceName;
        if (!finalResourceName.startsWith("/")) {
            finalResourceName = new StringBuffer().append("/")
                .append(finalResourceName)
                .toString();
        }
        return _context.getResourceAsStream(finalResourceName);
    }

    /**
     * The servlet context returns null rather than an empty set when nothing lies under the path.
     */
    public Set getResourcePaths(final String path) {
        if (path == null) {
            throw new ArgumentNullException("path");
        }
        String finalPath = path;
        if (!finalPath.startsWith("/")) {
            finalPath = new StringBuffer().append("/")
                .append(finalPath)
                .toString();
        }
        return _context.getResourcePaths(finalPath);
    }
    //End ServletResourceLoader
}
