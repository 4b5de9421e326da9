/*
 * Builds a zip archive from a list of files, naming each entry by the lowercase hex MD5 of that
 * file's contents, so files with identical bytes are stored only once. Each file is read twice:
 * first to compute its digest, then again to copy its bytes into a new entry, and the copy happens
 * only if that digest has not been written yet. The file-to-digest map is filled as a side effect
 * of createZipFile, so getMd5Checksums returns an empty map until a build has run.
 */
package com.welvitro.jsonrpc.impl;

import com.welvitro.util.PathUtils;
import com.welvitro.utils.DatatypeConverter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.IOUtils;

public class ZipBuilder {
	
	/**
	 * Keeps the order of the files list; two files with the same contents map to the same digest
	 * here, even though the archive holds only one entry for both.
	 */
	private Map<File, String> md5Cache = new LinkedHashMap<File, String>(); 
	
	private final List<File> files;
	
	public ZipBuilder(List<File> files) {
		this.files = files;
	}
	
	public File createZipFile() throws Exception {
		return createZipFile(PathUtils.createTempFile("upload-", ".zip"));
	}

	/**
	 * The argument is used as the zip file itself, not as a folder to put it in; both streams are
	 * closed quietly in the finally block even if hashing or copying fails.
	 */
	public File createZipFile(File parentDir) throws Exception {
		File target = parentDir;
		FileOutputStream out = null;
		ZipOutputStream zos = null;
		try {
			out = new FileOutputStream(target);
			zos = new ZipOutputStream(out);
			Set<String> writtenEntries = new HashSet<String>();
			
			for (File file : files) {
				String md5 = null;
				FileInputStream data = null;
				try {
					data = new FileInputStream(file);
					// Passing null as the output only hashes the stream and copies nothing.
					md5 = getMD5AndCopy(data, null);
				} finally {
					IOUtils.closeQuietly(data);
				}
				
				// add returns false for a digest already in the archive, so a later file with the
				// same bytes gets no entry but is still recorded in md5Cache below.
				if (writtenEntries.add(md5)) {
					ZipEntry zipEntry = new ZipEntry(md5);
					zos.putNextEntry(zipEntry);
					
					try {
						data = new FileInputStream(file);
						IOUtils.copy(data, zos);
					} finally {
						IOUtils.closeQuietly(data);
					}
				}
				
				md5Cache.put(file, md5);
			}
		} finally {
			IOUtils.closeQuietly(zos);
			IOUtils.closeQuietly(out);
		}
		
		return target;
	}
	
	public Map<File, String> getMd5Checksums() {
		return md5Cache;
	}

	
	/**
	 * Reads in 4096-byte chunks, feeding each chunk to the digest and, when output is non-null,
	 * writing the same bytes on.
	 */
	private String getMD5AndCopy(InputStream input, OutputStream output)
			throws Exception {
		MessageDigest digester = MessageDigest.getInstance("MD5");
		
		byte[] buf = new byte[4096];
		int len;

		while ((len = input.read(buf)) != -1) {
			digester.update(buf, 0, len);
			
			if (output != null) {
				output.write(buf, 0, len);
			}
		}
		
		return DatatypeConverter.printHexBinary(digester.digest()).toLowerCase();
	}
	
}
