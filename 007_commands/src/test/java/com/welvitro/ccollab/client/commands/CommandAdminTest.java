package com.welvitro.ccollab.client.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The `ccollab admin ...` commands and `ccollab project ...` as a user runs them against the
 * stand-in server.
 */
class CommandAdminTest extends AbstractCcollabTest {

	/**
	 * Passing err as the message shows what the command printed on stderr when the exit code is
	 * not 0.
	 */
	private void ok(String... args) {
		assertEquals(0, ccollab(args), err);
	}

	private String newGroup() throws Exception {
		// (?s) lets .* span line breaks in the reply, so the whole reply is replaced by the
		// captured guid.
		return serverCommand("GroupService.create", "{\"title\":\"qa\"}").replaceAll("(?s).*\"guid\":\"([^\"]+)\".*", "$1");
	}

	@Test
	void adminUserEditChangesTheUser() throws Exception {
		ok("admin", "user", "create", "bob", "--full-name", "Bob", "--email", "bob@example.com");
		ok("admin", "user", "edit", "bob", "--email", "robert@example.com");
		// The two spaces before "to" are part of the expected output.
		assertTrue(out.contains("set Email Address of User 'bob'  to 'robert@example.com'"), out);
		assertTrue(serverCommand("UserService.findUserByLogin", "{\"login\":\"bob\"}").contains("robert@example.com"));
	}

	@Test
	void adminUserPermissionsEditSetsWhatGetShows() {
		ok("admin", "user", "permissions", "edit", "admin", "--edit-roles", "y");
		ok("admin", "user", "permissions", "get", "admin");
		// editTemplates is checked as well, to show that granting one permission leaves the others
		// off.
		assertTrue(out.contains("editRoles: true") && out.contains("editTemplates: false"), out);
	}

	@Test
	void adminGroupMemberAddListRemove() throws Exception {
		String guid = newGroup();
		ok("admin", "group", "member", "add", guid, "--user", "admin");
		ok("admin", "group", "member", "list", guid);
		// A member line reads login first and its kind last, so the admin user shows as "admin,
		// ..., USER".
		assertTrue(out.startsWith("admin, ") && out.contains(", USER"), out);
		ok("admin", "group", "member", "remove", guid, "--user", "admin");
		ok("admin", "group", "member", "list", guid);
		assertFalse(out.contains("admin"), out);
	}

	@Test
	void adminGroupMemberAddWithAllUsersOffAddsOnlyTheAdmins() throws Exception {
		String guid = newGroup();
		// With --all-users n and --all-admins, only the ALL_ADMINS entry may be added.
		ok("admin", "group", "member", "add", guid, "--all-users", "n", "--all-admins");
		ok("admin", "group", "member", "list", guid);
		assertTrue(out.contains("ALL_ADMINS") && !out.contains("ALL_USERS"), out);
		// This remove exits 1, and the listing below shows the ALL_ADMINS entry is still there.
		assertEquals(1, ccollab("admin", "group", "member", "remove", guid, "--all-admins", "n"));
		ok("admin", "group", "member", "list", guid);
		assertTrue(out.contains("ALL_ADMINS"), out);
	}

	@Test
	void adminRemoteSystemCreateListEditDelete() {
		// The first integration gets id 1, which edit and delete then use.
		ok("admin", "remote-system", "create", "github", "Hub", "{\"token\":\"t1\"}");
		ok("admin", "remote-system", "edit", "1", "--title", "Hub2");
		ok("admin", "remote-system", "list", "--type", "github");
		// The configuration JSON is listed exactly as it was given at create.
		assertTrue(out.contains("Integration #1:") && out.contains("title: Hub2") && out.contains("{\"token\":\"t1\"}"), out);
		ok("admin", "remote-system", "delete", "1");
		ok("admin", "remote-system", "list");
		assertFalse(out.contains("Integration #1"), out);
	}

	@Test
	void adminRemoteSystemAutoPullingCreateListEditDelete() {
		ok("admin", "remote-system-auto-pulling", "create", "--remote-system-type", "github", "--server-uri", "https://git.example.com/a",
				"--password", "tok");
		ok("admin", "remote-system-auto-pulling", "edit", "--id", "1", "--server-uri", "https://git.example.com/b", "--password", "tok2");
		ok("admin", "remote-system-auto-pulling", "list", "--ids", "1");
		// The listing must not show the password, even after edit has changed it.
		assertTrue(out.contains("serverUri: https://git.example.com/b") && !out.contains("tok2"), out);
		ok("admin", "remote-system-auto-pulling", "delete", "--ids", "1");
		ok("admin", "remote-system-auto-pulling", "list");
		assertFalse(out.contains("serverUri"), out);
	}

