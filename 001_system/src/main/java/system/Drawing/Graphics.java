package system.Drawing;

/**
 * A drawing surface of the Java graphics environment.
 */
public class Graphics {
    protected Graphics() {
    }

    /** Whether the Java process has no display (headless), so no system colours can be read. */
    public static boolean get_IsHeadless() {
        return java.awt.GraphicsEnvironment.isHeadless();
    }

    /**
     * Points per unit, indexed by GraphicsUnit (World, Display, Pixel, Point, Inch, Document,
     * Millimeter); World, which has no page transform here, and Display and Pixel are taken at
     * 96 dpi.
     */
    private static final float[] UNIT_CONVERSION = { 0.75f, 0.75f, 0.75f, 1f, 72f, 72f / 300f, 72f / 25.4f };

    public static float[] get_UnitConversion() {
        // A copy, so callers cannot change the shared table.
        return UNIT_CONVERSION.clone();
    }
}
