package clr.utils;

import java.io.ObjectStreamClass;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Derives a type's GUID from its class: the MD5 of the class name and of the serial version UID
 * Java computes from the class's structure, so an unchanged class keeps its GUID across runs.
 */
public final class SerialUIDMaker {
    private SerialUIDMaker() {
    }

    /** The 16 bytes of the GUID of c. */
    public static byte[] computeGuid(Class c) {
        ObjectStreamClass osc = ObjectStreamClass.lookupAny(c);
        // A null descriptor hashes as 0, so the GUID then depends on the name alone.
        String text = c.getName() + ":" + (osc == null ? 0L : osc.getSerialVersionUID());
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Every Java platform must provide MD5 and UTF-8, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
