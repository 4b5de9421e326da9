/*
 * Parses text output describing ClearCase activities into immutable activity records. parseOutput
 * splits the lines into blocks, each starting at an activity header, parses every block with
 * parseOne and sorts the results by date. parseOne reads name, owner, title, stream and creation
 * date from the header part, then collects change-set versions grouped by file. The getters expose
 * this data read-only, with a separate constructor for the synthetic "all" activity.
 */
package com.welvitro.scm.impl.clearcase;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.ScmUtils;
import com.welvitro.streams.ArrayTypedInputStream;
import com.welvitro.streams.BufferedTypedInputStream;
import com.welvitro.util.CompareUtils;
import com.welvitro.util.UtcDateUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.Validate;

public class ClearCaseActivity {
    private final String name;
    private final String title;
    private final String owner;
    private final Date date;
    private final String stream;
    private final String extendedActivityName;
    private final boolean localContent;
    private final Map<String, List<String>> versionMap;
    /**
     * Set only by the package-private constructor, which marks the synthetic activity named "all".
     */
    private boolean all = false;

    public ClearCaseActivity(String name, String title, String owner, Date date, String stream, String extendedActivityName,
            boolean localContent, Map<String, List<String>> versionMap) {
        this.name = name;
        this.title = title;
        this.owner = owner;
        this.date = date;
        this.stream = stream;
        this.extendedActivityName = extendedActivityName;
        this.localContent = localContent;
        this.versionMap = versionMap;
    }

    /**
     * Creates the "all" activity: its name is fixed, localContent is false and the all flag is set
     * after delegation.
     */
    ClearCaseActivity(String title, String owner, Date date, String stream, String extendedActivityName,
            Map<String, List<String>> versionMap) {
        this("all", title, owner, date, stream, extendedActivityName, false, versionMap);
        this.all = true;
    }

    /**
     * Blocks come from readOne until it returns null, so text before the first activity header is
     * discarded, and output with no header yields an empty list.
     */
    public static List<ClearCaseActivity> parseOutput(String[] output) throws ScmCommunicationException {
        List<ClearCaseActivity> list = new ArrayList<ClearCaseActivity>();
        BufferedTypedInputStream<String> reader = BufferedTypedInputStream
                .createBuffered(new ArrayTypedInputStream(output));
        try {
            ClearCaseActivity activity;
            while ((activity = readOne(reader)) != null) {
                list.add(activity);
            }
        } catch (IOException e) {
            // ignored; the input is an in-memory array
        }

        // sort by date
        try {
            // Ordered with CompareUtils.compareDates; any failure while sorting leaves the list in
            // parse order.
            if (list.size() > 1) {
                ClearCaseActivity[] activities = new ClearCaseActivity[list.size()];
                activities = list.toArray(activities);
                Arrays.sort(activities, new Comparator<ClearCaseActivity>() {
                    @Override
                    public int compare(ClearCaseActivity x, ClearCaseActivity y) {
                        Date d1 = x.getDate();
                        Date d2 = y.getDate();
                        return CompareUtils.compareDates(d1, d2);
                    }
                });
                // With two or more activities the result is the fixed-size list Arrays.asList
                // gives over the sorted array.
                list = Arrays.asList(activities);
            }
        } catch (Exception e) { // sorting failures are only logged
            ScmUtils.getLog().debug("Error sorting activities", e);
        }

        return list;
    }

    /**
     * Collects the lines of one activity block: lines before the first header are consumed and
     * dropped, and a second header is only peeked, so it starts the next block.
     */
    private static ClearCaseActivity readOne(BufferedTypedInputStream<String> reader) throws IOException, ScmCommunicationException {
        List<String> lines = null;
        String line;
        while ((line = reader.peek()) != null) {
            if (parseActivity(line) != null) {
                if (lines != null)
                    break;
                lines = new ArrayList<String>();
            }
            line = reader.read();
            if (lines != null)
                lines.add(line);
        }
        if (lines != null) {
            return parseOne(lines);
        }
        return null;

    }

