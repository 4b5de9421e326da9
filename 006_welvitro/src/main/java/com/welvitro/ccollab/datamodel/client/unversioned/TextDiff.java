package com.welvitro.ccollab.datamodel.client.unversioned;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.diffs.Diff;

import java.util.ArrayList;

/**
 * The differences between two versions of a text file, with the content showing them.
 */
@SuppressWarnings("serial")
public class TextDiff<T> implements IsSerializable {
	private ArrayList<Diff> diffs;
	private T content;

	/**
	 * For serialization.
	 */
	@SuppressWarnings("unused")
	private TextDiff() {
	}

	/**
	 * Keeps both arguments as given, without copying, so later changes to the list show through.
	 */
	public TextDiff(ArrayList<Diff> diffs, T content) {
		this.diffs = diffs;
		this.content = content;
	}

	public ArrayList<Diff> getDiffs() {
		return diffs;
	}

	public T getContent() {
		return content;
	}
}
