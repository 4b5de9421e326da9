package com.welvitro.ccollab.contentstore;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welvitro.ccollab.SimpleLargeContentStore;
import com.welvitro.ccollab.datamodel.ILargeObjectStore;
import com.welvitro.utils.Hashing;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.commons.io.IOUtils;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The large-object store that a content directory opens as, keyed by the MD5 of the content.
 */
class ContentStoreTest {

    @TempDir
    Path tmp;

    private static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] read(InputStream in) throws IOException {
        try (InputStream s = in) {
            return IOUtils.toByteArray(s);
        }
    }

    private ILargeObjectStore newStore() throws IOException {
        // The factory chooses the layout from what the directory already holds. A new directory
        // gets deep buckets.
        ILargeObjectStore store = ContentStoreFactory.getInstance().getObjectStore(tmp.resolve("store").toString());
        store.initialize();
        return store;
    }

    @Test
    void newDirectoryGetsDeepBucketsStoreThatKeepsContentByMd5() throws IOException {
        ILargeObjectStore store = newStore();
        assertInstanceOf(DeepBucketsLargeContentStore.class, store);

        byte[] content = bytes("public class A {}\n");
        String md5 = Hashing.getMD5(content);
        assertFalse(store.exists(md5));
        // A missing object loads as null, not as an exception.
        assertNull(store.load(md5));

        store.save(md5, new ByteArrayInputStream(content), new NullProgressMonitor());

        assertTrue(store.exists(md5));
        assertArrayEquals(content, read(store.load(md5)));
        assertEquals(content.length, store.getBytes(md5));
        // Three levels of two hex characters each, then the full name. For example, "ab12cd…" is
        // kept at ab/12/cd/ab12cd….
        File expected = tmp.resolve("store").resolve(md5.substring(0, 2)).resolve(md5.substring(2, 4))
                .resolve(md5.substring(4, 6)).resolve(md5).toFile();
        assertTrue(expected.isFile());
        assertEquals(1, store.getObjectSummaryEstimate().getNumObjects());
        // With one object the summary is an exact count, not an estimate.
        assertFalse(store.getObjectSummaryEstimate().isEstimate());
    }

    @Test
    void auxiliaryDataIsKeptBesideItsObjectAndDeletedWithIt() throws IOException {
        ILargeObjectStore store = newStore();
        byte[] content = bytes("page text");
        String md5 = Hashing.getMD5(content);
        store.save(md5, new ByteArrayInputStream(content), new NullProgressMonitor());
        store.saveAuxiliary(md5, "page-1.png", new ByteArrayInputStream(bytes("png")), new NullProgressMonitor());

        assertTrue(store.auxiliaryExists(md5, "page-1.png"));
        assertArrayEquals(bytes("png"), read(store.loadAuxiliary(md5, "page-1.png")));
        // With true the auxiliary data is counted too: 9 bytes of content plus 3 for "png" gives
        // 12.
        assertEquals(content.length + 3, store.getBytes(md5, true));

        store.delete(md5);

        assertFalse(store.exists(md5));
        assertFalse(store.auxiliaryExists(md5, "page-1.png"));
    }

    @Test
    void callbackSaveCommitsOnlyWhenTheCallbackSucceeds() throws IOException {
        ILargeObjectStore store = newStore();
        String md5 = Hashing.getMD5(bytes("abc"));

        // A callback that returns false discards what it wrote.
        store.save(md5, out -> {
            out.write(bytes("ab"));
            return false;
        });
        assertFalse(store.exists(md5));

        // The callback's exception reaches the caller and nothing is committed.
        assertThrows(IOException.class, () -> store.save(md5, out -> {
            out.write(bytes("ab"));
            throw new IOException("disk full");
        }));
        assertFalse(store.exists(md5));

        // the callback closing the stream must not commit a partial object
        store.save(md5, out -> {
            out.write(bytes("ab"));
            out.close();
            // The write after close still lands, giving "abc". The stream handed to the callback
            // outlives its own close().
            out.write(bytes("c"));
            return true;
        });
        assertArrayEquals(bytes("abc"), read(store.load(md5)));
        // The count also shows that the two failed saves above left nothing behind.
        assertEquals(1, store.getObjectSummaryEstimate().getNumObjects(), "no scratch file is left as content");
    }

    @Test
    void rejectsNamesThatAreNotMd5sOrAuxiliaryNamesWithPaths() throws IOException {
        ILargeObjectStore store = newStore();
        // exists answers false for a malformed name, while save throws.
        assertFalse(store.exists("not-an-md5"));
        assertThrows(IllegalArgumentException.class,
                () -> store.save("not-an-md5", new ByteArrayInputStream(bytes("x")), new NullProgressMonitor()));
        String md5 = Hashing.getMD5(bytes("x"));
        assertThrows(IllegalArgumentException.class,
                () -> store.saveAuxiliary(md5, "../escape", new ByteArrayInputStream(bytes("x")), new NullProgressMonitor()));
    }

    @Test
    void existingDirectoryIsOpenedWithTheLayoutItsPropertiesName() throws IOException {
        // A directory without properties opens as deep buckets.
        File noProperties = Files.createDirectories(tmp.resolve("old")).toFile();
        assertInstanceOf(DeepBucketsLargeContentStore.class,
                ContentStoreFactory.getInstance().getObjectStore(noProperties.getPath()));

        File simple = Files.createDirectories(tmp.resolve("simple")).toFile();
        ContentStoreInfo simpleInfo = new ContentStoreInfo(simple);
        simpleInfo.setVersionClass(SimpleLargeContentStore.class);
        simpleInfo.setLazyUpgradeFrom("");
        simpleInfo.save();
        assertInstanceOf(SimpleLargeContentStore.class, ContentStoreFactory.getInstance().getObjectStore(simple.getPath()));

        File upgrading = Files.createDirectories(tmp.resolve("upgrading")).toFile();
        ContentStoreInfo upgradingInfo = new ContentStoreInfo(upgrading);
        upgradingInfo.setVersionClass(DeepBucketsLargeContentStore.class);
        // A version class plus a class to upgrade from lazily opens as the on-demand upgrade
        // store.
        upgradingInfo.setLazyUpgradeFromClass(SimpleLargeContentStore.class);
        upgradingInfo.save();
        assertInstanceOf(OnDemandUpgradeLargeContentStore.class,
                ContentStoreFactory.getInstance().getObjectStore(upgrading.getPath()));

        File unknown = Files.createDirectories(tmp.resolve("unknown")).toFile();
        // A cache.properties the factory cannot map to a layout makes it throw rather than fall
        // back.
        Files.write(unknown.toPath().resolve("cache.properties"), bytes("version=7\n"));
        assertThrows(ContentStoreFactory.CSException.class,
                () -> ContentStoreFactory.getInstance().getObjectStore(unknown.getPath()));
    }
}
