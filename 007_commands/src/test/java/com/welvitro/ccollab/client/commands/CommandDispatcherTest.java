package com.welvitro.ccollab.client.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * The start as a user runs it: help, the first admin commands, and the errors for a wrong command
 * line or password.
 */
class CommandDispatcherTest extends AbstractCcollabTest {

	@Test
	void helpListsCommandsAndShowsCommandUsage() {
		assertEquals(0, ccollab("help"), err);
		assertTrue(out.contains("Commands:"), out);
		assertTrue(out.contains("admin"), out);

		assertEquals(0, ccollab("help", "admin", "user", "create"), err);
		assertTrue(out.contains("Usage: ccollab admin user create [options] <user>"), out);
		assertTrue(out.contains("--full-name"), out);
	}

	@Test
	void helpAddchangelistNamesTheLocalChangelistsOfTheScm() {
		assertEquals(0, ccollab("--scm", "tfs", "help", "addchangelist"), err);
		// The help text names each SCM's own word for a changelist, so every --scm gives different
		// examples.
		assertTrue(out.contains("to upload Shelvesets MyShelveset and todays_work to a new review"), out);
		assertEquals(0, ccollab("--scm", "mks", "help", "addchangelist"), err);
		assertTrue(out.contains("to upload Open Change Packages 1:2 and 3:2 to a new review"), out);
		assertEquals(0, ccollab("--scm", "clearcase", "help", "addchangelist"), err);
		assertTrue(out.contains("Uploads Activities from ClearCase"), out);
		assertTrue(out.contains("to upload Activities AnActivity and AnotherActivity to review 111"), out);
	}

	@Test
	void adminUserCreateMakesAUserWhoCanLogIn() {
		assertEquals(0, ccollab("admin", "user", "create", "bob", "--full-name", "Bob Smith", "--email", "bob@example.com",
				"--password", "bobpw"), err);
		assertTrue(out.contains("set Full Name of User 'bob'"), out);

		// bob logging in with his own password shows that create stored the password.
		assertEquals(0, ccollabAs("bob", "bobpw", "admin", "group", "list"), err);
	}

	@Test
	void quietPrintsNoProgressMessages() {
		assertEquals(0, ccollab("--quiet", "y", "admin", "user", "create", "bob", "--full-name", "Bob Smith", "--email", "bob@example.com"), err);
		// With --quiet y, even the "set Full Name" progress line is left out.
		assertEquals("", out);
	}

	@Test
	void adminGroupListPrintsTheGroups() throws Exception {
		String reply = serverCommand("GroupService.create", "{\"title\":\"qa\",\"description\":\"Quality\"}");
		String guid = reply.replaceAll("(?s).*\"guid\":\"([^\"]+)\".*", "$1");

		assertEquals(0, ccollab("admin", "group", "list"), err);
		// A group line reads title, description, guid.
		assertTrue(out.contains("qa, Quality, " + guid), out);
	}

	@Test
	void adminReviewCreateCreatesTheReview() throws Exception {
		assertEquals(0, ccollab("--no-browser", "admin", "review", "create", "--title", "First review"), err);
		assertTrue(out.contains("Successfully created review 1"), out);
		assertTrue(serverCommand("ReviewService.findReviewById", "{\"reviewId\":1}").contains("\"title\":\"First review\""));
	}

	@Test
	void unknownCommandIsRefused() {
		assertEquals(1, ccollab("frobnicate"));
		assertTrue(err.contains("Unknown command 'ccollab frobnicate'"), err);
	}

	@Test
	void missingArgumentIsRefusedWithTheUsage() {
		// The login is left out, so the positional <user> is missing.
		assertEquals(1, ccollab("admin", "user", "create", "--full-name", "Nobody", "--email", "nobody@example.com"));
		assertTrue(err.contains("missing required argument"), err);
		assertTrue(err.contains("Usage: ccollab admin user create [options] <user>"), err);
	}

	@Test
	void aLaterRunWithoutPasswordLogsInWithTheStoredTicket() throws Exception {
		assertEquals(0, ccollab("admin", "group", "list"), err);
		// The first run stores a login ticket in the prefs file under the test folder.
		String options = Files.readString(dir.resolve("prefs/com.welvitro.ccollab.client.txt"));
		assertTrue(options.matches("(?s).*loginticketid=\\w+.*"), options);

		// With a null password, the run can only log in with the stored ticket.
		assertEquals(0, ccollabAs("admin", null, "admin", "group", "list"), err);
		// The ticket must stay the same. The second pattern takes \w*, so an emptied ticket still
		// reduces to one short entry in the failure message.
		assertEquals(options.replaceAll("(?s).*(loginticketid=\\w+).*", "$1"),
				Files.readString(dir.resolve("prefs/com.welvitro.ccollab.client.txt")).replaceAll("(?s).*(loginticketid=\\w*).*", "$1"));
	}

	@Test
	void wrongPasswordIsRefused() {
		assertEquals(1, ccollabAs("admin", "wrong", "admin", "group", "list"));
		assertTrue(err.contains("Could not authenticate"), err);
	}
}
