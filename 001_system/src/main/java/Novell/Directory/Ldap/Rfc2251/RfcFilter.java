package Novell.Directory.Ldap.Rfc2251;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import Novell.Directory.Ldap.Asn1.Asn1Boolean;
import Novell.Directory.Ldap.Asn1.Asn1Choice;
import Novell.Directory.Ldap.Asn1.Asn1Identifier;
import Novell.Directory.Ldap.Asn1.Asn1Object;
import Novell.Directory.Ldap.Asn1.Asn1OctetString;
import Novell.Directory.Ldap.Asn1.Asn1Sequence;
import Novell.Directory.Ldap.Asn1.Asn1SequenceOf;
import Novell.Directory.Ldap.Asn1.Asn1SetOf;
import Novell.Directory.Ldap.Asn1.Asn1Tagged;
import Novell.Directory.Ldap.LdapException;

/**
 * Filter (RFC 2251, 4.5.1), made from the string form of RFC 2254, for example
 * "(&amp;(objectClass=person)(cn=J*n))". Values may hold \XX hex escapes. An empty filter means
 * "(objectclass=*)"; a filter without its outer parentheses gets them.
 */
public class RfcFilter extends Asn1Choice {
    public static final int AND = 0;
    public static final int OR = 1;
    public static final int NOT = 2;
    public static final int EQUALITY_MATCH = 3;
    public static final int SUBSTRINGS = 4;
    public static final int GREATER_OR_EQUAL = 5;
    public static final int LESS_OR_EQUAL = 6;
    public static final int PRESENT = 7;
    public static final int APPROX_MATCH = 8;
    public static final int EXTENSIBLE_MATCH = 9;

    /** LDAP result code for a filter that cannot be parsed. */
    private static final int FILTER_ERROR = 87;

    /**
     * The normalized filter text. pos is the next character to read.
     */
    private final String text;
    private int pos;

    public RfcFilter(String filter) {
        // Null or blank gives (objectclass=*), and "cn=x" becomes "(cn=x)".
        String f = filter == null ? "" : filter.trim();
        if (f.length() == 0) {
            f = "(objectclass=*)";
        } else if (f.charAt(0) != '(') {
            f = "(" + f + ")";
        }
        text = f;
        Asn1Object value = parseFilter();
        // Text after the first complete filter is an error, as with "(a=1)(b=2)".
        if (pos != text.length()) {
            throw error();
        }
        setChoiceValue(value);
    }

    private LdapException error() {
        return new LdapException("Invalid search filter {0}", new Object[] { text }, FILTER_ERROR, null);
    }

    private char next() {
        if (pos >= text.length()) {
            // Running off the end is a parse error, never an index exception.
            throw error();
        }
        return text.charAt(pos++);
    }

    /** filter = "(" ( "&amp;" filterlist / "|" filterlist / "!" filter / item ) ")" */
    private Asn1Object parseFilter() {
        if (next() != '(') {
            throw error();
        }
        Asn1Object result;
        char c = next();
        if (c == '&' || c == '|') {
            Asn1SetOf list = new Asn1SetOf();
            // Takes at least one filter. The list ends at the first character that isn't '('.
            do {
                list.add(parseFilter());
            } while (pos < text.length() && text.charAt(pos) == '(');
            result = implicit(c == '&' ? AND : OR, true, list);
        } else if (c == '!') {
            // not [2] Filter: a CHOICE can't be tagged implicitly, so the tag wraps it
            result = new Asn1Tagged(new Asn1Identifier(Asn1Identifier.CONTEXT, true, NOT), parseFilter(), true);
        } else {
            // Steps back so parseItem sees the first character of the attribute.
            pos--;
            result = parseItem();
        }
        if (next() != ')') {
            throw error();
        }
        return result;
    }

