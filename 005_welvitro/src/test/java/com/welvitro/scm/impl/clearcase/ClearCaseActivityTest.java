package com.welvitro.scm.impl.clearcase;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import com.welvitro.cmdline.ScmCommunicationException;
import org.junit.jupiter.api.Test;

/**
 * Reading the activities printed by "cleartool lsactivity -long".
 */
class ClearCaseActivityTest
{
	@Test
	void activitiesAreSortedByDateAndVersionsNewestFirst() throws Exception
	{
		// The output lists the newer activity first, but the parsed list comes out sorted by date,
		// oldest first.
		List<ClearCaseActivity> activities = ClearCaseActivity.parseOutput(new String[] {
				"activity \"fix1\"",
				"  12-Mar-21.10:00:00 by Jo User (jo.users@host)",
				"  owner: jo",
				"  stream: int@\\pvob",
				"  title: fix the parser",
				"  change set versions:",
				"    /vobs/p/a.c@@/main/int/2",
				"    /vobs/p/a.c@@/main/int/5",
				"    /vobs/p/a.c@@/main/int/3",
				"    /vobs/p/b.c@@/main/int/CHECKEDOUT",
				"activity \"older\"",
				"  11-Mar-21.09:00:00 by Jo User (jo.users@host)",
				"  title: rebase int",
				"  change set versions:",
		});

		assertEquals(2, activities.size());
		ClearCaseActivity older = activities.get(0);
		assertEquals("older", older.getName());
		assertTrue(older.isRebase());
		// An activity without a stream line keeps its plain name as its extended name.
		assertEquals("older", older.getExtendedActivityName());
		assertFalse(older.hasLocalContent());

		ClearCaseActivity fix = activities.get(1);
		// The extended name is the name plus the part of the stream from "@": "fix1" with
		// "int@\pvob" gives "fix1@\pvob".
		assertEquals("fix1@\\pvob", fix.getExtendedActivityName());
		assertEquals("fix the parser", fix.getTitle());
		// Paths are the text before "@@", and each path is listed once however many versions it
		// has.
		assertEquals(Arrays.asList("/vobs/p/a.c", "/vobs/p/b.c"), fix.getPaths());
		// Versions are sorted newest first by number, not in the order they were printed.
		assertEquals(Arrays.asList("/main/int/5", "/main/int/3", "/main/int/2"), fix.getVersions("/vobs/p/a.c"));
		// A CHECKEDOUT version counts as local content.
		assertTrue(fix.hasLocalContent());
	}

	@Test
	void activityWithoutDateIsRejected()
	{
		// The date line is required; an activity without one fails the parse.
		assertThrows(ScmCommunicationException.class, () -> ClearCaseActivity.parseOutput(new String[] {
				"activity \"nodate\"", "  owner: jo", "  change set versions:" }));
	}
}
