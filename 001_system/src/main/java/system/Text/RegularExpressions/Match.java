package system.Text.RegularExpressions;

import java.util.List;
import java.util.regex.Matcher;

/**
 * One match of a regular expression: the whole match (group 0) and its groups, as they were
 * when the match was found.
 */
public class Match extends Group {
    /**
     * This is the shared unsuccessful match with no groups. Regex.Match returns it when nothing is
     * found, never null.
     */
    static final Match Empty = new Match();

    private final GroupCollection _groups;

    private Match() {
        super(false, 0, "");
        _groups = new GroupCollection();
    }

    Match(Matcher matcher, List groupNames) {
        // Group 0 and the groups are read from the matcher now, so this Match keeps its values
        // after later find calls.
        super(true, matcher.start(), matcher.group());
        _groups = new GroupCollection(matcher, groupNames);
    }

    public GroupCollection get_Groups() {
        return _groups;
    }
}
