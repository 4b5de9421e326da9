package com.welvitro.scm.impl.clearcase;

import com.welvitro.cmdline.ScmCommunicationException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The activities of a stream, from which named activities, or all of them as one, are picked.
 */
public class ClearCaseActivityRequest {
    /**
     * Set once by the constructor and never copied; later changes to the passed list show through.
     */
    private final List<ClearCaseActivity> activities;

    public ClearCaseActivityRequest(List<ClearCaseActivity> activities) {
        this.activities = activities;
    }

    List<ClearCaseActivity> getActivities() {
        return activities;
    }

    /**
     * One activity holding the versions of all activities, newest first per file; its date is the
     * newest date.
     */
    public ClearCaseActivity getAllActivitesAsOne() {
        // A TreeMap keeps the merged paths in sorted order.
        Map<String, List<String>> versions = new TreeMap<String, List<String>>();
        Date newest = null;
        String stream = null;
        for (ClearCaseActivity activity : activities) {
            // A null date is taken only while no date is known yet, so a later dated activity
            // replaces it and later null dates are skipped.
            if (newest == null || activity.getDate() != null && activity.getDate().after(newest))
                newest = activity.getDate();
            // The stream of the first activity that has one is used.
            if (stream == null)
                stream = activity.getStream();
            for (String path : activity.getPaths()) {
                List<String> fileVersions = versions.get(path);
                if (fileVersions == null) {
                    fileVersions = new ArrayList<String>();
                    versions.put(path, fileVersions);
                }
                // later activities hold newer versions
                fileVersions.addAll(0, activity.getVersions(path));
            }
        }
        // The owner is the local user, since the merged activity belongs to no one.
        return new ClearCaseActivity("All activities", System.getProperty("user.name"), newest, stream, "all", versions);
    }

    /**
     * The activities with the given names or extended names, in the order of the names.
     *
     * @throws ScmCommunicationException when one of them is not in the stream
     */
    public List<ClearCaseActivity> getNamedActivities(List<String> names) throws ScmCommunicationException {
        List<ClearCaseActivity> named = new ArrayList<ClearCaseActivity>(names.size());
        for (String name : names) {
            ClearCaseActivity found = null;
            for (ClearCaseActivity activity : activities) {
                // There is no break, so when several activities match, the last one in the list
                // wins.
                if (name.equals(activity.getName()) || name.equals(activity.getExtendedActivityName()))
                    found = activity;
            }
            if (found == null)
                throw new ScmCommunicationException("No activity " + name + " in the stream");
            // A name given twice yields the same activity twice.
            named.add(found);
        }
        return named;
    }
}
