package com.welvitro.ccollab.datamodel;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The live-chat script shown to servers without an official licence. The script text is the
 * resource {@value #SCRIPT_RESOURCE} beside this class; it is left out when the VM option
 * disables it ("true"), when the licence does not call for it, or when the resource is absent.
 */
final class Drift {
    private static final Log LOG = LogFactory.getLog(Drift.class);
    static final String SCRIPT_RESOURCE = "drift.js";

    /**
     * Volatile, so a value set on one thread is seen by the threads that build pages.
     */
    private static volatile String driftVmOptionDisableValue = "";
    private static volatile boolean shouldShowDrift = false;

    private Drift() {
    }

    static void setDriftVmOptionDisableValue(String value) {
        // Null is kept as "", so the trim() in getJavaScriptContent never meets null.
        driftVmOptionDisableValue = value == null ? "" : value;
    }

    static void setShouldShowDrift(boolean show) {
        shouldShowDrift = show;
    }

    static String getJavaScriptContent() {
        // parseBoolean ignores case and gives false for anything but "true". So "TRUE" disables
        // the script, but "yes" does not.
        if (!shouldShowDrift || Boolean.parseBoolean(driftVmOptionDisableValue.trim()))
            return "";
        // Looked up beside this class; a missing resource gives "" rather than an error.
        try (InputStream in = Drift.class.getResourceAsStream(SCRIPT_RESOURCE)) {
            return in == null ? "" : IOUtils.toString(in, StandardCharsets.UTF_8);
        } catch (IOException e) {
            LOG.warn("Cannot read " + SCRIPT_RESOURCE + ": " + e.getMessage());
            return "";
        }
    }
}
