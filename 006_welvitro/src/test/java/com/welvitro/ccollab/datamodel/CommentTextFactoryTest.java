package com.welvitro.ccollab.datamodel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * The texts of the system comments that need no engine: defect events, mark read, uploads of a
 * known version and removed files.
 */
class CommentTextFactoryTest {

    @Test
    void defectTextsUseTheLabelAndAnUngroupedId() {
        // The label is used as given, and the id gets a "D" prefix with no digit grouping: 1234,
        // not 1,234.
        assertEquals("Created defect D1234: wrong bound", CommentTextFactory.doVisitDefectNew("defect", 1234, "wrong bound"));
        assertEquals("Updated issue D7: text", CommentTextFactory.doVisitDefectChange("issue", 7, "text"));
        // The delete text capitalises the label.
        assertEquals("** Defect D12 deleted **", CommentTextFactory.doVisitDefectDelete("defect", 12));
        assertEquals("Marked defect fixed: D3", CommentTextFactory.doVisitDefectMarkFixed("defect", 3));
        assertEquals("Marked defect rejected: D4", CommentTextFactory.doVisitDefectMarkReject("defect", 4));
        assertEquals("Marked defect open: D5", CommentTextFactory.doVisitDefectMarkOpen("defect", 5));
    }

    @Test
    void markReadIsEscapedMarkdown() {
        // The asterisks are escaped here, unlike in the upload and removal texts below, which keep
        // ** unescaped.
        assertEquals("\\*\\* marked as read \\*\\*", CommentTextFactory.doVisitMarkRead());
    }

    @Test
    void uploadOfAKnownVersionNamesTheVersion() {
        // The uploader's name does not appear in the text, and the last two arguments may be null.
        assertEquals("** New version uploaded: 3rd upload **",
                CommentTextFactory.doVisitFileUpload("Ann Lee", "3rd upload", null, null));
    }

    @Test
    void removedFilesAreCountedAndEscaped() {
        String text = CommentTextFactory.doVisitFilesRemoved("Ann <Lee>", Arrays.asList("src/a/Main.java"));
        // The name is HTML-escaped, paths are cut to file names, and "file" stays singular for a
        // count of 1.
        assertEquals("** File versions removed: Ann &lt;Lee&gt; removed a version of 1 file: Main.java **", text);
        String two = CommentTextFactory.doVisitFilesRemoved("Bo", Arrays.asList("src/a/Main.java", "src/b/Util.java"));
        assertEquals("** File versions removed: Bo removed a version of 2 files: Main.java, Util.java **", two);
    }
}
