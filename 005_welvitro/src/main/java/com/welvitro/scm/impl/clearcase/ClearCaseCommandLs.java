package com.welvitro.scm.impl.clearcase;

import com.welvitro.cmdline.ScmCommunicationException;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * "cleartool ls -short -vob_only": the elements of a directory with the versions the view
 * selects, such as "dir/file.c@@/main/3".
 */
public final class ClearCaseCommandLs {
    private ClearCaseCommandLs() {
    }

    /**
     * Maps the path of each element of the directory (at the directory version, when one is given)
     * to the element's version.
     */
    public static Map<String, String> getVersionMap(ClearCaseClientConfiguration clientConfig, File directory, String version,
            IProgressMonitor monitor) throws ScmCommunicationException {
        // Without a version, the directory is listed as the view selects it; otherwise
        // FILE@@VERSION is listed.
        String target = StringUtils.isBlank(version) ? directory.getPath() : ClearCaseDecoratedName.joinParts(directory.getPath(), version);
        // Insertion order follows cleartool's output; a repeated name overwrites the earlier
        // entry.
        Map<String, String> versions = new LinkedHashMap<String, String>();
        for (String line : clientConfig.cleartool(monitor, "ls", "-short", "-vob_only", target).split("\\r?\\n")) {
            // Lines without "@@" carry no version and are skipped.
            if (!ClearCaseDecoratedName.isDecorated(line))
                continue;
            ClearCaseDecoratedName name = new ClearCaseDecoratedName(line.trim());
            // Nested names are unwrapped to the last part. For example, "a@@/main/1/b@@/main/3"
            // becomes filename "/main/1/b" with version "/main/3".
            while (ClearCaseDecoratedName.isDecorated(name.getVersion()))
                name = new ClearCaseDecoratedName(name.getVersion());
            // Keys are always the directory joined with the last name component, whatever form
            // cleartool printed.
            String fileName = new File(name.getFilename()).getName();
            versions.put(new File(directory, fileName).getPath(), name.getVersion());
        }
        return versions;
    }
}
