package com.welvitro.scm.impl.newp4.cli;

import com.welvitro.cmdline.ScmCommunicationException;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the output of "p4 -G": a sequence of Python marshal dictionaries ('{' ... '0') whose keys
 * and values are strings ('s', 'u' or 't' with a little-endian 32-bit length) or integers ('i').
 */
public class P4DashGParser {
	/**
	 * Reads until end of stream. End of stream between dictionaries ends normally; anything other
	 * than '{' at that point fails. An empty stream yields an empty list.
	 */
	public List<Map<String, String>> parse(InputStream input) throws IOException, ScmCommunicationException {
		DataInputStream in = new DataInputStream(input);
		List<Map<String, String>> maps = new ArrayList<Map<String, String>>();
		int type;
		while ((type = in.read()) != -1) {
			if (type != '{')
				throw new ScmCommunicationException("Unexpected p4 -G output: type " + (char) type);
			Map<String, String> map = new LinkedHashMap<String, String>();
			while (true) {
				// A '0' where a key is expected closes the dictionary. End of stream inside a
				// dictionary throws EOFException.
				String key = readValue(in);
				if (key == null)
					break;
				// A repeated key keeps its last value. The LinkedHashMap keeps keys in the order
				// they were sent.
				map.put(key, readValue(in));
			}
			maps.add(map);
		}
		return maps;
	}

	/** A string or integer as text, or null for the end of a dictionary. */
	private static String readValue(DataInputStream in) throws IOException, ScmCommunicationException {
		int type = in.read();
		switch (type) {
			case '0':
				return null;
			case 's':
			case 'u':
			case 't':
				// Strings of all three kinds are decoded as UTF-8. readFully throws EOFException
				// if fewer bytes follow than the length says.
				byte[] bytes = new byte[readInt(in)];
				in.readFully(bytes);
				return new String(bytes, StandardCharsets.UTF_8);
			case 'i':
				// Integers become decimal text, so callers see every value as a String. For
				// example, 'i' followed by 2A 00 00 00 gives "42".
				return Integer.toString(readInt(in));
			case -1:
				throw new EOFException("Truncated p4 -G output");
			default:
				throw new ScmCommunicationException("Unexpected p4 -G value type " + (char) type);
		}
	}

	private static int readInt(DataInputStream in) throws IOException {
		// readUnsignedByte throws EOFException at end of stream instead of returning -1.
		int b0 = in.readUnsignedByte();
		int b1 = in.readUnsignedByte();
		int b2 = in.readUnsignedByte();
		int b3 = in.readUnsignedByte();
		// The first byte is the lowest. For example, 05 01 00 00 gives 5 + 256 = 261.
		return b0 | (b1 << 8) | (b2 << 16) | (b3 << 24);
	}
}
