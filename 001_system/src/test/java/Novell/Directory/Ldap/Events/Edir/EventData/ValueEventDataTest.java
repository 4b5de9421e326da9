package Novell.Directory.Ldap.Events.Edir.EventData;

import static org.junit.jupiter.api.Assertions.assertEquals;

import Novell.Directory.Ldap.Asn1.Asn1Integer;
import Novell.Directory.Ldap.Asn1.Asn1OctetString;
import Novell.Directory.Ldap.Asn1.Asn1Sequence;
import Novell.Directory.Ldap.Asn1.LBEREncoder;

import java.io.ByteArrayOutputStream;

import org.junit.jupiter.api.Test;

class ValueEventDataTest {
    @Test
    void decodesTheFieldsOfAValueEventInTheirWireOrder() {
        LBEREncoder enc = new LBEREncoder();
        // The timestamp is a sequence of seconds, replica number and event, in that order.
        Asn1Sequence timeStamp = new Asn1Sequence();
        timeStamp.add(new Asn1Integer(1700000000));
        timeStamp.add(new Asn1Integer(2));
        timeStamp.add(new Asn1Integer(31));
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        // Perpetrator DN, entry, attribute, syntax and class ID. The decoder reads by position, so
        // the order matters.
        for (String s : new String[] { "cn=admin,o=x", "cn=bob,o=x", "mail", "Case Ignore String", "User" }) {
            data.writeBytes(new Asn1OctetString(s).getEncoding(enc));
        }
        data.writeBytes(timeStamp.getEncoding(enc));
        // Data and then verb follow the timestamp.
        data.writeBytes(new Asn1OctetString("bob@x.org").getEncoding(enc));
        data.writeBytes(new Asn1Integer(1).getEncoding(enc));

        // The 2 is passed straight through and read back as the event data type below.
        ValueEventData event = new ValueEventData(2, new Asn1OctetString(data.toByteArray()));

        assertEquals("cn=admin,o=x", event.get_PerpetratorDN());
        assertEquals("cn=bob,o=x", event.get_Entry());
        assertEquals("mail", event.get_Attribute());
        assertEquals("Case Ignore String", event.get_Syntax());
        assertEquals("User", event.get_ClassId());
        assertEquals("bob@x.org", event.get_Data());
        assertEquals(1, event.get_Verb());
        assertEquals(1700000000, event.get_TimeStamp().get_Seconds());
        assertEquals(2, event.get_TimeStamp().get_ReplicaNumber());
        assertEquals(31, event.get_TimeStamp().get_Event());
        assertEquals(2, event.get_EventDataType());
    }
}
