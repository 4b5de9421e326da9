/*
 * Converts hexadecimal color strings into CSS rgba strings through a GWT SafeHtml template, and
 * derives a darker hex color by lowering each channel. Both getRgbaFromHex and DarkerColor strip
 * every '#', split the remaining digits into three equal-length channel strings and parse each one
 * in base 16. Both fall back to a fixed default color when the input is null, empty or shorter
 * than three digits. RadixConverter turns an unparsable channel into 0, whereas DarkerColor
 * abandons the whole conversion and returns its default.
 */
package com.welvitro.ccollab.datamodel.themes;

import com.google.gwt.core.client.GWT;
import com.google.gwt.safehtml.client.SafeHtmlTemplates;
import com.google.gwt.safehtml.shared.SafeHtml;

/**
 * Utilities created for simplifying work with colors.
 */

@SuppressWarnings("WeakerAccess")
public class ColorUtils {


    /**
     * gwt template for getting rgba (red, green, blue, opacity) colors.
     */
    private static final IRgbaTemplate RGBA_TEMPLATE = GWT.create(IRgbaTemplate.class);

    /**
     * Extra chars that may occur in hexadecimal string and must be removed
     */
    private static final String EXTRA_CHARS = "#";
    /**
     * Returned by getRgbaFromHex for null, empty or too-short input; it is opaque black.
     */
    private static final String DEFAULT_RGBA = "rgba(0, 0, 0, 1)";
    public static final  String TRANSPARENT_RGBA = "rgba(0, 0, 0, 0)";
    private static final float DEFAULT_OPACITY_VALUE = 1.0f;
    private static final int RGB_MAIN_COLORS_COUNT = 3;

    /**
     * RGB colors ordering in hexadecimal string
     */
    private static final int RED_COLOR_ORDERING = 1;
    private static final int GREEN_COLOR_ORDERING = 2;
    private static final int BLUE_COLOR_ORDERING = 3;

    private static final String EMPTY_STRING = "";

    static String getRgbaFromHex(final String hexColor) {
        // Passes the default opacity as text, so it goes through the same parsing path as an
        // opacity supplied by a caller.
        return getRgbaFromHex(hexColor, Float.toString(DEFAULT_OPACITY_VALUE));
    }

    static String getDarkerColor(final String hexColor) {
        return DarkerColor.getDarkerColor(hexColor);
    }

    /**
     * @param hexColor - string hexadecimal color values
     * @param opacityString - float opacity value between 0-1
     * @return rgba(red, green, blue, opacity) string
     */
    static String getRgbaFromHex(final String hexColor, final String opacityString) {

        if (hexColor == null || hexColor.length() == 0) {
            return DEFAULT_RGBA;
        }

        // replaceAll treats EXTRA_CHARS as a regular expression, which here matches each '#'
        // anywhere in the string.
        final String hexadecimalString = hexColor.replaceAll(EXTRA_CHARS, EMPTY_STRING);
        // Integer division splits the digits evenly and drops any remainder. "FFA500" gives
        // 2-digit channels "FF", "A5" and "00", which become 255, 165 and 0. "FA0" gives 1-digit
        // channels 15, 10 and 0, which are not expanded to 255. A 7-digit string loses its last
        // digit.
        final int colorLength = hexadecimalString.length() / RGB_MAIN_COLORS_COUNT;

        if (colorLength == 0) {
            return DEFAULT_RGBA;
        }

        final String redColorHexValue = hexadecimalString.substring(0, colorLength * RED_COLOR_ORDERING);
        final String greenColorHexValue = hexadecimalString.substring(colorLength * RED_COLOR_ORDERING, colorLength * GREEN_COLOR_ORDERING);
        final String blueColorHexValue = hexadecimalString.substring(colorLength * GREEN_COLOR_ORDERING, colorLength * BLUE_COLOR_ORDERING);

        final int redColorDecimalValue = RadixConverter.hexadecimalToDecimal(redColorHexValue);
        final int greenColorDecimalValue = RadixConverter.hexadecimalToDecimal(greenColorHexValue);
        final int blueColorDecimalValue = RadixConverter.hexadecimalToDecimal(blueColorHexValue);

        float opacity;

        try {
            // A non-numeric or null opacity string falls back to 1.0 because every exception is
            // caught. The parsed value is not clamped to the 0 to 1 range.
            opacity = Float.parseFloat(opacityString);
        } catch (Exception exception) {
            opacity = DEFAULT_OPACITY_VALUE;
        }

        return RGBA_TEMPLATE.getRgba(redColorDecimalValue, greenColorDecimalValue, blueColorDecimalValue, opacity).asString();
    }

