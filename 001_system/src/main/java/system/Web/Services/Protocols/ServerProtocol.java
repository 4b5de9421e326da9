package system.Web.Services.Protocols;

import clr.compiler.ITypeable;

/**
 * Stand-in for the ASP.NET base class of the protocols an XML web service is called with (SOAP,
 * HTTP GET/POST): no web service requests are served here.
 */
public abstract class ServerProtocol extends system.Object {
    /**
     * Both constructors are protected, so only derived protocol classes create instances.
     */
    protected ServerProtocol() {
    }

    protected ServerProtocol(ITypeable impl) {
        super(impl);
    }
}
