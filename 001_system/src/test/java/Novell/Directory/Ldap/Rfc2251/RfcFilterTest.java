package Novell.Directory.Ldap.Rfc2251;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import Novell.Directory.Ldap.Asn1.LBEREncoder;
import Novell.Directory.Ldap.LdapException;

import org.junit.jupiter.api.Test;

class RfcFilterTest {
    /**
     * Each test compares the raw octets of the BER encoding, not a decoded filter.
     */
    private static byte[] encode(String filter) {
        return new RfcFilter(filter).getEncoding(new LBEREncoder());
    }

    /**
     * Narrows each int to a byte, so octets above 0x7F such as the 0xA0 tag can be listed without
     * casts.
     */
    private static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            b[i] = (byte) values[i];
        }
        return b;
    }

    @Test
    void stringFiltersEncodeAsTheBerChoicesOfRfc2251() {
        // and [0] { equalityMatch [3] {cn, a}, not [2] { present [7] sn } }
        assertArrayEquals(bytes(0xA0, 0x0F, 0xA3, 0x07, 0x04, 0x02, 'c', 'n', 0x04, 0x01, 'a',
                0xA2, 0x04, 0x87, 0x02, 's', 'n'), encode("(&(cn=a)(!(sn=*)))"));
        // substrings [4] { cn, { initial [0] J, final [2] n } }
        assertArrayEquals(bytes(0xA4, 0x0C, 0x04, 0x02, 'c', 'n', 0x30, 0x06, 0x80, 0x01, 'J', 0x82, 0x01, 'n'),
                encode("cn=J*n"));
        // a \XX escape stands for one octet: greaterOrEqual [5] {n, "a*b"}
        assertArrayEquals(bytes(0xA5, 0x08, 0x04, 0x01, 'n', 0x04, 0x03, 'a', '*', 'b'), encode("(n>=a\\2ab)"));
    }

    @Test
    void aMalformedFilterIsAFilterError() {
        // An unclosed item, an empty attribute, an unclosed and-set and a surplus closing
        // parenthesis are all rejected.
        for (String bad : new String[] { "(cn=a", "(=a)", "(&(cn=a)", "(cn=a))" }) {
            LdapException e = assertThrows(LdapException.class, () -> new RfcFilter(bad), bad);
            // 87 is the LDAP result code for a filter error.
            assertEquals(87, e.get_ResultCode());
        }
    }
}
