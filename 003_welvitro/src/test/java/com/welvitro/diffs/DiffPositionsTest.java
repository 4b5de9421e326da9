package com.welvitro.diffs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.Test;

class DiffPositionsTest {

	// prev 0..9 -> curr: prev 2 replaced by curr 2..3, prev 5..6 deleted (curr 6)
	private static final Diff CHANGE = new Diff(2, 1, 2, 2);
	/**
	 * Arguments are previous start, previous count, current start, current count, as in CHANGE
	 * above.
	 */
	private static final Diff DELETION = new Diff(5, 2, 6, 0);
	private static final List<Diff> DIFFS = Arrays.asList(CHANGE, DELETION);

	@Test
	void iteratorGivesTheDiffOfEachCurrentPosition() {
		Iterator<Diff> it = Diff.iterator(Arrays.asList(new Diff(0, 0, 1, 2), new Diff(3, 1, 5, 1)));
		assertNull(it.next());
		assertEquals(1, it.next().currStartIdx);
		assertEquals(1, it.next().currStartIdx);
		assertNull(it.next());
		assertNull(it.next());
		assertEquals(5, it.next().currStartIdx);
		assertNull(it.next());
	}

	@Test
	void mapPositionsShiftsUnchangedPositionsAndDropsChangedOnes() {
		// Previous positions 2, 5 and 6 lie in changes and give -1; 3 and 4 shift by the one extra
		// line, and 7 shifts back by the two deleted lines: 7 + 1 - 2 = 6.
		assertEquals(Arrays.asList(0, 1, -1, 4, 5, -1, -1, 6), Diff.mapPositions(DIFFS, Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7)));
		// an insertion shifts the positions at and after its place
		assertEquals(Arrays.asList(0, 3), Diff.mapPositions(Arrays.asList(new Diff(1, 0, 1, 2)), Arrays.asList(0, 1)));
	}

	@Test
	void spanKeepsTheDiffsOverlappingTheCurrentRange() {
		assertEquals(Arrays.asList(CHANGE), Diff.span(DIFFS, 3, 10));
		assertEquals(Arrays.asList(), Diff.span(DIFFS, 4, 10));
	}
}
