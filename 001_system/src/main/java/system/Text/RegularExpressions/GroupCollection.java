package system.Text.RegularExpressions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * The groups of a match, by number (0 is the whole match) and by name. A group that is not in
 * the expression, or did not take part in the match, is an unsuccessful empty group.
 */
public class GroupCollection {
    /**
     * One shared unsuccessful group answers every missing, out-of-range or non-participating
     * group. Group never changes after construction, so sharing one instance is fine.
     */
    private static final Group NONE = new Group(false, 0, "");

    private final Group[] _numbered;
    private final Map _named = new HashMap();

    GroupCollection() {
        _numbered = new Group[0];
    }

    GroupCollection(Matcher matcher, List groupNames) {
        // groupCount() leaves out group 0, hence the +1. For example, "(a)(b)" gives 3 entries.
        _numbered = new Group[matcher.groupCount() + 1];
        for (int i = 0; i < _numbered.length; i++) {
            // matcher.group(i) is null when group i did not take part, and that becomes NONE. The
            // values are read now, before the matcher moves on with its next find.
            _numbered[i] = group(matcher.group(i), matcher.start(i));
        }
        for (int i = 0; i < groupNames.size(); i++) {
            String name = (String) groupNames.get(i);
            // matcher.group(name) throws IllegalArgumentException for a name the pattern lacks, so
            // groupNames must come from this same pattern.
            _named.put(name, group(matcher.group(name), matcher.start(name)));
        }
    }

    private static Group group(String value, int start) {
        return value == null ? NONE : new Group(true, start, value);
    }

    public int get_Count() {
        return _numbered.length;
    }

    public Group get_Item(int groupnum) {
        // A negative or too large number gives NONE instead of throwing.
        return groupnum >= 0 && groupnum < _numbered.length ? _numbered[groupnum] : NONE;
    }

    /**
     * The name is looked up first. Failing that, a numeric string such as "2" is taken as a group
     * number.
     */
    public Group get_Item(String groupname) {
        Group g = (Group) _named.get(groupname);
        if (g != null) {
            return g;
        }
        try {
            return get_Item(Integer.parseInt(groupname));
        } catch (NumberFormatException e) {
            return NONE;
        }
    }
}
