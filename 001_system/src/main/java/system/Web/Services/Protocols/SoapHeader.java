package system.Web.Services.Protocols;

import clr.compiler.ITypeable;

/**
 * Base of the values carried in a SOAP message's header.
 */
public abstract class SoapHeader extends system.Object {
    public SoapHeader() {
    }

    /**
     * Hands typeable to system.Object; the header itself holds no state.
     */
    public SoapHeader(ITypeable typeable) {
        super(typeable);
    }
}
