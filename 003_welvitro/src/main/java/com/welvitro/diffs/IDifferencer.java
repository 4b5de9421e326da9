package com.welvitro.diffs;

import java.util.List;

/**
 * Computes the differences between two sequences.
 */
public interface IDifferencer<T> {

	/**
	 * @return the differences in ascending order of position; empty when the sequences are equal
	 */
	Diff[] computeDifferences(List<T> previous, List<T> current);
}
