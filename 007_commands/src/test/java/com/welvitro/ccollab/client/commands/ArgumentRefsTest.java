package com.welvitro.ccollab.client.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;

import org.apache.commons.beanutils.ConversionException;
import org.junit.jupiter.api.Test;

import com.welvitro.ccollab.client.commands.argrefs.CustomFieldRefBySpec;
import com.welvitro.ccollab.client.commands.argrefs.UserRefByLogin;
import com.welvitro.ccollab.datamodel.MetaDataDescription;
import com.welvitro.collaborator.json.interfaces.user.response.UserInfo;
import com.welvitro.collaborator.json.utils.JsonUtils;

/**
 * The argument references the commands rest on: reviews by number, `new`, `last` and `ask` (with
 * the review suggestors' choice of default), defects by number and `last`, custom field specs and
 * user logins.
 */
class ArgumentRefsTest extends AbstractCcollabTest {

	@Test
	void reviewByNumberNewAndLast() throws Exception {
		// Nothing has been recorded in the fresh preference directory, so "last" fails with exit
		// code 1.
		assertEquals(1, ccollab("addurls", "last", "https://example.com/0"));
		assertTrue(err.contains("No 'last' review has been recorded"), err);
		// "new" creates review 1 here and review 2 on the next line.
		assertEquals(0, ccollab("addurls", "new", "https://example.com/1"), err);
		assertEquals(0, ccollab("addurls", "new", "https://example.com/2"), err);
		assertEquals(0, ccollab("addurls", "1", "https://example.com/3"), err);
		// Naming review 1 explicitly does not change "last", which stays review 2, the last one
		// created.
		assertEquals(0, ccollab("addurls", "last", "https://example.com/4"), err); // the last review created
		// Review 1 holds URLs /1 and /3, and review 2 holds /2 and /4.
		assertTrue(versions(1).contains("/1\"") && versions(1).contains("/3\""), versions(1));
		assertTrue(versions(2).contains("/4\""), versions(2));

		// 0 is refused as a review ID.
		assertEquals(1, ccollab("addurls", "0", "https://example.com/5"));
		assertTrue(err.contains("Invalid review ID"), err);
		// Committing may not create a new review.
		assertEquals(1, ccollab("commit", "new"));
		assertTrue(err.contains("Not allowed to create a new review"), err);
	}

	@Test
	void askOffersNewForUploadsAndListsTheLastReview() throws Exception {
		// Non-interactively, "ask" takes the upload default, "new", and creates review 1.
		assertEquals(0, ccollab("addurls", "ask", "https://example.com/1"), err); // non-interactive: the default, new
		// An empty line accepts the default again and creates review 2, while review 1 is listed
		// as the last one used.
		input = "\n";
		assertEquals(0, ccollab("addurls", "ask", "https://example.com/2"), err);
		assertTrue(out.contains("Review last used with this client:" + System.lineSeparator() + "1"), out);
		assertTrue(out.contains("[new]: "), out);
		assertTrue(versions(2).contains("/2\""));

		// Typing "1" picks review 1 instead of the default.
		input = "1\n";
		assertEquals(0, ccollab("addurls", "ask", "https://example.com/3"), err);
		assertTrue(versions(1).contains("/3\""));
	}

	@Test
	void askOffersTheLastReviewForCommit() {
		// Committing with "ask" fails non-interactively before any review is suggested.
		assertEquals(1, ccollab("commit", "ask"));
		assertTrue(err.contains("Cannot ask in non-interactive mode"), err);

		assertEquals(0, ccollab("addurls", "new", "https://example.com/1"), err);
		input = "\n";
		// Review 1 is now the last one, so it is offered as the default and the empty line accepts
		// it; the commit then fails because the review holds only a URL.
		assertEquals(1, ccollab("commit", "ask", "--force"));
		assertTrue(out.contains("[1]: "), out);
		assertTrue(err.contains("None of the code associated with this review requires checkin"), err);
	}

	@Test
	void defectByNumberAndLast() throws Exception {
		assertEquals(0, ccollab("admin", "review", "create", "--title", "r"), err);
		assertEquals(1, ccollab("admin", "review", "defect", "mark-rejected", "last"));
		assertTrue(err.contains("No 'last' defect has been recorded"), err);
		// Creating a defect records it as the "last" defect used on the next line.
		assertEquals(0, ccollab("admin", "review", "defect", "create", "1", "d", "--custom-field", "Severity=Minor"), err);
		assertEquals(0, ccollab("admin", "review", "defect", "mark-rejected", "last"), err);
		assertTrue(serverCommand("ReviewService.getDefects", "{\"reviewId\":1}").contains("\"state\":\"REJECTED\""));
		assertEquals(1, ccollab("admin", "review", "defect", "edit", "x", "--comment", "c"));
		assertTrue(err.contains("Invalid defect ID 'x'"), err);
	}

	@Test
	void customFieldSpecIsKeyEqualsValue() throws Exception {
		// The title ends at the first '='; the values split on '|', giving "a" and "b=c", while a
		// STRING field keeps "a|b=c" whole.
		CustomFieldRefBySpec field = CustomFieldRefBySpec.create("Tags=a|b=c");
		assertEquals("Tags", field.getTitle());
		assertEquals(new LinkedHashSet<>(Arrays.asList("a", "b=c")), field.getValues());
		assertEquals(Collections.singleton("a|b=c"), field.getValues(MetaDataDescription.Type.STRING));
		// An empty title is refused.
		assertThrows(ConversionException.class, () -> CustomFieldRefBySpec.create("=x"));

		// A spec without '=' fails before anything reaches the server.
		assertEquals(1, ccollab("admin", "review", "defect", "create", "1", "d", "--custom-field", "Severity"));
		assertTrue(err.contains("Could not parse Custom Field"), err);
	}

	@Test
	void userByLoginIgnoresCaseAndRefusesBlank() {
		UserInfo bob = JsonUtils.create(UserInfo.class);
		bob.setLogin("bob");
		// The login is trimmed and compared ignoring case.
		assertTrue(new UserRefByLogin(" Bob ").resolvesTo(bob));
		assertFalse(new UserRefByLogin("bobby").resolvesTo(bob));
		assertThrows(ConversionException.class, () -> new UserRefByLogin(" "));

		// A blank login and an unknown login both end with exit code 1.
		assertEquals(1, ccollab("admin", "user", "permissions", "get", " "));
		assertEquals(1, ccollab("admin", "user", "permissions", "get", "nobody"));
	}
}
