package com.welvitro.collections;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.jupiter.api.Test;

class SearchingTest {

	/** f(x) = 2x: even targets are hit exactly, odd ones fall between two arguments. */
	private static final MonotonicallyIncreasingIntegerFunction TWICE = new MonotonicallyIncreasingIntegerFunction() {
		@Override
		public int f(int x) {
			return 2 * x;
		}
	};

	@Test
	void binarySearchFindsTheSmallestArgumentReachingTheTarget() {
		assertEquals(Pair.of(5, 10), TWICE.binarySearch(10, 0, 20));
		// between f(5) and f(6): the first argument past the target
		assertEquals(Pair.of(6, 12), TWICE.binarySearch(11, 0, 20));
		// even f(high) is below the target
		assertEquals(Pair.of(20, 40), TWICE.binarySearch(100, 0, 20));
	}

	@Test
	void sortedListsCutStrictlyOrInclusively() {
		List<Integer> list = Arrays.asList(1, 3, 3, 5, 7);
		Comparator<Integer> natural = Comparator.naturalOrder();
		assertEquals(Arrays.asList(5, 7), SortedLists.subListGreaterThan(list, 3, natural));
		assertEquals(Arrays.asList(1), SortedLists.subListLessThan(list, 3, natural));
		assertEquals(Arrays.asList(1, 3, 3), SortedLists.subListLessThanInclusive(list, 3, natural));
		assertEquals(Arrays.asList(1, 3, 3, 5, 7), SortedLists.subListGreaterThan(list, 0, natural));
		// a reversed list with the reversed ordering
		assertEquals(Arrays.asList(3, 3, 1), SortedLists.subListGreaterThan(Arrays.asList(7, 5, 3, 3, 1), 5, natural.reversed()));
	}

	@Test
	void fastQueueIsFirstInFirstOutAcrossTheRingEnd() {
		FastQueue<String> queue = new FastQueue<String>(2);
		queue.enqueue("a");
		queue.enqueue("b");
		assertThrows(IllegalStateException.class, () -> queue.enqueue("c"));
		assertEquals("a", queue.dequeue());
		queue.enqueue("c");
		assertEquals("b", queue.dequeue());
		assertEquals("c", queue.dequeue());
		assertEquals(0, queue.size());
		assertThrows(NoSuchElementException.class, queue::dequeue);
	}
}
