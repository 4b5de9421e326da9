package system.Drawing.Drawing2D;

/**
 * Stand-in for the GDI+ GraphicsPath (a sequence of connected lines and curves): no path
 * geometry is kept here; CustomLineCap only takes it as a parameter.
 */
public class GraphicsPath extends system.Object {
}
