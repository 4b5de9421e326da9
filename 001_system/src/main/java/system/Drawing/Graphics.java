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
}
