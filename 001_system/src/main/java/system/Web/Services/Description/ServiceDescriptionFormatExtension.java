package system.Web.Services.Description;

import clr.compiler.ITypeable;

/**
 * Base of the extensibility elements of a service description (the MIME, SOAP and HTTP binding
 * elements).
 */
public abstract class ServiceDescriptionFormatExtension extends system.Object {
    protected ServiceDescriptionFormatExtension() {
    }

    /**
     * The ITypeable implementation is passed on unchanged to system.Object.
     */
    protected ServiceDescriptionFormatExtension(ITypeable impl) {
        super(impl);
    }
}
