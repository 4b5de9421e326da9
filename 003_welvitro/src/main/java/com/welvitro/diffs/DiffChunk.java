package com.welvitro.diffs;

import com.welvitro.util.commons.ArrayUtils;

/**
 * One run of a diff: lines of the previous file starting at prevLineNumber replaced by lines of
 * the next file starting at nextLineNumber (one-based). Context lines appear on both sides.
 */
public final class DiffChunk {

	public final String prevFileName;
	public final String nextFileName;
	public final String prevFileDesc;
	public final String nextFileDesc;
	public final int prevLineNumber;
	public final int nextLineNumber;
	public final int prevLineCount;
	public final int nextLineCount;
	/** The lines, each with its line ending unless it is the last line of a file without one. */
	public final String[] prevLines;
	public final String[] nextLines;

	private DiffChunk(Factory f) {
		prevFileName = f.prevFileName;
		nextFileName = f.nextFileName;
		prevFileDesc = f.prevFileDesc;
		nextFileDesc = f.nextFileDesc;
		prevLineNumber = f.prevLineNumber;
		nextLineNumber = f.nextLineNumber;
		prevLineCount = f.prevLineCount;
		nextLineCount = f.nextLineCount;
		prevLines = f.prevLines;
		nextLines = f.nextLines;
	}

	/**
	 * Collects the parts of a chunk; unset line arrays are empty and unset counts 0.
	 */
	public static final class Factory {
		private String prevFileName;
		private String nextFileName;
		private String prevFileDesc;
		private String nextFileDesc;
		private int prevLineNumber;
		private int nextLineNumber;
		private int prevLineCount;
		private int nextLineCount;
		private String[] prevLines = ArrayUtils.EMPTY_STRING_ARRAY;
		private String[] nextLines = ArrayUtils.EMPTY_STRING_ARRAY;

		public Factory setPrevFileName(String prevFileName) {
			this.prevFileName = prevFileName;
			return this;
		}

		public Factory setNextFileName(String nextFileName) {
			this.nextFileName = nextFileName;
			return this;
		}

		public Factory setPrevFileDesc(String prevFileDesc) {
			this.prevFileDesc = prevFileDesc;
			return this;
		}

		public Factory setNextFileDesc(String nextFileDesc) {
			this.nextFileDesc = nextFileDesc;
			return this;
		}

		public Factory setPrevLineNumber(int prevLineNumber) {
			this.prevLineNumber = prevLineNumber;
			return this;
		}

		public Factory setNextLineNumber(int nextLineNumber) {
			this.nextLineNumber = nextLineNumber;
			return this;
		}

		public Factory setPrevLineCount(int prevLineCount) {
			this.prevLineCount = prevLineCount;
			return this;
		}

		public Factory setNextLineCount(int nextLineCount) {
			this.nextLineCount = nextLineCount;
			return this;
		}

		public Factory setPrevLines(String[] prevLines) {
			this.prevLines = prevLines;
			return this;
		}

		public Factory setNextLines(String[] nextLines) {
			this.nextLines = nextLines;
			return this;
		}

		public DiffChunk build() {
			return new DiffChunk(this);
		}
	}
}