	@Test
	void adminReviewCopyParticipantsCopiesTheAssignments() throws Exception {
		ok("admin", "user", "create", "bob", "--full-name", "Bob", "--email", "bob@example.com");
		ok("admin", "review", "create", "--title", "from");
		ok("admin", "review", "create", "--title", "to");
		// Review 1 has admin as moderator and review 2 has bob as author, so the copy must add
		// admin to review 2 and keep bob.
		serverCommand("ReviewService.setAssignments", "{\"reviewId\":1,\"assignments\":[{\"user\":\"admin\",\"role\":\"MODERATOR\"}]}");
		serverCommand("ReviewService.setAssignments", "{\"reviewId\":2,\"assignments\":[{\"user\":\"bob\",\"role\":\"AUTHOR\"}]}");
		ok("admin", "review", "copy-participants", "1", "2");
		assertTrue(out.contains("Setting user 'admin' as 'MODERATOR' in Review #2"), out);
		String participants = serverCommand("ReviewService.getParticipants", "{\"reviewId\":2}");
		assertTrue(participants.contains("\"role\":\"MODERATOR\"") && participants.contains("\"user\":\"bob\""), participants);
	}

	@Test
	void adminReviewDefectCreateEditMarkRejected() throws Exception {
		ok("admin", "review", "create", "--title", "r");
		// Severity is a required custom field, so creating a defect without it exits 1.
		assertEquals(1, ccollab("admin", "review", "defect", "create", "1", "wrong name"));
		assertTrue(err.contains("Missing required custom field(s): Severity"), err);
		ok("admin", "review", "defect", "create", "1", "wrong name", "--custom-field", "Severity=Major");
		ok("admin", "review", "defect", "edit", "1", "--comment", "misleading name");
		ok("admin", "review", "defect", "mark-rejected", "1");
		String defects = serverCommand("ReviewService.getDefects", "{\"reviewId\":1}");
		assertTrue(defects.contains("\"comment\":\"misleading name\"") && defects.contains("\"value\":[\"Major\"]")
				&& defects.contains("\"state\":\"REJECTED\""), defects);
	}

	@Test
	void adminReviewDefectCreateOnAFileNamesItsPath() throws Exception {
		// addfiles new makes review 1 with a.txt in it, which --file can then name by its bare
		// path.
		ok("--no-browser", "addfiles", "new", file("a.txt", "text\n").toString());
		ok("admin", "review", "defect", "create", "1", "--file", "a.txt", "d", "--custom-field", "Severity=Major");
		String defects = serverCommand("ReviewService.getDefects", "{\"reviewId\":1}");
		assertTrue(defects.contains("\"path\":\"a.txt\""), defects);
	}

	@Test
	void adminDiagnosticListsAndCleansInactiveParticipants() throws Exception {
		ok("admin", "review", "create", "--title", "r");
		serverCommand("ReviewService.setAssignments",
				"{\"reviewId\":1,\"assignments\":[{\"user\":\"admin\",\"role\":\"REVIEWER\",\"roleId\":99}]}");
		ok("admin", "diagnostic", "review-inactive-participants-list");
		// The listing prints the roleId 99 given above right after the review id.
		assertTrue(out.contains("1 99 REVIEWER 1 admin"), out);
		ok("admin", "diagnostic", "review-inactive-participants-clean", "1");
		assertTrue(out.contains("1 99 REVIEWER 1 admin [removed]"), out);
		// Cleaning removes the assignment on the server, not only from the listing.
		assertTrue(serverCommand("ReviewService.getParticipants", "{\"reviewId\":1}").contains("\"assignments\":[]"));
	}

	@Test
	void projectAddreviewsAndRemovereviews() throws Exception {
		ok("admin", "review", "create", "--title", "a");
		ok("admin", "review", "create", "--title", "b");
		serverCommand("ProjectService.createProject", "{\"title\":\"p\"}"); // project id 1
		// addreviews takes the project id first, then the review ids to add.
		ok("project", "addreviews", "1", "1", "2");
		ok("project", "removereviews", "1", "1");
		assertTrue(serverCommand("ProjectService.getProject", "{\"projectId\":1}").contains("\"reviewIds\":[2]"));
		assertEquals(1, ccollab("project", "project", "1", "1"), "the abstract base is no command");
	}
}
