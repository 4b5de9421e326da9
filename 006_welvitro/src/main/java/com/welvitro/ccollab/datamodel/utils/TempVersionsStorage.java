package com.welvitro.ccollab.datamodel.utils;

import com.welvitro.ccollab.datamodel.Version;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Versions created during an upload that are not saved yet, by server file path, so that later
 * files of the same upload can find them as previous versions.
 */
public class TempVersionsStorage {
    /**
     * Insertion-ordered by path; each path's list keeps versions in the order added, duplicates
     * included.
     */
    private final Map<String, List<Version>> versionsByPath = new LinkedHashMap<String, List<Version>>();

    public void add(String filePath, Version version) {
        List<Version> versions = versionsByPath.get(filePath);
        if (versions == null) {
            versions = new ArrayList<Version>();
            versionsByPath.put(filePath, versions);
        }
        versions.add(version);
    }

    /**
     * @return the given saved versions followed by the stored versions of the path that are not
     *         among them
     */
    public List<Version> getUnitedVersionsList(List<Version> savedVersions, String filePath) {
        // A new list: the saved versions keep their order and come first. contains uses
        // Version.equals, so a stored version equal to a saved one is skipped; an unknown path
        // gives a plain copy.
        List<Version> united = new ArrayList<Version>(savedVersions);
        List<Version> stored = versionsByPath.get(filePath);
        if (stored != null) {
            for (Version version : stored) {
                if (!united.contains(version)) {
                    united.add(version);
                }
            }
        }
        return united;
    }
}
