package system.Xml;

/**
 * Thrown when XML cannot be read or a name is not valid XML.
 */
public class XmlException extends system.SystemException {
    public XmlException(String message) {
        super(message);
    }

    /**
     * innerException is handed to SystemException, for example the parser's SAXException.
     */
    public XmlException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
