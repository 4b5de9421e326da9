package com.welvitro.diffs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * One difference between two sequences: prevCount elements of the previous sequence starting at
 * prevStartIdx became currCount elements of the current one starting at currStartIdx (indices
 * zero-based). No previous elements is an insertion, no current elements a deletion, both a
 * modification.
 */
public class Diff implements Serializable {

	public static final Diff[] EMPTY_DIFF_ARRAY = new Diff[0];

	/** Key of the diffs of whole spreadsheet rows or columns, in a map of diffs by kind. */
	public static final String CONTEXTUAL_DIFF = "CONTEXTUAL_DIFF";

	/** Key of the diffs of single spreadsheet cells, in a map of diffs by kind. */
	public static final String CELL_BY_CELL_DIFF = "CELL_BY_CELL_DIFF";

	public int prevStartIdx;
	public int prevCount;
	public int currStartIdx;
	public int currCount;

	/** Row and column of the spreadsheet cell a cell diff is about. */
	public int rowColumn;
	public int colColumn;

	public Diff(int prevStartIdx, int prevCount, int currStartIdx, int currCount) {
		this.prevStartIdx = prevStartIdx;
		this.prevCount = prevCount;
		this.currStartIdx = currStartIdx;
		this.currCount = currCount;
	}

	/** A diff of the spreadsheet cell at row, column; the counts are set by the caller. */
	public Diff(int rowColumn, int colColumn) {
		this.rowColumn = rowColumn;
		this.colColumn = colColumn;
	}

	public boolean isInsertion() {
		return prevCount == 0 && currCount > 0;
	}

	public boolean isDeletion() {
		return prevCount > 0 && currCount == 0;
	}

	public boolean isModification() {
		return prevCount > 0 && currCount > 0;
	}

	public int getLinesDeleted() {
		return prevCount;
	}

	public int getLinesInserted() {
		return currCount;
	}

	/** The same difference seen from the current sequence to the previous one. */
	public Diff getReverse() {
		return new Diff(currStartIdx, currCount, prevStartIdx, prevCount);
	}

	/**
	 * Where an index of the previous sequence lies in the current one, given the diffs between them
	 * in ascending order. An index inside a changed block maps to the same offset inside its
	 * replacement, or to the replacement's last element when the replacement is shorter, or to the
	 * gap's position when the block was deleted.
	 */
	public static int calculateMappedPosition(Diff[] diffs, int prevPosition) {
		int offset = 0;
		for (Diff d : diffs) {
			if (prevPosition < d.prevStartIdx) {
				break;
			}
			if (prevPosition < d.prevStartIdx + d.prevCount) {
				return d.currStartIdx + Math.min(prevPosition - d.prevStartIdx, Math.max(d.currCount - 1, 0));
			}
			offset = (d.currStartIdx + d.currCount) - (d.prevStartIdx + d.prevCount);
		}
		return prevPosition + offset;
	}

	public static int calculateMappedPosition(List<Diff> diffs, int prevPosition) {
		return calculateMappedPosition(diffs.toArray(EMPTY_DIFF_ARRAY), prevPosition);
	}

	@Override
	public String toString() {
		return "Diff[prev " + prevStartIdx + "+" + prevCount + ", curr " + currStartIdx + "+" + currCount + "]";
	}

	/**
	 * Walks the positions 0, 1, 2, ... of the current sequence: each next() gives the diff whose
	 * current elements hold that position, or null for an unchanged position. The diffs must be in
	 * ascending order; there is always a next position.
	 */
	public static Iterator<Diff> iterator(final Iterable<Diff> diffs) {
		final Iterator<Diff> source = diffs.iterator();
		return new Iterator<Diff>() {
			private int position = 0;
			private Diff current = source.hasNext() ? source.next() : null;

			@Override
			public boolean hasNext() {
				return true;
			}

			@Override
			public Diff next() {
				while (current != null && current.currStartIdx + current.currCount <= position) {
					current = source.hasNext() ? source.next() : null;
				}
				Diff result = current != null && current.currStartIdx <= position ? current : null;
				position++;
				return result;
			}

			@Override
			public void remove() {
				throw new UnsupportedOperationException();
			}
		};
	}

	/**
	 * The diffs whose current elements overlap the positions [start, end), in the given order.
	 */
	public static List<Diff> span(List<Diff> diffs, int start, int end) {
		List<Diff> result = new ArrayList<Diff>();
		for (Diff d : diffs) {
			if (Math.max(d.currStartIdx, start) < Math.min(d.currStartIdx + d.currCount, end)) {
				result.add(d);
			}
		}
		return result;
	}

	/**
	 * Where each of the ascending positions of the previous sequence lies in the current one, given
	 * the diffs between them in ascending order: one value per position, in order. A position inside
	 * a changed block has no counterpart and gives -1.
	 */
	public static List<Integer> mapPositions(List<Diff> diffs, Iterable<Integer> positions) {
		List<Integer> result = new ArrayList<Integer>();
		int next = 0;
		int offset = 0;
		for (int position : positions) {
			while (next < diffs.size() && diffs.get(next).prevStartIdx + diffs.get(next).prevCount <= position) {
				Diff d = diffs.get(next++);
				offset = (d.currStartIdx + d.currCount) - (d.prevStartIdx + d.prevCount);
			}
			if (next < diffs.size() && diffs.get(next).prevStartIdx <= position) {
				result.add(-1);
			} else {
				result.add(position + offset);
			}
		}
		return result;
	}
}
