package com.welvitro.scm.impl.clearcase;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.collections.Tuple;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmVersion;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Utilities for ClearCase path names and cleartool output.
 */
public final class ClearCaseUtils {
    /** /view/TAG/... on UNIX, or a path on the dynamic-view drive M: on Windows. */
    private static final Pattern VIEW_EXTENDED = Pattern.compile("^(/view/[^/]+(/.*)?|[mM]:[\\\\/].*)$");

    private ClearCaseUtils() {
    }

    /**
     * True for a view-extended path name, which names a file through a view tag.
     */
    public static boolean isViewExtendedPath(String path) {
        // The path is trimmed before matching; null is never view-extended.
        return path != null && VIEW_EXTENDED.matcher(path.trim()).matches();
    }

    /**
     * The canonical path of a file, following the links through which views are mounted.
     */
    public static File canonicalize(File file) {
        try {
            return file.getCanonicalFile();
        } catch (IOException e) {
            // Falls back to the absolute path, so this never throws.
            return file.getAbsoluteFile();
        }
    }

    /**
     * Reads a cleartool date: ISO form such as 2024-01-31T12:34:56+01:00, the default form such as
     * 31-Jan-24.12:34:56, or the numeric form of %Nd such as 20240131.123456; null for anything else.
     */
    public static Date parseDate(String text) {
        if (text == null)
            return null;
        String trimmed = text.trim();
        // The formats are tried in order, and the first that parses wins.
        String[] formats = {"yyyy-MM-dd'T'HH:mm:ssXXX", "dd-MMM-yy.HH:mm:ss", "dd-MMM-yyyy.HH:mm:ss", "yyyyMMdd.HHmmss"};
        for (String format : formats) {
            try {
                // A new SimpleDateFormat is made on each call because instances are not
                // thread-safe; Locale.US makes month names such as "Jan" parse.
                SimpleDateFormat df = new SimpleDateFormat(format, Locale.US);
                // Strict parsing rejects values like month 13 instead of rolling them over.
                df.setLenient(false);
                return df.parse(trimmed);
            } catch (ParseException e) {
                // try the next form
            }
        }
        return null;
    }

    /**
     * The comments of the new and the previous version of a file, newest first and separated by a
     * blank line; versions that are blank or "local" have none.
     */
    public static String getCommentFromFilesInVersions(String path, String version, String previousVersion,
            IScmClientConfiguration clientConfig, IProgressMonitor monitor) throws ScmCommunicationException {
        StringBuilder comments = new StringBuilder();
        for (String v : new String[] {version, previousVersion}) {
            // Blank or "local" versions have no commit to take a comment from.
            if (StringUtils.isBlank(v) || "local".equalsIgnoreCase(v))
                continue;
            IScmVersion scmVersion = clientConfig.getVersion(Tuple.of(path, v), monitor);
            String comment = scmVersion == null ? "" : StringUtils.trimToEmpty(scmVersion.getCommitInfo(monitor).getComment());
            if (comment.isEmpty())
                continue;
            // The blank-line separator goes only between two comments, so a single comment has
            // none.
            if (comments.length() > 0)
                comments.append("\n\n");
            comments.append(comment);
        }
        return comments.toString();
    }
}
