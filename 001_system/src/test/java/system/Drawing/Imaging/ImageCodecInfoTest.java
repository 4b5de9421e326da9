package system.Drawing.Imaging;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ImageCodecInfoTest {
    /**
     * Returns the codec with the given format description, and fails the test if none is listed.
     */
    private static ImageCodecInfo find(ImageCodecInfo[] codecs, String format) {
        for (ImageCodecInfo c : codecs) {
            if (c.get_FormatDescription().equals(format)) {
                return c;
            }
        }
        throw new AssertionError(format + " not listed");
    }

    @Test
    void theJavaImageCodecsAreListedAsDecodersAndEncoders() {
        ImageCodecInfo png = find(ImageCodecInfo.GetImageDecoders(), "PNG");
        assertTrue(png.get_MimeType().contains("image/png"));
        assertEquals("*.PNG", png.get_FilenameExtension());
        // In the low two flag bits, 0x1 marks an encoder and 0x2 a decoder.
        assertEquals(0x2, png.get_Flags() & 0x3, "a decoder, not an encoder");
        ImageCodecInfo jpeg = find(ImageCodecInfo.GetImageEncoders(), "JPEG");
        assertEquals(0x1, jpeg.get_Flags() & 0x3);
    }
}
