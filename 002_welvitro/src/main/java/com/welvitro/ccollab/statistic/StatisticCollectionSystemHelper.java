package com.welvitro.ccollab.statistic;

import com.welvitro.util.PathUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The helper class which is used to control the statistic collection mechanism.
 * <p/>
 * This class provides two public methods:
 * <ul>
 * <li>{@link #isStatisticCollectionSystemEnabled()}</li>
 * <li>{@link #updateStatisticTracking(boolean)}</li>
 * </ul>
 * Both of the methods operate on VM properties. For more information about VM properties, please consult the JDK
 * documentation.
 */
public final class StatisticCollectionSystemHelper {
    private static final Log LOG = LogFactory.getLog(StatisticCollectionSystemHelper.class);

    /**
     * Checks whether the statistic collection system is enabled. Statistic collection system is considered to be
     * enabled when the value of the <code>com.welvitro.collab.enable_statistics</code> system property is set to
     * <code>true</code> (the default when the property is not set). The method relies on the VM properties of the
     * currently running JVM.
     *
     * @return true the statistic system is enabled
     *         false otherwise
     */
    public static boolean isStatisticCollectionSystemEnabled() {
        // An unset property counts as enabled; any value other than "true" (case-insensitive)
        // counts as disabled.
        String enableStatisticsString = System.getProperty("com.welvitro.collab.enable_statistics", "true");
        return Boolean.parseBoolean(enableStatisticsString);
    }

    /**
     * Updates the value of the <code>com.welvitro.collab.enable_statistics</code> property in the VM options file and
     * in the VM properties of the currently running JVM.
     *
     * @param value the value which should be set for the flag
     */
    public static void updateStatisticTracking(boolean value) {
        // The running JVM is updated first, so it sees the new value even if writing the options
        // file fails.
        System.setProperty("com.welvitro.collab.enable_statistics", String.valueOf(value));
        updateVMOptionFile(PathUtils.getVMOptionsFile(), value);
    }

    /**
     * Rewrites the options file: every line containing the property name becomes a single -D flag
     * with the new value, and one is appended if none existed.
     */
    private static void updateVMOptionFile(File optionsFile, boolean value) {
        try {
            InputStream inputStream = new FileInputStream(optionsFile);
            Reader inputReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
            StringBuilder inputBuffer = new StringBuilder();
            try (BufferedReader file = new BufferedReader(inputReader)) {
                String line;
                while ((line = file.readLine()) != null) {
                    // A plain substring test, so a comment or any other line mentioning the
                    // property name is replaced too.
                    if (line.contains("com.welvitro.collab.enable_statistics")) {
                        line = "-Dcom.welvitro.collab.enable_statistics=" + value;
                    }
                    inputBuffer.append(line);
                    // Lines are rejoined with '\n' whatever the file used, so CRLF files come back
                    // with LF endings.
                    inputBuffer.append('\n');
                }
            }

            if (inputBuffer.indexOf("com.welvitro.collab.enable_statistics") == -1) {
                inputBuffer.append("-Dcom.welvitro.collab.enable_statistics=").append(value);
                inputBuffer.append('\n');
            }
            // The whole file is rewritten from the buffer, which already holds every line read.
            try (FileOutputStream fileOut = new FileOutputStream(optionsFile)) {
                fileOut.write(inputBuffer.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            // Read and write failures are only logged; the in-memory property set by the caller
            // stays changed.
            LOG.warn(e.getMessage());
        }
    }
}
