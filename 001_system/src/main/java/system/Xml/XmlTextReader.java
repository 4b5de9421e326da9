package system.Xml;

import java.io.InputStream;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Reads an XML document from a URL or file path. External entities and DTDs are resolved through
 * the resolver; a null resolver resolves none of them.
 */
public class XmlTextReader extends system.Object {
    private final String _url;
    private EntityResolver _resolver;
    private InputStream _in;

    public XmlTextReader(String url) {
        _url = url;
    }

    EntityResolver get_XmlResolver() {
        return _resolver;
    }

    public void set_XmlResolver(EntityResolver value) {
        // A null resolver is replaced by one that gives every external entity and DTD an empty
        // document, so none of them is fetched.
        _resolver = value != null ? value : (publicId, systemId) -> new InputSource(new java.io.StringReader(""));
    }

    InputSource open() throws java.io.IOException {
        // a scheme of two letters or more names a URL; anything else (C:\\..., a relative path) is a file
        boolean isUrl = _url.matches("[A-Za-z][A-Za-z0-9+.-]+:.*");
        // The stream is kept so that Close can release it.
        _in = isUrl ? new java.net.URL(_url).openStream() : new java.io.FileInputStream(_url);
        InputSource source = new InputSource(_in);
        // the base that relative references in the document (a DTD, entities) are resolved against
        source.setSystemId(isUrl ? _url : new java.io.File(_url).toURI().toString());
        return source;
    }

    public void Close() {
        try {
            if (_in != null) {
                _in.close();
            }
        } catch (java.io.IOException e) {
            // closing a stream already read to its end; nothing is lost
        }
        // Cleared so that a second Close does nothing.
        _in = null;
    }
}
