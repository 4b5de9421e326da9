package Novell.Directory.Ldap.Events.Edir.EventData;

import Novell.Directory.Ldap.Asn1.Asn1Object;
import Novell.Directory.Ldap.Asn1.Asn1OctetString;
import Novell.Directory.Ldap.Asn1.LBERDecoder;

import clr.compiler.ITypeable;

import system.ClrUInt8Array;
import system.IO.MemoryStream;

/**
 * Base of the eDirectory event data classes: holds the BER-encoded event data (the octet string of
 * an 'Event Notification') as a stream, and the decoder that subclasses read its fields with, in
 * order.
 */
public class BaseEdirEventData extends system.Object {
    protected MemoryStream decodedData;
    protected LBERDecoder decoder;
    protected int eventDataType;

    public BaseEdirEventData(int eventDataType, Asn1Object message) {
        this.eventDataType = eventDataType;
        // message must be an Asn1OctetString; subclasses read its bytes in order from the start of
        // the stream.
        decodedData = new MemoryStream(new ClrUInt8Array(((Asn1OctetString) message).byteValue()));
        decoder = new LBERDecoder();
    }

    public BaseEdirEventData(ITypeable typeable) {
        // Leaves the stream, decoder and data type unset.
        super(typeable);
    }

    public int get_EventDataType() {
        return eventDataType;
    }

    /** Called by a subclass once all its fields are decoded; the data stream is no longer needed. */
    protected void DataInitDone() {
        // After this decodedData is null, so no field can be read from it any more.
        decodedData = null;
    }
}
