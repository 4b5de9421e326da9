package com.welvitro.ccollab.datamodel.images;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.Product;
import com.welvitro.ccollab.datamodel.SystemGlobals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;

/**
 * Reads the company logos from the folder {@value #IMAGE_FOLDER} of the web server directory.
 */
public class ImageManager implements IImageManager {
    static final String IMAGE_FOLDER = "images";

    private final Engine engine;

    public ImageManager(Engine engine) {
        this.engine = engine;
    }

    @Override
    public String getLogoImageBase64(LogoType logoType, boolean displaySettings) throws IOException {
        // NO_LOGO, or an edition without company logos, gives an empty string rather than an
        // error.
        if (logoType.getFileName() == null || !Product.getFeatures().supportsCompanyLogo())
            return "";
        // While editing the settings, the show flags are ignored.
        if (!displaySettings && !isShown(logoType))
            return "";
        File file = new File(new File(SystemGlobals.getWebserver(), IMAGE_FOLDER), logoType.getFileName());
        // A missing file gives an empty string. Read errors on an existing file still throw
        // IOException.
        if (!file.isFile())
            return "";
        return Base64.getEncoder().encodeToString(Files.readAllBytes(file.toPath()));
    }

    private boolean isShown(LogoType logoType) {
        SystemGlobals globals = engine.getSystemGlobals();
        // Every type other than LOGIN_LOGO follows the header logo flag.
        return logoType == LogoType.LOGIN_LOGO ? globals.getShowCompanyLoginLogo() : globals.getShowCompanyLogo();
    }
}
