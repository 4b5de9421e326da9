package Novell.Directory.Ldap.Rfc2251;

import Novell.Directory.Ldap.Asn1.Asn1Decoder;
import Novell.Directory.Ldap.Asn1.Asn1Integer;

import clr.compiler.ITypeable;

import system.IO.Stream;

/**
 * MessageID (RFC 2251, 4.1.1): an INTEGER from 1 to 2147483647; made without a value, it takes
 * the next one of this process, starting again at 1 after the largest.
 */
public class RfcMessageID extends Asn1Integer {
    private static int messageID = 0;

    /**
     * Synchronized so that constructors on different threads never get the same ID. The value
     * never becomes 0 or negative: after Integer.MAX_VALUE it goes back to 1.
     */
    private static synchronized int nextId() {
        if (messageID < Integer.MAX_VALUE) {
            messageID++;
        } else {
            messageID = 1;
        }
        return messageID;
    }

    public RfcMessageID() {
        super(nextId());
    }

    public RfcMessageID(int i) {
        super(i);
    }

    /**
     * Reads a received message ID; its value is not passed through nextId.
     */
    public RfcMessageID(Asn1Decoder dec, Stream in, int len) {
        super(dec, in, len);
    }

    public RfcMessageID(ITypeable typeable) {
        super(0);
    }
}
