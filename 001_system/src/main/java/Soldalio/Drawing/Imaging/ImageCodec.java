package Soldalio.Drawing.Imaging;

import java.util.Iterator;
import java.util.Locale;

import javax.imageio.spi.IIORegistry;
import javax.imageio.spi.ImageReaderWriterSpi;
import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.spi.ImageWriterSpi;

import system.Collections.Hashtable;
import system.Drawing.Imaging.ImageCodecInfo;
import system.Guid;

/**
 * The image codecs of the Java image I/O registry, described as ImageCodecInfo entries keyed by
 * their class id: one decoder per image reader and one encoder per image writer.
 */
public final class ImageCodec {
    private static final int ENCODER = 0x1, DECODER = 0x2, SUPPORT_BITMAP = 0x4, BUILTIN = 0x10000;

    private ImageCodec() {
    }

    public static Hashtable get_Decoders() {
        return codecs(ImageReaderSpi.class, DECODER | SUPPORT_BITMAP | BUILTIN);
    }

    public static Hashtable get_Encoders() {
        return codecs(ImageWriterSpi.class, ENCODER | SUPPORT_BITMAP | BUILTIN);
    }

    /**
     * true asks the registry to return providers in their set ordering, and that order decides
     * which duplicate is kept below.
     */
    private static <T extends ImageReaderWriterSpi> Hashtable codecs(Class<T> category, int flags) {
        Hashtable result = new Hashtable();
        Iterator<T> it = IIORegistry.getDefaultInstance().getServiceProviders(category, true);
        while (it.hasNext()) {
            T spi = it.next();
            // Only the first format name is used. It is upper-cased with Locale.ROOT so the result
            // does not depend on the default locale.
            String format = spi.getFormatNames()[0].toUpperCase(Locale.ROOT);
            ImageCodecInfo info = new ImageCodecInfo();
            // The ids are name-based UUIDs, so the same plugin class name always gives the same
            // Clsid.
            info.set_Clsid(nameGuid(spi.getPluginClassName()));
            info.set_FormatID(nameGuid(format));
            info.set_CodecName(spi.getDescription(Locale.US));
            info.set_FormatDescription(format);
            // Null MIME types or suffixes give an empty string. Example: suffixes "jpg" and "jpeg"
            // give "*.JPG;*.JPEG".
            info.set_MimeType(String.join(";", spi.getMIMETypes() == null ? new String[0] : spi.getMIMETypes()));
            StringBuilder ext = new StringBuilder();
            for (String suffix : spi.getFileSuffixes() == null ? new String[0] : spi.getFileSuffixes()) {
                ext.append(ext.length() == 0 ? "" : ";").append("*.").append(suffix.toUpperCase(Locale.ROOT));
            }
            info.set_FilenameExtension(ext.toString());
            info.set_Flags(flags);
            info.set_Version(1);
            // Providers with the same plugin class share a Clsid, and only the first one in
            // registry order is kept.
            if (!result.ContainsKey(info.get_Clsid())) {
                result.Add(info.get_Clsid(), info);
            }
        }
        return result;
    }

    private static Guid nameGuid(String name) {
        java.util.UUID u = java.util.UUID.nameUUIDFromBytes(name.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return new Guid(u.toString());
    }
}
