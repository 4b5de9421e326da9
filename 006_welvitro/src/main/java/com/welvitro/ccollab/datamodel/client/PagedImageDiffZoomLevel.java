package com.welvitro.ccollab.datamodel.client;

/**
 * Zoom of the diff viewer for paged documents and images, in percent.
 */
public enum PagedImageDiffZoomLevel {
    /**
     * 0 is not a zoom percentage; it marks fitting the page to the width.
     */
    FIT_TO_WIDTH(0),
    ZOOM_25(25),
    ZOOM_50(50),
    ZOOM_75(75),
    ZOOM_100(100),
    ZOOM_150(150),
    ZOOM_200(200);

    public static final PagedImageDiffZoomLevel DEFAULT_ZOOM_LEVEL = FIT_TO_WIDTH;

    private final int value;

    PagedImageDiffZoomLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * An unknown value or null gives DEFAULT_ZOOM_LEVEL.
     */
    public static PagedImageDiffZoomLevel fromValue(Integer value) {
        for (PagedImageDiffZoomLevel level : values()) {
            // Checked first because the comparison unboxes value, which would throw on null.
            if (value != null && level.value == value) {
                return level;
            }
        }
        return DEFAULT_ZOOM_LEVEL;
    }
}
