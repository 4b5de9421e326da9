package VelveVex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import BrataZa.VaultHistoryItem;

import FenvaNex.VaultClientFolder;

import MelsaTro.VaultConnection;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.vault.VaultRepositoryStore;
import stubs.vault.VaultServer;

/**
 * The command operations against the stand-in server: login, reading the tree, getting a file
 * version to disk, history, and a refused login.
 */
class ServerOperationsTest {
    /**
     * V2 begins with V1's line, but the two differ in length and content, so each assertion shows
     * which version reached disk.
     */
    private static final byte[] V1 = "first line\n".getBytes(StandardCharsets.UTF_8);
    private static final byte[] V2 = "first line\nsecond line\n".getBytes(StandardCharsets.UTF_8);
    private static VaultServer server;
    private static int repositoryID;

    @TempDir
    Path tmp;

    /**
     * The check-in order matters. a.txt gets versions 1 and 2. release-1 is applied while b.txt
     * still holds V1, and only then does b.txt move to V2.
     */
    @BeforeAll
    static void startServer() throws Exception {
        VaultRepositoryStore store = new VaultRepositoryStore();
        store.addUser("alice", "s3cret");
        repositoryID = store.createRepository("Main");
        store.checkIn(repositoryID, "$/src/a.txt", V1, "alice", "first");
        store.checkIn(repositoryID, "$/src/a.txt", V2, "alice", "second");
        store.checkIn(repositoryID, "$/src/b.txt", V1, "alice", "other file");
        store.applyLabel(repositoryID, "$/src", "release-1", "alice");
        store.checkIn(repositoryID, "$/src/b.txt", V2, "alice", "after the label");
        // The port is given as 0, and the tests read the real address back from getServiceUrl
        // instead of assuming one.
        server = new VaultServer(store, 0);
        server.start();
    }

    @AfterAll
    static void stopServer() {
        server.stop();
    }

    @BeforeEach
    void setLoginOptions() {
        // The client is static, so each test starts from a fresh instance with the same login
        // options.
        ServerOperations.client = new ServerOperations();
        // The login URL is the service URL with its /VaultService path removed.
        ServerOperations.client.LoginOptions.URL = server.getServiceUrl().replace("/VaultService", "");
        ServerOperations.client.LoginOptions.User = "alice";
        ServerOperations.client.LoginOptions.Password = "s3cret";
        ServerOperations.client.LoginOptions.Repository = "Main";
    }

    @AfterEach
    void logout() {
        ServerOperations.Logout();
    }

    @Test
    void loginOpensTheRepository() {
        ServerOperations.Login();
        assertEquals(repositoryID, ServerOperations.client.get_ClientInstance().get_ActiveRepositoryID());
        assertEquals("Main", ServerOperations.client.get_ClientInstance().get_Repository().get_RepName());
    }

    @Test
    void listsAFolder() {
        ServerOperations.Login();
        VaultClientFolder folder = RepositoryUtil.FindVaultFolderAtReposOrLocalPath("$/src");
        // The files list as a.txt then b.txt. a.txt is at version 2 after its second check-in.
        assertEquals(2, folder.get_Files().get_Count());
        assertEquals("$/src/a.txt", folder.get_Files().get_Item(0).get_FullPath());
        assertEquals(2, folder.get_Files().get_Item(0).get_Version());
        assertEquals("b.txt", folder.get_Files().get_Item(1).get_Name());
    }

    @Test
    void getsAFileAtAVersion() throws Exception {
        ServerOperations.Login();
        // Both gets write the same file name, so the second overwrites the first.
        GetOperations.ProcessCommandGetVersionToLocationOutsideWorkingFolder("$/src/a.txt", 1, new GetOptions(), tmp.toString());
        assertArrayEquals(V1, Files.readAllBytes(tmp.resolve("a.txt")));
        GetOperations.ProcessCommandGetVersionToLocationOutsideWorkingFolder("$/src/a.txt", 2, new GetOptions(), tmp.toString());
        assertArrayEquals(V2, Files.readAllBytes(tmp.resolve("a.txt")));
    }

    @Test
    void getsTheLatestVersionsIntoAWorkingFolder() throws Exception {
        ServerOperations.Login();
        // ProcessCommandGet writes into the folder mapped here.
        ServerOperations.client.get_ClientInstance().get_TreeCache().SetWorkingFolder("$/src", tmp.toString());
        GetOperations.ProcessCommandGet(new String[] { "$/src" }, new GetOptions());
        assertArrayEquals(V2, Files.readAllBytes(tmp.resolve("a.txt")));
        assertArrayEquals(V2, Files.readAllBytes(tmp.resolve("b.txt")));
    }

    @Test
    void getsAFileAsItWasLabeled() throws Exception {
        ServerOperations.Login();
        // b.txt held V1 when release-1 was applied, although its latest content is V2.
        GetOperations.ProcessCommandGetLabelToLocationOutsideWorkingFolder("$/src/b.txt", "release-1", null, new GetOptions(), tmp.toString());
        assertArrayEquals(V1, Files.readAllBytes(tmp.resolve("b.txt")));
    }

    @Test
    void getsALabeledFileInALabeledFolderIntoAWorkingFolder() throws Exception {
        ServerOperations.Login();
        GetOperations.ProcessCommandGetLabelToTempWorkingFolder("$/src/b.txt", "release-1", null, new GetOptions(), tmp.toString());
        assertArrayEquals(V1, Files.readAllBytes(tmp.resolve("b.txt")));
    }

    @Test
    void readsAnItemsHistoryNewestFirst() {
        ServerOperations.Login();
        // Newest first, so item 0 is the second check-in and item 1 is the creation.
        VaultHistoryItem[] items = ServerOperations.ProcessCommandHistory("$/src/a.txt", false);
        assertEquals(2, items.length);
        assertEquals(2, items[0].get_Version());
        assertEquals("second", items[0].get_Comment());
        assertEquals("alice", items[1].get_UserLogin());
        assertEquals("Created", items[1].GetActionString());
    }

    @Test
    void refusesAWrongPassword() {
        ServerOperations.client.LoginOptions.Password = "wrong";
        RuntimeException e = assertThrows(RuntimeException.class, ServerOperations::Login);
        // The server rejects a wrong password with status 1001, and that status is read back from
        // the SOAP fault.
        assertEquals(1001, VaultConnection.GetSoapExceptionStatusCodeInt(e));
    }
}
