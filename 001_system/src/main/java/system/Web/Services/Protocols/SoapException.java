package system.Web.Services.Protocols;

import clr.compiler.ITypeable;

import system.SystemException;
import system.Xml.XmlQualifiedName;

/**
 * A SOAP fault: the fault string as message, the fault code and the actor that raised it.
 */
public class SoapException extends SystemException {
    public static final long serialVersionUID = 13303790L;
    private XmlQualifiedName _code;
    private String _actor;

    /**
     * Constructors without an actor leave it null; the message becomes the exception message.
     */
    public SoapException(String message, XmlQualifiedName code) {
        super(message);
        _code = code;
    }

    /**
     * innerException is handed to SystemException along with the message.
     */
    public SoapException(String message, XmlQualifiedName code, Throwable innerException) {
        super(message, innerException);
        _code = code;
    }

    public SoapException(String message, XmlQualifiedName code, String actor) {
        super(message);
        _code = code;
        _actor = actor;
    }

    public SoapException(String message, XmlQualifiedName code, String actor, Throwable innerException) {
        super(message, innerException);
        _code = code;
        _actor = actor;
    }

    /**
     * The ITypeable constructor sets no message, code or actor.
     */
    public SoapException(ITypeable typeable) {
        super(typeable);
    }

}
