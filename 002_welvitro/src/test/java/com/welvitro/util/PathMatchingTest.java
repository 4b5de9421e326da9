package com.welvitro.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class PathMatchingTest {

	private static AntExpression ant(String pattern) {
		AntExpression expression = new AntExpression();
		expression.setPattern(pattern, true, true);
		return expression;
	}

	@Test
	void antSingleStarStaysInOneFolder() {
		assertTrue(ant("repo/src/*.java").matches("repo/src/A.java"));
		assertFalse(ant("repo/src/*.java").matches("repo/src/sub/A.java"));
		assertTrue(ant("repo/src/?.java").matches("repo/src/A.java"));
		assertFalse(ant("repo/src/?.java").matches("repo/src/AB.java"));
	}

	@Test
	void antDoubleStarCrossesFolders() {
		assertTrue(ant("**/*.java").matches("A.java"));
		assertTrue(ant("**/*.java").matches("repo/a/b/A.java"));
		assertTrue(ant("repo/**/A.java").matches("repo/A.java"));
		assertTrue(ant("repo/**").matches("repo/a/b.txt"));
		// a trailing separator means everything below the folder
		assertTrue(ant("repo/docs/").matches("repo/docs/a/b.txt"));
		assertFalse(ant("repo/docs/").matches("repo/src/a.txt"));
	}

	@Test
	void antFlagsIgnoreCaseAndSeparatorKind() {
		assertTrue(ant("Repo/SRC/*.JAVA").matches("repo\\src\\a.java"));
		AntExpression strict = new AntExpression();
		strict.setPattern("repo/*.java", false, false);
		assertFalse(strict.matches("REPO/a.java"));
		assertFalse(strict.matches("repo\\a.java"));
	}

	@Test
	void chunkedPathsSortFolderFirstThenItsFilesBeforeSubfolders() {
		List<String> paths = new ArrayList<String>(Arrays.asList("/root/foo/bar", "/root/z.txt", "/root/foo", "/root/a/x.txt"));
		paths.sort((p1, p2) -> ChunkedPath.getComparator().compare(new ChunkedPath(p1), new ChunkedPath(p2)));
		assertEquals(Arrays.asList("/root/foo", "/root/z.txt", "/root/a/x.txt", "/root/foo/bar"), paths);
	}
}
