package com.welvitro.ccollab.datamodel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.welvitro.ccollab.datamodel.client.ChangeType;
import com.welvitro.ccollab.datamodel.client.FileSource;
import com.welvitro.ccollab.datamodel.displaymodel.LogicalChangelist;
import com.welvitro.ccollab.datamodel.displaymodel.LogicalChangelistFactory;
import com.welvitro.ccollab.datamodel.displaymodel.LogicalFileHistory;
import com.welvitro.utils.Hashing;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Changelists grouped for the review summary, on the engine of this package's tests.
 */
class LogicalChangelistTest {

    /** The files of the last changelist are listed; the files of the earlier ones stay in the full history. */
    @Test
    void listingTheLastChangelistsFilesKeepsTheOthersHistories() throws Exception {
        // Both changelists use one engine; the second is stamped 100,000 ms (100 seconds) after
        // the first, so it is the later one.
        Engine engine = HsqldbTestEngine.get();
        Changelist first = engine.changelistCreate(null, engine.scmNone(), null, new Date(1000000000000L), "ann", "parser");
        engine.versionCreateWithMd5(first, "src/Parser.java", "src/Parser.java", null, ChangeType.ADDED, FileSource.LOCAL,
                Hashing.getMD5("class Parser {}\n".getBytes(StandardCharsets.UTF_8)));
        Changelist second = engine.changelistCreate(null, engine.scmNone(), null, new Date(1000000100000L), "ann", "lexer");
        engine.versionCreateWithMd5(second, "src/Lexer.java", "src/Lexer.java", null, ChangeType.ADDED, FileSource.LOCAL,
                Hashing.getMD5("class Lexer {}\n".getBytes(StandardCharsets.UTF_8)));
        engine.saveAll();
        // The list order is first, then second, so "second" is the last changelist given.
        LogicalChangelist changelist = new LogicalChangelistFactory().createLogicalChangelist(null, false, false,
                Arrays.asList(first, second));

        // Only the file of the last changelist is expected here: Lexer, not Parser.
        List<LogicalFileHistory> listed = changelist.getNonCanonicalFileHistories();
        assertEquals(1, listed.size());
        assertEquals("src/Lexer.java", listed.get(0).getFilePath());

        // The full history still holds both files, and Parser can still be looked up by path.
        assertEquals(2, changelist.getFileHistories().size());
        assertNotNull(changelist.getFileHistory("src/Parser.java"));
    }
}
