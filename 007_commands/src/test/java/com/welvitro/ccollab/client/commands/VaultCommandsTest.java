package com.welvitro.ccollab.client.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import stubs.vault.VaultRepositoryStore;
import stubs.vault.VaultServer;

/**
 * `ccollab --scm vault` against the Vault server stand-in: the login, addchanges on a working
 * folder made by the Vault command-line client's GET, and addfiles.
 */
class VaultCommandsTest extends AbstractCcollabTest {

	VaultServer vault;
	Path workingFolder;

	@BeforeEach
	void startVault() throws Exception {
		VaultRepositoryStore store = new VaultRepositoryStore();
		store.addUser("alice", "pw");
		int repID = store.createRepository("Main");
		store.checkIn(repID, "$/src/a.txt", "one\n".getBytes(StandardCharsets.UTF_8), "alice", "first");
		store.checkIn(repID, "$/src/b.txt", "two\n".getBytes(StandardCharsets.UTF_8), "alice", "first");
		// The tests take the server's address from getServiceUrl and never assume a port.
		vault = new VaultServer(store, 0);
		vault.start();
		workingFolder = dir.resolve("wf");
		// The working folder is filled by the command-line client's GET, so a.txt and b.txt match
		// the checked-in versions.
		run(dir, "java", "-cp", System.getProperty("java.class.path"), "VelveVex.CommandLineClient", "-host", vault.getServiceUrl(),
				"-user", "alice", "-password", "pw", "-repository", "Main", "GET", "-workingfolder", workingFolder.toString(), "$/src");
	}

	@AfterEach
	void stopVault() {
		// The server is stopped after each test, and the next one starts with a new store.
		vault.stop();
	}

	/**
	 * Server, repository and user are fixed; only the password differs between tests.
	 */
	int ccollabOnVault(String password, String... args) {
		return ccollab(with(new String[] { "--scm", "vault", "--vault-server", vault.getServiceUrl(), "--vault-repo", "Main",
				"--vault-user", "alice", "--vault-passwd", password }, args));
	}

	@Test
	void loginWithAWrongPasswordIsRefused() {
		assertEquals(1, ccollabOnVault("wrong", "addchanges", "new", workingFolder.toString()));
		assertTrue(err.contains("Could not log in to Vault server") && err.contains("Invalid password"), err);
	}

	@Test
	void addchangesAttachesTheEditedFilesOfAWorkingFolder() throws Exception {
		// Only b.txt changes, so a.txt must not be attached.
		Files.writeString(workingFolder.resolve("b.txt"), "two\nmore\n");

		assertEquals(0, ccollabOnVault("pw", "--no-browser", "addchanges", "new", workingFolder.toString()), err);
		assertTrue(out.contains("Local changes successfully attached to review 1"), out);
		String review = serverCommand("ReviewService.findReviewById", "{\"reviewId\":1}");
		assertTrue(review.contains("\"scmPath\":\"$/src/b.txt\"") && review.contains("\"action\":\"MODIFIED\""), review);
		assertTrue(!review.contains("a.txt"), review);
	}

	@Test
	void addfilesAttachesWorkingFilesAsVaultFiles() throws Exception {
		assertEquals(0, ccollabOnVault("pw", "--no-browser", "addfiles", "new", workingFolder.resolve("a.txt").toString()), err);
		assertTrue(out.contains("Local changes successfully attached to review with id 1"), out);
		String review = serverCommand("ReviewService.findReviewById", "{\"reviewId\":1}");
		assertTrue(review.contains("\"scmToken\":\"VAULT\"") && review.contains("\"scmPath\":\"$/src/a.txt\""), review);
	}
}
