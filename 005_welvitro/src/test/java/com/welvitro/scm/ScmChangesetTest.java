package com.welvitro.scm;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Which files the include and exclude patterns of a changeset let through.
 */
class ScmChangesetTest
{
	@Test
	void includePatternsSelectAndExcludePatternsWin()
	{
		// Null patterns let everything through, and the include list is comma-separated. An
		// exclude match wins over an include match, and "a*" excludes "src/a.c".
		assertTrue(ScmChangeset.fileFilter(null, null, "src/a.c"));
		assertTrue(ScmChangeset.fileFilter("*.h, *.c", null, "src/a.c"));
		assertFalse(ScmChangeset.fileFilter("*.h", null, "src/a.c"));
		assertFalse(ScmChangeset.fileFilter("*.c", "a*", "src/a.c"));
		assertTrue(ScmChangeset.fileFilter(null, "b*", "src/a.c"));
	}
}
