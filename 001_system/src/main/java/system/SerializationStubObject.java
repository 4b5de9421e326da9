/*
 * Serializable placeholder object with no state, exposed as the shared SER_OBJECT instance.
 */
package system;

import clr.compiler.ITypeable;

import java.io.Serializable;

public class SerializationStubObject
    implements java.io.Serializable {

	public SerializationStubObject(ITypeable looptomanyoverloading) {
	}

    /**
     * Built through the private constructor; the public ITypeable constructor can still create
     * further instances.
     */
    public static final SerializationStubObject SER_OBJECT = new SerializationStubObject();

    private SerializationStubObject() {
    }
}