    /**
     * Lines are trimmed, and a header line anywhere in the list replaces the activity name. Before
     * the "change set versions:" line, creation, owner, title and stream lines are read; after it,
     * only version names are taken.
     */
    public static ClearCaseActivity parseOne(List<String> lines) throws ScmCommunicationException {
        List<ClearCaseDecoratedName> decoratedNames = null;
        String activityName = null;
        String activityOwner = null;
        String activityTitle = null;
        Date activityDate = null;
        String stream = null;
        for (String line : lines) {
            line = line.trim();


            String newName = parseActivity(line);
            if (newName != null) {
                activityName = newName;
                continue;
            }
            if (decoratedNames == null) {
                if (line.startsWith("change set versions:")) {
                    decoratedNames = new ArrayList<ClearCaseDecoratedName>();
                    continue;
                }


                Date date = parseCreationInfo(line);
                if (date != null) {
                    activityDate = date;
                    continue;
                }
                // Splits on the first colon followed by whitespace, so "title: fix: crash" gives
                // key "title" and value "fix: crash"; lines without that pattern are skipped.
                String[] parts = line.split(":\\s+", 2);
                if (parts.length > 1) {
                    if ("owner".equals(parts[0])) {
                        activityOwner = parts[1];
                        continue;
                    } else if ("title".equals(parts[0])) {
                        activityTitle = parts[1];
                        continue;
                    } else if ("stream".equals(parts[0])) {
                        stream = parts[1];
                    }
                }
                continue;
            }

            try {

                ClearCaseDecoratedName name = new ClearCaseDecoratedName(line);
                // A change-set line is kept when it is a view-extended path or carries a version;
                // unparseable lines are logged and skipped.
                if (ClearCaseUtils.isViewExtendedPath(line) || name.getVersion() != null) {
                    decoratedNames.add(name);
                    continue;
                }
            } catch (ScmCommunicationException e) {
                ScmUtils.getLog().debug("Ignoring unparseable line in activity: " + line, e);
                continue;
            }

            // The first change-set line that parses but is neither kind ends the scan, so later
            // lines are ignored.
            break;
        }
        // The date is the one required field; name, owner, title and stream may stay null.
        if (activityDate == null)
            throw new ScmCommunicationException("No date found for activity " + activityName);
        boolean localContent = false;
        Map<String, List<ClearCaseVersion>> versionMap = new TreeMap<String, List<ClearCaseVersion>>();
        if (decoratedNames != null) {
            for (ClearCaseDecoratedName decoratedName : decoratedNames) {
                ClearCaseVersion version = decoratedName.getClearCaseVersion();
                if (version == null)
                    continue;
                // One checked-out version is enough to mark the whole activity as having local
                // content.
                if (version.isCheckedOut()) {
                    localContent = true;
                }
                List<ClearCaseVersion> versionsByFile = versionMap.get(decoratedName.getFilename());
                if (versionsByFile == null) {
                    versionsByFile = new ArrayList<ClearCaseVersion>();
                    versionMap.put(decoratedName.getFilename(), versionsByFile);
                }
                // insert before the first version on the same branch with a lower ordinal
                int i;
                // Within a branch, versions end up in descending ordinal order: adding 2, then 5,
                // then 3 on one branch gives [5, 3, 2]. A version that finds no lower ordinal on
                // its branch is appended at the end.
                for (i = 0; i < versionsByFile.size(); i++) {
                    ClearCaseVersion current = versionsByFile.get(i);

                    if (StringUtils.equals(version.getBranch(), current.getBranch())
                            && version.getOrdinal() > current.getOrdinal()) {
                        break;
                    }
                }
                versionsByFile.add(i, version);
            }
        }
        // Keys stay sorted by file name in a TreeMap, and each file's list keeps the branch order
        // built above, holding version strings instead of version objects.
        Map<String, List<String>> versionLists = new TreeMap<String, List<String>>();
        for (Map.Entry<String, List<ClearCaseVersion>> entry : versionMap.entrySet()) {
            List<String> versions = new ArrayList<String>(entry.getValue().size());
            for (ClearCaseVersion v : entry.getValue())
                versions.add(v.getVersionString());

            versionLists.put(entry.getKey(), versions);

        }
        String extendedActivityName;
        // The stream suffix from its '@' onward is appended to the name: stream "s1@pvob" and
        // activity "a1" give "a1@pvob"; with no stream or no '@' the plain name is used.
        int i = -1;
        if (stream != null)
            i = stream.indexOf('@');
        if (i >= 0) {
            extendedActivityName = activityName + stream.substring(i);
        } else {
            extendedActivityName = activityName;
        }
        return new ClearCaseActivity(activityName, activityTitle, activityOwner,
                UtcDateUtils.UTC(activityDate.getTime()), stream, extendedActivityName, localContent, versionLists);
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getOwner() {
        // The stored owner is returned after ScmUtils.stripDomainFromUsername, not as parsed.
        return ScmUtils.stripDomainFromUsername(owner);
    }

    public Date getDate() {
        return date;
    }

    public boolean hasLocalContent() {
        return localContent;
    }

    public String getStream() {
        return StringUtils.defaultString(stream);
    }

    public String getExtendedActivityName() {
        return extendedActivityName;
    }

    public boolean isRebase() {
        return title != null && title.startsWith("rebase");
    }

    public List<String> getPaths() {
        // Returns a new list, so callers may change it without touching the activity.
        return new ArrayList<String>(versionMap.keySet());
    }

    public List<String> getVersions(String filename) {
        List<String> versions = versionMap.get(filename);
        if (versions == null)
            return null;
        // A file's list is created only when a version is added to it, so a list that is present
        // is never empty.
        Validate.isTrue(!versions.isEmpty());
        return Collections.unmodifiableList(versions);
    }

    public boolean isAll() {
        return all;
    }

    /**
     * Header lines must start with "activity" and contain a quoted name whose first character is
     * not a quote; for activity "dev_1" the result is dev_1.
     */
    static String parseActivity(String line) {
        if (line.startsWith("activity")) {
            Matcher matcher = PATTERN_ACTIVITY_NAME.matcher(line);
            if (matcher.matches())
                return matcher.group(1);
        }
        return null;
    }

    private static final Pattern PATTERN_ACTIVITY_NAME = Pattern.compile("[^\"].*\"([^\"].*)\".*");
    private static final Pattern PATTERN_CREATION_LINE = Pattern.compile("(.*) by (.*)");

    /**
     * Lines that are empty, start with a quote or lack " by " are rejected before the regex runs;
     * otherwise the text before the last " by " is parsed as the date, and a line that does not
     * parse yields null.
     */
    private static Date parseCreationInfo(String line) {
        if (StringUtils.isEmpty(line) || line.charAt(0) == '"' || line.indexOf(" by ") < 0)
            return null;
        Matcher matcher = PATTERN_CREATION_LINE.matcher(line);
        if (matcher.matches())
            return ClearCaseUtils.parseDate(matcher.group(1));
        return null;
    }

}
