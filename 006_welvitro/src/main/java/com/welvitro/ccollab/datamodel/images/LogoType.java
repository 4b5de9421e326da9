package com.welvitro.ccollab.datamodel.images;

/**
 * The company logos an installation can show: on the login page, in the page header, or none.
 */
public enum LogoType {
    LOGIN_LOGO("login-logo.png"),
    CUSTOM_LOGO("custom-logo.png"),
    /**
     * Has no file. ImageManager answers it with an empty string.
     */
    NO_LOGO(null);

    private final String fileName;

    LogoType(String fileName) {
        this.fileName = fileName;
    }

    /** Name of the image file in the web server's image folder; null when there is no image. */
    String getFileName() {
        return fileName;
    }
}
