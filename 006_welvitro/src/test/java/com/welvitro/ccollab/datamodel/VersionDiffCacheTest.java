package com.welvitro.ccollab.datamodel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welvitro.ccollab.SimpleLargeContentStore;
import com.welvitro.ccollab.datamodel.client.ChangeType;
import com.welvitro.ccollab.datamodel.client.FileSource;
import com.welvitro.ccollab.datamodel.diff.VersionDiffUtils;
import com.welvitro.diffs.Diff;
import com.welvitro.utils.Hashing;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.jupiter.api.Test;

/**
 * Line differences of two versions through the version diff cache, on the engine of this package's
 * tests.
 */
class VersionDiffCacheTest {

    /** A content that cannot be read is an error, not "no differences", and is diffed once it reads. */
    @Test
    void unreadableContentIsReportedAndNotCachedAsIdentical() throws Exception {
        Engine engine = HsqldbTestEngine.get();
        byte[] before = "alpha\nbeta\n".getBytes(StandardCharsets.UTF_8);
        byte[] after = "alpha\nBETA\n".getBytes(StandardCharsets.UTF_8);
        // Only the first content is stored; the second version's content is missing for now.
        engine.getLargeObjectStore().save(Hashing.getMD5(before), new ByteArrayInputStream(before), new NullProgressMonitor());
        Changelist changelist = engine.changelistCreate(null, engine.scmNone(), null, new Date(), "ann", "greek");
        Version beforeVersion = engine.versionCreateWithMd5(changelist, "greek.txt", "greek.txt", null, ChangeType.ADDED,
                FileSource.LOCAL, Hashing.getMD5(before));
        Version afterVersion = engine.versionCreateWithMd5(changelist, "greek2.txt", "greek2.txt", null, ChangeType.ADDED,
                FileSource.LOCAL, Hashing.getMD5(after));
        engine.saveAll();
        // a folder where the stored file should be: the store finds it but cannot read it
        File stored = ((SimpleLargeContentStore) engine.getLargeObjectStore()).locationFor(Hashing.getMD5(after));
        assertTrue(stored.mkdirs());

        // A read failure must be thrown, not returned as an empty diff.
        assertThrows(IOException.class, () -> VersionDiffUtils.versionDiffs(beforeVersion, afterVersion, null, false, false, false));

        // The folder is empty, so delete succeeds; then the real content is stored in its place.
        assertTrue(stored.delete());
        engine.getLargeObjectStore().save(Hashing.getMD5(after), new ByteArrayInputStream(after), new NullProgressMonitor());
        // Diffing again must compare the contents. A result cached from the failed call would show
        // no differences.
        Diff[] diffs = VersionDiffUtils.versionDiffs(beforeVersion, afterVersion, null, false, false, false);
        assertEquals(1, diffs.length);
        // "alpha\nbeta\n" against "alpha\nBETA\n": one difference, starting at the second line,
        // index 1.
        assertEquals(1, diffs[0].prevStartIdx);
    }
}