    /**
     * Interface created for convert rgb values to string rgba color.
     */
    public interface IRgbaTemplate extends SafeHtmlTemplates {
        @SafeHtmlTemplates.Template("rgba({0}, {1}, {2}, {3})")
        SafeHtml getRgba(int red, int green, int blue, float opacity);
    }

    /**
     * Utility class created for converting hexadecimal strings to decimal values.
     */
    private static class RadixConverter {

        private static final int HEXADECIMAL_RADIX = 16;
        private static final int DEFAULT_DECIMAL_VALUE = 0;

        /**
         * @param hexadecimalString hexadecimalString value that must to transform in decimal
         * @return transformed decimal value
         */
        static int hexadecimalToDecimal(final String hexadecimalString) {
            int resultValue;

            try {
                // Any parse failure, such as a non-hex digit, yields 0 for that channel instead of
                // failing the whole color.
                resultValue = Integer.parseInt(hexadecimalString, HEXADECIMAL_RADIX);
            } catch (Exception exception) {
                resultValue = DEFAULT_DECIMAL_VALUE;
            }

            return resultValue;
        }
    }

    /**
     * Class for getting darker color from existing
     */
    static class DarkerColor {
        //todo get dynamicly from UI constants
        private static final String DEFAULT_COLOR = "#22232A";
        private static final int HEXADECIMAL_RADIX = 16;

        /**
         * @param hexColor  "#FFFFFF"
         * @return "#ebebeb"
         */
        static String getDarkerColor(final String hexColor) {
            if(hexColor == null || hexColor.length() == 0) {
                return DEFAULT_COLOR;
            }

            final String hexadecimalString = hexColor.replaceAll(EXTRA_CHARS, EMPTY_STRING);
            final int colorLength = hexadecimalString.length() / RGB_MAIN_COLORS_COUNT;

            if (colorLength == 0) {
                return DEFAULT_COLOR;
            }

            String redColorHexValue = hexadecimalString.substring(0, colorLength * RED_COLOR_ORDERING);
            String greenColorHexValue = hexadecimalString.substring(colorLength * RED_COLOR_ORDERING, colorLength * GREEN_COLOR_ORDERING);
            String blueColorHexValue = hexadecimalString.substring(colorLength * GREEN_COLOR_ORDERING, colorLength * BLUE_COLOR_ORDERING);

            try {
                redColorHexValue = getDarkerTone(Integer.parseInt(redColorHexValue, HEXADECIMAL_RADIX));
                greenColorHexValue = getDarkerTone(Integer.parseInt(greenColorHexValue, HEXADECIMAL_RADIX));
                blueColorHexValue = getDarkerTone(Integer.parseInt(blueColorHexValue, HEXADECIMAL_RADIX));
            } catch (NumberFormatException ex) {
                return DEFAULT_COLOR;
            }

            // Always rebuilds the color with a single '#' and each channel padded to at least two
            // lowercase hex digits. For example, the 1-digit input "#FA0" comes out as "#000000"
            // because each channel drops to 0.
            return EXTRA_CHARS + redColorHexValue + greenColorHexValue + blueColorHexValue;

        }

        private static String getDarkerTone(final int colorTone) {
            final int COLOR_DARK_LAMBDA = 20;

            final int resultTone;
            // Subtracts 20 and clamps at 0: 165 becomes 145 ("91"), 25 becomes 5, and 12 becomes
            // 0. A result of exactly 0 lands in the else branch with the same outcome.
            if (colorTone - COLOR_DARK_LAMBDA > 0) {
                resultTone = colorTone - COLOR_DARK_LAMBDA;
            } else {
                resultTone = 0;
            }

            String darkerToneValue =  Integer.toHexString(resultTone);

            // Pads single-digit results, such as 5 becoming "05", so that two-digit channels keep
            // their width.
            if (darkerToneValue.length() == 1) {
                darkerToneValue = "0" + darkerToneValue;
            }

            return darkerToneValue;
        }
    }

}
