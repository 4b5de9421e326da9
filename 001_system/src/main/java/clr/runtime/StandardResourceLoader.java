/*
 * Exposes resources through IResourceLoader by passing name lookups to a ClassLoader given at
 * construction; only the ClassLoader constructor sets it.
 */
package clr.runtime;

import clr.compiler.ITypeable;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Set;

import vmw.internal.io.IResourceLoader;

public class StandardResourceLoader implements IResourceLoader {

    private ClassLoader _classLoader;

    public StandardResourceLoader(ITypeable thisType) {
    }
    public StandardResourceLoader(ClassLoader classLoader) {
        _classLoader = classLoader;
    }
    public InputStream getResourceAsStream(String name) {
        return _classLoader.getResourceAsStream(name);
    }
    public URL getResource(String name)
            throws MalformedURLException {
        return _classLoader.getResource(name);
    }
    /**
     * Listing resource paths is not supported and always throws UnsupportedOperationException.
     */
    public Set getResourcePaths(String path) {
        throw new UnsupportedOperationException();
    }
}
