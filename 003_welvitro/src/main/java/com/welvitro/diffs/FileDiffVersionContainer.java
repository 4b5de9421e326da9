package com.welvitro.diffs;

/**
 * The two sides of one file rebuilt from a diff: the previous and the next version.
 */
public class FileDiffVersionContainer {

	/**
	 * Both sides exist from construction and are never replaced, so they can be handed out before
	 * any line is recorded.
	 */
	private final VersionDiff previous = new VersionDiff();
	private final VersionDiff next = new VersionDiff();

	public VersionDiff getPrevious() {
		return previous;
	}

	public VersionDiff getNext() {
		return next;
	}
}
