package FenveVio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import BrataZa.VaultUserCrypt;

/**
 * The password hash a constructor stores, what HasItemChanged counts as a pending change, and the
 * audit values shown as HTML.
 */
class MantisUserItemTest {

    @Test
    void constructorHashesPasswordOnLoginLikeSetPassword() {
        MantisUser built = new MantisUser("jdoe", "John Doe", "jdoe@example.com", "secret", true, (short) 0, "", false, 1);
        MantisUser set = new MantisUser(0, "jdoe");
        set.set_Password("secret");
        assertEquals(VaultUserCrypt.HashPassword("jdoe", "secret"), built.get_Password());
        assertEquals(set.get_Password(), built.get_Password());
    }

    @Test
    void deletedAttachmentIsAChange() {
        MantisItem stored = new MantisItem();
        stored.set_Content("text");
        stored.set_Description("desc");
        stored.set_Details("details");
        MantisItem edited = new MantisItem();
        edited.set_Content("text");
        edited.set_Description("desc");
        edited.set_Details("details");
        edited.set_DeletedAttachments(new MantisItemAttachmentColl());
        assertTrue(stored.HasItemChanged(edited));
    }

    @Test
    void auditValuesAreEncodedAndKeepTheirLineBreaks() {
        AuditTrail audit = new AuditTrail();
        audit.set_FieldName("Description");
        audit.set_OldValue("a < b\r\n<i>c</i>");
        audit.set_NewValue("x & y");
        assertEquals("a &lt; b<br>&lt;i&gt;c&lt;/i&gt;", audit.get_OldValueFormatted());
        assertEquals("x &amp; y", audit.get_NewValueFormatted());
    }
}
