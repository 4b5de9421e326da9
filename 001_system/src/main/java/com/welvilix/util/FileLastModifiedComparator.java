/*
 * Orders File objects by last-modified time, oldest first by default.
 */
package com.welvilix.util;

import java.io.File;
import java.util.Comparator;

public class FileLastModifiedComparator implements Comparator {

	/**
	 * When false, compare flips its signs so the newest files sort first.
	 */
	boolean ascending = true;

	public void setAscending(boolean ascending) {
		this.ascending = ascending;
	}

	public int compare(Object first, Object second) {

		// These casts throw ClassCastException for anything that is not a File.
		File firstFile = (File)first;
		File secondFile = (File)second;

		if (firstFile.lastModified() > secondFile.lastModified()) {
			return ascending ? 1 : -1;
		} else if (firstFile.lastModified() < secondFile.lastModified()) {
			return ascending ? -1 : 1;
		} else {
			return 0;
		}

	}

}
