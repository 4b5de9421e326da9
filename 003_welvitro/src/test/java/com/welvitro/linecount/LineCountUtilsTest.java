package com.welvitro.linecount;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import com.welvitro.filetypes.coloring.ContentSourceByteArray;

class LineCountUtilsTest {

	private static ContentSourceByteArray source(String text) {
		return new ContentSourceByteArray(text.getBytes(StandardCharsets.UTF_8), null, StandardCharsets.UTF_8);
	}

	@Test
	void countsTheLinesOfOneVersion() {
		// "\r\n" counts as a single line break, so the content has three lines.
		assertEquals(3, LineCountUtils.DEFAULT_COUNTER.count(source("a\nb\r\nc\n")).lines);
	}

	@Test
	void splitsAChangedBlockIntoModifiedAndAddedOrRemovedLines() {
		ITextLinesCounter.Counts counts = LineCountUtils.DEFAULT_COUNTER.count(
				source("a\nb\nc\nd\ne\n"), source("a\nB\nB2\nB3\nc\ne\nf\n"));
		// lines counts the lines of the new version.
		assertEquals(7, counts.lines);
		// b -> B,B2,B3: one modified, two added; d removed; f added
		assertEquals(1, counts.linesModified);
		assertEquals(3, counts.linesAdded);
		assertEquals(1, counts.linesRemoved);
		// The delta is modified + added + removed: 1 + 3 + 1 = 5.
		assertEquals(5, counts.linesDelta);
	}
}
