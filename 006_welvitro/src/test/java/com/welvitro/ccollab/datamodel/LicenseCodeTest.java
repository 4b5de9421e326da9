package com.welvitro.ccollab.datamodel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welvitro.license.LicenseDecodingException;
import com.welvitro.license.LicenseType;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.Test;

/**
 * No valid licence code exists for these tests and none is made: they show that codes are refused
 * when malformed, not issued for this server, wrongly signed, expired or past their upgrade date.
 */
class LicenseCodeTest {

    /**
     * In seconds, as expiration-date carries it. A Date needs milliseconds, hence the
     * multiplication by 1000 below.
     */
    private static final long SEPT_9_2001_NOON = 1000036800L;

    private static LicenseCode fromLicenseServer(String attributes) throws Exception {
        // Every code built here carries the same signature, which checkValid refuses as incorrect.
        String xml = "<answer><license fixed-users=\"5\" floating-users=\"0\" fixed-users-grace=\"0\" floating-users-grace=\"0\""
                + " signature=\"0123456789abcdef0123456789abcdef\" hostname=\"build\" system=\"Linux\" issue-date=\"2001-01-01\" "
                + attributes + "/></answer>";
        try (InputStream in = new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))) {
            return LicenseCode.loadFromXmlInputStream(in, "Acme", "test");
        }
    }

    @Test
    void malformedAndForeignCodesAreRefusedAndNotStored() throws Exception {
        Engine engine = HsqldbTestEngine.get();
        String listBefore = engine.getSystemGlobals().getLicenseList();

        String malformed = LicenseManager.setCollaboratorLicenseCodes(engine, "Acme", "not a licence code");
        // The refusal names the expected form of a code: 32 hexadecimal characters.
        assertTrue(malformed.contains("32 hexadecimal characters"), malformed);
        assertEquals("None of the licenses in the list were associated with this server's Node ID.",
                LicenseManager.setCollaboratorLicenseCodes(engine, "Acme", "00000000000000000000000000000000"));
        assertThrows(LicenseDecodingException.class, () -> LicenseCode.loadFromRawLicenseData4("Acme",
                "ffffffffffffffffffffffffffffffff", 1234, "build", "Linux", LicenseType.COLLAB));

        // Refused codes leave the licence list as it was and store no code, so a new user's login
        // is still refused.
        assertEquals(listBefore, engine.getSystemGlobals().getLicenseList());
        assertEquals(null, LicenseManager.getStoredLicenseCode(engine));
        assertEquals("This server has no currently valid license.",
                LicenseManager.checkLicenseForUserLogin(HsqldbTestEngine.newUser("ann")));
    }

    @Test
    void codeWithWrongSignatureIsInvalid() throws Exception {
        LicenseCode code = fromLicenseServer("expiration-date=\"4102444800\"");
        assertEquals("Invalid license code data: signature is incorrect", code.checkValid());
    }

    @Test
    void expiredCodeIsRefused() throws Exception {
        LicenseCode code = fromLicenseServer("expiration-date=\"" + SEPT_9_2001_NOON + "\"");
        // The expiry is shown as a date in the JVM's default time zone.
        String expires = new SimpleDateFormat("yyyy-MM-dd").format(new Date(SEPT_9_2001_NOON * 1000L));
        assertEquals("License code expired at: " + expires, code.checkExpired());
    }

    @Test
    void codeIsRefusedForVersionsBuiltAfterItsUpgradeDate() throws Exception {
        LicenseCode code = fromLicenseServer("expiration-date=\"4102444800\"");
        // One day before the build date, so this build falls after the upgrade window.
        Date upgradesUntil = new Date(Product.current.getProductBuildDate().getTime() - 24L * 60 * 60 * 1000);
        // Set by reflection, since the XML built here carries no upgrade date.
        Field field = LicenseCode.class.getDeclaredField("upgradeExpirationDate");
        field.setAccessible(true);
        field.set(code, upgradesUntil);

        String refusal = code.checkIllegalUpgrade();
        // Only the start is checked, because the message may go on after the date.
        assertTrue(refusal != null && refusal.startsWith("License code is valid for software upgrades through: "
                + new SimpleDateFormat("yyyy-MM-dd").format(upgradesUntil)), refusal);
    }

    @Test
    void errorAnswerOfTheLicenceServerIsRefused() {
        String xml = "<answer><error message=\"unknown company\"/></answer>";
        // An error element in the answer becomes a DataModelException carrying the server's
        // message.
        DataModelException refused = assertThrows(DataModelException.class,
                () -> LicenseCode.loadFromXmlInputStream(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), "Acme", "test"));
        assertEquals("License server reported an error: unknown company", refused.getMessage());
    }
}
