package system.Drawing;

/**
 * A family of fonts by name, backed by the Java font of that name (the logical font Dialog when
 * the system has no such family).
 */
public class FontFamily extends system.Object {
    private final String name;
    private final java.awt.Font familyFont;

    public FontFamily(String name) {
        // A null name is rejected before any Java font is built.
        if (name == null) {
            throw new system.ArgumentNullException("name");
        }
        this.name = name;
        // Built once per family, plain at size 1; an unknown family name does not throw here.
        this.familyFont = new java.awt.Font(name, java.awt.Font.PLAIN, 1);
    }

    public String get_Name() {
        return name;
    }

    /** The plain 1-point font of the family, from which sized and styled fonts are derived. */
    public java.awt.Font get_FamilyFont() {
        return familyFont;
    }

    public String toString() {
        return "[FontFamily: Name=" + name + "]";
    }
}
