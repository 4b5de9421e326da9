/*
 * License-violation exception that adds nothing to SystemException: each constructor forwards its
 * arguments unchanged, and none calls SetErrorCode.
 */
package system;

import clr.compiler.ITypeable;

import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

public final class LicenseViolationException extends SystemException {

    public LicenseViolationException(String message) {
        super(message);
    }

    public LicenseViolationException(String message, Throwable innerException) {
        super(message, innerException);
    }

    protected LicenseViolationException(SerializationInfo info, StreamingContext context) {
        super(info, context);
    }

    public LicenseViolationException(ITypeable c) {
        super(c);
    }

    /**
     * The override only delegates, so the serialized state is exactly what SystemException writes.
     */
    @Override
    public void GetObjectData(SerializationInfo info, StreamingContext context) {
        super.GetObjectData(info, context);
    }
}
