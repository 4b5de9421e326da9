package system.Runtime.Remoting.Metadata;

import clr.compiler.ITypeable;

import system.Attribute;

/**
 * How a type is written in SOAP messages.
 */
public class SoapTypeAttribute extends Attribute {
    /**
     * Carries no settings of its own; both constructors only build the Attribute base.
     */
    public SoapTypeAttribute() {
    }

    public SoapTypeAttribute(ITypeable typeable) {
        super(typeable);
    }
}
