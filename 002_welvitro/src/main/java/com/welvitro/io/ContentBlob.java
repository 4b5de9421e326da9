package com.welvitro.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.DigestOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

import com.welvitro.utils.Hashing;

/**
 * File contents stored once each under their MD5 checksum, kept in temporary files until
 * {@link #close()}. As a zip file, each content is an entry named by its MD5.
 */
public final class ContentBlob {

	private final File directory;
	private final Map<String, File> contents;

	private ContentBlob(File directory, Map<String, File> contents) {
		this.directory = directory;
		this.contents = contents;
	}

	/** The MD5 checksums of the contents, in the order they were added. */
	public Set<String> keys() {
		// The map is never changed after build, so these keys stay fixed.
		return Collections.unmodifiableSet(contents.keySet());
	}

	/** The content with the checksum; the caller closes the stream. */
	public InputStream stream(String md5) throws IOException {
		File file = contents.get(md5);
		if (file == null) {
			// An unknown checksum is an IOException, not null.
			throw new IOException("No content " + md5);
		}
		return new FileInputStream(file);
	}

	/** Writes all contents into a zip file, one entry per content named by its MD5. */
	public void toZipFile(File target) throws IOException {
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(target))) {
			for (Map.Entry<String, File> content : contents.entrySet()) {
				// Entry names are the map's keys, so they are unique and zip entries cannot clash.
				zip.putNextEntry(new ZipEntry(content.getKey()));
				try (InputStream in = new FileInputStream(content.getValue())) {
					IOUtils.copy(in, zip);
				}
				zip.closeEntry();
			}
		}
	}

	/** Deletes the temporary files. */
	public void close() throws IOException {
		// Null when build() ran without any add(), since the directory is made only on the first
		// add.
		if (directory != null) {
			// Afterwards stream() fails, because the files are gone.
			FileUtils.deleteDirectory(directory);
		}
	}

	/**
	 * Collects contents for a blob.
	 */
	public static final class Builder {
		private File directory;
		private final Map<String, File> contents = new LinkedHashMap<String, File>();
		private int count = 0;

		/**
		 * Stores the stream's content (read to its end, not closed) unless equal content is already
		 * stored.
		 *
		 * @return the MD5 checksum of the content
		 */
		public String add(InputStream content) throws IOException {
			if (directory == null) {
				// The directory is made lazily, on the first add.
				directory = java.nio.file.Files.createTempDirectory("contentblob").toFile();
			}
			// Files are numbered per add call, not per content, so a duplicate gets its own file
			// until it is deleted below.
			File file = new File(directory, "content" + (count++));
			MessageDigest digest;
			try {
				// Every Java platform must provide MD5, so the catch is not expected to run.
				digest = MessageDigest.getInstance("MD5");
			} catch (NoSuchAlgorithmException e) {
				throw new IllegalStateException(e);
			}
			// The digest is updated as bytes are written, so the content is read only once.
			try (OutputStream out = new DigestOutputStream(new FileOutputStream(file), digest)) {
				IOUtils.copy(content, out);
			}
			String md5 = Hashing.getHexFromBytes(digest.digest());
			// An equal checksum means this content is already kept. The new copy is dropped, and
			// the first file keeps its place in the order.
			if (contents.containsKey(md5)) {
				file.delete();
			} else {
				contents.put(md5, file);
			}
			return md5;
		}

		public ContentBlob build() {
			// The copy lets the builder keep adding without changing this blob. Both share the
			// directory, so closing the blob also deletes files the builder still refers to.
			return new ContentBlob(directory, new LinkedHashMap<String, File>(contents));
		}
	}
}
