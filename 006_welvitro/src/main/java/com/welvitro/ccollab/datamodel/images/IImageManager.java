package com.welvitro.ccollab.datamodel.images;

import java.io.IOException;

/**
 * Gives access to the images an installation is customised with.
 */
public interface IImageManager {

    /**
     * The logo as Base64 text, or an empty string when there is none to show.
     *
     * @param displaySettings true when the logo is shown for editing the settings, so it is given
     *                        even while the settings hide it
     */
    String getLogoImageBase64(LogoType logoType, boolean displaySettings) throws IOException;
}
