package com.welvitro.scm.impl.clearcase;

import com.welvitro.cmdline.ScmCommunicationException;

import java.io.File;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Whether a version of an element exists.
 */
public final class ClearCaseFileExists {
    private ClearCaseFileExists() {
    }

    /**
     * True when cleartool can describe FILE@@VERSION; without a version, when the file exists.
     */
    public static boolean fileExists(ClearCaseClientConfiguration clientConfig, File file, String version, IProgressMonitor monitor) {
        // With a blank version, only the local file is checked.
        if (StringUtils.isBlank(version))
            return file.exists();
        try {
            clientConfig.cleartool(monitor, "describe", "-short", ClearCaseDecoratedName.joinParts(file.getPath(), version));
            return true;
        } catch (ScmCommunicationException e) {
            return false;
        }
    }
}
