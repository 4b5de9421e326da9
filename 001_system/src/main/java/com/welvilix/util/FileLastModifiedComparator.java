package com.welvilix.util;

import java.io.File;
import java.util.Comparator;

public class FileLastModifiedComparator implements Comparator {

	boolean ascending = true;

	public void setAscending(boolean ascending) {
		this.ascending = ascending;
	}

	public int compare(Object o, Object o1) {

		File file = (File)o;
		File file2 = (File)o1;

		if (file.lastModified() > file2.lastModified()) {
			return ascending ? 1 : -1;
		} else if (file.lastModified() < file2.lastModified()) {
			return ascending ? -1 : 1;
		} else {
			return 0;
		}

	}

}
