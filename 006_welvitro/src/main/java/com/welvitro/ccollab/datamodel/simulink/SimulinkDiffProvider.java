package com.welvitro.ccollab.datamodel.simulink;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.welvitro.ccollab.datamodel.Version;
import com.welvitro.ccollab.datamodel.client.VersionContentNotAvailableException;
import com.welvitro.ccollab.datamodel.diff.VersionDiffUtils;
import com.welvitro.ccollab.datamodel.simulink.domain.SimulinkInspector;
import com.welvitro.ccollab.datamodel.simulink.domain.SimulinkModel;
import com.welvitro.diffs.Diff;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Differences between two versions of a Simulink model. A model version is stored in the webserver
 * store as a directory (the one holding the version's stored file); its elements are read from the
 * JSON files in that directory and below, each file holding one element or an array of them.
 * Elements are matched by SID, and each element is compared as a list of lines: its inspector
 * properties ("name: value") and/or its object viewer entries.
 */
public class SimulinkDiffProvider {
    private static final Log LOG = LogFactory.getLog(SimulinkDiffProvider.class);

    /**
     * One shared instance. The mapper is configured only here, and Jackson mappers can then be
     * shared between threads.
     */
    private static final SimulinkDiffProvider INSTANCE = new SimulinkDiffProvider();

    /**
     * Lets a file holding a single element object read as a list of one.
     */
    private final ObjectMapper mapper = new ObjectMapper()
            .configure(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);

    public static SimulinkDiffProvider getInstance() {
        return INSTANCE;
    }

    /**
     * @param showDiffBasedOnElementProp compare the elements' inspector properties
     * @param showDiffBasedOnImage       compare the elements' object viewer entries
     * @param showDiffNestedLevel        also list, with no diffs of their own, the unchanged elements
     *                                   that contain a changed one
     * @return the diffs of each added, removed or changed element, by SID, in the order of the
     * after version followed by the removed elements
     */
    public Map<String, Diff[]> getDiffs(Version beforeVersion, Version afterVersion,
                                        boolean showDiffBasedOnElementProp, boolean showDiffBasedOnImage,
                                        boolean ignoreWhitespace, boolean ignoreCapitalization,
                                        boolean ignoreSequenceNumber, boolean showDiffNestedLevel)
            throws VersionContentNotAvailableException {
        // Throws when either version has no stored model directory.
        Map<String, SimulinkModel> before = readModel(beforeVersion);
        Map<String, SimulinkModel> after = readModel(afterVersion);

        // Keeps the elements of the after version in their order, then the removed ones.
        Map<String, Diff[]> result = new LinkedHashMap<>();
        for (SimulinkModel element : after.values()) {
            // With both flags off every element has no lines. Added and removed elements still
            // appear, with zero-line diffs.
            List<String> currLines = lines(element, showDiffBasedOnElementProp, showDiffBasedOnImage);
            SimulinkModel previous = before.get(element.getSid());
            if (previous == null) {
                // An added element gets one diff covering all its lines, e.g. 5 lines give Diff(0,
                // 0, 0, 5).
                result.put(element.getSid(), new Diff[]{new Diff(0, 0, 0, currLines.size())});
                continue;
            }
            List<String> prevLines = lines(previous, showDiffBasedOnElementProp, showDiffBasedOnImage);
            Diff[] diffs = VersionDiffUtils.computeDifferences(prevLines.toArray(new String[0]),
                    currLines.toArray(new String[0]), ignoreWhitespace, ignoreCapitalization, ignoreSequenceNumber);
            // Elements whose lines match, under the ignore options, are left out.
            if (diffs.length > 0) {
                result.put(element.getSid(), diffs);
            }
        }
        // Removed elements go after all elements of the after version.
        for (SimulinkModel element : before.values()) {
            if (!after.containsKey(element.getSid())) {
                int prevCount = lines(element, showDiffBasedOnElementProp, showDiffBasedOnImage).size();
                result.put(element.getSid(), new Diff[]{new Diff(0, prevCount, 0, 0)});
            }
        }

        if (showDiffNestedLevel) {
            // The keys are copied because the loop adds containers to result while walking.
            for (String sid : new ArrayList<>(result.keySet())) {
                // Every SID in result came from one of the two versions, so element is never null.
                SimulinkModel element = after.containsKey(sid) ? after.get(sid) : before.get(sid);
                String parent = element.getParent();
                // The walk stops at a parent already listed, whose own ancestors are then handled
                // elsewhere. It also stops at a parent found in neither version. Stopping at a
                // listed SID also ends the walk on a parent cycle.
                while (parent != null && !result.containsKey(parent)
                        && (after.containsKey(parent) || before.containsKey(parent))) {
                    // An empty diff array lists the container without changes of its own.
                    result.put(parent, Diff.EMPTY_DIFF_ARRAY);
                    SimulinkModel container = after.containsKey(parent) ? after.get(parent) : before.get(parent);
                    parent = container.getParent();
                }
            }
        }
        return result;
    }

    private List<String> lines(SimulinkModel element, boolean properties, boolean viewer) {
        List<String> lines = new ArrayList<>();
        // Properties come before viewer entries, so both kinds of lines line up the same way in
        // each version.
        if (properties && element.getInspector() != null) {
            for (SimulinkInspector property : element.getInspector()) {
                // e.g. "BlockType: Gain"; a null name or value shows as "null".
                lines.add(property.getName() + ": " + property.getValue());
            }
        }
        if (viewer && element.getObjViewer() != null) {
            for (Object entry : element.getObjViewer()) {
                try {
                    // Each entry is written as JSON so entries are compared by content. If that
                    // fails, toString is used.
                    lines.add(mapper.writeValueAsString(entry));
                } catch (IOException e) {
                    lines.add(String.valueOf(entry));
                }
            }
        }
        return lines;
    }

    /**
     * The elements of the stored model version, by SID.
     */
    private Map<String, SimulinkModel> readModel(Version version) throws VersionContentNotAvailableException {
        // The model is the whole directory of the stored file, not only that file.
        File stored = version.getEngine().getWebserverObjectStore().getFile(version.getLocalFilePath());
        File modelVersionDir = stored == null ? null : stored.getParentFile();
        if (modelVersionDir == null || !modelVersionDir.isDirectory()) {
            throw new VersionContentNotAvailableException(version.getFilePath(), "no stored Simulink model");
        }
        Map<String, SimulinkModel> elements = new LinkedHashMap<>();
        List<Path> jsonFiles;
        // Files.walk also goes into subdirectories. It holds directory handles, so the stream must
        // be closed.
        try (Stream<Path> paths = Files.walk(modelVersionDir.toPath())) {
            // Sorting fixes the read order. That order decides the order of the result and which
            // file wins for a duplicate SID.
            jsonFiles = paths.filter(p -> p.toString().endsWith(".json") && Files.isRegularFile(p))
                    .sorted().collect(Collectors.toList());
        } catch (IOException e) {
            throw new VersionContentNotAvailableException(version.getFilePath(), e.getMessage());
        }
        for (Path jsonFile : jsonFiles) {
            List<SimulinkModel> models;
            try {
                // The anonymous TypeReference keeps the element type of the list for Jackson.
                models = mapper.readValue(jsonFile.toFile(), new TypeReference<List<SimulinkModel>>() { });
            } catch (IOException e) {
                // other data of the exported model, not model elements
                LOG.debug("Skipping " + jsonFile + ": " + e.getMessage());
                continue;
            }
            for (SimulinkModel model : models) {
                // JSON nulls and elements without a SID are skipped, since the SID is the match
                // key.
                if (model != null && model.getSid() != null) {
                    // For a duplicate SID the later file's element wins but keeps the first one's
                    // position.
                    elements.put(model.getSid(), model);
                }
            }
        }
        return elements;
    }
}
