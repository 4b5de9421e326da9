package com.welvitro.ccollab.client.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/**
 * `ccollab adddiffs` reads a unified diff file and uploads both sides of each file to a review.
 */
class CommandAddDiffsTest extends AbstractCcollabTest {

	@Test
	void adddiffsUploadsTheFilesOfADiffIntoANewReview() throws Exception {
		// No hello.txt is written to disk, so both sides of the uploaded file come from the diff
		// alone: "hello world" on the old side and "hello there" on the new.
		Path diff = Files.write(dir.resolve("change.diff"), ("--- hello.txt\n+++ hello.txt\n@@ -1,2 +1,2 @@\n"
				+ " hello\n-world\n+there\n").getBytes(StandardCharsets.UTF_8));

		// --no-browser keeps the run from opening the new review in a browser.
		assertEquals(0, ccollab("--no-browser", "adddiffs", "new", diff.toString()), err);
		assertTrue(out.contains("Changes successfully attached to Review 1"), out);
		String review = serverCommand("ReviewService.getVersions", "{\"reviewId\":1}");
		assertTrue(review.contains("hello.txt"), review);
	}
}
