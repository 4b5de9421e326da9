package system.Xml;

/**
 * Checks and conversions of XML names and values.
 */
public final class XmlConvert {
    private XmlConvert() {
    }

    /** Returns the name when it is a valid XML name without colon; else throws XmlException. */
    public static String VerifyNCName(String name) {
        if (name == null) {
            throw new system.ArgumentNullException("name");
        }
        // The first character must be a letter or an underscore, and "" is invalid; for example,
        // "a-1" passes while "1a" and "a:b" throw.
        boolean valid = name.length() > 0 && (Character.isLetter(name.charAt(0)) || name.charAt(0) == '_');
        for (int i = 1; valid && i < name.length(); i++) {
            char c = name.charAt(i);
            int type = Character.getType(c);
            valid = Character.isLetterOrDigit(c) || c == '.' || c == '-' || c == '_' || c == '\u00B7'
                || type == Character.NON_SPACING_MARK || type == Character.COMBINING_SPACING_MARK;
        }
        if (!valid) {
            throw new XmlException("'" + name + "' is not a valid XML name.");
        }
        return name;
    }
}
