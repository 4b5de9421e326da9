package Novell.Directory.Ldap;

import java.util.ArrayList;
import java.util.List;

/**
 * An LDAP attribute: its name and its string values, as carried by an LdapModification.
 */
public class LdapAttribute extends system.Object {
    private final String name;
    private final List<String> values = new ArrayList<String>();

    public LdapAttribute(String attrName, String attrString) {
        if (attrName == null) {
            throw new system.ArgumentException("Attribute name cannot be null");
        }
        name = attrName;
        // A null value gives an attribute with no values, so get_StringValueArray returns an empty
        // array.
        if (attrString != null) {
            values.add(attrString);
        }
    }

    public String get_Name() {
        return name;
    }

    public String[] get_StringValueArray() {
        // A new array on each call.
        return values.toArray(new String[0]);
    }
}
