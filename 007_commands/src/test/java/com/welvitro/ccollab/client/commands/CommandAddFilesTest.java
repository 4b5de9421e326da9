package com.welvitro.ccollab.client.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/**
 * `ccollab addfiles` uploads local files through the start to the stand-in.
 */
class CommandAddFilesTest extends AbstractCcollabTest {

	@Test
	void addfilesUploadsFilesIntoANewReview() throws Exception {
		// The file is written into the test folder, so its absolute path is what addfiles
		// receives.
		Path file = Files.write(dir.resolve("hello.txt"), "hello\n".getBytes(StandardCharsets.UTF_8));

		assertEquals(0, ccollab("--no-browser", "addfiles", "new", file.toString()), err);
		assertTrue(out.contains("Local changes successfully attached to review with id 1"), out);
		// The reply holds a non-empty changelists array only if the upload reached review 1, not
		// just created it.
		assertTrue(serverCommand("ReviewService.findReviewById", "{\"reviewId\":1}").contains("\"changelists\":[{"));
	}
}
