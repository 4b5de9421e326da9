package FenvaNex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.vault.VaultRepositoryStore;
import stubs.vault.VaultServer;

/**
 * The status of working files got from the stand-in server: unchanged, edited, missing, and old
 * once the repository has a newer version.
 */
class WorkingFolderTest {
    /**
     * Static because the server and repository are set up once for all tests in the class.
     */
    private static VaultRepositoryStore store;
    private static VaultServer server;
    private static int repositoryID;

    @TempDir
    Path tmp;

    @BeforeAll
    static void startServer() throws Exception {
        store = new VaultRepositoryStore();
        store.addUser("alice", "s3cret");
        repositoryID = store.createRepository("Main");
        // All three files start at one version with known content, so the working copies can be
        // compared against them.
        store.checkIn(repositoryID, "$/src/a.txt", "one\n".getBytes(StandardCharsets.UTF_8), "alice", "first");
        store.checkIn(repositoryID, "$/src/b.txt", "two\n".getBytes(StandardCharsets.UTF_8), "alice", "first");
        store.checkIn(repositoryID, "$/src/c.txt", "three\n".getBytes(StandardCharsets.UTF_8), "alice", "first");
        server = new VaultServer(store, 0);
        server.start();
    }

    @AfterAll
    static void stopServer() {
        server.stop();
    }

    @Test
    void statusFollowsTheWorkingFilesAndTheRepository() throws Exception {
        ClientInstance ci = new ClientInstance();
        ci.Login(server.getServiceUrl(), "alice", "s3cret");
        try {
            ci.SetActiveRepositoryID(repositoryID);
            // Map the folder to the temp directory before Get, so the files land there.
            ci.get_TreeCache().SetWorkingFolder("$/src", tmp.toString());
            VaultClientFolder src = ci.get_TreeCache().get_Repository().get_Root().FindFolderRecursive("$/src");
            // Fetch the folder's files into the working folder. Status is only meaningful after
            // this.
            ci.Get(src, false, true, 0, 0, 0, null);
            WorkingFolder wf = ci.GetWorkingFolder(src);
            VaultClientFolder root = ci.get_TreeCache().get_Repository().get_Root();
            // Content still equal to the fetched version and no newer version gives None.
            assertEquals(WorkingFolderFileStatus.None, wf.GetStatus(root.FindFileRecursive("$/src/a.txt")));

            // b gets edited and c is deleted, both on disk only.
            Files.write(tmp.resolve("b.txt"), "changed\n".getBytes(StandardCharsets.UTF_8));
            Files.delete(tmp.resolve("c.txt"));
            assertEquals(WorkingFolderFileStatus.Edited, wf.GetStatus(root.FindFileRecursive("$/src/b.txt")));
            assertEquals(WorkingFolderFileStatus.Missing, wf.GetStatus(root.FindFileRecursive("$/src/c.txt")));

            // New versions go into the store directly. The client sees them only after Refresh.
            store.checkIn(repositoryID, "$/src/a.txt", "one\nmore\n".getBytes(StandardCharsets.UTF_8), "alice", "second");
            store.checkIn(repositoryID, "$/src/b.txt", "two\nmore\n".getBytes(StandardCharsets.UTF_8), "alice", "second");
            ci.Refresh();
            // Look the root up again after Refresh so the lookups see the new versions.
            root = ci.get_TreeCache().get_Repository().get_Root();
            // a is unchanged locally but behind the repository, so it is Old. b is both edited and
            // behind, so it needs a merge.
            assertEquals(WorkingFolderFileStatus.Old, wf.GetStatus(root.FindFileRecursive("$/src/a.txt")));
            assertEquals(WorkingFolderFileStatus.NeedsMerge, wf.GetStatus(root.FindFileRecursive("$/src/b.txt")));
        } finally {
            // Log out in finally so the session ends even when an assertion fails.
            ci.Logout();
        }
    }
}
