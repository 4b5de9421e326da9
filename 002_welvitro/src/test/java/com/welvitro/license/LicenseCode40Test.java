package com.welvitro.license;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/**
 * No valid licence code exists for these tests; they show that malformed and wrongly signed codes
 * are refused.
 */
class LicenseCode40Test {

    @Test
    void refusesMalformedCodes() {
        assertThrows(LicenseDecodingException.class, () -> LicenseCode40.decode("", "0123456789abcdef0123456789abcdef"));
        assertThrows(LicenseDecodingException.class, () -> LicenseCode40.decode("Acme", "0123456789abcdef"));
        // letters beyond F pass the normalisation but are not hex
        assertThrows(LicenseDecodingException.class, () -> LicenseCode40.decode("Acme", "0123456789abcdef0123456789abcdeg"));
    }

    @Test
    void refusesCodesWhoseChecksumDoesNotMatch() throws LicenseDecodingException {
        assertNull(LicenseCode40.decode("Acme", "00000000000000000000000000000000"));
        assertNull(LicenseCode40.decode("Acme", "0123-4567-89ab-cdef-0123-4567-89ab-cdef"));
        assertNull(LicenseCode40.decode("Other Company", "ffffffffffffffffffffffffffffffff"));
    }

    @Test
    void listKeepsNoLicenceFromBadCodes() throws LicenseDecodingException {
        LicenseCodeList list = new LicenseCodeList("Acme", LicenseType.COLLAB);
        list.addLicenses("00000000000000000000000000000000\r\n\r\nffffffffffffffffffffffffffffffff\n");
        assertEquals("", list.getLicenseCodes());
        assertNull(list.getLicenseDataForMachine(1234));

        assertThrows(LicenseDecodingException.class, () -> list.addLicenses("not a licence code"));
    }

    @Test
    void normalisesInputAndDerivesNodeIds() {
        assertEquals("ab12cd", LicenseCode40.normalizeInputs(" AB-12 cd!"));
        int node = LicenseCode40.getNodeIdFromBytes(new byte[] { 1, 2, 3 });
        assertEquals(node, LicenseCode40.getNodeIdFromBytes(new byte[] { 1, 2, 3 }));
        assertEquals(0, node & 0x80000000);
    }
}
