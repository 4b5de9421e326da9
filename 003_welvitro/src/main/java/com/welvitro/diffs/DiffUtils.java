package com.welvitro.diffs;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public final class DiffUtils {
	/** an empty NO_DIFFS array */
	public static final Diff[] NO_DIFFS = new Diff[0];

	public static <T> Diff[] computeDifferences(final T[] previous, final T[] current) {
		return computeDifferences(Lists.newArrayList(previous), Lists.newArrayList(current));
	}

	public static <T> Diff[] computeDifferences(final List<T> previous, final List<T> current) {
		final IDifferencer<T> d = new PatienceDifferencer<T>();
		return d.computeDifferences(previous, current);
	}

	public static void writeUnifiedDiff(final Writer outbound, final String prevFileName,
			final String nextFileName, final String[] previous, final String[] current, final int context)
			throws IOException {
		writeUnifiedDiff(outbound, computeDifferences(previous, current), prevFileName, nextFileName,
				previous, current, context);
	}

	private static final Object NO_NEWLINE_TEXT = "\\ No newline at end of file";

	private static boolean endsWithNewline(final String s) {
		return s.endsWith("\r") || s.endsWith("\n");
	}

	/**
	 * writes a unified diff given the input Strings
	 *
	 * @param outbound
	 *            - a writer to write the diff to
	 * @param diffs
	 *            - the computed set of diffs
	 * @param prevFileName
	 *            - filename of the original file
	 * @param nextFileName
	 *            - filename of the new file
	 * @param previous
	 *            - the original file contents
	 * @param current
	 *            - the modified file contents
	 * @param context
	 *            - the number of lines padding the modified areas, typically #/default == 3
	 * @throws IOException
	 *             if the outbound writer fails
	 */
	public static void writeUnifiedDiff(final Writer outbound, final Diff[] diffs, final String prevFileName,
			final String nextFileName, final String[] previous, final String[] current, final int context)
			throws IOException {
		writeUnifiedDiff(outbound, diffs, prevFileName, nextFileName, previous, current, context, "\n");
	}

	/**
	 * writes a unified diff given the input Strings
	 *
	 * @param outbound
	 *            - a writer to write the diff to
	 * @param diffs
	 *            the computed set of diffs
	 * @param prevFileName
	 *            filename of the original file
	 * @param nextFileName
	 *            filename of the new file
	 * @param previous
	 *            original file contents
	 * @param current
	 *            modified file contents
	 * @param context
	 *            the number of lines padding the modified areas, typically # = 3
	 * @param newLine
	 *            String representing the new line
	 * @throws IOException
	 *             if the outbound writer fails
	 */
	public static void writeUnifiedDiff(final Writer outbound, final Diff[] diffs, final String prevFileName,
			final String nextFileName, final String[] previous, final String[] current, final int context,
			final String newLine) throws IOException {
		// The marker gets a line break before it because the preceding line lacks one.
		final String NO_NEWLINE_STRING = newLine + NO_NEWLINE_TEXT + newLine;

		// state variables for "chunk-merging":
		boolean mergeNext = false;
		int prevCount = 0;
		int currCount = 0;
		int prevStart = 0;
		int currStart = 0;

		final StringBuilder outBlock = new StringBuilder(3000);

		outbound.append("--- ").append(prevFileName).append(newLine);
		outbound.append("+++ ").append(nextFileName).append(newLine);

		for (int i = 0; i < diffs.length; i++) {
			final Diff d = diffs[i];

			if (!mergeNext) {
				// write leading context for 1st diffblock (if not merging)
				prevStart = Math.max(0, d.prevStartIdx - context);
				currStart = Math.max(0, d.currStartIdx - context);
				for (int p = prevStart; p < d.prevStartIdx; p++) {
					outBlock.append(' ').append(previous[p]);
				}
			}

			final int prevEnd = d.prevStartIdx + d.prevCount;
			final int currEnd = d.currStartIdx + d.currCount;

			// Counts span from the block start through the diff plus up to context trailing lines,
			// cut at end of file.
			prevCount = prevEnd - prevStart + Math.min(previous.length - prevEnd, context);
			currCount = currEnd - currStart + Math.min(current.length - currEnd, context);

			// write the context + diff info
			if (d.isDeletion() || d.isModification()) {
				for (int j = d.prevStartIdx; j < prevEnd; j++) {
					outBlock.append('-').append(previous[j]);
				}
				// indicate if deletion contains the last line of the file
				if (!endsWithNewline(previous[prevEnd - 1])) {
					outBlock.append(NO_NEWLINE_STRING);
				}
			}
			if (d.isInsertion() || d.isModification()) {
				for (int j = d.currStartIdx; j < currEnd; j++) {
					outBlock.append('+').append(current[j]);
				}
				// indicate if insertion contains the last line of the file
				if (!endsWithNewline(current[currEnd - 1])) {
					outBlock.append(NO_NEWLINE_STRING);
				}
			}

			// merge? (if diff-blocks are close enough)
			mergeNext = i + 1 < diffs.length && prevStart + prevCount >= diffs[i + 1].prevStartIdx - context;
			if (mergeNext) {
				prevCount += context;
				currCount += context;

				// avoid overlapping sections
				prevCount = Math.min(prevCount, diffs[i + 1].prevStartIdx - prevStart);
				currCount = Math.min(currCount, diffs[i + 1].currStartIdx - currStart);

			}

			// write trailing context
			boolean wrotePostContext = false;
			for (int p = prevEnd; p < prevStart + prevCount; p++) {
				wrotePostContext = true;
				outBlock.append(' ').append(previous[p]);
			}
			// Trailing context that ends without a line break gets the marker after it.
			if (wrotePostContext && !endsWithNewline(previous[prevStart + prevCount - 1])) {
				outBlock.append(NO_NEWLINE_STRING);
			}

			// The header is written only once a hunk is complete, since merging changes its
			// counts; merged diffs share one outBlock.
			if (!mergeNext) {
				// write line offsets
				outbound.append("@@ -").append(makeRange(prevStart, prevCount)).append(" +")
						.append(makeRange(currStart, currCount)).append(" @@" + newLine);

				// write out the blocks
				outbound.write(outBlock.toString());
				outBlock.setLength(0); // clear the output block
			}
		}
		outbound.flush();
	}

	// simple helper method to generate the correct @@ specs properly
	private static String makeRange(final int start, final int count) {
		// An empty range names the line before it, or "0,0" at the file start; otherwise starts
		// are one-based and a count of 1 is left out, e.g. (4,1) is "5" and (4,3) is "5,3".
		if (count < 1) {
			if (start < 1) {
				return "0,0";
			} else {
				return start + ",0";
			}
		}
		final int startLine = start + 1;
		if (count == 1) {
			return String.valueOf(startLine);
		} else {
			return startLine + ("," + count);
		}
	}

	/**
	 * Given a series of diffs and previous portion, determine to which part of the current the
	 * previous part has mapped.
	 *
	 * @param diffs
	 *            The set of diffs between the previous part and the current
	 * @param prevLineNumbers
	 *            A list of the previous line numbers
	 * @return The line number mappings
	 */
	public static int[] createLineNumberMapping(final Diff[] diffs, final int[] prevLineNumbers) {
		final int[] results = new int[prevLineNumbers.length];
		for (int k = 0; k < results.length; k++) {
			results[k] = Diff.calculateMappedPosition(diffs, prevLineNumbers[k]);
		}
		return results;
	}

	public static int createLineNumberMapping(final Diff[] diffs, final int prevLineNumber) {
		return Diff.calculateMappedPosition(diffs, prevLineNumber);
	}

	/**
	 * Creates a set of diffs for the reverse mapping (current to previous) of the provided diffs (of
	 * previous to current).
	 *
	 * @param diffs
	 *            A set of diffs from previous to current
	 * @return The new reverse diffs
	 */
	public static Diff[] getReverse(final Diff[] diffs) {
		final Diff[] result = new Diff[diffs.length];
		for (int k = 0; k < result.length; k++) {
			result[k] = diffs[k].getReverse();
		}
		return result;
	}

	/**
	 * Converts the diffs to line numbers on the current side: the start index for deletions, the
	 * one-based start line otherwise.
	 *
	 * @param diffs
	 *            The Diffs
	 * @return the relevant line numbers
	 */
	public static Integer[] convertToLineNumbers(final Diff[] diffs) {
		final Integer[] result = new Integer[diffs.length];

		for (int i = 0; i < diffs.length; i++) {
			// Deletions give the zero-based index, which equals the one-based number of the line
			// before the gap.
			if (diffs[i].isDeletion()) {
				result[i] = diffs[i].currStartIdx;
			} else {
				result[i] = diffs[i].currStartIdx + 1;
			}
		}
		return result;
	}

	/**
	 * Post-processes diffs so that a modification that consists of complete replacement becomes a
	 * delete + insert instead.
	 *
	 * @param rawDiffs
	 *            the diffs to process
	 * @param previous
	 *            the previous lines
	 * @param current
	 *            the current lines
	 * @return the processed diffs
	 */
	private static Diff[] postProcess(final Diff[] rawDiffs, final String[] previous, final String[] current) {
		// change modifications to delete/insertions if all lines in modification are completely
		// different
		ArrayList<Diff> diffs = new ArrayList<Diff>(rawDiffs.length);
		for (final Diff diff : rawDiffs) {
			if (diff.isModification()) {
				int consecutiveCompleteChanges = 0;
				int consecutiveModifications = 0;
				int minimumLines = Math.min(diff.getLinesDeleted(), diff.getLinesInserted());
				// Paired lines are split into runs: runs of complete changes become a delete plus
				// an insert, other runs stay modifications.
				for (int j = 0; j < minimumLines; j++) {
					final String previousLine = previous[diff.prevStartIdx + j];
					final String currentLine = current[diff.currStartIdx + j];
					if (isCompleteChange(previousLine, currentLine)) {
						if (consecutiveModifications > 0) {
							final Diff modificationDiff = new Diff(
									diff.prevStartIdx + j - consecutiveModifications, consecutiveModifications,
									diff.currStartIdx + j - consecutiveModifications, consecutiveModifications);
							diffs.add(modificationDiff);
							consecutiveModifications = 0;
						}
						consecutiveCompleteChanges++;
					} else {
						if (consecutiveCompleteChanges > 0) {
							final Diff deletionDiff = new Diff(
									diff.prevStartIdx + j - consecutiveCompleteChanges, consecutiveCompleteChanges,
									diff.currStartIdx, 0);
							diffs.add(deletionDiff);
							final Diff insertionDiff = new Diff(
									diff.prevStartIdx + j - consecutiveCompleteChanges, 0, diff.currStartIdx + j
											- consecutiveCompleteChanges, consecutiveCompleteChanges);
							diffs.add(insertionDiff);
							consecutiveCompleteChanges = 0;
						}
						consecutiveModifications++;
					}
				}

				// Lines beyond the shorter side join the final run: they extend its delete and
				// insert, or follow a final modification run as a separate diff.
				if (consecutiveCompleteChanges > 0) {
					int extraDeletes = Math.max(0, diff.getLinesDeleted() - diff.getLinesInserted());
					int extraInserts = Math.max(0, diff.getLinesInserted() - diff.getLinesDeleted());
					final Diff deletionDiff = new Diff(diff.prevStartIdx + minimumLines - consecutiveCompleteChanges,
							consecutiveCompleteChanges + extraDeletes, diff.currStartIdx + minimumLines
									- consecutiveCompleteChanges, 0);
					diffs.add(deletionDiff);
					final Diff insertionDiff = new Diff(diff.prevStartIdx + minimumLines - consecutiveCompleteChanges,
							0, diff.currStartIdx + minimumLines - consecutiveCompleteChanges, consecutiveCompleteChanges
									+ extraInserts);
					diffs.add(insertionDiff);
				} else if (consecutiveModifications > 0) {
					int extraDeletes = Math.max(0, diff.getLinesDeleted() - diff.getLinesInserted());
					int extraInserts = Math.max(0, diff.getLinesInserted() - diff.getLinesDeleted());
					final Diff modificationDiff = new Diff(diff.prevStartIdx + minimumLines - consecutiveModifications,
							consecutiveModifications, diff.currStartIdx + minimumLines - consecutiveModifications,
							consecutiveModifications);
					diffs.add(modificationDiff);
					if (extraDeletes > 0 || extraInserts > 0) {
						final Diff extraDiff = new Diff(diff.prevStartIdx + minimumLines, extraDeletes, diff.currStartIdx
								+ minimumLines, extraInserts);
						diffs.add(extraDiff);
					}
				}
			} else {
				diffs.add(diff);
			}
		}
		return diffs.toArray(new Diff[diffs.size()]);
	}

	/**
	 * Returns whether a modification of the given previous to current line consists of a complete
	 * change ie there is no similarity between the lines and thus doesn't make sense to mark it as a
	 * modification.
	 *
	 * @param previousLine
	 *            - the line as it appeared in the previous immutable version
	 * @param currentLine
	 *            - the line as above in the current mutable version
	 * @return true if the given change is considered a complete change, false otherwise
	 */
	private static boolean isCompleteChange(final String previousLine, final String currentLine) {
		// Punctuation, brackets and whitespace at both ends are ignored; two lines empty after
		// that do not count as a complete change, one empty line does.
		final String previous = StringUtils.strip(previousLine, "\t ;(){}:,.\\/");
		final String current = StringUtils.strip(currentLine, "\t ;(){}:,.\\/");
		if (previous.length() == 0 && current.length() == 0)
			return false;
		if (previous.length() == 0 || current.length() == 0)
			return true;

		// A change is complete only when both the first and the last remaining characters differ.
		return (previous.charAt(0) != current.charAt(0) && previous.charAt(previous.length() - 1) != current
				.charAt(current.length() - 1)) ? true : false;
	}
}
