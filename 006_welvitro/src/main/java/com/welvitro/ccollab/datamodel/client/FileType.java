package com.welvitro.ccollab.datamodel.client;

/**
 * How the content of a file version is shown.
 */
public enum FileType {
    /**
     * No stored code here; renaming a constant changes its name().
     */
    TEXT,
    BINARY,
    DOCUMENT,
    IMAGE,
    SPREADSHEET,
    URL
}
