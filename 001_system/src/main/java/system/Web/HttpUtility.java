package system.Web;

/**
 * HTML encoding of text: the characters &lt; &gt; &amp; and " become entities, and characters
 * from 160 to 255 become numeric entities; decoding reverses named and numeric entities.
 */
public final class HttpUtility {
    private HttpUtility() {
    }

    public static String HtmlEncode(String s) {
        // null input gives null.
        if (s == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                default:
                    // Characters 160-255 become decimal entities, for example é (233) gives
                    // "&#233;". Other characters, the apostrophe included, pass unchanged.
                    if (c >= 160 && c < 256) {
                        sb.append("&#").append((int) c).append(';');
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }

    public static String HtmlDecode(String s) {
        // Without an &, there is nothing to decode, and the same string comes back.
        if (s == null || s.indexOf('&') < 0) {
            return s;
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Only the nearest ; after the & is considered.
            int end = c == '&' ? s.indexOf(';', i) : -1;
            // There must be 1 to 9 characters between & and ;. For example, "&#128512;" has 7 and
            // is decoded.
            if (end > i + 1 && end - i <= 10) {
                String e = s.substring(i + 1, end);
                String r = null;
                if (e.equals("lt")) r = "<";
                else if (e.equals("gt")) r = ">";
                else if (e.equals("amp")) r = "&";
                else if (e.equals("quot")) r = "\"";
                else if (e.equals("apos")) r = "'";
                else if (e.equals("nbsp")) r = "\u00a0";
                else if (e.startsWith("#")) {
                    try {
                        // #x or #X means hex, otherwise decimal. For example, "#233" and "#xE9"
                        // both give é.
                        int code = e.startsWith("#x") || e.startsWith("#X") ? Integer.parseInt(e.substring(2), 16) : Integer.parseInt(e.substring(1));
                        r = new String(Character.toChars(code));
                    } catch (IllegalArgumentException ex) {
                        r = null;
                    }
                }
                if (r != null) {
                    sb.append(r);
                    // This jumps to the ;, and the loop's i++ steps past it.
                    i = end;
                    continue;
                }
            }
            // Unknown or malformed entities are copied literally, starting with the & itself.
            sb.append(c);
        }
        return sb.toString();
    }
}
