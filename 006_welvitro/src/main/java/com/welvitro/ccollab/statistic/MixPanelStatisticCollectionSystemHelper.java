package com.welvitro.ccollab.statistic;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The usage-statistics (MixPanel) script the web client runs when statistic collection is on
 * ({@link StatisticCollectionSystemHelper#isStatisticCollectionSystemEnabled()}, checked by the
 * caller). The script, with the project token of the installation, is the resource
 * {@value #SCRIPT_RESOURCE} beside this class; without it no script is sent.
 */
public final class MixPanelStatisticCollectionSystemHelper {
    private static final Log LOG = LogFactory.getLog(MixPanelStatisticCollectionSystemHelper.class);

    /**
     * The name has no leading slash, so it resolves in this class's package.
     */
    static final String SCRIPT_RESOURCE = "mixpanel.js";

    private MixPanelStatisticCollectionSystemHelper() {
    }

    /**
     * @return the script text, or "" when the resource is absent or cannot be read
     */
    public static String getInitializeScript() {
        // try-with-resources closes the stream. An absent or unreadable resource yields "" instead
        // of an exception, so the caller always gets a string.
        try (InputStream in = MixPanelStatisticCollectionSystemHelper.class.getResourceAsStream(SCRIPT_RESOURCE)) {
            if (in == null) {
                LOG.debug("No " + SCRIPT_RESOURCE + " in this installation; no statistics script is sent");
                return "";
            }
            // The script is read as UTF-8.
            return IOUtils.toString(in, StandardCharsets.UTF_8);
        } catch (IOException e) {
            LOG.warn("Cannot read " + SCRIPT_RESOURCE + ": " + e.getMessage());
            return "";
        }
    }
}
