package com.welvitro.util;

import java.util.Comparator;

/**
 * A path cut into its names at '/' and '\', for ordering paths as a tree is walked: a folder comes
 * before what it holds, and within a folder the files directly in it come before the contents of
 * its subfolders (shallow first), e.g. /root/foo, /root/z.txt, /root/foo/bar.
 */
public class ChunkedPath {

	private static final Comparator<ChunkedPath> COMPARATOR = new Comparator<ChunkedPath>() {
		@Override
		public int compare(ChunkedPath p1, ChunkedPath p2) {
			String[] c1 = p1.chunks;
			String[] c2 = p2.chunks;
			int common = Math.min(c1.length, c2.length);
			for (int i = 0; i < common; i++) {
				if (!c1[i].equals(c2[i])) {
					boolean last1 = i == c1.length - 1;
					boolean last2 = i == c2.length - 1;
					if (last1 != last2) {
						// A name that ends one path sorts before a folder of the other, e.g.
						// /root/z.txt before /root/foo/bar.
						return last1 ? -1 : 1;
					}
					// Case-sensitive String order, so "B.txt" sorts before "a.txt".
					return c1[i].compareTo(c2[i]);
				}
			}
			// All shared names are equal: the shorter path, the folder, comes first, e.g.
			// /root/foo before /root/foo/bar.
			return c1.length - c2.length;
		}
	};

	private final String[] chunks;

	public ChunkedPath(String path) {
		// Backslashes become '/', outer separators are dropped and runs of them count as one; ""
		// or "/" gives no names.
		String trimmed = path.replace('\\', '/').replaceAll("^/+|/+$", "");
		this.chunks = trimmed.isEmpty() ? new String[0] : trimmed.split("/+");
	}

	public static Comparator<ChunkedPath> getComparator() {
		return COMPARATOR;
	}
}