    private Asn1Object parseItem() {
        // An item ends at the next ')', so a ')' inside a value has to be written as \29.
        int end = text.indexOf(')', pos);
        if (end < 0) {
            throw error();
        }
        String item = text.substring(pos, end);
        pos = end;
        int eq = item.indexOf('=');
        // A missing '=' or a leading '=', as in "(=x)", is an error.
        if (eq <= 0) {
            throw error();
        }
        // The character before '=' picks the match. For example, "cn>=5" gives '>' and attribute
        // "cn".
        char op = item.charAt(eq - 1);
        String value = item.substring(eq + 1);
        if (op == '~' || op == '>' || op == '<') {
            int tag = op == '~' ? APPROX_MATCH : op == '>' ? GREATER_OR_EQUAL : LESS_OR_EQUAL;
            return implicit(tag, true, assertion(attribute(item.substring(0, eq - 1)), value));
        }
        if (op == ':') {
            return extensible(item.substring(0, eq - 1), value);
        }
        RfcAttributeDescription attr = attribute(item.substring(0, eq));
        if (value.equals("*")) {
            // present is a primitive [7] holding only the attribute name.
            return implicit(PRESENT, false, attr);
        }
        if (value.indexOf('*') < 0) {
            return implicit(EQUALITY_MATCH, true, assertion(attr, value));
        }
        // initial [0], any [1] and final [2] parts, split at each unescaped '*'
        String[] parts = value.split("\\*", -1);
        Asn1SequenceOf substrings = new Asn1SequenceOf();
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].length() > 0) {
                // For "J*oh*n", "J" is initial [0], "oh" is any [1] and "n" is final [2]. Empty
                // parts, as in "*n", are skipped.
                int kind = i == 0 ? 0 : i == parts.length - 1 ? 2 : 1;
                substrings.add(implicit(kind, false, new Asn1OctetString(unescape(parts[i]))));
            }
        }
        // A value made only of stars, such as "**", has no parts and is an error.
        if (substrings.size() == 0) {
            throw error();
        }
        return implicit(SUBSTRINGS, true, new RfcSubstringFilter(attr, substrings));
    }

    /**
     * extensible = [attr] [":dn"] [":" matchingrule] ":=" value: a MatchingRuleAssertion of
     * matchingRule [1], type [2], matchValue [3] and dnAttributes [4] (written when true).
     */
    private Asn1Object extensible(String lhs, String value) {
        String[] parts = lhs.split(":", -1);
        String type = parts[0];
        String rule = null;
        boolean dn = false;
        for (int i = 1; i < parts.length; i++) {
            if (parts[i].equalsIgnoreCase("dn")) {
                dn = true;
            } else if (parts[i].length() > 0 && rule == null) {
                rule = parts[i];
            } else {
                throw error();
            }
        }
        // Either the attribute type or a matching rule must be given.
        if (type.length() == 0 && rule == null) {
            throw error();
        }
        // Fields are added in tag order 1 to 4.
        Asn1Sequence assertion = new Asn1Sequence(4);
        if (rule != null) {
            assertion.add(implicit(1, false, new Asn1OctetString(rule)));
        }
        if (type.length() > 0) {
            assertion.add(implicit(2, false, new Asn1OctetString(type)));
        }
        assertion.add(implicit(3, false, new Asn1OctetString(unescape(value))));
        if (dn) {
            assertion.add(implicit(4, false, new Asn1Boolean(true)));
        }
        return implicit(EXTENSIBLE_MATCH, true, assertion);
    }

    private RfcAttributeDescription attribute(String name) {
        // An attribute name may not be empty or contain '(' or '*'.
        if (name.length() == 0 || name.indexOf('(') >= 0 || name.indexOf('*') >= 0) {
            throw error();
        }
        return new RfcAttributeDescription(name);
    }

    private RfcAttributeValueAssertion assertion(RfcAttributeDescription attr, String value) {
        return new RfcAttributeValueAssertion(attr, new RfcAssertionValue(unescape(value)));
    }

    private static Asn1Tagged implicit(int tag, boolean constructed, Asn1Object value) {
        // false makes the tag replace the value's own tag (implicit), unlike the explicit NOT
        // wrapper.
        return new Asn1Tagged(new Asn1Identifier(Asn1Identifier.CONTEXT, constructed, tag), value, false);
    }

    /** The UTF-8 octets of a value; \XX stands for the octet XX, a backslash before another character for that character. */
    private byte[] unescape(String value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int start = 0;
        // Each plain run is copied as UTF-8 in one piece at every backslash and at the end.
        for (int i = 0; i < value.length(); i++) {
            if (value.charAt(i) != '\\') {
                continue;
            }
            out.writeBytes(value.substring(start, i).getBytes(StandardCharsets.UTF_8));
            // A backslash at the end of the value is an error.
            if (i + 1 >= value.length()) {
                throw error();
            }
            int hi = Character.digit(value.charAt(i + 1), 16);
            int lo = i + 2 < value.length() ? Character.digit(value.charAt(i + 2), 16) : -1;
            if (hi >= 0 && lo >= 0) {
                // For example, \2a gives the octet 0x2A. "\2" followed by a non-hex character is
                // read as an escaped '2'.
                out.write(hi * 16 + lo);
                i += 2;
                start = i + 1;
            } else {
                start = i + 1;
                i++;
            }
        }
        out.writeBytes(value.substring(start).getBytes(StandardCharsets.UTF_8));
        return out.toByteArray();
    }
}
