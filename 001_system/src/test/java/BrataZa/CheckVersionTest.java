package BrataZa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Reading the latest version and the upgrade messages from version.xml at the product URL.
 */
class CheckVersionTest {
    @TempDir
    Path tmp;

    @AfterEach
    void clearUrl() {
        // The URL is a system property, so it is cleared to keep one test's folder from reaching
        // the next.
        System.clearProperty("vault.product.url");
    }

    private CheckVersion read(String xml) throws Exception {
        Files.write(tmp.resolve("version.xml"), xml.getBytes(StandardCharsets.UTF_8));
        // The folder URI ends in a slash, which is stripped so the property holds the bare folder
        // URL.
        System.setProperty("vault.product.url", tmp.toUri().toString().replaceAll("/$", ""));
        return CheckVersion.GetVersionInformationFromSourceGearWebsite();
    }

    @Test
    void readsLatestVersionAndMessagesWithBlankAttributesUnset() throws Exception {
        // the document's external DTD is not read, so its default attribute value does not apply
        Files.write(tmp.resolve("defaults.dtd"), "<!ATTLIST message message CDATA 'from dtd'>".getBytes(StandardCharsets.UTF_8));
        CheckVersion v = read("<!DOCTYPE v SYSTEM 'defaults.dtd'><v><latest version='5.1'/>"
                + "<message major='5' minor=' ' patch='2' message=' fix ' urgency='high'/><message major='4'/></v>");
        assertEquals("5.1", v.Latest);
        assertEquals(2, v.Messages.length);
        assertEquals("5", v.Messages[0].Major);
        assertNull(v.Messages[0].Minor);
        assertEquals("2", v.Messages[0].Patch);
        assertEquals("fix", v.Messages[0].Message);
        assertEquals("high", v.Messages[0].Urgency);
        assertEquals("4", v.Messages[1].Major);
        assertNull(v.Messages[1].Message);
    }

    @Test
    void givesNullWhenTheLatestVersionOrTheDocumentIsMissing() throws Exception {
        // A document without a latest element yields null, and so does a URL with no document
        // behind it.
        assertNull(read("<v><message major='5'/></v>"));
        System.setProperty("vault.product.url", tmp.resolve("nowhere").toUri().toString());
        assertNull(CheckVersion.GetVersionInformationFromSourceGearWebsite());
    }
}
