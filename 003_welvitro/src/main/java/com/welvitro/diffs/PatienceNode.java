package com.welvitro.diffs;

/**
 * A card of patience sorting: a value and the link to the card below it in the longest increasing
 * chain ending here; count is the length of that chain.
 */
final class PatienceNode implements Comparable<PatienceNode> {

	final int value;
	int count = 1;
	PatienceNode next;

	PatienceNode(int value) {
		this.value = value;
	}

	void setNext(PatienceNode next) {
		this.next = next;
		// count is fixed when linking, so next must already hold its final count; a null next
		// throws.
		this.count = next.count + 1;
	}

	@Override
	public int compareTo(PatienceNode other) {
		// Only the value is compared, so cards with equal values compare as equal.
		return Integer.compare(value, other.value);
	}
}
